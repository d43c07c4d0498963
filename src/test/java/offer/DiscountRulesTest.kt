/*
 * Checks when the discount offer may be shown. canShowDiscount is expected false with the
 * showDiscount2024 flag off, true once it is on, and false again for a premium user or once the
 * offer window has closed. The window opens at the first saved show time, stays open for
 * OFFER_MILLIS, and is not moved by later shows.
 */
package offer

import ads.AdConsentHelper
import android.content.Context
import app.art.RemoteConfigFlags
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import utils.PromoUtils

@RunWith(RobolectricTestRunner::class)
class DiscountRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        // RemoteConfigFlags is a singleton that outlives each test, so the flag is turned off
        // again here.
        RemoteConfigFlags.getInstance().showDiscount2024 = false
    }

    @Test
    fun offeredOnlyWhenEnabledInItsWindowAndNotToPremiumUsers() {
        assertFalse("Remote Config flag off", PromoUtils.canShowDiscount(context))
        RemoteConfigFlags.getInstance().showDiscount2024 = true
        assertTrue(PromoUtils.canShowDiscount(context))

        val now = System.currentTimeMillis()
        DiscountStore.saveLastShownTime(context, now)
        assertNotNull("the first show opens the window", DiscountStore.loadDiscount(context).second)
        // The window is half open: open at OFFER_MILLIS − 1 after the first show, closed at
        // exactly OFFER_MILLIS.
        assertTrue(DiscountStore.isOpen(context, now + DiscountStore.OFFER_MILLIS - 1))
        assertFalse(DiscountStore.isOpen(context, now + DiscountStore.OFFER_MILLIS))
        // If this later save moved the start, the window would still be open at now +
        // OFFER_MILLIS, and the assertion below would fail.
        DiscountStore.saveLastShownTime(context, now + 1000)
        assertFalse("a later show keeps the first window", DiscountStore.isOpen(context, now + DiscountStore.OFFER_MILLIS))

        AdConsentHelper.setPremium(context, true)
        assertFalse(PromoUtils.canShowDiscount(context))
    }

    @Test
    fun closedWindowGivesNoOffer() {
        RemoteConfigFlags.getInstance().showDiscount2024 = true
        // A first show one millisecond more than OFFER_MILLIS ago has a window that has already
        // closed.
        DiscountStore.saveLastShownTime(context, System.currentTimeMillis() - DiscountStore.OFFER_MILLIS - 1)
        assertFalse(PromoUtils.canShowDiscount(context))
        // loadDiscount gives null as its second value once the window has closed.
        assertNull(DiscountStore.loadDiscount(context).second)
    }
}
