/*
 * Robolectric tests for the billing extension functions, which read prices and trial days from
 * ProductDetails built from JSON, and for the restore that runs when BillingClientLifecycle
 * reaches RESUMED. Purchases are held on BillingClient before restore starts the client, and the
 * PurchaseManager singleton then shows what was restored. tearDown clears both, so purchases do
 * not carry over into the next test.
 */
package com.lanbenix.billing

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.robolectric.RuntimeEnvironment
import app.billing.ext.getBillingPeriodDays
import app.billing.ext.getFormattedPrice
import app.billing.ext.getPriceMicrosAndCurrency
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lanbenix.billing.billing.BillingClientLifecycle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import utils.PurchaseManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BillingRulesTest {

    /**
     * This product has two offers: a trial offer that is free for P3D and then costs 9.99 weekly,
     * and a base offer at 12.99 weekly.
     */
    private val weekly = ProductDetails(
        """{"productId":"premium_weekly_9","type":"subs","subscriptionOfferDetails":[
          {"offerIdToken":"trial","offerTags":[],"pricingPhases":[
            {"formattedPrice":"Free","priceAmountMicros":0,"priceCurrencyCode":"USD","billingPeriod":"P3D"},
            {"formattedPrice":"$9.99","priceAmountMicros":9990000,"priceCurrencyCode":"USD","billingPeriod":"P1W"}]},
          {"offerIdToken":"base","offerTags":[],"pricingPhases":[
            {"formattedPrice":"$12.99","priceAmountMicros":12990000,"priceCurrencyCode":"USD","billingPeriod":"P1W"}]}]}"""
    )

    @After
    fun tearDown() {
        BillingClient.clearHeld()
        PurchaseManager.getInstance().clearPurchases()
    }

    @Test
    fun subscriptionPriceIsTheCheapestPaidPhaseAndTrialDaysComeFromTheFreePhase() {
        // The cheapest paid phase across both offers is 9.99, or 9,990,000 micros, which beats
        // 12.99, and the free P3D phase gives 3 trial days.
        assertEquals("$9.99", weekly.getFormattedPrice())
        assertEquals(Pair(9990000L, "USD"), weekly.getPriceMicrosAndCurrency())
        assertEquals(3, weekly.getBillingPeriodDays())

        val noTrial = ProductDetails(
            """{"productId":"y","type":"subs","subscriptionOfferDetails":[{"offerIdToken":"b","pricingPhases":[
              {"formattedPrice":"$39.99","priceAmountMicros":39990000,"priceCurrencyCode":"USD","billingPeriod":"P1Y"}]}]}"""
        )
        // Without a free phase, the trial is 0 days.
        assertEquals(0, noTrial.getBillingPeriodDays())
        val noOffers = ProductDetails("""{"productId":"z","type":"subs"}""")
        // With no offer details at all, the price reads Unavailable.
        assertEquals("Unavailable", noOffers.getFormattedPrice())
    }

    @Test
    fun oneTimeProductUsesItsSinglePrice() {
        val buyAll = ProductDetails(
            """{"productId":"buy_all","type":"inapp","oneTimePurchaseOfferDetails":
              {"formattedPrice":"€4.99","priceAmountMicros":4990000,"priceCurrencyCode":"EUR"}}"""
        )
        assertEquals("€4.99", buyAll.getFormattedPrice())
        assertEquals(Pair(4990000L, "EUR"), buyAll.getPriceMicrosAndCurrency())
        // A one-time product has no billing period, so it reports 0 days.
        assertEquals(0, buyAll.getBillingPeriodDays())
        // A null product gives a null price pair instead of throwing.
        assertNull((null as ProductDetails?).getPriceMicrosAndCurrency())
    }

    @Test
    fun restoreAtStartHoldsOnlyWhatTheStoreReports() {
        // Nothing is held, so the restore finds no purchases.
        assertTrue(restore().getPurchases().isEmpty())

        BillingClient.holdPurchase(
            BillingClient.ProductType.SUBS,
            Purchase("""{"purchaseToken":"t1","productIds":["premium_weekly_9"],"purchaseState":1}""", "")
        )
        BillingClient.holdPurchase(
            BillingClient.ProductType.SUBS,
            Purchase("""{"purchaseToken":"t2","productIds":["premium_yearly_39"],"purchaseState":2}""", "")
        )
        val manager = restore()
        assertTrue(manager.isPurchased("premium_weekly_9"))
        // A pending purchase grants nothing until it completes.
        assertFalse(manager.isPurchased("premium_yearly_39"))
        assertEquals(1, manager.getPendingPurchases().size)
    }

    private fun restore(): PurchaseManager {
        val owner = object : LifecycleOwner {
            // createUnsafe leaves out the registry's main thread checks.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        val client = BillingClientLifecycle(RuntimeEnvironment.getApplication())
        owner.registry.addObserver(client)
        // Raising the state to RESUMED drives the client through its lifecycle callbacks up to
        // resume.
        owner.registry.currentState = Lifecycle.State.RESUMED
        // Advances the looper clock by five seconds so that delayed main thread work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Queries may run on RxJava's io thread: give them real time, answering on the main looper.
        repeat(50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The singleton holds whatever the restore found.
        return PurchaseManager.getInstance()
    }
}
