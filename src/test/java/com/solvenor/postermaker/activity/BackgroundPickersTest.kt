/*
 * Robolectric tests for the gradient, texture and background pickers. Each picker is started
 * through open with an intent that carries its extras, then checked through the result it sets.
 * The gradient test drives its clicks through the click helper, which idles the main looper after
 * each one. The list pickers tap their first item after a layout, and the file name in the result
 * must open from the app's assets.
 */
package com.solvenor.postermaker.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BackgroundPickersTest {
    /**
     * Builds the activity from an intent addressed to itself, with extras applied by the caller's
     * block.
     */
    private fun <T : Activity> open(cls: Class<T>, extras: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(cls, Intent(RuntimeEnvironment.getApplication(), cls).apply(extras)).setup().get()

    // ButterKnife's click listener takes one click per main-looper turn.
    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun clickFirstItem(activity: Activity) {
        val list = activity.findViewById<RecyclerView>(R.id.recycleView)
        // The list is laid out, with unspecified measure specs, so position 0 has a holder to
        // click.
        list.measure(0, 0)
        list.layout(0, 0, 600, 1200)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun gradientPickerReturnsSwappedColoursAndTheChosenDirectionOrRadius() {
        // Starts a linear gradient, style 0, from red to blue pointing down.
        val linear = open(GradientPickerActivity::class.java) {
            putExtra("key_start_color", Color.RED)
            putExtra("key_end_color", Color.BLUE)
            putExtra("key_gradient_style", 0)
            putExtra("key_gradient_direction", "DOWN")
        }
        // Swap exchanges the colours and the down-right button replaces the direction, so the
        // result is blue to red, style 0, DOWN_RIGHT.
        linear.click(R.id.imgSwap)
        linear.click(R.id.imgDirDownRigh)
        linear.click(R.id.btnApply)
        val data = shadowOf(linear).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(linear).resultCode)
        assertEquals(Color.BLUE, data.getIntExtra("key_start_color", 0))
        assertEquals(Color.RED, data.getIntExtra("key_end_color", 0))
        assertEquals(0, data.getIntExtra("key_gradient_style", -1))
        assertEquals("DOWN_RIGHT", data.getStringExtra("key_gradient_direction"))

        // Opened without extras. The radial button sets style 1, and seek progress 40 comes back
        // as a radius of 0.4.
        val radial = open(GradientPickerActivity::class.java)
        radial.click(R.id.rbRadial)
        radial.findViewById<SeekBar>(R.id.seekBarRadial).progress = 40
        radial.click(R.id.btnApply)
        val radialData = shadowOf(radial).resultIntent
        assertEquals(1, radialData.getIntExtra("key_gradient_style", 0))
        assertEquals(0.4f, radialData.getFloatExtra("key_gradient_radius_percent", 0f), 1e-6f)
    }

    @Test
    fun textureAndBackgroundPickersReturnTheBundledFileName() {
        val textures = open(TexturePickerActivity::class.java)
        clickFirstItem(textures)
        assertEquals(Activity.RESULT_OK, shadowOf(textures).resultCode)
        val texture = shadowOf(textures).resultIntent.getStringExtra(TexturePickerActivity.TEXTURE_PATH)!!
        // Opening the asset throws if the returned name is not bundled under texture/, and the
        // stream is closed at once.
        RuntimeEnvironment.getApplication().assets.open("texture/$texture").close()

        val backgrounds = open(BackgroundPickerActivity::class.java)
        clickFirstItem(backgrounds)
        val background = shadowOf(backgrounds).resultIntent.getStringExtra(BackgroundPickerActivity.BACKGROUND_PATH)!!
        RuntimeEnvironment.getApplication().assets.open("background/$background").close()
    }
}
