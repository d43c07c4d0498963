package app.design

import android.graphics.Color
import android.net.Uri
import com.xiaopo.flying.sticker.PosterBackground

/** Where a background or effect picture comes from. */
enum class SourceType { ASSET, FILE, URI }

/**
 * The poster's background as the editor keeps it: one value per undo step (copied on change),
 * applied to the sticker view by DesignActivity. alpha starts at 0 until the first edit.
 */
data class BackgroundState(
    var style: PosterBackground.Style = PosterBackground.Style.COLOR,
    var color: Int = Color.WHITE,
    var source: SourceType = SourceType.ASSET,
    var path: String = "",
    var textureScale: Double = 1.0,
    var startColor: Int = Color.WHITE,
    var endColor: Int = Color.BLACK,
    var gradientStyle: Int = PosterBackground.GRADIENT_LINEAR,
    var direction: PosterBackground.Direction = PosterBackground.Direction.DOWN,
    var gradientRadius: Float = 0.8f,
    var uri: Uri? = null,
    var alpha: Int = 0,
    var hasEffect: Boolean = false,
    var effectSource: SourceType = SourceType.ASSET,
    var effectPath: String = "",
    var effectAlpha: Int = 255,
    var shape: PosterBackground.Shape = PosterBackground.Shape.RECTANGLE,
)
