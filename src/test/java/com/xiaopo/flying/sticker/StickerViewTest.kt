/*
 * Exercises StickerView and PosterContainterView with native graphics, so pixels drawn into
 * bitmaps can be read back. setUp builds a fresh 400 by 400 StickerView, measured and laid out by
 * hand since it sits in no window. It also attaches a Recorder that appends a string to events for
 * click, edit-end and removal callbacks. The touch helpers build MotionEvents and dispatch them
 * straight to the view; every event of one gesture shares its down time. The tests cover
 * selection, moving, pinching, locking, the delete icon, background drawing, rotation around Y,
 * and how the container sizes the canvas.
 */
package com.xiaopo.flying.sticker

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.sticker.DeleteIconEvent
import app.sticker.ImageSticker
import app.sticker.StickerIcon
import com.xiaopo.flying.sticker.model.PosterRatio
import com.xiaopo.flying.sticker.widget.PosterContainterView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StickerViewTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var view: StickerView
    /**
     * Filled only by Recorder, with entries such as "clicked", "edit 0" or "removed 0", where the
     * number is the position passed to the callback.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        view = StickerView(context)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 400, 400)
        view.setOnStickerOperationListener(Recorder())
    }

    private fun redSticker() = ImageSticker(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })

    private fun touch(action: Int, x: Float, y: Float, down: Long) {
        // The six-argument obtain makes a single-pointer event with no meta state. down ties the
        // events of one gesture together.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
    }

    private fun tap(x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, x, y, down)
        touch(MotionEvent.ACTION_UP, x, y, down)
    }

    private fun drag(fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val down = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, fromX, fromY, down)
        touch(MotionEvent.ACTION_MOVE, toX, toY, down)
        touch(MotionEvent.ACTION_UP, toX, toY, down)
    }

    /** Two fingers on a line through (x, y), spread apart from `from` to `to` each side, then lifted. */
    private fun pinch(x: Float, y: Float, from: Float, to: Float) {
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, spread: Float, count: Int) {
            val ids = Array(count) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            // Pointer 0 sits at x minus spread and pointer 1 at x plus spread, so the fingers are
            // 2 × spread apart. With from 20 and to 40, that goes from 40 to 80, doubling the
            // distance.
            val coords = Array(count) { MotionEvent.PointerCoords().apply { this.x = x + if (it == 0) -spread else spread; this.y = y } }
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, ids, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
        }
        // ACTION_POINTER_INDEX_SHIFT is 8, so this is 0x100, which puts pointer index 1 into the
        // action. POINTER_DOWN and POINTER_UP then refer to the second finger.
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        // Order matters to a gesture detector: one finger down, a second joins at the same spread,
        // both move out, then the second lifts before the first.
        send(MotionEvent.ACTION_DOWN, from, 1)
        send(MotionEvent.ACTION_POINTER_DOWN or second, from, 2)
        send(MotionEvent.ACTION_MOVE, to, 2)
        send(MotionEvent.ACTION_POINTER_UP or second, to, 2)
        send(MotionEvent.ACTION_UP, to, 1)
    }

    @Test
    fun tappingSelectsTheTopStickerUnderTheFingerAndEmptySpaceClearsIt() {
        // Both stickers are built the same way. clearSelection makes sure the tap alone has to do
        // the selecting.
        val lower = redSticker()
        val upper = redSticker()
        view.addSticker(lower)
        view.addSticker(upper)
        view.clearSelection()

        // The upper sticker was added last, and the tap must pick it over the lower one under the
        // same point.
        tap(200f, 200f)
        assertSame(upper, view.currentSticker)
        assertTrue(events.contains("clicked"))

        // (10, 10) is expected to hit no sticker, and tapping empty space clears the selection.
        tap(10f, 10f)
        assertNull(view.currentSticker)
    }

    @Test
    fun draggingOrPinchingChangesTheStickerAndReportsTheEditButALockedOneStays() {
        val sticker = redSticker()
        view.addSticker(sticker)
        val before = sticker.mappedBound

        // A drag of (50, 30) must move the bound by the same amounts, within half a pixel.
        drag(200f, 200f, 250f, 230f)
        assertEquals(before.left + 50f, sticker.mappedBound.left, 0.5f)
        assertEquals(before.top + 30f, sticker.mappedBound.top, 0.5f)
        assertTrue(events.contains("edit 0"))

        events.clear()
        val width = sticker.mappedBound.width()
        // The finger distance doubles from 40 to 80, so the width is expected to double within a
        // pixel. The single "edit 0" means the whole pinch reports one edit, not one per move.
        pinch(225f, 215f, 20f, 40f)
        assertEquals(width * 2, sticker.mappedBound.width(), 1f)
        assertEquals(listOf("edit 0"), events)

        // RectF equality compares all four edges, so a locked sticker must not move at all.
        sticker.isLocked = true
        val locked = sticker.mappedBound
        drag(200f, 200f, 300f, 300f)
        assertEquals(locked, sticker.mappedBound)
    }

    @Test
    fun theDeleteIconRemovesTheSelectedSticker() {
        // Replaces the view's icons with one left-top icon whose event deletes the selected
        // sticker.
        view.setIcons(listOf(StickerIcon(ColorDrawable(Color.RED), StickerIcon.LEFT_TOP).apply { setIconEvent(DeleteIconEvent()) }))
        val sticker = redSticker()
        view.addSticker(sticker)
        val corner = sticker.mappedBound

        // Tapping the exact left-top corner of the bound lands on that icon.
        tap(corner.left, corner.top)
        assertTrue(view.stickers.isEmpty())
        assertNull(view.currentSticker)
        assertTrue(events.contains("removed 0"))
    }

    @Test
    fun backgroundStylesDrawTheirColoursIntoTheBitmap() {
        // With no stickers, a COLOR background fills the whole bitmap, so the centre pixel is the
        // colour exactly.
        view.bgStyle = PosterBackground.Style.COLOR
        view.bgColor = Color.BLUE
        assertEquals(Color.BLUE, view.createBitmap().getPixel(200, 200))

        // A linear DOWN gradient must give exactly the start colour on row 0 and the end colour on
        // row 399, the last of the 400 rows.
        view.bgStyle = PosterBackground.Style.GRADIENT
        view.setGradientStyle(PosterBackground.GRADIENT_LINEAR)
        view.setDirection(PosterBackground.Direction.DOWN)
        view.bgStartColor = Color.RED
        view.bgEndColor = Color.GREEN
        val gradient = view.createBitmap()
        assertEquals(Color.RED, gradient.getPixel(200, 0))
        assertEquals(Color.GREEN, gradient.getPixel(200, 399))
    }

    @Test
    fun rotationAroundYNarrowsTheDrawnSticker() {
        view.bgColor = Color.WHITE
        val sticker = redSticker()
        view.addSticker(sticker)
        assertEquals(Color.RED, view.createBitmap().getPixel(110, 200))

        // A 60 degree turn about Y must pull the left edge in past x 110 while the centre column
        // stays covered.
        sticker.rotationY = 60f
        assertTrue(sticker.mappedBound.width() < 150f)
        val bitmap = view.createBitmap()
        assertEquals(Color.WHITE, bitmap.getPixel(110, 200))
        assertEquals(Color.RED, bitmap.getPixel(200, 200))
    }

    @Test
    fun posterContainerSizesTheCanvasToTheRatioInsideItsBounds() {
        // A 16:9 poster in an 800 by 800 container is limited by width: 800 wide and 800 × 9 / 16
        // = 450 high. It is centred at (800 − 450) / 2 = 175 from the top.
        val container = PosterContainterView(context)
        container.setPosterRatio(PosterRatio(16, 9))
        container.measure(
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
        )
        container.layout(0, 0, 800, 800)
        val canvas = container.stickerView
        assertEquals(800, canvas.width)
        assertEquals(450, canvas.height)
        assertEquals(175, canvas.top)
        // The canvas child must carry the R.id.stickerView id, so it can be found by id as well as
        // through the stickerView property.
        assertFalse(container.findViewById<View>(com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R.id.stickerView) == null)
    }

    /**
     * An inner class, so it can append to this test's events; only the click, edit-end and removal
     * callbacks record anything.
     */
    private inner class Recorder : StickerView.OnStickerOperationListener {
        override fun onStickerAdded(sticker: Sticker) {}
        override fun onStickerClicked(sticker: Sticker) { events += "clicked" }
        override fun onStickerDragFinished(sticker: Sticker) {}
        override fun onStickerZoomFinished(sticker: Sticker) {}
        override fun onStickerFlipped(sticker: Sticker) {}
        override fun onStickerTouchedDown(sticker: Sticker) {}
        override fun onStickerMoved(sticker: Sticker) {}
        override fun onStickerDoubleTapped(sticker: Sticker) {}
        override fun onStickerDeleted(sticker: Sticker) {}
        override fun onStickerReplaced(position: Int, oldSticker: Sticker, newSticker: Sticker) {}
        override fun onStickerEditEnd(position: Int, before: Sticker, after: Sticker) { events += "edit $position" }
        override fun onStickerRemoved(position: Int, sticker: Sticker) { events += "removed $position" }
    }
}
