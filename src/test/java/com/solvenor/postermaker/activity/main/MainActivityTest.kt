/*
 * Robolectric tests of MainActivity. Each test builds it with setup and then drains the main
 * looper. They cover the tab titles, the drawer's Share item (a send intent, either direct or
 * wrapped in a chooser) and its Privacy item, and opening and closing the drawer by simulated
 * taps. They also cover the first-start copy of bundled templates into the files folder, the
 * language picker restarting the screen, and the exit dialog on back. The template test clears
 * several singletons by hand before it opens the activity, because each singleton keeps the
 * context and storage of whichever test created it first.
 */
package com.solvenor.postermaker.activity.main

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.google.android.material.tabs.TabLayout
import com.solvenor.postermaker.activity.PrivacyActivity
import com.solvenor.postermaker.activity.tapWhereItLies
import languagepicker.LanguagePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import util.LanguageUtils
import app.art.AppPrefs
import app.art.FileStore
import app.art.PreferenceStore
import app.art.TemplateRepository
import app.ui.adapter.CategoryAdapter
import java.io.File
import java.util.concurrent.TimeUnit

/** The home screen: its two tabs, the drawer opened and closed by a tap, the Template tab's bundled category, the drawer's Share and Privacy, a language change, and exit. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun open(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { ShadowLooper.idleMainLooper() }

    @Test
    fun showsBothTabsAndTheDrawerSharesTheAppAndOpensThePrivacyPolicy() {
        val activity = open()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // The titles are compared in tab order, so reordering the tabs fails this test.
        assertEquals(listOf("Template", "My thumbnail"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // The drawer is expected to be the first child of the content view.
        val drawer = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout
        drawer.openDrawer(GravityCompat.START)
        activity.findViewById<View>(R.id.item_share_app).performClick()
        // nextStartedActivity removes each start as it returns it, so the call for Privacy below
        // sees only the next one.
        val share = shadowOf(activity).nextStartedActivity
        // A chooser carries the real send intent in EXTRA_INTENT; a direct share is checked as it
        // stands.
        val sent = if (share.action == Intent.ACTION_CHOOSER) share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!! else share
        assertEquals(Intent.ACTION_SEND, sent.action)

        activity.findViewById<View>(R.id.item_privacy_policy).performClick()
        assertEquals(PrivacyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * A finger's tap where the view lies; then the drawer's slide runs to its end (the host draws
     * no frames, so the test calls the drawer's per-frame step once the slide's time has passed).
     */
    private fun tap(view: View, drawer: DrawerLayout) {
        view.tapWhereItLies()
        // Moves the looper's clock one second ahead so the slide's time has passed before the
        // drawer's step is called.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        drawer.computeScroll()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theToolbarsMenuControlOpensTheDrawerAndTheDrawersCloseControlClosesIt() {
        val activity = open()
        // The drawer is reached as the parent of the navigation view.
        val drawer = activity.findViewById<View>(R.id.navigation).parent as DrawerLayout
        val menu = activity.findViewById<ImageView>(R.id.nav_header)
        // The control must be shown and have an image, so the tap lands on a visible icon.
        assertTrue(menu.isShown && menu.drawable != null)
        tap(menu, drawer)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))

        val close = activity.findViewById<ImageView>(R.id.btn_main_menu)
        assertTrue(close.isShown && close.drawable != null)
        tap(close, drawer)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun theTemplateTabListsTheBundledCategoryAsTheFirstStartCopiesItOffline() {
        // the singletons keep the first test's context, and so its files folder and preferences
        FileStore.instance = null; TemplateRepository.instance = null; PreferenceStore.instance = null
        // AppPrefs keeps its instance in a private field, so reflection clears it.
        AppPrefs::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.rc_categories)
        // Polls up to 1000 times at 20 ms, about 20 seconds, until the list has items. Rounds
        // after that do nothing, and a timeout is caught by the cast and assertions below.
        repeat(1000) { if ((list.adapter?.itemCount ?: 0) == 0) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }
        val categories = (list.adapter as CategoryAdapter).categories
        assertEquals(listOf("Free design"), categories.map { it.title })
        val folders = categories[0].templates.map { File(it) }
        // Compared as a set, so the order in which templates are copied does not matter.
        assertEquals(setOf("big_title", "party_night", "sale_poster"), folders.map { it.name }.toSet())
        // Each template must sit directly in template/free_design under filesDir and hold a JSON
        // named after its folder, such as big_title/big_title.json.
        folders.forEach { assertEquals(File(activity.filesDir, "template/free_design"), it.parentFile); assertTrue(File(it, it.name + ".json").exists()) }
    }

    @Test
    fun aLanguageChangeRestartsTheHomeScreenInThatLanguage() {
        val activity = open()
        activity.findViewById<View>(R.id.item_language).performClick()
        ShadowLooper.idleMainLooper()
        // The picker is a fragment, found by its TAG after the looper has run the click.
        val dialog = activity.supportFragmentManager.findFragmentByTag(LanguagePickerDialog.TAG) as LanguagePickerDialog
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rc_language)
        // The list is measured and laid out by hand because the host draws no frames. Without this
        // there would be no view holder to click.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // The test clicks the item at position 2 and then expects the code "fr" to be saved.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        dialog.requireView().findViewById<View>(R.id.txt_confirm).performClick()

        assertEquals("fr", LanguageUtils.getCurrentCode())
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // The restart must carry FLAG_ACTIVITY_CLEAR_TASK, so the old home screen does not stay on
        // the stack.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun backAsksBeforeExit() {
        val activity = open()
        // Back goes through the dispatcher, so the activity's registered callback handles it.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse("back alone does not close the app", activity.isFinishing)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Confirming in the dialog is what finishes the activity.
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        assertTrue(activity.isFinishing)
    }
}
