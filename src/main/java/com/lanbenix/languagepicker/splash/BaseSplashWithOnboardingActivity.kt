/*
 * Runs the same splash flow as BaseSplashActivity but chains onboarding after language selection.
 * The countdown hides the splash views, and tryNavigate then opens LanguageActivity, or
 * OnboardingActivity directly when interstitials are off. The language launcher's result starts
 * onboarding when isOnboardingEnabled is true. isOnboardingPending records that navigation went
 * ahead without an interstitial, so launchOnboarding shows one before opening onboarding. The
 * onboarding launcher's result ends the chain with onAdResult(false) and onOnboardingFlowDone.
 */
package com.lanbenix.languagepicker.splash

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.android.billingclient.api.Purchase
import com.lanbenix.tormezo.AdFrequencyManager
import com.lanbenix.billing.base.BaseBillingActivity
import com.lanbenix.languagepicker.activity.LanguageActivity
import com.solvenor.postermaker.activity.onboarding.OnboardingActivity
import com.bumptech.glide.Glide
import ads.AdHelper
import listener.BillingListener
import app.binding.SplashBaseBinding
import ads.AdConsentHelper
import model.OnboardingItem
import utils.ActivityHelper
import utils.TextViewHelper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Extended splash activity that supports an optional onboarding flow
 * that is launched after the language selection screen.
 */
abstract class BaseSplashWithOnboardingActivity : BaseBillingActivity() {

    companion object {
        const val TAG = "BaseSplash"
    }

    @get:StringRes
    abstract val appNameResId: Int

    @get:DrawableRes
    abstract val logoResId: Int

    abstract val inAppProductIds: List<String>
    abstract val subscriptionIds: List<String>

    abstract val isInterstitialEnabled: Boolean
    abstract val isOnboardingEnabled: Boolean
    abstract val isAppOpenEnabled: Boolean
    abstract val onboardingItems: ArrayList<OnboardingItem>

    abstract fun loadAd()
    open fun onPreCreate() {}

    abstract fun onAdResult(adShown: Boolean)

    /** Called from the billing listener once billing is set up. */
    abstract fun onSplashReady()

    abstract fun loadOnboardingNativeAd()

    /** Called after the language picker has been launched. */
    abstract fun navigateToLanguageFallback()

    abstract fun onLanguageFlowDone()

    abstract fun onOnboardingFlowDone()

    private var languageLauncher: ActivityResultLauncher<Intent>? = null
    private var onboardingLauncher: ActivityResultLauncher<Intent>? = null
    private val binding by lazy { SplashBaseBinding.inflate(layoutInflater) }

    private var adShown = false
    /**
     * Set only in tryNavigate when the language screen opens without an interstitial.
     * launchOnboarding then wraps the onboarding launch in showInterstitial. It is never cleared
     * here.
     */
    var isOnboardingPending = false

    private var timer: CountDownTimer? = null
    var timerRunning = false
        private set

    private val started = AtomicBoolean(false)
    private var navigationStarted = false
    private val adHelper by lazy { AdHelper.getInstance(applicationContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHelper.prepare(this)
        onPreCreate()

        // Both launchers are registered before super.onCreate, as the Activity Result API
        // requires. When the language screen returns, onboarding is launched if enabled and the
        // language flow is reported as done.
        languageLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (isOnboardingEnabled) launchOnboarding()
            onLanguageFlowDone()
        }

        // Every return from OnboardingActivity, whatever its result, reports onAdResult(false) and
        // then onOnboardingFlowDone.
        onboardingLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            onAdResult(false)
            onOnboardingFlowDone()
        }

        super.onCreate(savedInstanceState)

        Log.d(TAG, "onCreate: ${this.hashCode()}")

