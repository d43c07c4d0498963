/*
 * Hosts the 3D art panel and the background panel in a Robolectric activity and drives them as a
 * user would: touch events, seek-bar listener calls, clicks and simulated activity results.
 * PanelHost and the art listeners record every callback as a string, so each test compares the
 * exact order of calls, including the start and end around an edit. The qualifier gives a wide
 * screen. AsyncTasks run inline and the main looper is idled, so work posted during setup finishes
 * before any assertion.
 */
package app.art.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.canhub.cropper.CropImageOptions
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.solvenor.postermaker.activity.ColorPickerActivity
import com.solvenor.postermaker.activity.GradientPickerActivity
import com.solvenor.postermaker.activity.TexturePickerActivity
import com.solvenor.postermaker.model.BGShape
import com.xiaopo.flying.sticker.PosterBackground
import com.xiaopo.flying.sticker.Sticker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.time.Duration

/** Stands where DesignActivity stands for the background panel: it records each call. */
class PanelHost : AppCompatActivity(), BackgroundFragment.BackgroundListener {
    /**
     * Each callback appends one line of text; tests read both order and values from here.
     */
    val calls = mutableListOf<String>()
    override fun setTexture(texturePath: String?) { calls += "texture $texturePath" }
    override fun setBackgroundImage(backgroundPath: String?) { calls += "image $backgroundPath" }
    override fun setBackgroundAlpha(alpha: Int) { calls += "alpha $alpha" }
    override fun getStartColor() = 0
    override fun getEndColor() = 0
    override fun setRadialGradient(style: Int, startColor: Int, endColor: Int, centerRadius: Float) {
        // Colours are printed with Integer.toHexString, so -1 shows as ffffffff.
        calls += "radial $style ${Integer.toHexString(startColor)} ${Integer.toHexString(endColor)} $centerRadius"
    }
    override fun getGradientDirection() = PosterBackground.Direction.DOWN
    override fun setGradient(style: Int, startColor: Int, endColor: Int, direction: PosterBackground.Direction?) {
        calls += "linear $style ${Integer.toHexString(startColor)} ${Integer.toHexString(endColor)} $direction"
    }
    override fun getGradientRadius() = 0.8f
    override fun setBackgroundColor(color: String?) { calls += "color $color" }
    /**
     * The colour picker is opened with this value, as the colour test checks under KEY_COLOR.
     */
    override fun getBackgroundColor() = "#ff5252"
    override fun setBackgroundStyle(style: PosterBackground.Style?) { calls += "style $style" }
    override fun onAdjustStart() { calls += "start" }
    override fun onImageCropped(uri: Uri?) { calls += "cropped $uri" }
    override fun setTextureScale(scale: Double) { calls += "scale $scale" }
    override fun onAdjustEnd() { calls += "end" }
    override fun clearBackground() { calls += "clear" }
    /**
     * Shape changes are not recorded, so they never appear in calls.
     */
    override fun setTextureShape(textureShape: BGShape?) {}
    override fun getGradientStyle() = 0
}

