/*
 * Runs the splash screen's startup work on top of BaseSplashActivity. It decides premium status
 * from purchases, starts the ad SDKs, fetches Firebase Remote Config and copies its values into
 * app-wide singletons, then sends the user to onboarding or to the main screen. The base class
 * calls the overridden hooks. onSplashReady stores the premium flag in AdUnitIds and
 * AdConsentHelper, and the ad properties, loadAd and onAdResult read it back. Remote config
 * results arrive asynchronously through applyRemoteConfig, which writes TemplateRepository,
 * AppPrefs, RemoteConfigFlags and an analytics user property.
 */
package com.solvenor.postermaker.activity.splash

import android.annotation.SuppressLint
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import app.ads.AdsUtils
import app.art.ActivityRouter
import app.art.ArtDownloader
import app.art.AppPrefs
import app.art.AdsInitializer
import app.art.RemoteConfigFlags
import app.art.TemplateRepository
import com.lanbenix.tormezo.AdUnitIds
import com.lanbenix.languagepicker.splash.BaseSplashActivity
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.solvenor.postermaker.activity.iap.ProPurchaseActivity
import com.solvenor.postermaker.activity.onboarding.OnboardingActivity
import core.AnalyticsTracker
import com.android.billingclient.api.ProductDetails
import ads.AdConsentHelper
import config.SplashAdUnitIds

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseSplashActivity() {

    companion object {
        /**
         * Runs as the fetchAndActivate completion callback. On a failed task nothing is written,
         * so every singleton keeps what it held before. Each Long template version is narrowed
         * with toInt before it is stored as an index.
         */
        fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig, activity: SplashActivity, task: Task<Boolean>) {
            if (task.isSuccessful) {
                val bannerTemplate = remoteConfig.getLong("banner_template_version")
                val headerTemplate = remoteConfig.getLong("youtube_thumbnail_version")
                val posterVersion = remoteConfig.getLong("thumbnail_art_version")
                TemplateRepository.getInstance(activity)
                    .setBannerIndex(bannerTemplate.toInt())
                TemplateRepository.getInstance(activity)
                    .setTemplateIndex(headerTemplate.toInt())
                TemplateRepository.getInstance(activity)
                    .setPosterIndex(posterVersion.toInt())

                AppPrefs.getInstance(activity).isInterstitialSplash = remoteConfig
                    .getBoolean("show_interstitial_splash")

                val keyboardAllowAdsOnExit = remoteConfig.getBoolean("thumbnail_maker_keyboard_allow_show_ads_on_exit_v10")
                RemoteConfigFlags.getInstance().setKeyboardAllowAdsOnExit(keyboardAllowAdsOnExit)

                RemoteConfigFlags.getInstance().showDiscount2024 = remoteConfig.getBoolean("show_discount_2024")

                // The same variant is stored and reported: a value of 2 is saved as 2 and sent as
                // the user property "2".
                val mainUiMode = remoteConfig.getLong("thumbnail_main_ui_variant")
                AppPrefs.getInstance(activity).setMainUiVariant(mainUiMode)
                FirebaseAnalytics.getInstance(activity)
                    .setUserProperty("thumbnail_maker_new_ui", mainUiMode.toString())
            }
        }
    }

    override val logoResId: Int
        get() = R.drawable.ic_splash

    override val appNameResId: Int
        get() = R.string.app_name

    override val inAppProductIds: List<String>
        get() = SplashAdUnitIds.oneTimeProductIds()

    /**
     * Evaluated on every read, so it follows the premium flag that onSplashReady writes through
     * AdConsentHelper.
     */
    override val isInterstitialEnabled: Boolean
        get() = !AdConsentHelper.isPremium(this)

    override val isAppOpenEnabled: Boolean
        get() = AppPrefs.getInstance(this).isAppOpenEnabled

    override val subscriptionIds: List<String>
        get() = SplashAdUnitIds.subscriptionProductIds()

    override fun loadAd() {
        AdsUtils.initialize(
            applicationContext, false, false,
            !AdConsentHelper.isPremium(this)
        )
    }

    /**
     * Both branches end in finish, so the splash screen never stays in the back stack.
     */
    override fun onAdResult(isShowing: Boolean) {
        if (AppPrefs.getInstance(this).isOnboardingDone) {
            // Back stack: main screen, then the purchase screen for non-premium users when online
            val originalIntent = Intent(this, ActivityRouter.getMainActivity(this))
            val taskStackBuilder = TaskStackBuilder.create(this)
            // Adds any parent activities declared for the main activity, then the main screen
            // itself, so Back from the main screen follows that hierarchy.
            taskStackBuilder.addParentStack(ActivityRouter.getMainActivity(this))
            taskStackBuilder.addNextIntent(originalIntent)
            // The purchase screen goes on top of the main screen, so closing it lands on the main
            // screen. It is skipped when ads are disabled or there is no network.
            if (!AdUnitIds.adsDisabled && ArtDownloader.isNetworkAvailable(this)) {
                val intent = Intent(this, ProPurchaseActivity::class.java)
                taskStackBuilder.addNextIntent(intent)
            }
            taskStackBuilder.startActivities()
        } else {
            startActivity(Intent(this, OnboardingActivity::class.java))
        }
        finish()
    }

    override fun onSplashReady() {
        // Premium status is set here from isPurchased and shared through AdUnitIds and
        // AdConsentHelper for later reads.
        AdUnitIds.adsDisabled = isPurchased()
        AdConsentHelper.setPremium(this, AdUnitIds.adsDisabled)
        // Product details are observed only for non-premium users. The observation is tied to this
        // activity's lifecycle, and each emitted map is saved through AnalyticsTracker.
        if (!AdUnitIds.adsDisabled) {
            val initData = getInitData()
            initData?.observe(this@SplashActivity) { initData ->
                processInitData(initData)
            }
        }
    }

    override fun onLanguageLaunched() {
    }

    override fun onAdClosed() {
        AppPrefs.getInstance(this).isSplashAdShown = true
    }

    /**
     * Ad SDK setup and the remote config fetch start together, and neither waits for the other.
     */
    override fun loadNativeAd() {
        initAdsSdk()
        fetchRemoteConfig()
    }

    private fun initAdsSdk() {
        AdsInitializer.initialize(applicationContext, object : AdsInitializer.AdsInitListener {
            override fun onInitSuccess() {}
            override fun onInitFailed() {}
        })
    }

    private fun fetchRemoteConfig() {
        // Initializes the default Firebase app only when none exists yet.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this)
        }
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Within one hour (3600 s) of a successful fetch, later fetches reuse the cached values.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R.xml.remote_config_defaults)
        val activity = this
        // Registering the listener with the activity scopes it to that activity, so the callback
        // is dropped if the activity stops before the fetch completes.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(
            this@SplashActivity
        ) { task -> applyRemoteConfig(firebaseRemoteConfig, activity, task) }
    }

    private fun processInitData(data: Map<String, ProductDetails>) {
        AnalyticsTracker.savePlans(data)
    }
}
