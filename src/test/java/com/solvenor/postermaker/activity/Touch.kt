package com.solvenor.postermaker.activity

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import org.robolectric.Shadows.shadowOf

/**
 * A finger's tap where the view lies on the screen: down and up at its centre, dispatched to its
 * window as the screen would, with the main looper run while the finger is down and after it
 * lifts. A view laid out at 0 px, off its panel or outside its dialog is not what the window finds there.
 */
internal fun View.tapWhereItLies() {
    val at = IntArray(2).also { getLocationInWindow(it) }
    // The centre in window pixels: a view at (100, 200) that is 40 by 20 is tapped at (120, 210).
    val (x, y) = at[0] + width / 2f to at[1] + height / 2f
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        // Sent to the root view, so the window's own hit testing decides which view gets the tap.
        rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
