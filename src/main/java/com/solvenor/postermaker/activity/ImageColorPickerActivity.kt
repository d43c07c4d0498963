package com.solvenor.postermaker.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import app.art.BitmapCache
import app.binding.ImageColorPickerBinding

/**
 * Eyedropper: shows the canvas picture that the caller put in BitmapCache under
 * key_color_picker_image; dragging previews the colour under the finger, lifting it returns that
 * colour as key_color_from_image. Extra "landscape" 1 keeps the screen in landscape.
 */
class ImageColorPickerActivity : AppCompatActivity() {
    private lateinit var binding: ImageColorPickerBinding
    private var bitmap: Bitmap? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before the layout is set, so the first layout already uses landscape.
        if (intent.getIntExtra("landscape", 0) == 1) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        binding = ImageColorPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Read but not removed, so the picture stays in the shared cache after this screen closes.
        bitmap = BitmapCache.getInstance().bitmaps["key_color_picker_image"]
        if (bitmap == null) {
            // Without a picture the screen closes with no result set.
            finish()
            return
        }
        binding.imageView.setImageBitmap(bitmap)
        binding.imageView.setOnTouchListener { _, event ->
            val color = colorAt(event.x, event.y) ?: return@setOnTouchListener true
            binding.layoutColorPicker.setBackgroundColor(color)
            if (event.action == MotionEvent.ACTION_UP) {
                // The full ARGB int is returned, alpha included.
                setResult(RESULT_OK, Intent().putExtra("key_color_from_image", color))
                finish()
            }
            true
        }
    }

    /** The picture's pixel under view point (x, y), or null outside the picture. */
    fun colorAt(x: Float, y: Float): Int? {
        val bmp = bitmap ?: return null
        val inverse = Matrix()
        // The image matrix works inside the padding, so padding is removed before mapping back. At
        // scale 0.5 with no offset, a touch at (100, 40) inside the padding reads bitmap pixel
        // (200, 80).
        binding.imageView.imageMatrix.invert(inverse)
        val point = floatArrayOf(x - binding.imageView.paddingLeft, y - binding.imageView.paddingTop)
        inverse.mapPoints(point)
        // toInt truncates toward zero, so -0.5 becomes 0 and is treated as inside the first row or
        // column.
        val px = point[0].toInt()
        val py = point[1].toInt()
        if (px !in 0 until bmp.width || py !in 0 until bmp.height) return null
        return bmp.getPixel(px, py)
    }
}
