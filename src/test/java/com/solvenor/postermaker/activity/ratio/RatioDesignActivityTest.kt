/*
 * Tests the ratio picker. The test waits for the grouped list, clicks a preset tile inside the
 * first group, and checks the PosterRatio in the editor intent. It then checks that a
 * DesignActivity built from that same intent shows the same ratio on its canvas. Next it opens the
 * custom ratio dialog and enters width and height pairs. After each OK it reads
 * nextStartedActivity to see whether the editor was started.
 */
package com.solvenor.postermaker.activity.ratio

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.solvenor.postermaker.activity.design.DesignActivity
import com.xiaopo.flying.sticker.model.PosterRatio
import com.xiaopo.flying.sticker.widget.PosterContainterView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RatioDesignActivityTest {
    /**
     * Polls for up to ten seconds while draining the looper. It does not fail on timeout itself,
     * so the next assertion reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A preset tile and a custom width:height each open the editor at that ratio; a zero or empty entry is refused. */
    @Test
    fun tileAndCustomRatioOpenTheEditorAtThatRatio() {
        val activity = Robolectric.buildActivity(RatioDesignActivity::class.java).setup().get()
        val groups = activity.findViewById<RecyclerView>(R.id.rc_ratio)
        idleUntil { (groups.adapter?.itemCount ?: 0) > 0 }
        // The outer list is expected to hold 17 groups.
        assertEquals(17, groups.adapter!!.itemCount)

        // Each group's view holder contains its own nested list, which reuses the id rc_ratio.
        val firstGroup = groups.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rc_ratio)
        // The nested list is measured and laid out by hand at 1080x2000 px so that its view
        // holders exist.
        firstGroup.measure(0, 0); firstGroup.layout(0, 0, 1080, 2000)
        firstGroup.findViewHolderForAdapterPosition(1)!!.itemView.performClick()   // "16:9"
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(DesignActivity::class.java.name, editor.component!!.className)
        val ratio = editor.getSerializableExtra("poster_ratio") as PosterRatio
        assertEquals(16 to 9, ratio.widthWeigth to ratio.heightWeigth)
        // The editor is built from the very intent the picker started, so the canvas ratio comes
        // through its extra.
        val design = Robolectric.buildActivity(DesignActivity::class.java, editor).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val canvas = design.findViewById<PosterContainterView>(R.id.posterView).posterRatio
        assertEquals(16 to 9, canvas.widthWeigth to canvas.heightWeigth)

        activity.findViewById<View>(R.id.btn_custom_ratio).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Sets both fields, clicks OK and returns the started intent, or null if there is none.
        // Because nextStartedActivity removes what it returns, each call sees only its own start.
        fun enter(w: String, h: String): Intent? {
            dialog.findViewById<EditText>(R.id.tf_width).setText(w)
            dialog.findViewById<EditText>(R.id.tf_height).setText(h)
            dialog.findViewById<TextView>(R.id.btn_ok).performClick()
            return shadowOf(activity).nextStartedActivity
        }
        // A zero width and an empty width both start nothing, while 2 and 1 open the editor with
        // weights 2:1.
        assertNull(enter("0", "1"))
        assertNull(enter("", "1"))
        val custom = enter("2", "1")!!.getSerializableExtra("poster_ratio") as PosterRatio
        assertEquals(2 to 1, custom.widthWeigth to custom.heightWeigth)
    }
}
