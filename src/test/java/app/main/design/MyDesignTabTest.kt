/*
 * Drives the home screen's second tab through a real MainActivity and checks its two pages: saved
 * design folders and exported images. Designs are built as folders on disk with set modification
 * times. Exported images are rows in FakeMediaStore, registered under the MediaStore authority,
 * each with a matching file on external storage. Each test opens the tab with open(), waits for
 * background loads with idleUntil, and lays the list out with item() so rows can be clicked. It
 * then checks the started intents, the dialogs, and what remains on disk or in the rows.
 */
package app.main.design

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.provider.Settings
import androidx.recyclerview.widget.RecyclerView
import app.art.AppPrefs
import app.art.FileStore
import app.art.PreferenceStore
import app.main.MainViewModel
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.solvenor.postermaker.activity.design.DesignActivity
import com.solvenor.postermaker.activity.main.MainActivity
import com.solvenor.postermaker.model.DesignFile
import com.solvenor.postermaker.model.InfoRatio
import com.solvenor.postermaker.model.LayerBackground
import com.solvenor.postermaker.model.PosterAtDesignInfo
import com.solvenor.postermaker.mydesign.LogoDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The home screen's second tab (My design / My thumbnail), opened from MainActivity as the app starts it. */
@RunWith(RobolectricTestRunner::class)
class MyDesignTabTest {

    /** The MediaStore images table: rows of (id, name, path, date added); delete drops the row and its file. */
    class FakeMediaStore : ContentProvider() {
        /**
         * Each row is (id as Long, display name, file path, date added as Long); query and delete
         * read these by position.
         */
        val rows = mutableListOf<Array<Any>>()
        override fun onCreate() = true
        /**
         * When the selection starts with the DATA column, only rows whose path equals the first
         * argument are returned; otherwise every row is. The sort argument is ignored and rows
         * come out oldest first by date added, so the newest-first order checked below comes from
         * the tab. Any projected column other than _ID and DISPLAY_NAME is filled with the path.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(projection)
            val byPath = selection?.startsWith(MediaStore.Images.Media.DATA) == true
            rows.filter { !byPath || it[2] == args!![0] }.sortedBy { it[3] as Long }
                .forEach { row -> cursor.addRow(projection!!.map { if (it == MediaStore.Images.Media._ID) row[0] else if (it == MediaStore.Images.Media.DISPLAY_NAME) row[1] else row[2] }) }
            return cursor
        }
        /**
         * The id is the uri's last segment. The matching rows' files are deleted before the rows
         * themselves, and the result is 1 if any row went and 0 otherwise, whatever the selection
         * says.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
            val id = uri.lastPathSegment!!.toLong()
            rows.filter { it[0] == id }.forEach { File(it[2] as String).delete() }
            return if (rows.removeAll { it[0] == id }) 1 else 0
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val app = org.robolectric.RuntimeEnvironment.getApplication()
    /**
     * Registered under MediaStore.AUTHORITY, so the app's queries and deletes on MediaStore uris
     * reach this provider's rows.
     */
    private val media = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)

    /**
     * Runs the main looper and sleeps 20 ms, up to 200 times (about four seconds), so work
     * finishing on other threads can post its result. The final assert fails the test if the check
     * never held.
     */
    private fun idleUntil(check: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        assertTrue("condition not reached", check())
    }

    @Before
    fun resetSingletons() {
        // the singletons keep the first test's context, and so its files folder and preferences
        FileStore.instance = null; PreferenceStore.instance = null
        // AppPrefs' instance field is cleared by reflection, with access forced on.
        AppPrefs::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** MainActivity, its second tab, and that tab's page (0 My design, 1 My thumbnail). */
    private fun open(page: Int): Pair<MainActivity, MyDesignFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // Pager pages are found by the tag f plus their position, so f1 is the second home tab and
        // f$page is the page inside it.
        val tabs = { activity.supportFragmentManager.findFragmentByTag("f1") }
        // The tab's view exists only once the pager has attached it, so its inner tabs are not
        // touched before then.
        idleUntil { tabs()?.view != null }
        tabs()!!.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(page)!!.select()
        val fragment = { tabs()!!.childFragmentManager.findFragmentByTag("f$page") }
        idleUntil { fragment()?.view != null }
        return activity to fragment() as MyDesignFragment
    }

    private fun list(fragment: MyDesignFragment) = fragment.binding.rcDesigns

    private fun item(list: RecyclerView, position: Int): View {
        // Without a measure and layout pass the list binds no view holders, and the lookup below
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A design folder as SaveDesignTask leaves it: designFile/<name> with <name>.json and preview.png. */
    private fun design(name: String, modified: Long): File {
        // The folder goes under FileStore's root, which after resetSingletons belongs to this
        // test's context.
        val folder = File(FileStore.getInstance(app).rootDir, "designFile/$name").apply { mkdirs() }
        File(folder, "preview.png").outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val info = InfoRatio("ratio", "Ratio").apply { widthWeigth = 1; heightWeigth = 1 }
        // The JSON carries a 1:1 ratio with an empty background and layer list.
        val saved = DesignFile().apply { layerBackground = LayerBackground(); layers = listOf(); this.info = info; posterAtDesignInfo = PosterAtDesignInfo() }
        File(folder, "$name.json").writeText(Gson().toJson(saved))
        // The time is set last, because writing the two files into the folder would otherwise
        // change it. The tab's order rests on this time: 200_000 lists before 100_000.
        folder.setLastModified(modified)
        return folder
    }

    private fun exported(id: Long, name: String, added: Long): File {
        // The file lies where the row's path says, so a delete through the provider also removes
        // it, which exists() checks later.
        val file = File(Environment.getExternalStorageDirectory(), "Pictures/PosterMaker/$name")
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(8))
        // The date added orders the provider's query, so a row added at 10 comes back before one
        // added at 20.
        media.rows.add(arrayOf(id, name, file.path, added))
        return file
    }