/** The art and background panels hosted as DesignActivity hosts them: newInstance, setters, arguments. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h800dp")
class ArtBackgroundPanelsTest {
    /**
     * Log for the art panel's two listeners, kept apart from PanelHost.calls.
     */
    private val artCalls = mutableListOf<String>()

    /**
     * Builds and resumes PanelHost, sets a fresh container as its content and commits the fragment
     * synchronously. The executor override makes AsyncTask work run on the calling thread. Idling
     * the main looper then flushes whatever the fragment posted while it was being created.
     */
    private fun host(fragment: Fragment): PanelHost {
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        val activity = Robolectric.buildActivity(PanelHost::class.java).setup().get()
        // A generated id gives the fragment transaction a container to target.
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        activity.supportFragmentManager.beginTransaction().replace(container.id, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Plays a whole user drag by calling the bar's registered listener directly with fromUser
     * true. The panel sees start, one progress change and stop as it would from a touch, while the
     * bar's own progress is left unchanged.
     */
    private fun userMoves(bar: SeekBar, progress: Int) {
        val listener = shadowOf(bar).onSeekBarChangeListener
        listener.onStartTrackingTouch(bar)
        listener.onProgressChanged(bar, progress, true)
        listener.onStopTrackingTouch(bar)
    }

    /**
     * Both listeners log onEditStart and onEditEnd with the same words, so the expected lists do
     * not tell the two listeners apart.
     */
    private fun artPanel() = Art3dFragment.newInstance().setArtControlListener(object : Art3dFragment.ArtControlListener {
        override fun onStickerDuplicated() { artCalls += "duplicate" }
        override fun onEditStart() { artCalls += "start" }
        override fun onStickerMoveDown() { artCalls += "down" }
        override fun onStickerMoveUp() { artCalls += "up" }
        override fun onStickerMoveRight() { artCalls += "right" }
        override fun onStickerMoveLeft() { artCalls += "left" }
        override fun onEditEnd() { artCalls += "end" }
    }).setEditListener(object : Art3dFragment.EditListener {
        override fun onColorChanged(color: Int) { artCalls += "color ${Integer.toHexString(color)}" }
        override fun onColorReset() { artCalls += "reset" }
        override fun onEditStart() { artCalls += "start" }
        override fun onEditEnd() { artCalls += "end" }
        override fun setSticker(savedSticker: Sticker?) {}
        override fun getSticker(): Sticker? = null
        // Code that asks the editor for its image gets a small blank bitmap instead of null.
        override fun getImage(): Bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        override fun onColorLevelChanged(progress: Int) { artCalls += "level $progress" }
        override fun onAlphaChanged(alpha: Int) { artCalls += "alpha $alpha" }
    })

    @Test
    fun holdingAStepButtonRepeatsTheStepUntilReleaseOrCancelAsOneEdit() {
        val panel = artPanel()
        host(panel)
        // Held for 35 ms and then released, this button yields four "left" steps inside a single
        // start and end pair. The further 100 ms of idling shows nothing more fires after
        // ACTION_UP.
        val button = panel.binding.fragmentArtControl.btnControlForward
        val time = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(35))
        button.dispatchTouchEvent(MotionEvent.obtain(time, time + 35, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("start", "left", "left", "left", "left", "end"), artCalls)

        // a gesture that the parent takes over ends in ACTION_CANCEL, which stops the repeat too
        artCalls.clear()
        // This button logs "up" steps. Cancelled after 15 ms it logs two, and end is still sent
        // when the gesture is cancelled rather than released.
        val up = panel.binding.fragmentArtControl.btnRotationForward
        up.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15))
        up.dispatchTouchEvent(MotionEvent.obtain(time, time + 215, MotionEvent.ACTION_CANCEL, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("start", "up", "up", "end"), artCalls)
    }

    @Test
    fun opacityAndColourLevelSpanTheirBarsBothWays() {
        // The levels come from the lineColorArray resource, so the test follows that array's
        // length and last value rather than fixed numbers.
        val levels = org.robolectric.RuntimeEnvironment.getApplication()
            .resources.getIntArray(R.array.lineColorArray)
        val panel = artPanel()
        // Arguments at the top of both ranges, alpha 255 and the last level, must put both bars at
        // 100.
        panel.arguments = android.os.Bundle().apply { putInt("key_alpha", 255); putInt("key_color_level", levels.last()) }
        host(panel)
        val color = panel.binding.fragmentArtColor
        assertEquals(100, color.seekBarAlpha.progress)
        assertEquals(100, color.seekBarColorLevel.progress)
        for (i in levels.indices) {
            panel.arguments = android.os.Bundle().apply { putInt("key_color_level", levels[i]) }
            // applyControls rereads the arguments, so each level in turn is pushed onto the bar
            // without recreating the panel.
            panel.applyControls()
            // The host turns a level into the colour index level / 100 * (n - 1).
            assertEquals(i, (color.seekBarColorLevel.progress / 100f * (levels.size - 1)).toInt())
        }
        // A user move to 50 on the alpha bar reports 127, the integer part of 50 × 255 / 100 =
        // 127.5, between start and end.
        userMoves(color.seekBarAlpha, 50)
        assertEquals(listOf("start", "alpha 127", "end"), artCalls)
    }

    /**
     * Opens the background panel in texture style with full alpha, texture scale 2.5 and a 16:9
     * canvas; the next three tests share this setup.
     */
    private fun texturePanel(): Pair<BackgroundFragment, PanelHost> {
        val panel = BackgroundFragment.newInstance()
        panel.arguments = android.os.Bundle().apply {
            putString("key_bg_style", "TEXTURE"); putInt("key_bg_alpha", 255); putDouble("key_txt_scale", 2.5)
            putInt("key_ratio_x", 16); putInt("key_ratio_y", 9)
        }
        return panel to host(panel)
    }

    @Test
    fun textureScaleStepsFromAQuarterToFourTimesAndOpacityTo255() {
        val (panel, host) = texturePanel()
        // Texture style shows the scale row, and scale 2.5 sits at progress 75.
        assertEquals(View.VISIBLE, panel.binding.layoutTextureScale.visibility)
        assertEquals(75, panel.binding.seekbarTextureScale.progress)
        host.calls.clear()
        // Progress 0, 25, 50, 75 and 100 give scales 0.25, 0.4, 1.0, 2.5 and 4.0 after rounding to
        // two places, with 1× at the midpoint.
        for (p in listOf(0, 25, 50, 75, 100)) userMoves(panel.binding.seekbarTextureScale, p)
        userMoves(panel.binding.seekbar, 50)
        // The final null is the alpha line: once the scale prefix is removed, "alpha 127" does not
        // parse as a number.
        assertEquals(listOf(0.25, 0.4, 1.0, 2.5, 4.0, null), host.calls.filter { it != "start" && it != "end" }
            .map { it.removePrefix("scale ").toDoubleOrNull()?.let { d -> Math.round(d * 100) / 100.0 } })
        // The alpha line sits just before the end of the last move.
        assertEquals("alpha 127", host.calls[host.calls.size - 2])
    }

    @Test
    fun aLandscapeCanvasCropsAtItsRatioAndOpensPickersInLandscape() {
        val (panel, host) = texturePanel()
        // The image button starts the cropper. Its options must carry the canvas's 16:9 ratio with
        // the ratio fixed.
        panel.binding.tvImage.performClick()
        val crop = shadowOf(host).nextStartedActivityForResult.intent
        val options = crop.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")!!.getParcelable<CropImageOptions>("CROP_IMAGE_EXTRA_OPTIONS")!!
        assertEquals(listOf(16, 9, 1), listOf(options.aspectRatioX, options.aspectRatioY, if (options.fixAspectRatio) 1 else 0))
        panel.binding.tvTexture.performClick()
        val texture = shadowOf(host).nextStartedActivityForResult
        assertEquals(TexturePickerActivity::class.java.name, texture.intent.component!!.className)
        // A 16:9 canvas is wider than high, so the texture picker gets landscape as 1.
        assertEquals(1, texture.intent.getIntExtra("landscape", 0))
        // A texture path fed back as the picker's result is passed unchanged to the host's
        // setTexture.
        shadowOf(host).receiveResult(texture.intent, Activity.RESULT_OK, Intent().putExtra("TEXTURE_PATH", "texture_2.png"))
        assertEquals("texture texture_2.png", host.calls.last())
    }

    @Test
    fun colourAndGradientPickersHandTheirResultsToTheHost() {
        val (panel, host) = texturePanel()
        // The colour picker opens with the host's current colour. Its result reaches
        // setBackgroundColor and hides the texture scale row.
        panel.binding.btnColorPicker.performClick()
        val color = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(ColorPickerActivity::class.java.name, color.component!!.className)
        assertEquals("#ff5252", color.getStringExtra("KEY_COLOR"))
        shadowOf(host).receiveResult(color, Activity.RESULT_OK, Intent().putExtra("KEY_COLOR", "#123456"))
        assertEquals(View.GONE, panel.binding.layoutTextureScale.visibility)
        panel.binding.btnGradientPicker.performClick()
        val gradient = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(GradientPickerActivity::class.java.name, gradient.component!!.className)
        assertEquals(0xFFFF00FF.toInt(), gradient.getIntExtra("key_start_color", 0))
        // Style 0 with a direction gives a linear gradient call; the end colour -1 prints as
        // ffffffff.
        shadowOf(host).receiveResult(gradient, Activity.RESULT_OK, Intent().putExtra("key_gradient_style", 0)
            .putExtra("key_start_color", 0xFF0000FF.toInt()).putExtra("key_end_color", -1).putExtra("key_gradient_direction", "RIGHT"))
        panel.binding.btnGradientPicker.performClick()
        // Style 1 with a radius fraction gives a radial call. This result carries no colours, and
        // both colours are logged as 0.
        shadowOf(host).receiveResult(shadowOf(host).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("key_gradient_style", 1)
            .putExtra("key_gradient_radius_percent", 0.5f))
        assertEquals(listOf("color #123456", "linear 0 ff0000ff ffffffff RIGHT", "radial 1 0 0 0.5"), host.calls.takeLast(3))
    }

    @Test
    fun colorPickerReturnsAPresetOrTheDialogsColourUnderKeyColor() {
        // The picker is launched directly with an intent, without the panel.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), ColorPickerActivity::class.java)
            .putExtra("KEY_COLOR", "#FF5252")
        val picker = Robolectric.buildActivity(ColorPickerActivity::class.java, intent).setup().get()
        val grid = picker.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycleView)
        // findViewHolderForAdapterPosition finds only laid-out holders, so the grid is measured
        // and laid out by hand at 1200×1200 before a preset is clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1200, 1200)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.img).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("#000000", shadowOf(picker).resultIntent.getStringExtra("KEY_COLOR"))
        val other = Robolectric.buildActivity(ColorPickerActivity::class.java, intent).setup().get()
        // A colour from the dialog comes back as upper-case #RRGGBB without alpha, so 0xFF12AB34
        // gives #12AB34.
        other.onColorSelected(0, 0xFF12AB34.toInt())
        assertEquals("#12AB34", shadowOf(other).resultIntent.getStringExtra("KEY_COLOR"))
    }
}
