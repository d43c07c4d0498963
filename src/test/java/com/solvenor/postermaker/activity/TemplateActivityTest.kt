/*
 * Points FirebaseStorage.ROOT_PROPERTY at a temp folder that holds a catalogue JSON with one cloud
 * category, "Sale", and a zip of its only template, t1. From there the test walks from the older
 * home screen's template tile into TemplateActivity and waits until both tabs have loaded. It then
 * opens each of the three bundled templates and the cloud one through their grids. It checks the
 * path and free extras of each DesignActivity intent and the files unzipped under filesDir. The
 * open lambda holds the shared sequence: select the tab, lay out the window and the grid, click
 * the row, and wait for the editor intent.
 */
package com.solvenor.postermaker.activity

import android.os.Looper
import android.view.View
import app.art.AppPrefs
import app.art.FileStore
import app.art.PreferenceStore
import app.art.TemplateRepository
import app.art.ui.TemplateGalleryFragment
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.google.android.material.tabs.TabLayout
import com.google.firebase.storage.FirebaseStorage
import com.solvenor.postermaker.activity.design.DesignActivity
import com.solvenor.postermaker.activity.design.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Templates from the older home's tile: the categories in tabs, each bundled template and a cloud one opened in the editor. */
@RunWith(RobolectricTestRunner::class)
class TemplateActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new test-class instance for every test, so each test gets its own temp folder.
     */
    private val storage = Files.createTempDirectory("storage").toFile()

    @After
    fun clear() {
        // Clearing the property after the test stops later tests from reading this folder, which
        // is deleted on the next line.
        System.clearProperty(FirebaseStorage.ROOT_PROPERTY)
        storage.deleteRecursively()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A fixed 1080×1920 layout lets the pager and the grids create view holders to click.
     */
    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    @Test
    fun theTileShowsTheCategoriesInTabsAndATemplateOpensInTheEditor() {
        // the singletons keep the first test's context, and so its files folder and preferences
        FileStore.instance = null
        TemplateRepository.instance = null
        PreferenceStore.instance = null
        // AppPrefs is reset by setting its static field named instance to null through reflection,
        // because it is not reset through a public property like the other three.
        AppPrefs::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Set before any activity starts, so every Storage read goes to the temp folder.
        System.setProperty(FirebaseStorage.ROOT_PROPERTY, storage.path)
        // The catalogue has version 1 and one category, "Sale", at position 0, listing the single
        // template t1.
        File(storage, "poster-maker.json").writeText("""{"template-version": 1, "template-tree": [{"title": "Sale", "templates": ["t1"], "position": 0}]}""")
        // The zip holds a directory entry t1/ and a file t1/t1.json containing an empty JSON
        // object; the checks below expect it unpacked as template/Sale/t1/t1.json under filesDir.
        File(storage, "poster-maker/templates/Sale/t1.zip").apply { parentFile!!.mkdirs() }.outputStream().let(::ZipOutputStream).use {
            it.putNextEntry(ZipEntry("t1/")); it.closeEntry()
            it.putNextEntry(ZipEntry("t1/t1.json")); it.write("{}".toByteArray()); it.closeEntry()
        }

        // Variant 0 gives the layout that has the clTemplate tile.
        AppPrefs.getInstance(context).setMainUiVariant(0)
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java).setup().get()
        menu.binding.clTemplate.performClick()
        idle()
        val activity = Robolectric.buildActivity(TemplateActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // The categories load off the main thread, so the loop sleeps 20 ms and drains the looper
        // until two tabs exist or 20 seconds pass. On a timeout, the assertion below fails and
        // shows the tab names that were found.
        val deadline = System.currentTimeMillis() + 20_000
        while (tabs.tabCount < 2 && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle() }
        // the bundled category first, then the cloud one
        assertEquals(listOf("Free design", "Sale"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // Returns the DesignActivity intent for row index of tab. The tab's fragment is taken from
        // the adapter's list at the same position. waitFor covers the time a cloud template needs
        // to be fetched and unzipped before the editor starts.
        val open = { tab: Int, index: Int ->
            tabs.getTabAt(tab)!!.select()
            idle(); layout(activity.window.decorView)
            val grid = (activity.adapter.fragments[tab] as TemplateGalleryFragment).binding.recyclerView
            layout(grid)
            grid.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
            idle()
            waitFor { shadowOf(activity).peekNextStartedActivity() != null }
            shadowOf(activity).nextStartedActivity.also { assertEquals(DesignActivity::class.java.name, it.component!!.className) }
        }
        // the bundled tab opens each of its three templates
        val bundled = (0..2).map { open(0, it) }
        val folders = bundled.map { File(it.getStringExtra("KEY_TEMPLATE_PATH")!!) }
        // Sorted, so the check does not depend on the order of the grid's rows.
        assertEquals(listOf("big_title", "party_night", "sale_poster"), folders.map { it.name }.sorted())
        assertTrue(folders.all { it.parentFile == File(context.filesDir, "template/free_design") && File(it, it.name + ".json").exists() })
        // The fallback is false, so each bundled intent must carry the free flag as true.
        assertTrue(bundled.all { it.getBooleanExtra("KEY_TEMPLATE_FREE", false) })

        // a cloud template is fetched from Storage and unzipped first
        val cloud = open(1, 0)
        // The cloud template's folder is built from the category title and the template name, Sale
        // and t1.
        assertEquals(File(context.filesDir, "template/Sale/t1").path, cloud.getStringExtra("KEY_TEMPLATE_PATH"))
        assertTrue(File(context.filesDir, "template/Sale/t1/t1.json").exists())
    }
}
