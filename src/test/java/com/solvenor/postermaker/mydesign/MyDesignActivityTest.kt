/*
 * Drives the My designs screen end to end under Robolectric. It saves a real design through the
 * editor and SaveDesignTask, then opens the list the way the older home's tile does. It follows
 * the chosen design back through the home and into a new editor. The first test checks the
 * returned folder path and the reopened sticker, then deletes through the long-press dialog. The
 * second opens the screen with no extras and checks that neither the dialog nor a direct
 * deleteDesign call removes the folder. Work posted to the main looper runs only when idle() is
 * called, so each UI step is followed by one.
 */
package com.solvenor.postermaker.mydesign

import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.art.AppPrefs
import app.art.FileStore
import app.dialog.DesignFileActionDialog
import app.poster.SaveDesignTask
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.solvenor.postermaker.activity.MainMenuActivity
import com.solvenor.postermaker.activity.design.DesignActivity
import com.xiaopo.flying.sticker.TextSticker
import com.xiaopo.flying.sticker.model.PosterRatio
import com.xiaopo.flying.sticker.widget.PosterContainterView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.Executors

/** My designs from the older home's tile (for a result, with key_allow_delete), over a design the editor saved. */
@RunWith(RobolectricTestRunner::class)
class MyDesignActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Runs every task already due on the main looper. Under Robolectric's paused looper, posted
     * work waits until this is called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun editor(intent: Intent): DesignActivity {
        val editor = Robolectric.buildActivity(DesignActivity::class.java, intent.setClass(context, DesignActivity::class.java)).setup().get()
        val root = editor.window.decorView
        // Gives the editor's views an exact 1080 by 1920 size, so work that depends on their
        // dimensions does not see zero.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        idle()
        return editor
    }

    private fun DesignActivity.stickers() = findViewById<PosterContainterView>(R.id.posterView).stickerView.stickers

    /** A 3:4 poster with one text, saved by SaveDesignTask (it draws on the main thread while it runs). */
    private fun saveDesign(): File {
        FileStore.instance = null // it keeps the first test's context, and so its files directory
        AppPrefs.getInstance(context).markGuideShown(true)
        val editor = editor(Intent().putExtra("poster_ratio", PosterRatio(3, 4)))
        editor.findViewById<PosterContainterView>(R.id.posterView).stickerView.addSticker(TextSticker(editor).apply { setText("Hello") })
        idle()
        val task = SaveDesignTask("", editor, false, true)
        // saveDesign runs on a worker thread while this thread, which owns the main looper, idles
        // it every 10 ms. That way the drawing the task hands to the main thread actually gets
        // run.
        val saving = Executors.newSingleThreadExecutor().submit<File> { task.saveDesign() }
        while (!saving.isDone) { idle(); Thread.sleep(10) }
        // get() rethrows any failure of saveDesign, wrapped in an ExecutionException.
        return saving.get()
    }

    private fun openFromTile(): Pair<MainMenuActivity, Intent> {
        // Variant 0 selects the older home, whose clMyDesign tile opens the list for a result.
        AppPrefs.getInstance(context).setMainUiVariant(0)
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java).setup().get()
        menu.binding.clMyDesign.performClick()
        idle()
        // nextStartedActivity removes the intent from Robolectric's queue, so a later call returns
        // the next one started.
        return menu to shadowOf(menu).nextStartedActivity
    }

    /**
     * The !! fails with a NullPointerException if no row is bound at position 0 yet, for example
     * before the looper has been idled.
     */
    private fun item(activity: MyDesignActivity) = activity.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView

    @Test
    fun savedDesignIsReturnedToTheEditorThenDeleted() {
        val folder = saveDesign()
        val (menu, request) = openFromTile()
        val activity = Robolectric.buildActivity(MyDesignActivity::class.java, request).setup().get()
        idle()
        item(activity).performClick()
        // Picking a row finishes the list rather than opening the editor itself.
        assertTrue(activity.isFinishing)
        // Robolectric does not pass results between activities by itself. receiveResult matches
        // the request code by the intent that was started, which is why openFromTile returns that
        // exact intent.
        shadowOf(menu).receiveResult(request, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        // The home reacts to the result by starting the editor, whose intent is checked for the
        // saved folder's path.
        val reopened = shadowOf(menu).nextStartedActivity
        assertEquals(folder.path, reopened.getStringExtra("key_folder_path"))
        val editor = editor(reopened)
        // The editor fills its stickers after setup, so this polls for up to 10 seconds of real
        // time, sleeping and then idling. single() below fails if no sticker, or more than one,
        // arrived.
        val end = System.currentTimeMillis() + 10_000
        while (editor.stickers().isEmpty() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
        assertEquals("Hello", (editor.stickers().single() as TextSticker).text)

        // A second menu and tile click give a fresh intent. The first was already consumed by
        // nextStartedActivity.
        val again = Robolectric.buildActivity(MyDesignActivity::class.java, openFromTile().second).setup().get()
        idle()
        item(again).performLongClick()
        // The long press shows the dialog, reached through its static instance; clicking its
        // delete entry removes the folder.
        DesignFileActionDialog.instance.binding.tvDelete.performClick()
        assertFalse(folder.exists())
        // With its only design gone, the list shows its empty-state message.
        assertEquals(View.VISIBLE, again.binding.layoutMessage.visibility)
    }

    @Test
    fun withoutAllowDeleteNothingIsDeleted() {
        val folder = saveDesign()
        // Built with no intent extras, so key_allow_delete is absent.
        val activity = Robolectric.buildActivity(MyDesignActivity::class.java).setup().get()
        idle()
        item(activity).performLongClick()
        assertEquals(View.GONE, DesignFileActionDialog.instance.binding.tvDelete.visibility)
        // Calling deleteDesign directly shows that the folder survives even when the hidden button
        // is bypassed.
        activity.deleteDesign(0, folder)
        assertTrue(folder.exists())
    }
}
