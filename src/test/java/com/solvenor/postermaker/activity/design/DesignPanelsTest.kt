/*
 * Runs DesignActivity in native graphics mode and reaches each panel the way a user would: through
 * the tool bar items, through the panel fragment in frame_tools_expand, and through picker
 * activities whose results are fed back with receiveResult. The canvas is read by rendering the
 * StickerView to a bitmap and then sampling pixels or comparing whole bitmaps. A change must
 * therefore show in the drawing, not only in a sticker property. Undo goes through the options
 * menu and is checked one step per change. Every helper clicks and then drains the main looper, so
 * posted panel work lands before the next read.
 */
package com.solvenor.postermaker.activity.design

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.GridView
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.art.AppPrefs
import app.art.ui.Art3dFragment
import app.art.ui.BackgroundFragment
import app.art.ui.EffectEditorFragment
import app.art.ui.TextEditorFragment
import app.binding.ViewDesignToolBinding
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.solvenor.postermaker.activity.GradientPickerActivity
import com.solvenor.postermaker.activity.ImageColorPickerActivity
import com.solvenor.postermaker.activity.TexturePickerActivity
import com.solvenor.postermaker.activity.tapWhereItLies
import com.solvenor.postermaker.activity.art.ArtGalleryActivity
import com.solvenor.postermaker.wiget.DesignToolView
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.TextSticker
import com.xiaopo.flying.sticker.model.PosterRatio
import com.xiaopo.flying.sticker.widget.PosterContainterView
import java.io.File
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import start.AssetPacks

