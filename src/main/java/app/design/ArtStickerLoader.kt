package app.design

import android.graphics.drawable.Drawable
import app.sticker.ArtSticker

/** Makes an art sticker from a picked art file; null when the file can't be read as a picture. */
object ArtStickerLoader {
    @JvmStatic
    fun load(path: String): ArtSticker? {
        // createFromPath gives null for a file it cannot decode, and that null is passed on.
        val drawable = Drawable.createFromPath(path) ?: return null
        return ArtSticker(drawable)
    }
}
