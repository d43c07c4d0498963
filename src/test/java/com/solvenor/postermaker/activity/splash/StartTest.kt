/*
 * Tests the app's start path under Robolectric. The splash counts down while it shows the ad
 * notice, then opens the language screen for a result. When that result is handed back, the splash
 * routes to onboarding or the home screen, sometimes adding the purchase screen, and then
 * finishes. splashToLanguage and returnFromLanguage wrap those two halves. Each test changes the
 * state that routing depends on: FirstRun, the onboarding flag, AdUnitIds.adsDisabled, the
 * network, and the UI variant stored from Remote Config. adsDisabled is a global flag, so it is
 * reset after every test.
 */
package com.solvenor.postermaker.activity.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import app.art.ActivityRouter
import app.art.AppPrefs
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanbenix.languagepicker.activity.LanguageActivity
import com.lanbenix.tormezo.AdUnitIds
import com.solvenor.postermaker.activity.MainMenuActivity
import com.solvenor.postermaker.activity.iap.ProPurchaseActivity
import com.solvenor.postermaker.activity.main.MainActivity
import com.solvenor.postermaker.activity.onboarding.OnboardingActivity
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.shadows.ShadowLooper
import start.FirstRun
import java.util.concurrent.TimeUnit

/** The start job: splash -> language screen -> onboarding or home, and the rules it routes by. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        AdUnitIds.adsDisabled = false
    }

    /** Runs the splash's countdown; returns the splash and the language screen it opened. */
    private fun splashToLanguage(): Pair<SplashActivity, Intent> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val notice = splash.findViewById<TextView>(R.id.lp_tv_ad_message)
        assertTrue("a free user sees the ad notice during the countdown", notice.isShown)
        assertEquals(app.getString(R.string.lp_ad_message), notice.text.toString())
        // Moves the looper's clock sixteen seconds ahead, past the end of the countdown, so the
        // splash starts the language screen.
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS)
        val language = shadowOf(splash).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, language.component!!.className)
        return splash to language
    }

    /** Hands the language screen's result back to the splash and collects what it starts. */
    private fun returnFromLanguage(splash: SplashActivity, request: Intent, language: Activity): List<String> {
        // Hands back the language screen's result code with no data, as the system does when that
        // screen closes.
        shadowOf(splash).receiveResult(request, shadowOf(language).resultCode, null)
        ShadowLooper.idleMainLooper()
        assertTrue("the splash always finishes after routing", splash.isFinishing)
        // generateSequence stops at the first null, so the list gathers every start made through
        // the splash or through the application context.
        return generateSequence { shadowOf(splash).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .map { it.component!!.className }.toList()
    }

    @Test
    fun firstRunReachesTheLanguageScreenThenOnboardingAndALaterRunTheHomeScreen() {
        val (splash, request) = splashToLanguage()
        val language = Robolectric.buildActivity(LanguageActivity::class.java, request).setup().get()
        assertFalse("the first run waits for a choice", language.isFinishing)
        val list = language.findViewById<RecyclerView>(R.id.rc_language)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // The test picks the item at position 1 and confirms, and the language screen answers
        // RESULT_OK.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        language.findViewById<View>(R.id.txt_confirm).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(language).resultCode)
        assertEquals(listOf(OnboardingActivity::class.java.name), returnFromLanguage(splash, request, language))

        // Onboarding's last page opens the home screen and is not shown again.
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        // Three taps on btnStart walk through onboarding to its last page.
        repeat(3) { onboarding.findViewById<View>(R.id.btnStart).performClick() }
        assertTrue(AppPrefs.getInstance(app).isOnboardingDone)
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)

        // A later run: the language screen returns at once, the home screen of the UI variant opens.
        val (later, request2) = splashToLanguage()
        val language2 = Robolectric.buildActivity(LanguageActivity::class.java, request2).setup().get()
        // On a later run the language screen finishes at once, without waiting for a choice.
        assertTrue(language2.isFinishing)
        assertEquals(MainActivity::class.java, ActivityRouter.getMainActivity(app))
        // Compared after sorting, because the two starts may come through either the splash or the
        // application.
        assertEquals(listOf(ProPurchaseActivity::class.java.name, MainActivity::class.java.name).sorted(),
            returnFromLanguage(later, request2, language2).sorted())
    }

    @Test
    fun purchaseScreenIsPushedOnlyForNonPremiumUsersWhenOnline() {
        // Marks the first run as done, so the routing below expects no onboarding.
        FirstRun.markDone(app)
        val (splash, request) = splashToLanguage()
        val language = Robolectric.buildActivity(LanguageActivity::class.java, request).setup().get()
        AdUnitIds.adsDisabled = true   // what the splash sets from a held purchase
        // With ads disabled, only the home screen opens and the purchase screen is skipped.
        assertEquals(listOf(MainActivity::class.java.name), returnFromLanguage(splash, request, language))

        AdUnitIds.adsDisabled = false
        // A null active network makes the device offline, and again only the home screen opens.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val (offline, request2) = splashToLanguage()
        val language2 = Robolectric.buildActivity(LanguageActivity::class.java, request2).setup().get()
        assertEquals(listOf(MainActivity::class.java.name), returnFromLanguage(offline, request2, language2))
    }

    @Test
    fun remoteConfigValuesApplyOnlyOnSuccessAndTheVariantPicksTheHomeScreen() {
        FirstRun.markDone(app)
        val (splash, request) = splashToLanguage()
        // the stand-in's fetch stored the default variant; the test sets the older one Remote Config may send
        val prefs = AppPrefs.getInstance(app)
        prefs.mainUiVariant = ActivityRouter.OLDER_UI
        val config = FirebaseRemoteConfig.getInstance()
        // A failed fetch task leaves the stored variant as it was.
        SplashActivity.applyRemoteConfig(config, splash, Tasks.forException(RuntimeException("offline")))
        assertEquals(ActivityRouter.OLDER_UI, prefs.mainUiVariant)
        val language = Robolectric.buildActivity(LanguageActivity::class.java, request).setup().get()
        AdUnitIds.adsDisabled = true
        // With OLDER_UI still stored, routing opens MainMenuActivity.
        assertEquals(listOf(MainMenuActivity::class.java.name), returnFromLanguage(splash, request, language))

        // A successful task applies the fetched values: the stored variant becomes 1, which
        // getMainActivity maps to MainActivity, and the interstitial splash flag turns on.
        SplashActivity.applyRemoteConfig(config, splash, Tasks.forResult(true))
        assertEquals(1L, prefs.mainUiVariant)
        assertEquals(MainActivity::class.java, ActivityRouter.getMainActivity(app))
        assertTrue(prefs.isInterstitialSplash)
    }
}
