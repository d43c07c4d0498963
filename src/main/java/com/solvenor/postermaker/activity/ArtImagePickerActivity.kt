/*
 * Both pickers are registered as fields, and only one is launched, on the first create. Either
 * result goes straight into cropView, and an empty or unreadable pick ends the screen through
 * cancel. The shape toggles and the ratio list change cropView's settings while the user adjusts
 * the crop. The done item stores the crop in BitmapCache, so the result intent itself carries no
 * data.
 */
package com.solvenor.postermaker.activity

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.recyclerview.widget.LinearLayoutManager
import app.art.BitmapCache
import app.binding.ActivityArtImagePickerBinding
import app.ui.adapter.RatioAdapter
import com.canhub.cropper.CropImageView
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.solvenor.postermaker.activity.iap.MyBaseBillingActivity

/**
 * Picks a picture from the gallery (extra pick_method 0) or the camera (1), lets the user crop it
 * as a rectangle or an oval, and hands the crop back through BitmapCache under key_cropped_bitmap.
 * The crop ratio comes from the ratio list (free first). The extra landscape is honoured by the base class.
 */
class ArtImagePickerActivity : MyBaseBillingActivity() {

    /**
     * Lazy, so the layout is inflated once, on first use, and getContentView and the handlers all
     * see the same views.
     */
    private val binding by lazy { ActivityArtImagePickerBinding.inflate(layoutInflater) }

    private val ratioAdapter = RatioAdapter { position -> onRatioSelected(position) }

    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) cancel() else showImage(uri)
    }

    /**
     * The camera contract gives back a small preview bitmap, or null when the user backs out.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        if (bitmap == null) cancel() else binding.cropView.setImageBitmap(bitmap)
    }

    override fun getContentView(): View = binding.root

    override fun applyInsets(insets: Insets) {
        binding.rootLayout.setPadding(insets.left, insets.top, insets.right, insets.bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.rectangleText.setOnClickListener { setShape(CropImageView.CropShape.RECTANGLE) }
        binding.ovalText.setOnClickListener { setShape(CropImageView.CropShape.OVAL) }
        setShape(CropImageView.CropShape.RECTANGLE)
        binding.ratioList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.ratioList.adapter = ratioAdapter
        // Skipped after recreation, so a rotation does not open the picker a second time.
        if (savedInstanceState == null) {
            // Any value but 1, including a missing extra, opens the gallery.
            if (intent.getIntExtra("pick_method", 0) == 1) cameraLauncher.launch(null)
            else galleryLauncher.launch("image/*")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, R.id.crop_done, 0, R.string.crop_done).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> cancel()
            R.id.crop_done -> {
                // With no crop available, the screen stays open and nothing is stored.
                val cropped = binding.cropView.getCroppedImage() ?: return true
                BitmapCache.getInstance().bitmaps["key_cropped_bitmap"] = cropped
                setResult(RESULT_OK)
                finish()
            }
        }
        return true
    }

    private fun showImage(uri: Uri) {
        // Exceptions from opening the stream become null, as does data BitmapFactory cannot
        // decode; use closes the stream either way.
        val bitmap = runCatching {
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        }.getOrNull()
        if (bitmap == null) cancel() else binding.cropView.setImageBitmap(bitmap)
    }

    /** The first ratio, 0:0, frees the crop; the others fix it. */
    private fun onRatioSelected(position: Int) {
        val ratio = ratioAdapter.getRatio(position)
        // Either part being zero counts as free, not only 0:0; a 16:9 entry calls
        // setAspectRatio(16, 9).
        if (ratio.x == 0 || ratio.y == 0) binding.cropView.setFixedAspectRatio(false)
        else binding.cropView.setAspectRatio(ratio.x, ratio.y)
    }

    private fun setShape(shape: CropImageView.CropShape) {
        binding.cropView.cropShape = shape
        val selected = ContextCompat.getColor(this, R.color.colorAccent)
        // The chosen toggle gets the accent colour and the other gets 0, which is transparent.
        binding.rectangleText.setBackgroundColor(if (shape == CropImageView.CropShape.RECTANGLE) selected else 0)
        binding.ovalText.setBackgroundColor(if (shape == CropImageView.CropShape.OVAL) selected else 0)
    }

    private fun cancel() {
        // Reached from Up, from an empty pick and from a failed decode alike.
        setResult(RESULT_CANCELED)
        finish()
    }
}
