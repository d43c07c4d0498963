/*
 * Robolectric tests for the template tab, hosted by CategoriesHostActivity on its own
 * MainViewModel, with a temporary folder served as the template cloud through a system property.
 * serveCloud clears the shared singletons and recent categories, then writes a tree of two cloud
 * categories and the zip of a single template. openTab starts the host, waits for the loaders to
 * fill the list and lays it out. The tests click through the nested template rows and check the
 * editor intent, the unzipped files, the failure toast, the category order, See all and the buy
 * badge, and the last two tests call the view model directly to see when the saved cloud tree is
 * rewritten.
 */
package app.categories

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.RecyclerView
import app.art.AppPrefs
import app.art.FileStore
import app.art.PreferenceStore
import app.art.RecentCategories
import app.art.TemplateRepository
import app.main.MainViewModel
import app.ui.adapter.CategoryAdapter
import app.ui.adapter.ListTemplateAdapter
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.solvenor.postermaker.activity.ListCategoryTemplateActivity
import com.solvenor.postermaker.activity.design.DesignActivity
import com.solvenor.postermaker.activity.design.waitFor
import com.solvenor.postermaker.model.template.TemplateCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlinx.coroutines.runBlocking
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The Template tab as MainActivity hosts it: CategoriesFragment on the activity's MainViewModel. */
class CategoriesHostActivity : AppCompatActivity() {
    /**
     * The view model is built from the application by a factory and scoped to this activity, and
     * tests reach it through this property to call the loaders directly.
     */
    val viewModel: MainViewModel by viewModels { viewModelFactory { initializer { MainViewModel(application) } } }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate, so every view inflated afterwards uses it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        viewModel.refreshPurchaseState()
        // commitNow attaches the fragment under the content view synchronously, so rc_categories
        // can be looked up as soon as setup returns.
        supportFragmentManager.beginTransaction().add(android.R.id.content, CategoriesFragment.newInstance()).commitNow()
    }
}

