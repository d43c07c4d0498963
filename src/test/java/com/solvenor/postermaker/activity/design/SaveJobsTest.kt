/*
 * Runs the design editor and checks each way it saves. It can export a PNG into the media store
 * and go on to the details screen, save a design folder and reopen it, go through the purchase
 * sheet for a premium save, or save a draft on leaving. The later tests pin the rules: a failed
 * save keeps the editor open, an empty poster has nothing to save, a fixed size exports at its
 * pixels, and NaN is written as zero. The helpers drive the UI as a user would: addText through
 * the text tool's dialog, saveAs through the save menu's dialog, and exportImage catching the PNG
 * stream of the new media row.
 */
package com.solvenor.postermaker.activity.design

import ads.AdConsentHelper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.art.AppPrefs
import app.art.FileStore
import app.dialog.PurchaseBottomSheet
import app.sticker.ImageSticker
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.solvenor.postermaker.mydesign.LogoDetailsActivity
import com.solvenor.postermaker.wiget.DesignToolView
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.TextSticker
import com.xiaopo.flying.sticker.model.PosterRatio
import com.xiaopo.flying.sticker.model.PosterSize
import com.xiaopo.flying.sticker.widget.PosterContainterView
import java.io.ByteArrayOutputStream
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The editor's save jobs: as image, as design and back again, premium save, save on exit; then their rules. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Design saves and drafts write here; the folder prefix, Design_ or Draft_, tells them apart.
     */
    private val designRoot get() = File(app.filesDir, "designFile")

    @Before
    fun setUp() {
        // The guide is marked as shown before any editor opens.
        AppPrefs.getInstance(app).markGuideShown(true)
        FileStore.instance = null // it keeps the first test's context, and so its files folder
    }

    @After
    fun tearDown() {
        // Premium and the held billing product are reset, so a test that sets either one leaves
        // the next test unaffected.
        AdConsentHelper.setPremium(app, false)
        BillingClient.clearHeld()
    }


    private fun DesignActivity.addText(text: String): TextSticker {
        // Taps the text tool, types into its dialog and submits; single() requires that the poster
        // held no sticker before.
        findViewById<DesignToolView>(R.id.designToolView).binding.itemText.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edtInput).setText(text)
        dialog.findViewById<View>(R.id.btnSubmit).performClick()
        waitFor { stickerView().stickers.size == 1 }
        return stickerView().stickers.single() as TextSticker
    }

    /** The save menu, then one of the two choices of its dialog. */
    private fun DesignActivity.saveAs(choice: Int) {
        // The save menu item opens a dialog; choice is the id of one of its two buttons,
        // btn_save_image or btn_save_design.
        onOptionsItemSelected(RoboMenuItem(R.id.mnItemSave))
        ShadowDialog.getLatestDialog().findViewById<View>(choice).performClick()
    }

    /** Export as image; the media store's stream for the new row is caught. Returns the PNG and the uri opened next. */
    private fun DesignActivity.exportImage(): Pair<ByteArray, Uri> {
        val resolver = shadowOf(contentResolver)
        // With the insert counter at 0 the new row gets id 1, the uri whose stream is registered
        // just below, so the PNG the editor writes lands in png.
        resolver.setNextDatabaseIdForInserts(0)
        val png = ByteArrayOutputStream()
        resolver.registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), png)
        saveAs(R.id.btn_save_image)
        // It says where it saved; OK goes on to the details screen.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.startsWith(getString(R.string.save_image_at)) == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Idles so that the start of the details screen is recorded before it is read.
        idle()
        val next = shadowOf(this).nextStartedActivity
        assertEquals(LogoDetailsActivity::class.java.name, next.component!!.className)
        return png.toByteArray() to next.getParcelableExtra("key_image_uri", Uri::class.java)!!
    }

    /**
     * orEmpty covers a designFile folder that was never created; the prefix "" lists every folder.
     */
    private fun designFolders(prefix: String) = designRoot.listFiles().orEmpty().filter { it.name.startsWith(prefix) }

    /**
     * Each folder's JSON file is named after the folder.
     */
    private fun savedJson(folder: File) = JSONObject(File(folder, folder.name + ".json").readText())

    @Test
    fun saveAsImageWritesThePosterAsPngAndOpensTheDetailsScreenWithItsUri() {
        val activity = openEditor { putExtra("poster_ratio", PosterRatio(3, 4)) }
        activity.addText("Hello")

        val (png, uri) = activity.exportImage()
        val image = BitmapFactory.decodeByteArray(png, 0, png.size)
        // With only a ratio given, the PNG takes the sticker view's size.
        assertEquals(activity.stickerView().width, image.width)
        assertEquals(activity.stickerView().height, image.height)
        // Exactly one row is inserted, typed as PNG, under Pictures/PosterMaker.
        val row = shadowOf(activity.contentResolver).insertStatements.single().contentValues
        assertEquals("image/png", row.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertEquals("Pictures/PosterMaker", row.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        assertEquals(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), uri)

        // The details screen shows it and shares that uri.
        val details = Robolectric.buildActivity(LogoDetailsActivity::class.java,
            Intent(app, LogoDetailsActivity::class.java).putExtra("key_image_uri", uri)).setup().get()
        details.findViewById<View>(R.id.btnShare).performClick()
        idle() // lets Butter Knife's click debouncing re-enable clicks for later tests
        val share = shadowOf(details).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        assertEquals(0, details.findViewById<RecyclerView>(R.id.recycleOtherApps).adapter!!.itemCount)
    }

    @Test
    fun saveAsDesignWritesItsLayersAndOpeningTheFolderPutsThemBack() {
        val activity = openEditor { putExtra("poster_ratio", PosterRatio(3, 4)) }
        activity.addText("Hello")
        activity.stickerView().apply {
            // A 40×30 green image, a blue background, and a red 8×8 effect at alpha 120 give each
            // saved part a value the reopened editor can be checked against.
            addSticker(ImageSticker(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }))
            setBgColor(Color.BLUE)
            setBackgroundEffect(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
            setBackgroundEffectAlpha(120)
            setUsingEffect(true)
        }

        activity.saveAs(R.id.btn_save_design)
        // Waits for the JSON file, not just the folder, before reading it.
        waitFor { designFolders("Design_").any { File(it, it.name + ".json").exists() } }
        val folder = designFolders("Design_").single()
        val json = savedJson(folder)
        val layers = json.getJSONArray("layers")
        // Layers keep the order in which the stickers were added: the text at 0, the image at 1.
        assertEquals("Text", layers.getJSONObject(0).getString("type"))
        assertEquals("Hello", layers.getJSONObject(0).getString("text"))
        assertEquals("Image", layers.getJSONObject(1).getString("type"))
        assertEquals(Color.BLUE, json.getJSONObject("layerBackground").getInt("backgroundColor"))
        assertTrue(File(folder, "preview.png").exists() && File(folder, "effect.png").exists())

        // Opening with key_folder_path instead of poster_ratio rebuilds the poster from the saved
        // folder.
        val reopened = openEditor { putExtra("key_folder_path", folder.path) }
        waitFor { reopened.stickerView().stickers.size == 2 }
        val (text, image) = reopened.stickerView().stickers
        assertEquals("Hello", (text as TextSticker).text)
        // (20, 15) is the center of the 40×30 image, as (4, 4) is of the 8×8 effect.
        assertEquals(Color.GREEN, (image as ImageSticker).bitmap.getPixel(20, 15))
        waitFor { reopened.stickerView().isUsingEffect }
        assertEquals(Color.BLUE, reopened.stickerView().bgColor)
        assertEquals(120, reopened.stickerView().backgroundEffectAlpha)
        assertEquals(Color.RED, reopened.stickerView().backgroundEffect.getPixel(4, 4))
        // widthWeigth 3 shows that the 3:4 ratio came back from the saved info.
        assertEquals(3, reopened.findViewById<PosterContainterView>(R.id.posterView).posterRatio.widthWeigth)
    }

    @Test
    fun premiumSaveOpensThePurchaseSheetAndEndsUnpaidWithNothingExported() {
        // Holds a weekly subscription priced at $9.99 for the purchase sheet to show.
        BillingClient.holdProduct(ProductDetails(
            """{"productId":"premium_weekly_9","type":"subs","subscriptionOfferDetails":[{"offerIdToken":"o","offerTags":[],
            "pricingPhases":[{"formattedPrice":"$9.99","priceAmountMicros":9990000,"priceCurrencyCode":"USD","billingPeriod":"P1W"}]}]}"""
        ))
        // KEY_TEMPLATE_FREE false hides the plain save item and shows the premium one instead.
        val activity = openEditor { putExtra("poster_ratio", PosterRatio(3, 4)); putExtra("KEY_TEMPLATE_FREE", false) }
        activity.addText("Hello")
        val menu = shadowOf(activity).optionsMenu
        assertFalse(menu.findItem(R.id.mnItemSave).isVisible)
        assertTrue(menu.findItem(R.id.mnItemSavePremium).isVisible)

        activity.onOptionsItemSelected(RoboMenuItem(R.id.mnItemSavePremium))
        idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<PurchaseBottomSheet>().single()
        val price = sheet.requireView().findViewById<TextView>(R.id.tvPrice)
        // Waits until the held product's price appears in the sheet.
        waitFor { price.text.contains("$9.99") }
        sheet.requireView().findViewById<View>(R.id.tvSubscribe).performClick()
        // No purchase completes, so the user must stay non-premium, with no folder, no media row
        // and no started screen.
        idle()

        assertFalse(AdConsentHelper.isPremium(activity))
        assertTrue(menu.findItem(R.id.mnItemSavePremium).isVisible)
        assertTrue(designFolders("").isEmpty())
        assertTrue(shadowOf(activity.contentResolver).insertStatements.isEmpty())
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun backWithUnsavedChangesAsksAndSaveLeavesADraftThenExits() {
        val activity = openEditor { putExtra("poster_ratio", PosterRatio(3, 4)); putExtra("KEY_TEMPLATE_FREE", false) }
        activity.addText("Hello")

        activity.onBackPressedDispatcher.onBackPressed() // closes the text panel first
        activity.onBackPressedDispatcher.onBackPressed()
        val ask = ShadowDialog.getLatestDialog()
        val saveDraft = ask.findViewById<CheckBox>(R.id.cb_save_draft)
        // The draft choice shows because the poster was changed.
        assertEquals(View.VISIBLE, saveDraft.visibility)
        saveDraft.isChecked = true
        ask.findViewById<View>(R.id.btnYes).performClick()

        // The editor finishes only after the draft is written, so the Draft_ folder can be read at
        // once.
        waitFor { activity.isFinishing }
        val draft = designFolders("Draft_").single()
        assertEquals("Hello", savedJson(draft).getJSONArray("layers").getJSONObject(0).getString("text"))
    }

    @Test
    fun aFailedSaveSaysSoAndLeavesTheEditorOpenAndUsable() {
        val activity = openEditor { putExtra("poster_ratio", PosterRatio(3, 4)) }
        activity.addText("Hello")
        // The grid is turned on so the last check shows it is still on after a failed save.
        activity.stickerView().setShowGrid(true)
        // A poster view with no size cannot be drawn, so a save then fails.
        val unmeasure = { idle(); activity.findViewById<PosterContainterView>(R.id.posterView).layout(0, 0, 0, 0) }
        val failed = activity.getString(R.string.save_failed)

        // Leaving with a draft that fails stays on the screen instead of exiting without it.
        activity.onBackPressedDispatcher.onBackPressed() // closes the text panel first
        activity.onBackPressedDispatcher.onBackPressed()
        // unmeasure idles first so pending layout runs, then sets the poster view to zero size,
        // after the exit dialog is up and before Yes.
        unmeasure()
        val ask = ShadowDialog.getLatestDialog()
        ask.findViewById<CheckBox>(R.id.cb_save_draft).isChecked = true
        ask.findViewById<View>(R.id.btnYes).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == failed }
        // The exit dialog is closed, yet the activity stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(activity.isFinishing)

        // Toasts are reset so the next wait needs a new failure toast, not the earlier one.
        ShadowToast.reset()
        // The size is zeroed again before the second save.
        unmeasure()
        activity.saveAs(R.id.btn_save_design)
        waitFor { ShadowToast.getTextOfLatestToast() == failed }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(activity.stickerView().isShowGrid)
    }

    @Test
    fun anUntouchedPosterHasNothingToSaveAndExitsWithoutTheDraftChoice() {
        val activity = openEditor { putExtra("poster_ratio", PosterRatio(3, 4)) }
        activity.onOptionsItemSelected(RoboMenuItem(R.id.mnItemSave))
        // With no sticker, the save item only shows the add_something_to_thumbnail toast and opens
        // no dialog.
        assertEquals(activity.getString(R.string.add_something_to_thumbnail), ShadowToast.getTextOfLatestToast())
        assertEquals(null, ShadowDialog.getLatestDialog())

        activity.onBackPressedDispatcher.onBackPressed()
        val ask = ShadowDialog.getLatestDialog()
        // The draft choice is hidden when nothing has changed.
        assertEquals(View.GONE, ask.findViewById<View>(R.id.cb_save_draft).visibility)
        ask.findViewById<View>(R.id.btnYes).performClick()
        idle()
        assertTrue(activity.isFinishing)
        // Not even the designFile folder is created.
        assertFalse(designRoot.exists())
    }

    @Test
    fun aFixedSizeIsExportedAtExactlyItsPixels() {
        // PosterSize fixes the pixels at 600×900, unlike PosterRatio, whose export follows the
        // view's size.
        val activity = openEditor { putExtra("poster_ratio", PosterSize(600, 900)) }
        activity.addText("Sized")
        val (png, _) = activity.exportImage()
        val image = BitmapFactory.decodeByteArray(png, 0, png.size)
        assertEquals(600, image.width)
        assertEquals(900, image.height)
    }

    @Test
    fun aNaNValueIsWrittenAsZero() {
        val activity = openEditor { putExtra("poster_ratio", PosterRatio(1, 1)) }
        // JSON has no NaN value, so a NaN rotationX is expected as 0.0 in the saved XRotation.
        activity.addText("Tilt").rotationX = Float.NaN
        activity.saveAs(R.id.btn_save_design)
        waitFor { designFolders("Design_").any { File(it, it.name + ".json").exists() } }
        val layer = savedJson(designFolders("Design_").single()).getJSONArray("layers").getJSONObject(0)
        assertEquals(0.0, layer.getDouble("XRotation"), 0.0)
    }
}
