/*
 * Exercises the ad plumbing on a plain Activity: AdFrequencyManager, AppOpenAdManager,
 * RewardedAdManager, AdHelper, MyBannerView and CountryDelayResolver. The managers are singletons,
 * so setUp resets the last shown time and interval before each test, and tearDown drops any held
 * app-open ad. The tests check that the caller's continuation runs whether or not an ad shows,
 * that a premium user starts no load, and that full-screen ads keep the interval and the
 * per-session limit. They also check that the network country picks the interval.
 */
package com.lanbenix.tormezo

import ads.AdConsentHelper
import ads.AdHelper
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import app.ads.CountryDelayResolver
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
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

@RunWith(RobolectricTestRunner::class)
class AdPlumbingTest {
    private lateinit var activity: Activity
    /**
     * These are getters, so each use fetches the current singleton.
     */
    private val frequency get() = AdFrequencyManager.getInstance()
    private val appOpen get() = AppOpenAdManager.getInstance()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // With the last shown time at 0, the interval has long passed when each test starts.
        frequency.setLastShownTime(0)
        frequency.setup(activity)
        frequency.setCountryDelay(AdFrequencyManager.DEFAULT_INTERVAL_MILLIS)
    }

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        // The held app-open ad is dropped so the one set in the interval test does not stay for
        // later tests.
        appOpen.appOpenAd = null
    }

    @Test
    fun interstitialOnTheStandInContinuesAtOnceAndTheBannerSlotHidesItself() {
        var continued = false
        // No interstitial is ready, so the continuation runs at once and a load is started.
        frequency.showInterstitialAd(activity) { continued = true }
        assertTrue(continued)
        assertTrue(frequency.isLoading)

        val banner = MyBannerView(activity)
        assertEquals(View.VISIBLE, banner.visibility)
        // Running the looper lets the pending load end unfilled: the banner hides, and nothing
        // stays ready or loading.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, banner.visibility)
        assertFalse(frequency.isInterstitialReady)
        assertFalse(frequency.isLoading)
    }

    @Test
    fun premiumUserGetsNoAdRequest() {
        AdConsentHelper.setPremium(activity, true)
        var continued = false
        frequency.showInterstitialAd(activity) { continued = true }
        assertTrue(continued)
        assertFalse(frequency.isLoading)

        var splashFailed = false
        // For a premium user AdHelper reports a failure at once instead of loading.
        AdHelper.getInstance(activity).load(activity, "", object : AdHelper.Callback {
            override fun onAdLoaded() {}
            override fun onAdFailed() { splashFailed = true }
        })
        assertTrue(splashFailed)
        assertFalse(frequency.isLoading)

        appOpen.loadAd(activity)
        assertFalse(appOpen.isLoadingAd)
        RewardedAdManager.getInstance().load(activity)
        assertFalse(RewardedAdManager.getInstance().isLoading)
        assertEquals(View.GONE, MyBannerView(activity).visibility)
    }

    @Test
    fun fullScreenAdsKeepTheIntervalAndTheSessionLimit() {
        var shown = 0
        // This ad counts calls to show and ignores the content callback, so it never reports a
        // dismissal.
        appOpen.appOpenAd = object : AppOpenAd() {
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback) {}
            override fun show(activity: Activity) { shown++ }
        }
        appOpen.loadTimeMillis = System.currentTimeMillis()
        var closed = 0
        val now = System.currentTimeMillis()

        // Last shown 1 s ago is within the interval: no show, and the continuation runs once.
        frequency.setLastShownTime(now - 1000)
        appOpen.showAdIfReady(activity) { closed++ }
        assertEquals(0, shown)
        assertEquals(1, closed)

        // Shown the interval plus 1 ms ago, the ad shows; closed stays 1 because the ad never
        // calls back.
        frequency.setLastShownTime(now - AdFrequencyManager.DEFAULT_INTERVAL_MILLIS - 1)
        // isShowingAd is cleared before each call so the previous call's flag cannot decide this
        // one.
        appOpen.isShowingAd = false
        appOpen.showAdIfReady(activity) { closed++ }
        assertEquals(1, shown)

        // Each setLastShownTime call counts as one show, so MAX_SHOWS_PER_SESSION calls reach the
        // limit.
        repeat(AdFrequencyManager.MAX_SHOWS_PER_SESSION) { frequency.setLastShownTime(0) }
        assertTrue(frequency.isLimitReached)
        appOpen.isShowingAd = false
        appOpen.showAdIfReady(activity) { closed++ }
        assertEquals(1, shown)
        assertEquals(2, closed) // the caller goes on without an ad
        appOpen.isShowingAd = false
    }

    @Test
    fun countryDelayFollowsTheTierOfTheNetworkCountry() {
        val telephony = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val reported = mutableListOf<Pair<String, Long>>()
        // Each ISO code with its expected interval: us 30000 ms, in 10000 ms, zz 20000 ms; the
        // callback gets the code upper-cased with the same delay.
        for ((iso, delay) in listOf("us" to 30000L, "in" to 10000L, "zz" to 20000L)) {
            shadowOf(telephony).setNetworkCountryIso(iso)
            CountryDelayResolver.applyCountryDelay(activity) { code, d -> reported += code to d }
            assertEquals(delay, frequency.intervalMillis)
        }
        assertEquals(listOf("US" to 30000L, "IN" to 10000L, "ZZ" to 20000L), reported)
    }
}
