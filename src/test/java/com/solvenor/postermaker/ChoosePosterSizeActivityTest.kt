/*
 * Robolectric tests for the poster size screen, opened the way a user reaches it from the older
 * home. open sets the premium flag and the home variant, clicks Create poster and builds the
 * screen from the intent that click started. tapFirstOf taps the first item of a size group. The
 * tests check whether a tap leads to the editor at the right size or to the purchase screen, and
 * that the custom size dialog refuses a zero side.
 */
package com.solvenor.postermaker

import ads.AdConsentHelper
import android.os.Looper
import android.view.View
import app.dialog.CustomRatioDialog
import app.dialog.RatioChoiceView
import app.dialog.SizeGroupView
import app.art.AppPrefs
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.solvenor.postermaker.activity.MainMenuActivity
import com.solvenor.postermaker.activity.design.DesignActivity
import com.xiaopo.flying.sticker.widget.PosterContainterView
import com.solvenor.postermaker.activity.iap.ProPurchaseActivity
import com.xiaopo.flying.sticker.model.PosterRatio
import com.xiaopo.flying.sticker.model.PosterSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Create poster on the older home: groups are ratio (0), custom (1), then the fixed sizes from YouTube (2). */
@RunWith(RobolectricTestRunner::class)
class ChoosePosterSizeActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Opened as the older home's Create poster tile opens it. */
    private fun open(premium: Boolean): ChoosePosterSizeActivity {
        // Both values are set before the menu is built, and variant 0 is the older home.
        AdConsentHelper.setPremium(app, premium)
        AppPrefs.getInstance(app).setMainUiVariant(0)
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java).setup().get()
        menu.binding.clCreatePoster.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(ChoosePosterSizeActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun tapFirstOf(activity: ChoosePosterSizeActivity, group: Int) {
        (activity.ln_group.getChildAt(group) as SizeGroupView).recyclerView
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun fixedSizeOpensTheEditorWithThatSizeAndIsLockedWithoutPremium() {
        val premium = open(premium = true)
        tapFirstOf(premium, 2)
        val started = shadowOf(premium).nextStartedActivity
        assertEquals(DesignActivity::class.java.name, started.component!!.className)
        // The started intent is fed to a real editor, whose poster view must hold a PosterSize of
        // 2560 by 1440 for the first fixed size.
        val editor = Robolectric.buildActivity(DesignActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val size = editor.findViewById<PosterContainterView>(R.id.posterView).posterRatio as PosterSize
        assertEquals(2560 to 1440, size.width to size.height)

        // The same tap without premium starts the purchase screen instead of the editor.
        val free = open(premium = false)
        tapFirstOf(free, 2)
        assertEquals(ProPurchaseActivity::class.java.name, shadowOf(free).nextStartedActivity.component!!.className)
    }

    @Test
    fun customSizeBelowOneIsRefusedThenAValidOneOpensTheEditor() {
        val activity = open(premium = true)
        (activity.ln_group.getChildAt(1) as RatioChoiceView).binding.rootLayout.performClick()
        val dialog = CustomRatioDialog.instance.binding
        dialog.widthField.setText("0")
        dialog.heightField.setText("5")
        dialog.btnOk.performClick()
        // A width of 0 shows the invalid size text and starts nothing.
        assertEquals(View.VISIBLE, dialog.invalidSizeText.visibility)
        assertNull(shadowOf(activity).nextStartedActivity)

        dialog.widthField.setText("3")
        dialog.heightField.setText("2")
        dialog.btnOk.performClick()
        val ratio = shadowOf(activity).nextStartedActivity.getSerializableExtra("poster_ratio") as PosterRatio
        // A 3 by 2 entry is passed on as a ratio with weights 3 and 2.
        assertEquals(3 to 2, ratio.widthWeigth to ratio.heightWeigth)
    }
}
