/*
 * Drives the splash screen. onCreate registers the language-screen launcher, starts ad loading,
 * fills the logo and name views and starts a SplashCountdown. The ad helper's callbacks go through
 * startSplashFlow, and the countdown ends in hideSplashViews, which sets adShown and hands off to
 * tryNavigate. tryNavigate either opens LanguageActivity, with or without an interstitial over it,
 * or reports onAdResult(false). Pausing cancels the countdown, and resuming starts it over and
 * rearms navigation.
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
import androidx.lifecycle.LiveData
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lanbenix.tormezo.AdFrequencyManager
import com.lanbenix.billing.base.BaseBillingActivity
import com.lanbenix.languagepicker.activity.LanguageActivity
import com.bumptech.glide.Glide
import ads.AdHelper
import listener.BillingListener
import app.binding.SplashBaseBinding
import ads.AdConsentHelper
import utils.ActivityHelper
import utils.TextViewHelper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base splash activity handling:
 * - ad loading
 * - countdown
 * - billing initialization
 * - launching [LanguageActivity] when the countdown ends or an interstitial is ready
 */
abstract class BaseSplashActivity : BaseBillingActivity() {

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
    abstract val isAppOpenEnabled: Boolean

    abstract fun loadAd()
    open fun onPreCreate() {}
    abstract fun onAdResult(adShown: Boolean)
    abstract fun onSplashReady()
    abstract fun loadNativeAd()
    abstract fun onLanguageLaunched()
    abstract fun onAdClosed()

    private var languageLauncher: ActivityResultLauncher<Intent>? = null
    private val binding by lazy { SplashBaseBinding.inflate(layoutInflater) }

    private var adShown = false
    /**
     * Set to true only on the tryNavigate path that opens the language screen without showing an
     * interstitial, and never cleared in this class.
     */
    var navigateAfterAd = false
    private var timer: CountDownTimer? = null
    /**
     * SplashCountdown checks this before acting on a tick or finish, so callbacks that arrive
     * after onPause do nothing until startCountdown sets it again.
     */
    var timerRunning = false
        private set

    /**
     * Never reset, so a countdown restarted on resume does not reload ads through startSplashFlow.
     */
    private val started = AtomicBoolean(false)
    /**
     * Cleared by each startCountdown, so after a pause and resume tryNavigate may proceed once
     * more.
     */
    private var navigationStarted = false

    private val adHelper by lazy { AdHelper.getInstance(applicationContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHelper.prepare(this)
        onPreCreate()

        // Registered before super.onCreate, as the Activity Result API requires. Whenever
        // LanguageActivity returns, whatever its result, the subclass gets onAdResult(true)
        // followed by onAdClosed.
        languageLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            onAdResult(true)
            onAdClosed()
        }

        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate: ${this.hashCode()}")
        initAdHelper()
        setupViews()
        startCountdown()
        loadNativeAd()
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
        timer?.cancel()
        timerRunning = false
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ${this.hashCode()}")
        // onResume also runs right after onCreate, so the timer started there is cancelled and
        // replaced by this one.
        startCountdown()
    }

    override fun createBillingListener(): BillingListener = object : BillingListener {
        override fun onQueryFinished() {
            // Replaces the visibility chosen from AdConsentHelper in setupViews with the billing
            // result: the ad message is hidden when isPurchased() is true.
            binding.lpTvAdMessage.isVisible = !isPurchased()
            onSplashReady()
        }

        override fun getInAppProductIds(): List<String> = inAppProductIds

        override fun getSubsProductIds(): List<String> = subscriptionIds

        override fun onPurchasesUpdated(purchases: List<Purchase>) {}

        override fun onBillingLifecycleCreated() {
            billingLifeCycle?.let { lifecycle.addObserver(it) }
        }

        override fun onConnected() {}
        override fun onDisconnected() {}
        override fun onError(code: Int, message: String) {}
    }

    override fun getContentView(): View = binding.root

