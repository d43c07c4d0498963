package com.solvenor.postermaker.activity.art

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.art.AppPrefs
import com.google.android.material.tabs.TabLayout
import com.google.firebase.storage.FirebaseStorage
import org.junit.After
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
import java.nio.file.Files

/** The art gallery as the editor's Art tool starts it, on a Storage folder made here. */
@RunWith(RobolectricTestRunner::class)
class ArtGalleryActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var storage: File

    @Before
    fun setUp() {
        storage = Files.createTempDirectory("storage").toFile()
        System.setProperty(FirebaseStorage.ROOT_PROPERTY, storage.path)
        AppPrefs.getInstance(app).setArtJson("")
    }

    @After
    fun tearDown() {
        System.clearProperty(FirebaseStorage.ROOT_PROPERTY)
        storage.deleteRecursively()
    }

    /** One category "Shapes" of seven arts a0.png..a6.png; only the first six are free. */
    private fun writeCatalogue() {
        val arts = (0..6).joinToString(",") { """{"title":"a$it.png","path":"a$it.png","thumbPath":"a$it.png"}""" }
        File(storage, "banner_maker/json_database/art").apply { mkdirs() }
            .resolve("art_thumbnail.json").writeText("""[{"name":"Shapes","list":[$arts]}]""")
    }

    private fun storeArt(name: String, bytes: String) =
        File(storage, "banner_maker/art").apply { mkdirs() }.resolve(name).writeText(bytes)

    private fun start(): ArtGalleryActivity {
        val intent = Intent(app, ArtGalleryActivity::class.java).putExtra("landscape", 0)
        return Robolectric.buildActivity(ArtGalleryActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper until the condition holds (the gallery works on worker threads too). */
    private fun waitFor(seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun tabs(activity: Activity) = activity.findViewById<TabLayout>(com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R.id.tabLayout)

    private fun tapArt(activity: Activity, position: Int) {
        lateinit var grid: RecyclerView
        waitFor {
            val found = activity.supportFragmentManagerGrids()
            found != null && found.findViewHolderForAdapterPosition(position) != null && run { grid = found; true }
        }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.supportFragmentManagerGrids(): RecyclerView? {
        val fragment = (this as ArtGalleryActivity).supportFragmentManager.fragments.filterIsInstance<ArtFragment>().firstOrNull()
        val grid = fragment?.view?.findViewById<RecyclerView>(com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R.id.recyclerView)
        grid?.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        return grid
    }

    @Test
    fun tappingAnArtDownloadsItAndReturnsItsPath() {
        writeCatalogue()
        storeArt("a0.png", "art zero")
        val activity = start()

        waitFor { tabs(activity).tabCount == 1 }
        assertEquals("Shapes", tabs(activity).getTabAt(0)!!.text)

        tapArt(activity, 0)
        waitFor { activity.isFinishing }
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("art zero", File(result.resultIntent.getStringExtra("KEY_ART_PATH")!!).readText())
    }

    @Test
    fun aMissingCatalogueOffersTryAgain() {
        val activity = start()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog && (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE) != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Try again", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)

        writeCatalogue()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { tabs(activity).tabCount == 1 }
    }

    @Test
    fun premiumArtNeedsARewardForAFreeUser() {
        writeCatalogue()
        storeArt("a6.png", "premium")
        val activity = start()
        waitFor { tabs(activity).tabCount == 1 }

        tapArt(activity, 6)
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The ad stand-in has no rewarded ad: the user is told, and the art is neither fetched nor returned.
        assertTrue(ShadowDialog.getLatestDialog() !== offer)
        assertFalse(activity.isFinishing)
        assertFalse(File(app.filesDir, "art/a6.png").exists())
    }

    @Test
    fun anArtAlreadyDownloadedIsNotFetchedAgain() {
        writeCatalogue()
        File(app.filesDir, "art").apply { mkdirs() }.resolve("a1.png").writeText("kept")
        val activity = start()
        waitFor { tabs(activity).tabCount == 1 }

        tapArt(activity, 1)
        waitFor(2) { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("kept", File(shadowOf(activity).resultIntent.getStringExtra("KEY_ART_PATH")!!).readText())
    }
}
