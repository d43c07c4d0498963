/*
 * Robolectric tests for the text editing panel and its font page, each hosted in a bare
 * AppCompatActivity inside a container with a generated id. textPanel builds the panel and sets
 * every listener before host attaches it, and the rotation and texture callbacks append to the
 * rotations and textures lists that the tests read afterwards. The tests reach widgets through the
 * panel's binding and drive them directly. They then check the recorded callbacks, a lock icon's
 * visibility and which activity the panel starts.
 */
package app.art.ui

import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Looper
import android.text.Layout
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.solvenor.postermaker.activity.iap.ProPurchaseActivity
import com.solvenor.postermaker.model.Background
import com.solvenor.postermaker.model.NationEnum
import com.xiaopo.flying.sticker.Sticker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPausedAsyncTask

/** The text panel hosted as DesignActivity hosts it: newInstance, the chained setters, a container. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h800dp")
class TextEditorFragmentTest {
    /**
     * Each rotation callback in call order, as an axis letter and an angle. JUnit makes a new test
     * instance for each test, so the list starts empty every time.
     */
    private val rotations = mutableListOf<Pair<Char, Float>>()
    /**
     * Every texture the panel reports as selected, nulls included, so a click that reports nothing
     * leaves the size unchanged.
     */
    private val textures = mutableListOf<Background?>()

    private fun host(fragment: androidx.fragment.app.Fragment): AppCompatActivity {
        // Runs each paused AsyncTask on the calling thread, so background work the panel starts is
        // finished before the assertions run.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        // commitNow attaches the fragment synchronously, so its binding exists once host returns,
        // and the idle then runs whatever the attach posted.
        activity.supportFragmentManager.beginTransaction().replace(container.id, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun textPanel() = TextEditorFragment.newInstance().apply {
        setRotationListener(object : TextEditorFragment.RotationListener {
            override fun onRotateX(rotX: Float) { rotations += 'x' to rotX }
            override fun onRotateY(rotY: Float) { rotations += 'y' to rotY }
            override fun onRotateZ(rotZ: Float) { rotations += 'z' to rotZ }
            // Every axis reports a current angle of 0.
            override fun getRotateX() = 0f
            override fun getRotateY() = 0f
            override fun getRotateZ() = 0f
        })
        setBackgroundStyleListener(object : TextEditorFragment.BackgroundStyleListener {
            override fun onTextureSelected(background: Background?) { textures += background }
            override fun onBackgroundAlphaChanged(alpha: Int) {}
            override fun onBackgroundRemoved() {}
            override fun onTexturePreview(background: Background?) {}
            override fun onBackgroundColorSelected(colorValue: Int) {}
        })
        setTextActionListener(object : TextEditorFragment.TextActionListener {
            override fun onRepeatStart() {}
            override fun onAlignmentChanged(alignment: Layout.Alignment?) {}
            override fun onSecondEditAction() {}
            override fun onMove(direction: TextEditorFragment.MoveDirection?) {}
            override fun onRepeatStop() {}
            override fun onFirstEditAction() {}
        })
        setFontListener(object : TextEditorFragment.FontListener {
            override fun onFontChanged(typeface: Typeface?, fontIndex: Int, fontId: String?) {}
        })
        setImageSource(object : TextEditorFragment.ImageSource {
            // Each call hands out a new 4 by 4 bitmap, so the panel has an image to work from.
            override fun getImage(): Bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
            override fun getSticker(): Sticker? = null
            override fun setSticker(sticker: Sticker?) {}
        })
    }

    @Test
    fun rotationSeekBarsStopAt45DegreesForXYAnd90ForZ() {
        val panel = textPanel()
        host(panel)
        val d3 = panel.binding.layoutText3d
        for ((bar, axis) in listOf(d3.seekbarRotateX to 'x', d3.seekbarRotateY to 'y', d3.seekbarRotateZ to 'z')) {
            // The test calls the listener the panel installed directly, with fromUser true, so
            // each call reaches the panel's handling whatever progress the bar already shows.
            val listener = shadowOf(bar).onSeekBarChangeListener
            listener.onProgressChanged(bar, 0, true)
            listener.onProgressChanged(bar, 100, true)
        }
        // Progress 0 gives the negative end and 100 the positive end: plus or minus 45 for x and
        // y, plus or minus 90 for z, in the order the bars were driven.
        assertEquals(listOf('x' to -45f, 'x' to 45f, 'y' to -45f, 'y' to 45f, 'z' to -90f, 'z' to 90f), rotations)
    }

    @Test
    fun freeTexturesApplyAndTheSixthOnLeadsNonPremiumUsersToThePurchaseScreen() {
        val panel = textPanel()
        val activity = host(panel)
        val list = panel.binding.layoutTextBackground.recyclerBackgrounds
        val exactly = View.MeasureSpec.EXACTLY
        // Laying the list out 3000 wide binds holders up to at least position 6, because
        // findViewHolderForAdapterPosition returns null for items that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, exactly), View.MeasureSpec.makeMeasureSpec(200, exactly))
        list.layout(0, 0, 3000, 200)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Clicking the first item delivers exactly one texture, whose path is texture_1.png.
        assertEquals("texture_1.png", textures.single()!!.path)
        // No premium state is set in this test, so position 6 shows its lock.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(6)!!.itemView.findViewById<View>(
            com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R.id.imgLock).visibility)
        list.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        // Clicking the locked item reports no texture and starts the purchase screen instead.
        assertEquals(1, textures.size)
        assertEquals(ProPurchaseActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLanguagePackThatIsNotInstalledShowsItsDownloadButton() {
        // The font page for NationEnum.VI is hosted on its own, without the text panel.
        val page = FontFragment.newInstance(NationEnum.VI)
        host(page)
        val btn = page.requireView().findViewById<View>(com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R.id.btn)
        assertTrue(btn.visibility == View.VISIBLE)
    }
}
