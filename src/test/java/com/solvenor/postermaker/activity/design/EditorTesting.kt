/*
 * Helpers that drive DesignActivity under Robolectric for the editor tests. openEditor builds the
 * activity from an intent the caller fills in, and addText adds a layer through the UI the way a
 * user does. The main looper is paused, so each step that posts work is followed by idle().
 * waitFor polls for results that arrive from other threads. layerCount and stickerView read views
 * from the activity's layout, so they only work once the activity is set up.
 */
package com.solvenor.postermaker.activity.design

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.solvenor.postermaker.wiget.DesignToolView
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.widget.PosterContainterView
import com.xiaopo.flying.sticker.StickerView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the editor tests share: DesignActivity opened as the app starts it, the looper run, background work awaited. */
internal fun openEditor(extras: Intent.() -> Unit): DesignActivity {
    // The extras lambda runs with the intent as its receiver, so callers call putExtra inside it
    // before the activity is built.
    val intent = Intent(RuntimeEnvironment.getApplication(), DesignActivity::class.java).apply(extras)
    return Robolectric.buildActivity(DesignActivity::class.java, intent).setup().get().also { idle() }
}

/**
 * Runs every task queued on the paused main looper up to the current clock; tasks delayed past it
 * stay queued.
 */
internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

internal fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    // Polls every 20 ms for up to ten seconds, about 500 rounds, and drains the looper between
    // sleeps so main-thread callbacks posted from other threads can run.
    while (!condition() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
    // The condition is checked once more, so one that turns true on the last sleep still passes.
    assertTrue("timed out", condition())
}

internal fun DesignActivity.stickerView(): StickerView = findViewById<PosterContainterView>(R.id.posterView).stickerView

internal fun DesignActivity.layerCount() = findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount

/** A text layer added as the user adds one: the Text tool, the input dialog, Submit; returns it once listed. */
internal fun DesignActivity.addText(text: String): Sticker {
    // Counts the layers before the click so the wait below can tell when exactly one more is
    // listed: from 2 layers it waits for 3.
    val count = layerCount()
    findViewById<DesignToolView>(R.id.designToolView).binding.itemText.performClick()
    val dialog = ShadowDialog.getLatestDialog()
    dialog.findViewById<EditText>(R.id.edtInput).setText(text)
    dialog.findViewById<View>(R.id.btnSubmit).performClick()
    // The first idle runs the submit's main-thread work; the idle after the wait runs callbacks
    // posted along with the new layer before the sticker is read.
    idle()
    waitFor { layerCount() == count + 1 }
    idle()
    // The new layer is taken to be the last sticker in the view's list.
    return stickerView().stickers.last()
}