        initAdHelper()
        setupViews()
        startCountdown()
        loadOnboardingNativeAd()
    }

    private fun initAdHelper() {
        adHelper.load(this, "", object : AdHelper.Callback {
            override fun onAdLoaded() {
                // Ad loading and the interstitial preload start here. A successful load also tries
                // navigation, which waits until hideSplashViews has set adShown.
                showOnboardingFlow()
                tryNavigate()
            }

            override fun onAdFailed() {
                showOnboardingFlow()
            }
        })

        // An already loaded ad starts the flow at once, and the started flag keeps a later
        // callback from repeating it.
        if (adHelper.isLoaded()) {
            showOnboardingFlow()
        }
    }

    override fun onDestroy() {
        languageLauncher = null
        timer?.cancel()
        timerRunning = false
        super.onDestroy()
        Log.d(TAG, "onDestroy: ${this.hashCode()}")
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause: ${this.hashCode()}")
        // Clearing timerRunning makes OnboardingSplashCountdown ignore any further tick or finish
        // until startCountdown runs again.
        timer?.cancel()
        timerRunning = false
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ${this.hashCode()}")
        // Also runs right after onCreate, replacing the timer started there. Each resume restarts
        // the full countdown and rearms tryNavigate.
        startCountdown()
    }

    override fun createBillingListener(): BillingListener = object : BillingListener {
        override fun onQueryFinished() {
            // The billing isPurchased result replaces the AdConsentHelper-based visibility set in
            // setupViews.
            binding.lpTvAdMessage.isVisible = !isPurchased()
            onSplashReady()
        }

        override fun getInAppProductIds(): List<String> = inAppProductIds

        override fun getSubsProductIds(): List<String> = subscriptionIds

        override fun onPurchasesUpdated(purchases: List<Purchase>) {}

        override fun onBillingLifecycleCreated() {
            // Attaches the billing lifecycle object as an observer of this activity's lifecycle.
            billingLifeCycle?.let { lifecycle.addObserver(it) }
        }

        override fun onConnected() {}
        override fun onDisconnected() {}
        override fun onError(code: Int, message: String) {}
    }

    override fun getContentView(): View = binding.root

    private fun setupViews() {
        Glide.with(this).load(logoResId).into(binding.lpImgLogo)
        TextViewHelper.applyText(binding.lpTvAppName, getString(appNameResId))
        binding.lpTvAdMessage.visibility = if (AdConsentHelper.isPremium(this)) View.GONE else View.VISIBLE
    }

    private fun showOnboardingFlow() {
        // The started flag ensures loadAd and the preload run once, even when the load callbacks
        // and the isLoaded check all trigger.
        if (started.getAndSet(true)) return
        loadAd()
        showInterstitialIfReady()
    }

    private fun showInterstitialIfReady() {
        if (!isInterstitialEnabled || !isAppOpenEnabled) return
        AdFrequencyManager.getInstance().preloadInterstitial(this)
    }

    /**
     * This needs the splash views hidden and a live activity, and proceeds at most once per
     * countdown. It is called from both the ad-load callback and hideSplashViews.
     */
    private fun tryNavigate() {
        if (!adShown || navigationStarted) return
        if (isFinishing || isDestroyed) return
        navigationStarted = true

        // Launching needs the launcher, which onDestroy clears. A ready interstitial is shown over
        // the language screen. Otherwise isOnboardingPending asks launchOnboarding to try showing
        // one before onboarding opens.
        if (isInterstitialEnabled && languageLauncher != null) {
            if (isAppOpenEnabled && AdFrequencyManager.getInstance().isInterstitialReady()) {
                navigateToLanguage()
                AdFrequencyManager.getInstance().showInterstitial(this, ::onAdDismissed, false)
            } else {
                isOnboardingPending = true
                navigateToLanguage()
            }
        } else if (isOnboardingEnabled) {
            launchOnboarding()
        } else {
            onAdResult(false)
        }
    }

    fun onAdDismissed() {

    }

    /**
     * Called by OnboardingSplashCountdown. adShown must be set before tryNavigate, whose first
     * check needs it.
     */
    fun hideSplashViews() {
        adShown = true
        binding.lpImgLogo.visibility = View.GONE
        binding.lpTvAppName.visibility = View.GONE
        binding.lpProgressBar.visibility = View.GONE
        binding.lpTvAdMessage.visibility = View.GONE
        tryNavigate()
    }

    fun launchOnboarding() {
        try {
            val intent = Intent(this, OnboardingActivity::class.java).apply {
                // The items travel as a parcelable list extra under the "onboarding_items" key.
                putParcelableArrayListExtra("onboarding_items", onboardingItems)
            }
            // When navigation went ahead without an interstitial, one is shown first, and
            // onboarding opens only from showInterstitial's callback.
            if (isOnboardingPending) {
                AdFrequencyManager.getInstance().showInterstitial(this, {
                    onboardingLauncher?.launch(intent)
                }, false)
            } else {
                onboardingLauncher?.launch(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigateToLanguage() {
        try {
            // No launch flags are set here, unlike BaseSplashActivity. navigateToLanguageFallback
            // runs right after launch returns and is skipped when launch throws.
            languageLauncher?.launch(Intent(this, LanguageActivity::class.java))
            navigateToLanguageFallback()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startCountdown() {
        binding.lpProgressBar.max = 100
        binding.lpProgressBar.progress = 0

        // 15 000 ms when interstitial and app-open ads are both on, else 5 000 ms. With a
        // threshold of 5 000, an early exit is possible only after 5 s of the longer countdown.
        val duration = if (isInterstitialEnabled && isAppOpenEnabled) 15_000L else 5_000L
        val threshold = 5_000
        timer?.cancel()
        timer = OnboardingSplashCountdown(duration, this, threshold).also { it.start() }
        timerRunning = true
        // Reset with each restart, so tryNavigate can proceed once per countdown.
        navigationStarted = false
    }
}
