/*
 * Drives ListCategoryTemplateActivity under Robolectric with one six-template cloud category. The
 * lock extra is computed from the category and the stored premium flag, as the caller would
 * compute it. The test checks the grid's item count, which rows show the buy badge, and that a tap
 * on a template whose folder already exists starts DesignActivity with that folder. It then turns
 * premium on and resumes the activity, and expects the badges to clear. The layout lambda is
 * re-run after each state change so the rows being read have view holders.
 */
package com.solvenor.postermaker.activity

import android.content.Intent
import android.view.View
import ads.AdConsentHelper
import app.art.FileStore
import app.binding.ItemTemplateBinding
import com.solvenor.postermaker.activity.design.DesignActivity
import com.solvenor.postermaker.model.template.CloudTemplateCategory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** "See all": one category's templates, opened with the extras the Template tab sends. */
@RunWith(RobolectricTestRunner::class)
class ListCategoryTemplateActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun listsOneCategoryBadgingItsLockedTemplatesOnlyForNonPremiumUsersAndOpensADownloadedOne() {
        FileStore.instance = null // it keeps the first test's context, and so its files folder
        val category = CloudTemplateCategory("Sale", "Sale", 0).apply { templates = listOf("t1", "t2", "t3", "t4", "t5", "t6") }
        val intent = Intent(context, ListCategoryTemplateActivity::class.java)
            .putExtra(ListCategoryTemplateActivity.KEY_TEMPLATE_CATEGORY, category)
            .putExtra(ListCategoryTemplateActivity.KEY_LOCK, category.isLock(AdConsentHelper.isPremium(context)))
        val controller = Robolectric.buildActivity(ListCategoryTemplateActivity::class.java, intent).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        // Measures and lays out the whole window at 1080×4000 px. The RecyclerView then binds the
        // rows at positions 3 and 4; without this, findViewHolderForAdapterPosition returns null
        // and the badge lambda's !! fails.
        val layout = {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 4000)
        }
        layout()
        val grid = activity.fragment.binding.recyclerView
        assertEquals(6, grid.adapter!!.itemCount)
        // Reads the buy badge's visibility for adapter position i by binding ItemTemplateBinding
        // onto that row's existing item view.
        val badge = { i: Int -> ItemTemplateBinding.bind(grid.findViewHolderForAdapterPosition(i)!!.itemView).imgBuy.visibility }
        // the first four of a cloud category are free for everyone
        assertEquals(View.GONE, badge(3))
        // Position 4 is t5, the fifth template and the first one past the free four, so a
        // non-premium user sees its badge.
        assertEquals(View.VISIBLE, badge(4))

        // a template already downloaded opens in the editor from its folder
        val folder = File(context.filesDir, "template/Sale/t5").apply { mkdirs() }
        // The folder template/Sale/t5 exists before this click, so the tap takes the
        // already-downloaded path.
        grid.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DesignActivity::class.java.name, started.component!!.className)
        assertEquals(folder.path, started.getStringExtra("KEY_TEMPLATE_PATH"))
        // The fallback passed here is true, so the assertion holds only if the extra is actually
        // sent as false for this locked template.
        assertEquals(false, started.getBooleanExtra("KEY_TEMPLATE_FREE", true))

        // back from buying Pro, the badges are gone
        AdConsentHelper.setPremium(context, true)
        // The finally block puts premium back to false even if an assertion fails, so later tests
        // start as a free user.
        try {
            // A pause followed by a resume stands for coming back from the purchase screen, and
            // layout() rebinds the rows before the badge is read again.
            controller.pause().resume()
            layout()
            assertEquals(View.GONE, badge(4))
        } finally {
            AdConsentHelper.setPremium(context, false)
        }
    }
}