@RunWith(RobolectricTestRunner::class)
class CategoriesFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var storage: File

    @Before
    fun serveCloud() {
        // the singletons keep the first test's context, and so its files folder and preferences
        FileStore.instance = null
        TemplateRepository.instance = null
        PreferenceStore.instance = null
        AppPrefs::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        (RecentCategories.getRecentFolders() as MutableCollection).clear()
        // Each test gets a fresh storage folder, whose path goes into the system property that
        // clear removes again.
        storage = Files.createTempDirectory("storage").toFile()
        System.setProperty("firebase.storage.root", storage.path)
        // This is a version 1 tree. Sale lists six templates, of which only t1 gets a zip below
        // and gone never does, and Party lists one.
        File(storage, "poster-maker.json").writeText(
            """{"template-version": 1, "template-tree": [
              {"title": "Sale", "templates": ["t1", "gone", "s3", "s4", "s5", "s6"], "position": 0},
              {"title": "Party", "templates": ["p1"], "position": 1}]}"""
        )
        // the zip holds the template's folder, as the fragment unzips it next to itself
        File(storage, "poster-maker/templates/Sale/t1.zip").apply { parentFile!!.mkdirs() }.outputStream().let(::ZipOutputStream).use {
            // The directory entry comes first, then t1/t1.json holding an empty JSON object, so
            // unzipping yields template/Sale/t1/t1.json.
            it.putNextEntry(ZipEntry("t1/")); it.closeEntry()
            it.putNextEntry(ZipEntry("t1/t1.json")); it.write("{}".toByteArray()); it.closeEntry()
        }
    }

    @After
    fun clear() {
        // Removes the storage root so it cannot leak into tests that run later in the same JVM.
        System.clearProperty("firebase.storage.root")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun layout(view: View) {
        // A layout 4000 pixels tall gives every category row and its nested template list room to
        // bind.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 4000)
    }

    /** Starts the tab and waits for the view model's loaders (IO) to publish the categories. */
    private fun openTab(): Pair<CategoriesHostActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(CategoriesHostActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rc_categories)
        // The loaders publish from IO threads, so the loop sleeps in real time and idles the main
        // looper to deliver their results, giving up after 20 seconds. A list still empty at that
        // point makes the caller's later lookups fail.
        val deadline = System.currentTimeMillis() + 20_000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20); idle()
        }
        // The whole window is laid out, because view holders exist only after a layout.
        layout(activity.window.decorView)
        return activity to list
    }

    private fun titles(list: RecyclerView) = (list.adapter as CategoryAdapter).categories.map { it.title }

    private fun row(list: RecyclerView, index: Int) = list.findViewHolderForAdapterPosition(index) as CategoryAdapter.CategoryViewHolder

    private fun clickTemplate(list: RecyclerView, row: Int, index: Int) {
        // The row index picks the category and index picks the template in that row's nested list,
        // and the idle delivers whatever the click posted.
        row(list, row).binding.recyclerView.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
    }

    @Test
    fun aBundledTemplateOpensTheEditorWithItsPathAndRecordsItsCategory() {
        val (activity, list) = openTab()
        // Row 0 is the pinned bundled category, and this clicks its first template.
        clickTemplate(list, 0, 0)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DesignActivity::class.java.name, intent.component!!.className)
        val folder = File(intent.getStringExtra("KEY_TEMPLATE_PATH")!!)
        // A bundled template opens from a copy under filesDir/template/free_design, is marked free
        // and has a JSON named after its folder, and opening it records freedesign as recent.
        assertEquals(File(context.filesDir, "template/free_design"), folder.parentFile)
        assertTrue(intent.getBooleanExtra("KEY_TEMPLATE_FREE", false))
        assertTrue(File(folder, folder.name + ".json").exists())
        assertTrue("freedesign" in RecentCategories.getRecentFolders())
    }

    @Test
    fun aCloudTemplateIsDownloadedUnzippedAndOpenedAndAMissingOneReportsFailure() {
        val (activity, list) = openTab()
        // Row 1 is Sale and template 0 is t1. The download and unzip finish off the main thread,
        // so the test waits until the editor start appears.
        clickTemplate(list, 1, 0)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        // The zip unzips into filesDir/template/Sale/t1 and is deleted once it has been unpacked.
        val folder = File(context.filesDir, "template/Sale/t1")
        assertEquals(DesignActivity::class.java.name, intent.component!!.className)
        assertEquals(folder.path, intent.getStringExtra("KEY_TEMPLATE_PATH"))
        assertTrue(File(folder, "t1.json").exists())
        assertFalse(File(context.filesDir, "template/Sale/t1.zip").exists())

        // Template 1 of Sale is gone, which has no zip in storage. No editor starts, the failure
        // toast shows, and no folder is left behind.
        clickTemplate(list, 1, 1)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(context.getString(R.string.open_template_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(File(context.filesDir, "template/Sale/gone").exists())
    }

    @Test
    fun recentlyUsedCategoriesComeFirstAfterThePinnedFirstOne() {
        RecentCategories.add("Party")
        val (_, list) = openTab()
        // Party was recorded as recent, so it comes before Sale even though the tree gives Sale
        // position 0, and Free design stays first.
        assertEquals(listOf("Free design", "Party", "Sale"), titles(list))
    }

    @Test
    fun seeAllOpensTheCategoryScreenWhoseBundledTemplatesAllOpenAndLockedCloudRowsAreBadgedOnlyForNonPremiumUsers() {
        val (activity, list) = openTab()
        // the tab's own row badges the locked cloud category, and never the bundled one
        assertTrue((row(list, 1).binding.recyclerView.adapter as ListTemplateAdapter).buyVisible)
        assertFalse((row(list, 0).binding.recyclerView.adapter as ListTemplateAdapter).buyVisible)

        // See all on Sale opens the category screen with the category serialised into the intent
        // and lock set to true.
        row(list, 1).binding.tvSeeAll.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ListCategoryTemplateActivity::class.java.name, intent.component!!.className)
        assertEquals("Sale", (intent.getSerializableExtra("template_category") as TemplateCategory).title)
        assertTrue(intent.getBooleanExtra("lock", false))

        // the bundled row's See all lists its three templates, and each opens in the editor
        row(list, 0).binding.tvSeeAll.performClick()
        // The category screen is built from the intent that See all started, then laid out so each
        // grid item has a holder.
        val screen = Robolectric.buildActivity(ListCategoryTemplateActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        layout(screen.window.decorView)
        val grid = screen.fragment.binding.recyclerView
        // Clicks each template in turn and collects the folder from the editor intent it starts.
        // The names are sorted before the comparison, so grid order is not checked.
        val opened = (0 until grid.adapter!!.itemCount).map { i ->
            grid.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            File(shadowOf(screen).nextStartedActivity.getStringExtra("KEY_TEMPLATE_PATH")!!)
        }
        assertEquals(listOf("big_title", "party_night", "sale_poster"), opened.map { it.name }.sorted())
        assertTrue(opened.all { File(it, it.name + ".json").exists() })

        // Premium is switched on for a freshly opened tab, then switched off again in finally so
        // later tests see a non-premium user.
        ads.AdConsentHelper.setPremium(context, true)
        try {
            val premiumTab = openTab().second
            assertFalse((row(premiumTab, 1).binding.recyclerView.adapter as ListTemplateAdapter).buyVisible)
        } finally {
            ads.AdConsentHelper.setPremium(context, false)
        }
    }

    @Test
    fun theCloudTreeIsSavedAgainOnlyWhenTheDatabaseVersionChanges() {
        val viewModel = openTab().first.viewModel
        val tree = File(context.filesDir, TemplateRepository.CLOUD_TREE_FILE)
        // serve rewrites the cloud tree with a single category and returns the titles that
        // loadCloudCategories yields, waiting for it through runBlocking.
        val serve = { version: Int, title: String ->
            File(storage, "poster-maker.json").writeText("""{"template-version": $version, "template-tree": [{"title": "$title", "templates": ["a"]}]}""")
            runBlocking { viewModel.loadCloudCategories() }.map { it.title }
        }
        // While the version stays at 1, the saved Sale and Party tree comes back and the Winter
        // title is ignored. Version 2 makes the loader take Winter and write it to the saved tree
        // file.
        assertEquals(listOf("Sale", "Party"), serve(1, "Winter"))
        assertEquals(listOf("Winter"), serve(2, "Winter"))
        assertTrue(tree.readText().contains("Winter"))
    }

    @Test
    fun theTemplateTreeIsFetchedWhenTheRepositorysIndexIsNewerThanTheSavedOne() {
        val viewModel = openTab().first.viewModel
        val tree = File(context.filesDir, TemplateRepository.CLOUD_TREE_FILE)
        // With the tree file deleted and no newer index set, the update writes nothing.
        tree.delete()
        viewModel.updateTemplateVersion()
        idle()
        assertFalse(tree.exists())

        // the splash sets the index from remote config; the updater reads poster-maker/template-tree
        TemplateRepository.getInstance(context).setPosterIndex(3)
        viewModel.updateTemplateVersion()
        idle()
        assertTrue(tree.readText().contains("Party"))
        assertEquals(3, AppPrefs.getInstance(context).getPosterTemplateIndex())

        // The saved index now equals 3, so a further update fetches nothing even though the file
        // is gone.
        tree.delete()
        viewModel.updateTemplateVersion()
        idle()
        assertFalse(tree.exists())
    }
}