    /** The store's product details, once loaded at start. */
    fun getInitData(): LiveData<Map<String, ProductDetails>>? = purchaseStatus

    private fun setupViews() {
        Glide.with(this).load(logoResId).into(binding.lpImgLogo)
        TextViewHelper.applyText(binding.lpTvAppName, getString(appNameResId))
        binding.lpTvAdMessage.visibility = if (AdConsentHelper.isPremium(this)) View.GONE else View.VISIBLE
    }

    private fun initAdHelper() {
        adHelper.load(this, "", object : AdHelper.Callback {
            // A loaded ad also tries to navigate, which goes ahead only if the countdown has
            // already hidden the splash views.
            override fun onAdLoaded() {
                startSplashFlow()
                tryNavigate()
            }

            override fun onAdFailed() {
                startSplashFlow()
            }
        })

        if (adHelper.isLoaded()) {
            startSplashFlow()
        }
    }

    private fun startSplashFlow() {
        // The load callbacks and the already-loaded check can all reach this point. The
        // flag makes loadAd and the interstitial preload run at most once per activity instance.
        if (started.getAndSet(true)) return
        loadAd()
        showInterstitialIfReady()
    }

    /**
     * This returns early until the countdown has hidden the splash views (adShown) while the
     * activity is still alive, and proceeds at most once per countdown. It is called both from
     * ad-load success and from hideSplashViews.
     */
    private fun tryNavigate() {
        if (!adShown || navigationStarted) return
        if (isFinishing || isDestroyed) return
        navigationStarted = true

        // With interstitials on and the launcher still registered, the language screen opens
        // either way. A ready interstitial is shown over it, and otherwise navigateAfterAd is set.
        if (isInterstitialEnabled && languageLauncher != null) {
            if (isAppOpenEnabled && AdFrequencyManager.getInstance().isInterstitialReady()) {
                navigateToLanguage()
                AdFrequencyManager.getInstance().showInterstitial(this, ::onAdDismissed, false)
            } else {
                navigateAfterAd = true
                navigateToLanguage()
            }
        } else {
            // With interstitials off, no screen is opened here and the subclass decides through
            // onAdResult(false).
            onAdResult(false)
        }
    }

    private fun onAdDismissed() {

    }

    private fun showInterstitialIfReady() {
        // Only preloads, and only when both the interstitial and app-open flags are on. Showing
        // happens in tryNavigate.
        if (!isInterstitialEnabled || !isAppOpenEnabled) return
        AdFrequencyManager.getInstance().preloadInterstitial(this)
    }

    /**
     * SplashCountdown calls this at the end of the countdown or early once an interstitial is
     * ready. adShown must be set first, because tryNavigate returns without it.
     */
    fun hideSplashViews() {
        adShown = true
        binding.lpImgLogo.visibility = View.GONE
        binding.lpTvAppName.visibility = View.GONE
        binding.lpProgressBar.visibility = View.GONE
        binding.lpTvAdMessage.visibility = View.GONE
        tryNavigate()
    }

    private fun navigateToLanguage() {
        // A failed launch is printed and swallowed, and onLanguageLaunched is then not called.
        try {
            languageLauncher?.launch(
                Intent(this, LanguageActivity::class.java).apply {
                    // If LanguageActivity is already at the top of the task, it receives this
                    // intent instead of a second instance being created.
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
            )
            onLanguageLaunched()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startCountdown() {
        binding.lpProgressBar.max = 100
        binding.lpProgressBar.progress = 0

        // 15 s when both interstitial and app-open ads are enabled, otherwise 5 s. With the 5 000
        // ms threshold, only the 15 s case leaves room for SplashCountdown to finish early.
        val duration = if (isInterstitialEnabled && isAppOpenEnabled) 15_000L else 5_000L
        val threshold = 5_000
        timer?.cancel()
        timer = SplashCountdown(duration, this, threshold).also { it.start() }
        timerRunning = true
        navigationStarted = false
    }
}
