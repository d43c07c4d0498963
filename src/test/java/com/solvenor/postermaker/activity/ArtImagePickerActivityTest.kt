/*
 * A single Robolectric test that picking a ratio in the image picker's list fixes the crop view's
 * aspect ratio, and that the free entry releases it.
 */
package com.solvenor.postermaker.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImageView
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArtImagePickerActivityTest {
    @Test
    fun theRatioListFixesTheCropRatioAndFreeReleasesIt() {
        val picker = Robolectric.buildActivity(ArtImagePickerActivity::class.java).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.rvRatio)
        val crop = picker.findViewById<CropImageView>(R.id.cropView)
        // A pick rebinds the whole list, so each lookup lays it out again.
        fun item(position: Int): android.view.View {
            // Both specs are 0, which means unspecified, so the list measures freely before being
            // laid out 4000 wide.
            list.measure(0, 0)
            list.layout(0, 0, 4000, 200)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }

        assertEquals("16:9", item(3).findViewById<TextView>(R.id.tvRatio).text.toString())
        item(3).performClick()
        // Position 3, labelled 16:9, fixes the crop to 16 by 9, and position 0, labelled free,
        // unfixes it.
        assertTrue(crop.isFixAspectRatio)
        assertEquals(16 to 9, crop.aspectRatio.let { it.first to it.second })

        assertEquals(picker.getString(R.string.free), item(0).findViewById<TextView>(R.id.tvRatio).text.toString())
        item(0).performClick()
        assertFalse(crop.isFixAspectRatio)
    }
}
