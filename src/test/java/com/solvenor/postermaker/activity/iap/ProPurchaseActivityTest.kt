/*
 * Drives ProPurchaseActivity against two subscriptions held through BillingClient, a yearly and a
 * weekly one, which are cleared after each test. The test waits until both plan lines show their
 * prices, then checks the yearly line's doubled price and the six feature rows. It clicks purchase
 * on the preselected weekly plan and checks that nothing counts as bought and that the screen
 * stays open. Last it closes the screen through the badge. After each click or start it drains the
 * paused main looper.
 */
package com.solvenor.postermaker.activity.iap

import ads.AdConsentHelper
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import app.ui.binding.ScreenSettingsBinding
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import utils.PurchaseManager

@RunWith(RobolectricTestRunner::class)
class ProPurchaseActivityTest {
    /**
     * Builds ProductDetails from JSON with one offer, whose pricing phases follow the periods in
     * order. A "P3D" period becomes a phase priced "Free" at 0 micros, so the weekly plan below
     * gets a free three-day phase ahead of its $9.99 week. Micros are the price times a million:
     * 39990000 is $39.99.
     */
    private fun subscription(id: String, price: String, micros: Long, vararg periods: String) = ProductDetails(
        """{"productId":"$id","type":"subs","subscriptionOfferDetails":[{"offerIdToken":"o","offerTags":[],"pricingPhases":[""" +
            periods.joinToString(",") { p ->
                val free = p == "P3D"
                """{"formattedPrice":"${if (free) "Free" else price}","priceAmountMicros":${if (free) 0 else micros},"priceCurrencyCode":"USD","billingPeriod":"$p"}"""
            } + "]}]}"
    )

    @After
    fun tearDown() = BillingClient.clearHeld()

    @Test
    fun opensWithPlansAndFeaturesAPurchaseAttemptEndsUnpaidAndTheCloseButtonCloses() {
        BillingClient.holdProduct(subscription("premium_yearly_39", "$39.99", 39990000, "P1Y"))
        BillingClient.holdProduct(subscription("premium_weekly_9", "$9.99", 9990000, "P3D", "P1W"))
        val intent = Intent(RuntimeEnvironment.getApplication(), ProPurchaseActivity::class.java)
        val activity = Robolectric.buildActivity(ProPurchaseActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The first child of the content view is bound to ScreenSettingsBinding, so its views can
        // be reached by name.
        val screen = ScreenSettingsBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // optionOne carries the weekly price and optionTwo the yearly price, as the assertions
        // below expect.
        val weekly = screen.optionOne
        val yearly = screen.optionTwo
        // The store is queried on RxJava's io thread and answered on the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        // Both lines must show their prices before anything is asserted. After ten seconds the
        // loop gives up, and the next assertion fails with the line's text as its message.
        while (!(yearly.text.contains("$39.99") && weekly.text.contains("$9.99")) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(yearly.text.toString(), yearly.text.contains("$39.99"))
        // the yearly line: the doubled price, the price, and the period (which the code bolds)
        assertTrue(yearly.text.toString(), yearly.text.contains("$79.98 $39.99 " + activity.getString(R.string.bl_year)))
        assertTrue(weekly.text.toString(), weekly.text.contains("$9.99"))
        // The feature list must hold exactly six rows.
        assertEquals(6, screen.itemList.adapter!!.itemCount)

        // The weekly plan is selected and known, so the button launches its purchase; the store answers unpaid.
        assertTrue(weekly.isChecked && PurchaseManager.getInstance().getProduct("premium_weekly_9") != null)
        screen.btnPurchase.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // After the unpaid answer, neither the premium check nor the purchase check turns true.
        assertFalse(AdConsentHelper.isPremium(activity))
        assertFalse(ProPurchaseActivity.isAnyProductPurchased())
        assertFalse(activity.isFinishing)

        // the close button shows, and closes the screen (through the interstitial, which has no fill)
        assertTrue(screen.badge.isShown && screen.badge.drawable != null)
        screen.badge.performClick()
        // Draining the looper lets the close path, which goes through the interstitial, reach
        // finish.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
