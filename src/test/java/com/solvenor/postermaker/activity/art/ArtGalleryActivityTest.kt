/*
 * Exercises ArtGalleryActivity against a Storage root made in a temp folder for each test. That
 * root holds a catalogue of one "Shapes" category with seven arts, and art files written when a
 * test needs them. One test starts the gallery from the editor's Art tool and feeds its result
 * back, so an ArtSticker the size of the PNG lands on the canvas. The others cover the Try again
 * dialog when the catalogue is missing, the reward offer for an art past the free six, and reuse
 * of an art file already under filesDir. waitFor and tapArt poll the main looper because the
 * gallery also does its work off the main thread.
 */
package com.solvenor.postermaker.activity.art

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.art.AppPrefs
import app.sticker.ArtSticker
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.solvenor.postermaker.activity.design.DesignActivity
import com.solvenor.postermaker.wiget.DesignToolView
import com.xiaopo.flying.sticker.model.PosterRatio
import com.xiaopo.flying.sticker.widget.PosterContainterView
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
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files

/** The art gallery started from the editor's Art tool, on a Storage folder made here. */
@RunWith(RobolectricTestRunner::class)
class ArtGalleryActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var storage: File

    @Before
    fun setUp() {
        // setUp gives each test a fresh Storage root, and tearDown deletes it and clears the
        // property afterwards.
        storage = Files.createTempDirectory("storage").toFile()
        System.setProperty(FirebaseStorage.ROOT_PROPERTY, storage.path)
        // Resets the art JSON kept in AppPrefs before every test.
        AppPrefs.getInstance(app).setArtJson("")
    }

    @After
    fun tearDown() {
        System.clearProperty(FirebaseStorage.ROOT_PROPERTY)
        storage.deleteRecursively()
    }

    /** One category "Shapes" of seven arts a0.png..a6.png; only the first six are free. */
    private fun writeCatalogue() {
        // Each entry uses the same file name for title, path and thumbPath. The catalogue is
        // written as banner_maker/json_database/art/art_thumbnail.json under the Storage root.
        val arts = (0..6).joinToString(",") { """{"title":"a$it.png","path":"a$it.png","thumbPath":"a$it.png"}""" }
        File(storage, "banner_maker/json_database/art").apply { mkdirs() }
            .resolve("art_thumbnail.json").writeText("""[{"name":"Shapes","list":[$arts]}]""")
    }

    /**
     * Art files go under banner_maker/art in the same Storage root, so tests that never call this
     * have no remote art files.
     */
    private fun storeArt(name: String, bytes: ByteArray) =
        File(storage, "banner_maker/art").apply { mkdirs() }.resolve(name).writeBytes(bytes)

    private fun start(): ArtGalleryActivity {
        // Starts the gallery directly with the landscape extra set to 0, without going through the
        // editor.
        val intent = Intent(app, ArtGalleryActivity::class.java).putExtra("landscape", 0)
        return Robolectric.buildActivity(ArtGalleryActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper until the condition holds (the gallery works on worker threads too). */
    private fun waitFor(seconds: Int = 10, condition: () -> Boolean) {
        // check throws IllegalStateException("timed out") once the limit passes. The 20 ms sleep
        // gives worker threads time between looper drains.
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun tabs(activity: Activity) = activity.findViewById<TabLayout>(com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R.id.tabLayout)

    /**
     * Polls until the gallery's grid has a view holder at position, keeps that grid, then clicks
     * the row and drains the looper so the click's effects run.
     */
    private fun tapArt(activity: Activity, position: Int) {
        lateinit var grid: RecyclerView
        waitFor {
            val found = activity.supportFragmentManagerGrids()
            // run assigns the found grid and yields true, so the condition both tests for the row
            // and captures the grid for the click below.
            found != null && found.findViewHolderForAdapterPosition(position) != null && run { grid = found; true }
        }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.supportFragmentManagerGrids(): RecyclerView? {
        // Returns the first ArtFragment among the activity's fragments, or null while none has
        // been added yet, which makes waitFor keep polling.
        val fragment = (this as ArtGalleryActivity).supportFragmentManager.fragments.filterIsInstance<ArtFragment>().firstOrNull()
        val grid = fragment?.view?.findViewById<RecyclerView>(com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R.id.recyclerView)
        // Measured and laid out on every poll, so the grid binds rows as soon as its adapter has
        // data.
        grid?.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        return grid
    }

    @Test
    fun theEditorsArtToolPutsADownloadedArtOnTheCanvas() {
        writeCatalogue()
        // A 12×8 PNG, so the sticker's size checked at the end can be traced back to this image.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        storeArt("a0.png", png.toByteArray())
        // Marks the guide as shown before the editor starts, as the editor tests' setUp does.
        AppPrefs.getInstance(app).markGuideShown(true)
        val editor = Robolectric.buildActivity(DesignActivity::class.java, Intent(app, DesignActivity::class.java).putExtra("poster_ratio", PosterRatio(1, 1))).setup().get()
        editor.findViewById<DesignToolView>(R.id.designToolView).binding.itemArt.performClick()
        // The intent the Art tool started is kept, both to build the gallery and to hand the
        // gallery's result back to the editor.
        val request = shadowOf(editor).nextStartedActivity
        val activity = Robolectric.buildActivity(ArtGalleryActivity::class.java, request).setup().get()

        waitFor { tabs(activity).tabCount == 1 }
        assertEquals("Shapes", tabs(activity).getTabAt(0)!!.text)

        tapArt(activity, 0)
        // The gallery finishes once it has set its result for the tapped art.
        waitFor { activity.isFinishing }
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        shadowOf(editor).receiveResult(request, result.resultCode, result.resultIntent)
        val sticker = editor.findViewById<PosterContainterView>(R.id.posterView).stickerView.stickers.single() as ArtSticker
        // The sticker has the PNG's pixel size, 12 by 8.
        assertEquals(12 to 8, sticker.width to sticker.height)
    }

    @Test
    fun aMissingCatalogueOffersTryAgain() {
        val activity = start()
        // Polls until the latest dialog is an AlertDialog with a positive button, meaning the
        // failure prompt has been built.
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog && (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE) != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Try again", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)

        // The catalogue is written only after the failure, so the Try again press is the only
        // thing that can load the one tab.
        writeCatalogue()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { tabs(activity).tabCount == 1 }
    }

    @Test
    fun premiumArtNeedsARewardForAFreeUser() {
        writeCatalogue()
        // a6 is the seventh art, past the free six, so a free user gets an offer dialog instead of
        // the file.
        storeArt("a6.png", "premium".toByteArray())
        val activity = start()
        waitFor { tabs(activity).tabCount == 1 }

        tapArt(activity, 6)
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The ad stand-in has no rewarded ad: the user is told, and the art is neither fetched nor returned.
        assertTrue(ShadowDialog.getLatestDialog() !== offer)
        assertFalse(activity.isFinishing)
        // The art file must not appear under filesDir/art, the folder the next test's
        // already-downloaded art is read from.
        assertFalse(File(app.filesDir, "art/a6.png").exists())
    }

    @Test
    fun anArtAlreadyDownloadedIsNotFetchedAgain() {
        writeCatalogue()
        // A local a1.png containing "kept" is written, and Storage has no a1.png. Only the local
        // copy can therefore satisfy the tap.
        File(app.filesDir, "art").apply { mkdirs() }.resolve("a1.png").writeText("kept")
        val activity = start()
        waitFor { tabs(activity).tabCount == 1 }

        tapArt(activity, 1)
        // The limit is two seconds here, since no download should be needed.
        waitFor(2) { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The returned path leads to the text "kept", so the gallery returned the local file
        // without replacing it.
        assertEquals("kept", File(shadowOf(activity).resultIntent.getStringExtra("KEY_ART_PATH")!!).readText())
    }
}
