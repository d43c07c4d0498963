/*
 * Starts DesignActivity through openEditor, with either a poster ratio or a template folder. It
 * checks the canvas, the view model's sticker list and the layer count after adding texts,
 * deleting one with its corner icon, undoing and redoing, loading a template JSON, locking a
 * layer, and choosing the screen orientation. setUp marks the guide as shown before each test, and
 * tearDown turns premium off after each one. waitFor, idle and the shows helper let posted or
 * background work finish before each assertion.
 */
package com.solvenor.postermaker.activity.design

import ads.AdConsentHelper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.art.AppPrefs
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.TextSticker
import com.xiaopo.flying.sticker.model.PosterRatio
import com.xiaopo.flying.sticker.widget.PosterContainterView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** The editor from its start: add a text, undo and redo it, open a template, and its rules. */
@RunWith(RobolectricTestRunner::class)
class DesignActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AppPrefs.getInstance(app).markGuideShown(true)

    /**
     * Premium is cleared after every test because wideRatioLocksLandscapeOnlyForNonPremiumUsers
     * turns it on for its second editor.
     */
    @After
    fun tearDown() = AdConsentHelper.setPremium(app, false)

    @Test
    fun newRatioAddTextThenUndoAndRedo() {
        val activity = openEditor { putExtra("poster_ratio", PosterRatio(3, 4)) }
        val sticker = activity.addText("Hello")
        assertEquals("Hello", (sticker as TextSticker).text)
        // The canvas and the view model must hold the same sticker instance in their lists.
        assertEquals(listOf(sticker), activity.viewModel.stickerList)

        activity.onOptionsItemSelected(RoboMenuItem(R.id.btn_undo))
        // The undo is not checked at once; the test polls until the layer count reaches 0, and
        // only then checks the canvas.
        waitFor { activity.layerCount() == 0 }
        assertTrue(activity.stickerView().stickers.isEmpty())

        activity.onOptionsItemSelected(RoboMenuItem(R.id.btn_redo))
        waitFor { activity.layerCount() == 1 }
        assertEquals("Hello", (activity.stickerView().stickers.single() as TextSticker).text)
    }

    @Test
    fun aDeletedLayerStaysDeletedAndUndoAndRedoMoveItBackAndForth() {
        val activity = openEditor { putExtra("poster_ratio", PosterRatio(1, 1)) }
        val first = activity.addText("One")
        val second = activity.addText("Two")
        // Sleeps and drains the looper 25 times, about 500 ms in total, then requires the canvas,
        // the view model list and the layer count to agree on the same ordered layers.
        fun shows(vararg layers: Sticker) {
            repeat(25) { Thread.sleep(20); idle() }
            assertEquals(layers.toList(), activity.stickerView().stickers)
            assertEquals(layers.toList(), activity.viewModel.stickerList)
            assertEquals(layers.size, activity.layerCount())
        }
        val corner = second.mappedCorners // the delete icon sits on the first corner
        // A down and an up at the same point, 50 ms apart and sharing the down time t, make a tap
        // on that icon.
        val t = SystemClock.uptimeMillis()
        activity.stickerView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, corner[0], corner[1], 0))
        activity.stickerView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, corner[0], corner[1], 0))
        shows(first)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.btn_undo))
        shows(first, second)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.btn_redo))
        shows(first)
        // Starting from [first]: the first undo brings second back, giving [first, second]. The
        // second undo removes second's add, giving [first], and the third removes first's add,
        // leaving nothing.
        repeat(3) { activity.onOptionsItemSelected(RoboMenuItem(R.id.btn_undo)) }
        shows()
    }

    @Test
    fun templateOpenedByPathPutsItsLayersOnTheCanvas() {
        // The folder and its JSON share the name Tpl, and the test passes the folder's path rather
        // than the file's.
        val folder = File(app.filesDir, "Tpl").apply { mkdirs() }
        // A one-layer template made of a colour background, a centred text layer "Sale" with a 3×3
        // matrix, and a 600×900 size entry.
        File(folder, "Tpl.json").writeText(
            """{"layerBackground":{"backgroundType":"COLOR","backgroundColor":-16776961,"backgroundAlpha":255},
            "layers":[{"type":"Text","name":"Text_0","text":"Sale","align":"ALIGN_CENTER","textSize":40,
            "textAlpha":255,"textColor":-16777216,"matrix":[1,0,10,0,1,20,0,0,1]}],
            "info":{"type":"Size","name":"size","width":600,"height":900,"widthWeigth":2,"heightWeigth":3}}"""
        )
        val activity = openEditor { putExtra("KEY_TEMPLATE_PATH", folder.path) }
        // The template loads asynchronously, so the test waits for the first sticker to appear.
        waitFor { activity.stickerView().stickers.isNotEmpty() }
        assertEquals("Sale", (activity.stickerView().stickers.single() as TextSticker).text)
        assertEquals(1, activity.layerCount())
    }

    @Test
    fun aLockedLayerDoesNotMove() {
        val activity = openEditor { putExtra("poster_ratio", PosterRatio(1, 1)) }
        val sticker = activity.addText("Fixed")
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // measure(0, 0) passes unspecified measure specs, and the layout gives the list 400×400 px
        // so row 0 has a view holder.
        recycler.measure(0, 0); recycler.layout(0, 0, 400, 400)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imageViewLock).performClick()
        idle() // lets Butter Knife's click debouncing re-enable clicks for later tests
        assertTrue(sticker.isLocked)

        val view = activity.stickerView()
        // The matrix is captured as a string, so any change in translation, scale or rotation
        // would fail the comparison.
        val before = sticker.matrix.toShortString()
        val c = sticker.mappedCenter
        val t = SystemClock.uptimeMillis()
        // A drag from the sticker's centre to 60 px right and 60 px down over 100 ms; a locked
        // sticker's matrix must stay unchanged.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c.x, c.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, c.x + 60, c.y + 60, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, c.x + 60, c.y + 60, 0))
        assertEquals(before, sticker.matrix.toShortString())
    }

    @Test
    fun wideRatioLocksLandscapeOnlyForNonPremiumUsers() {
        val free = openEditor { putExtra("poster_ratio", PosterRatio(16, 9)) }
        // With a 16:9 ratio, a free user's editor asks for sensor landscape, and a premium user's
        // editor asks for sensor portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, free.requestedOrientation)
        AdConsentHelper.setPremium(app, true)
        val premium = openEditor { putExtra("poster_ratio", PosterRatio(16, 9)) }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, premium.requestedOrientation)
    }
}
