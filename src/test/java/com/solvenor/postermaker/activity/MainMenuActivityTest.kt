/*
 * Opens MainMenuActivity with main-UI variant 0 stored in AppPrefs and checks three areas. First,
 * the drawer's settings, share and privacy items each start the right screen, and the settings
 * screen can flip the portrait preference. Second, the discount offer dialog and the gift-box view
 * react to taps while the remote flag is on and a discounted yearly plan is saved. Third, premium
 * users see no Get Pro item in either the drawer or the toolbar menu. open() and next() both drain
 * the main looper so that posted work and started activities are recorded before they are read.
 */
package com.solvenor.postermaker.activity

import ads.AdConsentHelper
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import app.art.AppPrefs
import app.art.RemoteConfigFlags
import com.android.billingclient.api.ProductDetails
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import core.AnalyticsTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The older home screen (main-UI variant 0); each tile's screen is tested from its tile in that screen's test. */
@RunWith(RobolectricTestRunner::class)
class MainMenuActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        // The discount flag and the saved plans are kept by shared singletons, so both are cleared
        // after every test to stop one test's offer from reaching the next.
        RemoteConfigFlags.getInstance().showDiscount2024 = false
        AnalyticsTracker.savePlans(emptyMap())
    }

    private fun open(): MainMenuActivity {
        // The variant is stored before the activity is built, so the older home layout is the one
        // that gets inflated.
        AppPrefs.getInstance(app).setMainUiVariant(0)
        val activity = Robolectric.buildActivity(MainMenuActivity::class.java).setup().get()
        // Drains work the activity posted during setup before the test looks at its views or
        // dialogs.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Returns the next intent the activity started, after draining the looper so starts posted by
     * a click are included; the result is null if nothing was started.
     */
    private fun next(activity: MainMenuActivity): Intent {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun settingsShareAndPrivacy() {
        val activity = open()
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.itemSettings))
        val settings = Robolectric.buildActivity(SettingActivity::class.java, next(activity)).setup().get()
        // The current value is read first, so the toggle check holds whichever value an earlier
        // test left behind.
        val portrait = AppPrefs.getInstance(app).isPortrait
        settings.findViewById<SwitchCompat>(R.id.swPortrait).performClick()
        assertEquals(!portrait, AppPrefs.getInstance(app).isPortrait)

        activity.binding.navView.menu.performIdentifierAction(R.id.itemShare, 0)
        val share = next(activity)
        // The share item may wrap its ACTION_SEND intent in a chooser; in that case the inner
        // intent is taken from EXTRA_INTENT, so either form passes.
        val sent = if (share.action == Intent.ACTION_CHOOSER) share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!! else share
        assertEquals(Intent.ACTION_SEND, sent.action)

        activity.binding.navView.menu.performIdentifierAction(R.id.itemPolicy, 0)
        assertEquals(PrivacyActivity::class.java.name, next(activity).component!!.className)
    }

    /** On a common phone's screen, its text measured as drawn, the offer (not cancelable) shows its X, and a tap there closes it. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun giftBoxShowsWhileTheOfferRunsAndATapOpensTheDiscount() {
        // Guarded so that running a second test in the same process does not initialise the
        // default Firebase app a second time.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        // Loads the bundled defaults so remote-config reads have values without any network
        // access.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        RemoteConfigFlags.getInstance().showDiscount2024 = true
        // Saves one subscription plan, built from raw JSON and keyed by its own product id. It has
        // a single offer with one yearly pricing phase, so the offer screen has a product and a
        // price to show.
        AnalyticsTracker.savePlans(mapOf("pro_yearly_discount_2" to ProductDetails(
            """{"productId":"pro_yearly_discount_2","type":"subs","subscriptionOfferDetails":[{"offerIdToken":"o","offerTags":[],"pricingPhases":""" +
                """[{"formattedPrice":"$19.99","priceAmountMicros":19990000,"priceCurrencyCode":"USD","billingPeriod":"P1Y"}]}]}"""
        )))

        val activity = open()
        val box = activity.nativeAdView
        // The gift box has to be attached directly to the content view to be drawn and touched
        // there.
        assertSame(activity.binding.content, box.parent)
        // With the flag and the plan in place, the offer is already showing right after open().
        assertTrue(activity.discountHelper.isShown())
        val close = ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.image_close)
        assertTrue(close.isShown && close.drawable != null)
        // The tap goes through the window at the view's on-screen centre, so the X must be laid
        // out and visible at this screen size for the dialog to close.
        close.tapWhereItLies()
        assertFalse(activity.discountHelper.isShown())

        // A down and an up at (5, 5) inside the box, 10 ms apart, make a tap that reopens the
        // offer.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        box.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5f, 5f, 0))
        assertTrue(activity.discountHelper.isShown())
    }

    @Test
    fun premiumUsersSeeNoGetPro() {
        // Set before open() so both menus are built for a premium user.
        AdConsentHelper.setPremium(app, true)
        val activity = open()
        assertFalse(activity.binding.navView.menu.findItem(R.id.itemGetPro).isVisible)
        // The toolbar item must still exist but be hidden; assertNotNull makes a removed item fail
        // here rather than with a null error on the next line.
        val options = activity.binding.toolbar.menu.findItem(R.id.itemGetPro)
        assertNotNull(options)
        assertFalse(options.isVisible)
    }
}
