package com.solvenor.postermaker.mydesign

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.art.FileStore
import app.dialog.DesignFileActionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** My designs, started as the older home starts it (for a result, with key_allow_delete). */
@RunWith(RobolectricTestRunner::class)
class MyDesignActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    /** A folder as SaveDesignTask leaves it: preview.png and <name>.json under files/designFile. */
    private fun saveDesign(): File {
        FileStore.instance = null // it keeps the first test's context, and so its files directory
        val folder = File(context.filesDir, "designFile/Design_20240101_120000").apply { mkdirs() }
        File(folder, "preview.png").outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        File(folder, "Design_20240101_120000.json").writeText("""{"layers":[],"info":{"type":"ratio","widthWeigth":1,"heightWeigth":1}}""")
        return folder
    }

    private fun open(allowDelete: Boolean?): MyDesignActivity {
        val intent = Intent(context, MyDesignActivity::class.java)
        allowDelete?.let { intent.putExtra("key_allow_delete", it) }
        val activity = Robolectric.buildActivity(MyDesignActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun item(activity: MyDesignActivity) = activity.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView

    @Test
    fun savedDesignIsReturnedWithItsFolderThenDeleted() {
        val folder = saveDesign()
        val activity = open(allowDelete = true)
        item(activity).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(folder.path, shadowOf(activity).resultIntent.getStringExtra("key_folder_path"))
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("KEY_TEMPLATE_FREE", false))

        val again = open(allowDelete = true)
        item(again).performLongClick()
        DesignFileActionDialog.instance.binding.tvDelete.performClick()
        assertFalse(folder.exists())
        assertEquals(View.VISIBLE, again.binding.layoutMessage.visibility)
    }

    @Test
    fun withoutAllowDeleteNothingIsDeleted() {
        val folder = saveDesign()
        val activity = open(allowDelete = null)
        item(activity).performLongClick()
        assertEquals(View.GONE, DesignFileActionDialog.instance.binding.tvDelete.visibility)
        activity.deleteDesign(0, folder)
        assertTrue(folder.exists())
    }
}