/** The editor's panels as the user reaches them from the tool bar, each change checked on the canvas and undone. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DesignPanelsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AppPrefs.getInstance(app).markGuideShown(true)

    /** As RatioDesignActivity starts the editor. */
    private fun open() = openEditor { putExtra("poster_ratio", PosterRatio(1, 1)) }

    /**
     * Clicks the tool-bar item chosen by the binding lambda, then drains the looper so the panel
     * it opens is in place.
     */
    private fun DesignActivity.tool(item: ViewDesignToolBinding.() -> View) =
        findViewById<DesignToolView>(R.id.designToolView).binding.item().performClick().also { idle() }
    /**
     * Renders the whole sticker view into a new bitmap on every call, so each read reflects the
     * canvas as it is now.
     */
    private fun DesignActivity.pixel(x: Int, y: Int) = stickerView().createBitmap().getPixel(x, y)
    /**
     * The unchecked cast to the caller's type fails at the call site if a different panel fills
     * the frame.
     */
    private fun <T> DesignActivity.panel() = supportFragmentManager.findFragmentById(R.id.frame_tools_expand) as T
    private fun DesignActivity.undo() = onOptionsItemSelected(RoboMenuItem(R.id.btn_undo)).also { idle() }

    /**
     * Lays the list out 3000×900 px so a wide horizontal list binds the row. target picks the
     * child view to click within that row, defaulting to the row itself.
     */
    private fun RecyclerView.click(position: Int, target: (View) -> View = { it }) {
        measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY))
        layout(0, 0, 3000, 900)
        target(findViewHolderForAdapterPosition(position)!!.itemView).performClick()
        idle()
    }

    /**
     * Calls the bar's listener directly with fromUser set to true, wrapped in start and stop
     * tracking calls, so the panel sees one complete drag that ends at the given progress.
     */
    private fun userMoves(bar: SeekBar, progress: Int) {
        val listener = shadowOf(bar).onSeekBarChangeListener
        listener.onStartTrackingTouch(bar)
        listener.onProgressChanged(bar, progress, true)
        listener.onStopTrackingTouch(bar)
        idle()
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun aTextLayersFontColourAndShadowChangeItsDrawingAndEachIsOneUndoStep() {
        // The font names returned here are checked against the font the layer ends up with.
        val fonts = AssetPacks.installCommon(app)
        val activity = open()
        val sticker = activity.addText("Hello") as TextSticker
        val panel = activity.panel<TextEditorFragment>()
        // The plain drawing and the text's first colour are kept, so each later undo can be
        // compared against them.
        val (plain, accent) = activity.stickerView().createBitmap() to sticker.textColor

        panel.binding.tabFonts.performClick()
        val pager = panel.binding.layoutTextFonts.viewPager
        // The pager is laid out so the first font page's fragment has a view to search for its
        // list.
        pager.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 900, 600)
        idle()
        // Picks the font at row 1 of the first page.
        panel.fontAdapter.getFragment(0)!!.requireView().findViewById<RecyclerView>(R.id.rcv).click(1)
        assertTrue(sticker.fontName in fonts)
        val font = activity.stickerView().createBitmap()
        assertFalse(font.sameAs(plain))

        // These taps go through the window, so they rely on this test's phone-sized screen to find
        // the tab and swatch where they are drawn.
        panel.binding.tabColor.tapWhereItLies()
        // The colour swatch at position 3 is expected to give the value asserted next, which is
        // also the value that position 3 of the background colours gives in later tests.
        panel.binding.layoutTextColors.recyclerTextColors.findViewHolderForAdapterPosition(3)!!.itemView.tapWhereItLies()
        assertEquals(0xFFFF5252.toInt(), sticker.textColor)
        userMoves(panel.binding.layoutTextShadow.seekbarShadowRadius, 12)
        assertEquals(12, sticker.shadowRadius)

        // The three undos take back the shadow, the colour and then the font, in reverse order.
        // After the colour undo the drawing must equal the font bitmap, and after the font undo it
        // must equal the plain one.
        activity.undo()
        assertEquals(0, sticker.shadowRadius)
        activity.undo()
        assertEquals(accent, sticker.textColor)
        assertTrue(activity.stickerView().createBitmap().sameAs(font))
        activity.undo()
        assertEquals("", sticker.fontName)
        assertTrue(activity.stickerView().createBitmap().sameAs(plain))
    }

    /** On a common phone's screen, where the panel is about 170 dp tall. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun aTextureAndAMoveArrowTappedOnTheTextPanelSetTheTextsBackgroundAndMoveIt() {
        val activity = open()
        val sticker = activity.addText("Hello") as TextSticker
        val panel = activity.panel<TextEditorFragment>()
        val textures = panel.binding.layoutTextBackground.recyclerBackgrounds
        // The texture list gets its adapter after the panel opens, so the test waits before
        // tapping a row.
        waitFor { textures.adapter != null }
        panel.binding.tabBackground.tapWhereItLies()
        textures.findViewHolderForAdapterPosition(0)!!.itemView.tapWhereItLies()
        assertEquals(TextSticker.BackgroundType.TEXTURE, sticker.backgroundType)

        panel.binding.tabControls.tapWhereItLies()
        // Each tap on the up arrow is expected to move the text's centre up by 1 px, checked
        // within 0.01.
        val y = sticker.mappedCenter.y
        panel.binding.layoutTextControls.btnMoveUp.tapWhereItLies()
        assertEquals(y - 1, sticker.mappedCenter.y, 0.01f)
    }

    @Test
    fun eachEyedropperOfTheTextPanelSetsItsColourFromAPointOfThePoster() {
        val activity = open()
        // The poster background is set to colour 3 first, so the corner point picked below has a
        // known colour that differs from the text.
        activity.tool { itemBackground }
        activity.panel<BackgroundFragment>().binding.rcColors.click(3) { it.findViewById(R.id.img) }
        val sticker = activity.addText("Hello") as TextSticker
        val panel = activity.panel<TextEditorFragment>()
        // Opens a tab, taps its eyedropper, and builds ImageColorPickerActivity from the intent
        // the editor started for a result. It then lifts a finger at poster point (5, 5), mapped
        // through the image's matrix into view coordinates, and returns the picker's result to the
        // editor.
        fun pick(tab: View, eyedropper: View) {
            tab.performClick()
            eyedropper.performClick()
            val request = shadowOf(activity).nextStartedActivityForResult.intent
            val picker = Robolectric.buildActivity(ImageColorPickerActivity::class.java, request).setup().get()
            val image = picker.findViewById<ImageView>(R.id.imageView)
            val point = floatArrayOf(5f, 5f).also { image.imageMatrix.mapPoints(it) } // a corner of the poster, off the text
            image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, point[0], point[1], 0))
            shadowOf(activity).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            idle()
        }
        pick(panel.binding.tabColor, panel.binding.layoutTextColors.imgColorPicker)
        pick(panel.binding.tabShadow, panel.binding.layoutTextShadow.imgColorPicker)
        pick(panel.binding.tabBackground, panel.binding.layoutTextBackground.imgTextShadowColorPicker!!)
        val poster = 0xFFFF5252.toInt()
        // All three eyedroppers must pick up the background colour set at the start.
        assertEquals(listOf(poster, poster, poster), listOf(sticker.textColor, sticker.shadowColor, sticker.backgroundColor))
    }

    @Test
    fun anArtLayersOpacityAndDialogColourChangeItsDrawingAndEachIsOneUndoStep() {
        val activity = open()
        activity.tool { itemArt }
        // A 300×300 black PNG written to filesDir and returned to the editor as the art the
        // gallery picked.
        val art = File(app.filesDir, "art.png")
        art.outputStream().use { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra(ArtGalleryActivity.EXTRA_ART_PATH, art.path))
        idle()
        // The art's centre pixel is sampled from here on; it lies inside the art, so its colour
        // and alpha are the art's own.
        val centre = activity.stickerView().stickers.single().mappedCenter
        val (x, y) = centre.x.toInt() to centre.y.toInt()
        assertEquals(Color.BLACK, activity.pixel(x, y))
        val panel = activity.panel<Art3dFragment>()
        panel.binding.tvColorOpacity.performClick()

        panel.binding.fragmentArtColor.btnOpenColorDialog.performClick()
        idle()
        // Takes the AlertDialog of the single ColorPickerDialog fragment; single() fails if none
        // is showing or more than one is.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ColorPickerDialog>().single().dialog as AlertDialog
        val presets = dialog.findViewById<GridView>(R.id.gridView)!!
        // The presets grid is laid out so that child 1 exists to be clicked.
        presets.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        presets.layout(0, 0, 800, 800)
        // The expected colour is read from the adapter's item 1, the same cell that is clicked on
        // the next line.
        val colour = presets.adapter.getItem(1) as Int
        presets.getChildAt(1).findViewById<View>(R.id.cpv_color_panel_view).performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(colour, activity.pixel(x, y))
        userMoves(panel.binding.fragmentArtColor.seekBarAlpha, 50)
        // The alpha is read from the rendered pixel, so the opacity must reach the drawing, not
        // only the layer.
        assertEquals(127, Color.alpha(activity.pixel(x, y)))

        // The first undo takes back the opacity and keeps the new colour; the second brings back
        // the black art.
        activity.undo()
        assertEquals(colour, activity.pixel(x, y))
        activity.undo()
        assertEquals(Color.BLACK, activity.pixel(x, y))
    }

    @Test
    fun anEffectShowsOverTheCanvasAtTheSlidersTransparencyAndResetRemovesIt() {
        val activity = open()
        // The canvas pixel at (50, 50) before any effect, used to prove that Cancel removes the
        // effect completely.
        val plain = activity.pixel(50, 50)
        activity.tool { itemEffect }
        val panel = activity.panel<EffectEditorFragment>()
        // Effects load asynchronously, so the test waits for at least one row.
        waitFor { panel.binding.recyclerView.adapter!!.itemCount > 0 }
        panel.binding.recyclerView.click(0)
        val effect = activity.pixel(50, 50)
        assertEquals(255, Color.alpha(effect))
        userMoves(panel.binding.seekBarTransparent, 128)
        // Checked within 1, since the slider value of 128 goes through blending before it is read
        // back from a pixel.
        assertEquals(128f, Color.alpha(activity.pixel(50, 50)).toFloat(), 1f)
        panel.binding.imageCancel.performClick()
        idle()
        assertEquals(plain, activity.pixel(50, 50))
        // Reopening the effect panel keeps the last slider value after Cancel.
        activity.tool { itemEffect }
        assertEquals(128, panel.binding.seekBarTransparent.progress)
    }

    @Test
    fun aColourAGradientAndATextureFromThePickersReachTheCanvasAndCancelAndUndoGoBack() {
        val activity = open()
        activity.tool { itemBackground }
        val panel = activity.panel<BackgroundFragment>()
        panel.binding.rcColors.click(3) { it.findViewById(R.id.img) }
        assertEquals(0xFFFF5252.toInt(), activity.pixel(50, 50))

        // Checks that the editor started the expected picker for a result, builds that picker from
        // the intent, and runs choose on it. It then hands the picker's result code and intent
        // back to the editor; a picker closed with Back returns whatever result it set.
        fun <T : Activity> pick(cls: Class<T>, choose: T.() -> Unit) {
            val request = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(cls.name, request.component!!.className)
            val picker = Robolectric.buildActivity(cls, request).setup().get().apply(choose)
            idle()
            shadowOf(activity).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            idle()
        }
        panel.binding.tvGradient.performClick()
        panel.binding.btnGradientPicker.performClick()
        pick(GradientPickerActivity::class.java) {
            // The swap reverses the gradient's two colours before Apply.
            findViewById<View>(R.id.imgSwap).performClick()
            idle() // Butter Knife takes one click per main-looper turn
            findViewById<View>(R.id.btnApply).performClick()
        }
        // After the swap, the top row of the canvas is expected to be black and the bottom row
        // white.
        assertEquals(Color.BLACK, activity.pixel(50, 0))
        assertEquals(Color.WHITE, activity.pixel(50, activity.stickerView().height - 1))

        panel.binding.tvTexture.performClick()
        pick(TexturePickerActivity::class.java) {
            findViewById<RecyclerView>(R.id.recycleView).click(0)
        }
        // The reference pixel comes straight from the bundled texture asset, the one expected at
        // row 0 of the picker.
        val texture = BitmapFactory.decodeStream(app.assets.open("texture/texture_1.png"))
        assertEquals(texture.getPixel(5, 5), activity.pixel(5, 5))

        panel.binding.tvTexture.performClick()
        // Backing out of the picker must leave the texture on the canvas.
        pick(TexturePickerActivity::class.java) { onBackPressedDispatcher.onBackPressed() }
        assertEquals(texture.getPixel(5, 5), activity.pixel(5, 5))
        // One undo goes back to the gradient, so the cancelled pick added no undo step.
        activity.undo()
        assertEquals(Color.BLACK, activity.pixel(50, 0))
    }
}