    private fun confirmLatestDialog() {
        // Presses OK on the most recent dialog: the confirmation a delete raises, or the one after
        // a permission denial.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
    }

    @Test
    fun savedDesignsAreListedNewestFirstOpenInTheEditorAndDelete() {
        val old = design("Draft_100", 100_000)
        val newest = design("Design_200", 200_000)
        val (activity, fragment) = open(0)
        // Waits until both folders are listed; Design_200 (time 200_000) must come before
        // Draft_100 (100_000).
        idleUntil { list(fragment).adapter!!.itemCount == 2 }
        assertEquals(listOf(newest, old), fragment.files)

        item(list(fragment), 0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DesignActivity::class.java.name, started.component!!.className)
        assertEquals(newest.path, started.getStringExtra("key_folder_path"))
        // The Design_ folder opens as free, while the Draft_ folder below opens as not free.
        assertTrue(started.getBooleanExtra("KEY_TEMPLATE_FREE", false))
        // a draft (saved on leaving the editor unfinished) opens as not free
        item(list(fragment), 1).performClick()
        assertFalse(shadowOf(activity).nextStartedActivity.getBooleanExtra("KEY_TEMPLATE_FREE", true))

        // The long-press dialog, then the confirm dialog, delete the folder
        item(list(fragment), 1).performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDelete).performClick()
        confirmLatestDialog()
        // The list shrinks to one, and the draft's folder is gone from disk.
        idleUntil { list(fragment).adapter!!.itemCount == 1 }
        assertFalse(old.exists())
        assertEquals(listOf(newest), fragment.files)
    }

    @Test
    fun exportedImagesAreListedNewestFirstSharedThroughTheProviderAndDeleted() {
        // The permission is granted before the tab opens, so the banner must stay hidden from the
        // start.
        shadowOf(app).grantPermissions(MainViewModel.storagePermission())
        exported(1, "first.png", 10)
        val newest = exported(2, "second.png", 20)
        val (activity, fragment) = open(1)
        // The page is filled from the provider's query: two rows, ids 1 and 2, added at 10 and 20.
        idleUntil { fragment.designs.size == 2 }
        // second.png, added at 20, comes first even though the provider returns it last.
        assertEquals(listOf("second.png", "first.png"), fragment.designs.map { it.name })
        assertEquals(View.GONE, fragment.binding.llPermission.visibility)

        item(list(fragment), 0).findViewById<View>(R.id.image_preview).performClick()
        assertEquals(LogoDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The more button opens a popup holding share and delete.
        item(list(fragment), 0).findViewById<View>(R.id.btn_more).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btn_share).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The shared uri is inside the chooser's EXTRA_INTENT, not on the chooser itself.
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The uri uses the app's provider authority rather than a file uri, with the file's path
        // at its end.
        assertEquals("com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.provider", stream.authority)
        assertTrue(stream.path!!.endsWith("Pictures/PosterMaker/second.png"))

        item(list(fragment), 0).findViewById<View>(R.id.btn_more).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btn_delete).performClick()
        confirmLatestDialog()
        // The row leaving the provider and the item leaving the list are awaited together.
        idleUntil { media.rows.size == 1 && list(fragment).adapter!!.itemCount == 1 }
        assertFalse(newest.exists())
        assertEquals(listOf("first.png"), fragment.designs.map { it.name })

        // Deleting the last one empties the list too, so no deleted image comes back.
        item(list(fragment), 0).findViewById<View>(R.id.btn_more).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btn_delete).performClick()
        confirmLatestDialog()
        idleUntil { media.rows.isEmpty() && fragment.binding.llEmpty.visibility == View.VISIBLE }
        assertTrue(fragment.designs.isEmpty())
    }

    @Test
    fun withoutTheMediaPermissionTheBannerShowsAsksForItSendsToTheAppSettingsAndHidesOnceGranted() {
        // No permission is granted in this test, so the page opens without access to images.
        val (activity, fragment) = open(1)
        // The banner shows from the first (loading) state; the empty view only once the load ends.
        idleUntil { fragment.binding.llPermission.visibility == View.VISIBLE && fragment.binding.llEmpty.visibility == View.VISIBLE }

        fragment.binding.btnRequestPermission.performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), asked.requestedPermissions.toList())

        // A denial raises a dialog; confirming it opens this app's details page in system
        // settings.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        confirmLatestDialog()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.fromParts("package", app.packageName, null), settings.data)

        // Granted there and back, the banner hides though the (empty) list is unchanged.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The result code is RESULT_CANCELED, so the banner hiding follows from the now-granted
        // permission, not from the result.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null)
        idleUntil { fragment.binding.llPermission.visibility == View.GONE }
    }
}
