/*
 * Checks the My posters screen against a test media provider. Media is registered under
 * MediaStore.AUTHORITY and answers queries from the shared rows list only when the selection
 * arguments are exactly PosterMaker. It records each delete URI in deleted and removes nothing.
 * exportOne clears both lists before each test and adds one row: id 7, a file name and the path of
 * a one-byte cache file. The first test opens the screen from the older home's tile, shares the
 * image through the long-press popup, then deletes it. The second opens it with key_allow_delete
 * false and expects no delete.
 */
package com.solvenor.postermaker.mydesign

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.art.AppPrefs
import app.binding.FileActionsPopupBinding
import com.solvenor.postermaker.activity.MainMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** My posters, started from the older home, over a MediaStore holding one exported image. */
@RunWith(RobolectricTestRunner::class)
class MyDesignImageActivityTest {
    /** The media provider's rows for the PosterMaker bucket; deletes are recorded. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor {
            // The cursor takes the caller's projection and rows are matched to columns by
            // position. A projection with other than three columns makes addRow throw
            // IllegalArgumentException.
            val cursor = MatrixCursor(p)
            // Any other selection arguments, including none, give an empty cursor.
            if (a?.toList() == listOf("PosterMaker")) rows.forEach { cursor.addRow(it) }
            return cursor
        }
        /**
         * Records the URI and reports one row removed for any URI, without changing rows.
         */
        override fun delete(uri: Uri, s: String?, a: Array<out String>?): Int {
            deleted.add(uri)
            return 1
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /**
     * Robolectric builds the Media instance itself, so these lists are static to give the test a
     * handle on it. They outlive each test, which is why exportOne clears them.
     */
    companion object {
        val rows = mutableListOf<Array<Any>>()
        val deleted = mutableListOf<Uri>()
    }

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun exportOne() {
        rows.clear(); deleted.clear()
        // A one-byte file is written so the row's path names a file that exists.
        val file = File(context.cacheDir, "Poster_1.png").apply { writeBytes(byteArrayOf(1)) }
        rows.add(arrayOf(7L, "Poster_1.png", file.path))
        // Creates a Media instance and registers it, so the content resolver's queries and deletes
        // under the media authority reach it.
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
    }

    /** Opened as the older home's My posters tile opens it, or directly with key_allow_delete false. */
    private fun open(fromTile: Boolean): MyDesignImageActivity {
        // The tile path leaves key_allow_delete to whatever the menu's intent carries. The direct
        // intent sets it false.
        val intent = if (fromTile) {
            AppPrefs.getInstance(context).setMainUiVariant(0)
            val menu = Robolectric.buildActivity(MainMenuActivity::class.java).setup().get()
            menu.binding.clMyPoster.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(menu).nextStartedActivity
        } else Intent(context, MyDesignImageActivity::class.java).putExtra("key_allow_delete", false)
        val activity = Robolectric.buildActivity(MyDesignImageActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun longPressFirst(activity: MyDesignImageActivity): FileActionsPopupBinding {
        activity.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // The long press shows a PopupWindow. The application shadow returns the last one shown,
        // and binding its content view reaches its buttons.
        return FileActionsPopupBinding.bind(shadowOf(context).latestPopupWindow.contentView)
    }

    /**
     * 7 is the id of the row added in exportOne, appended to the external images URI.
     */
    private val imageUri = Uri.parse("content://media/external/images/media/7")

    @Test
    fun exportedImageIsListedAndShared() {
        val activity = open(fromTile = true)
        assertEquals(1, activity.adapter.itemCount)
        longPressFirst(activity).btnShare.performClick()
        // Sharing is expected to start a chooser wrapping an ACTION_SEND whose stream is this
        // content URI, not the file path.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        assertEquals(imageUri, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        longPressFirst(activity).btnDelete.performClick()
        // Exactly one delete, for the same URI, must reach the provider.
        assertEquals(listOf(imageUri), deleted)
        // Media.delete leaves rows unchanged, so a new query would still return the image. This
        // expects the empty-state message anyway.
        assertEquals(View.VISIBLE, activity.binding.layoutMessage.visibility)
    }

    @Test
    fun withoutAllowDeleteTheImageStays() {
        val activity = open(fromTile = false)
        val actions = longPressFirst(activity)
        assertEquals(View.GONE, actions.btnDelete.visibility)
        // A direct call bypasses the hidden button; the provider must still see no delete.
        activity.deleteImage(activity.adapter.images[0])
        assertEquals(emptyList<Uri>(), deleted)
    }
}
