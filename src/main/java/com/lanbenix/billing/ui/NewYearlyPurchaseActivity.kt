/*
 * Runs a paywall screen that offers a yearly and a weekly subscription, keeps the two plan radio
 * buttons and the trial switch in step, and starts the billing flow for the chosen product. Prices
 * come first from plans cached in AnalyticsTracker and later from the billing listener's
 * purchaseStatus observer; both paths go through applyPrices, which writes the map back to that
 * cache. loadingState is the shared flag that hides the purchase controls until prices or an error
 * arrive. Subclasses supply the product ids, the feature rows and the done, error and update
 * callbacks, and a held purchase closes the screen.
 */
package com.lanbenix.billing.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import billing.R
import core.AnalyticsTracker
import core.ObservableValue
import utils.PurchaseManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import com.lanbenix.billing.base.BaseBillingActivity
import com.lanbenix.billing.billing.BillingActivityLifeCycle
import com.bumptech.glide.Glide
import ads.AdConsentHelper
import databinding.ActivityNewYearlyPurchaseBinding
import androidx.activity.enableEdgeToEdge
import app.billing.ext.getBillingPeriodDays
import app.billing.ext.getFormattedPrice
import app.billing.ext.getFreeTrialPeriod
import app.billing.ext.linkTermsAndPrivacy
import app.billing.ext.openPrivacyPolicy
import app.billing.ext.openTermsOfService
import feature.FeatureAdapter
import feature.FeatureItem
import listener.BillingListener

abstract class NewYearlyPurchaseActivity : BaseBillingActivity() {
    abstract val yearlyProductId: String
    abstract val weeklyProductId: String
    abstract val subscriptionIds: List<String>
    abstract val productIds: List<String>
    abstract val featureItems: List<FeatureItem>

    /**
     * Lazy so the binding is inflated on first use, which lets getContentView hand the root view
     * to the base class.
     */
    private val binding by lazy { ActivityNewYearlyPurchaseBinding.inflate(layoutInflater) }
    override fun getContentView(): View = binding.root

    /**
     * True shows the loading overlay. It is cleared by cached plans in onCreate, by
     * onQueryFinished or by onError, and observeLoading renders it.
     */
    private val loadingState = ObservableValue<Boolean>()
    /**
     * Taken from the weekly product's getBillingPeriodDays. Zero hides the trial switch and trial
     * message and gives the purchase button its continue label.
     */
    private var trialDays = 0

    abstract fun shouldAnimate(): Boolean

    abstract fun onPurchaseDone()

    abstract fun onPurchaseError(billingResponseCode: Int, debugMessage: String)

    abstract fun onPurchaseUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    )

    override fun setupBannerAndWidth() {
        val typedValue = TypedValue()
        // Resolves the theme's banner drawable. The load is posted and skipped once the activity
        // is finishing or destroyed, because Glide rejects a destroyed activity; override(1000)
        // bounds the decoded size.
        theme.resolveAttribute(R.attr.bannerImage, typedValue, true)
        binding.imgBackground.post {
            if (!isFinishing && !isDestroyed) {
                Glide.with(this).load(typedValue.resourceId).override(1000).into(binding.imgBackground)
            }
        }
        // The title text may use the row width minus the icon, e.g. 300 - 48 = 252 px.
        binding.tvTitle.maxWidth = binding.layoutTitle.width - binding.imgTitle.width
    }

    private fun setupContent() {
        setupBannerAndWidth()

        binding.rvFeatures.adapter = FeatureAdapter().apply { setItems(featureItems) }
        binding.rvFeatures.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.textColor, typedValue, true)
        // With resolveRefs set to true, data holds the resolved color int used for both link
        // spans.
        val linkColor = typedValue.data
        val termsLabel = getString(R.string.bl_terms)
        val privacyLabel = getString(R.string.bl_privacy_policy)
        // The two labels are formatted into the sentence, so linkTermsAndPrivacy can find them and
        // turn each one into a clickable span.
        val consentText = getString(R.string.bl_description_terms_privacy_policy, termsLabel, privacyLabel)
        binding.tvTermsPrivacy.text = linkTermsAndPrivacy(
            consentText,
            termsLabel,
            privacyLabel,
            linkColor,
            { openTermsOfService() },
            { openPrivacyPolicy() }
        )
        // Without LinkMovementMethod the clickable spans would not receive taps.
        binding.tvTermsPrivacy.movementMethod = LinkMovementMethod.getInstance()

        applyInsets(binding.root, binding.scrollView, binding.view)
    }

    private fun bindListeners() {
        // getProduct may return null before products load; startPurchase then does nothing.
        binding.btnPurchase.setOnClickListener {
            startPurchase(
                if (binding.rbYearly.isChecked)
                    PurchaseManager.getInstance().getProduct(yearlyProductId)
                else
                    PurchaseManager.getInstance().getProduct(weeklyProductId)
            )
        }

        binding.btnClose.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The switch being on means weekly. Checking a radio here fires its listener, which calls
        // refreshSelection and sets the switch to the same value, so the chain stops there.
        binding.swEnableFreeTrial.setOnCheckedChangeListener { _, isWeekly ->
            binding.rbYearly.isChecked = !isWeekly
            binding.rbWeekly.isChecked = isWeekly
        }

        // This reacts only when the radio becomes checked, so unchecking the other radio does not
        // refresh twice.
        binding.rbYearly.setOnCheckedChangeListener { _, isYearly ->
            if (isYearly) {
                binding.rbWeekly.isChecked = false
                refreshSelection()
            }
        }

        binding.rbWeekly.setOnCheckedChangeListener { _, isWeekly ->
            if (isWeekly) {
                binding.rbYearly.isChecked = false
                refreshSelection()
            }
        }

        // A tap on a plan both selects it and launches its purchase flow at once.
        binding.rbYearly.setOnClickListener {
            binding.rbWeekly.isChecked = false
            startPurchase(PurchaseManager.getInstance().getProduct(yearlyProductId))
        }

        binding.rbWeekly.setOnClickListener {
            binding.rbYearly.isChecked = false
            startPurchase(PurchaseManager.getInstance().getProduct(weeklyProductId))
        }

        // Fires the weekly listener, which sets the switch on; onCreate may override this from
        // saved state.
        binding.rbWeekly.isChecked = true
    }

    override fun createBillingListener(): BillingListener {
        return object : BillingListener {
            override fun onQueryFinished() {
                loadingState.value = false
                // When a purchase is held the screen closes. Otherwise price updates are
                // observed so the labels follow later product loads. onPurchaseDone runs in both
                // cases.
                if (isPurchased()) {
                    finish()
                } else {
                    purchaseStatus?.observe(this@NewYearlyPurchaseActivity) { map ->
                        applyPrices(map)
                    }
                }
                onPurchaseDone()
            }

            override fun onPurchasesUpdated(purchases: List<Purchase>) {}

            /**
             * Clears the overlay so the screen stays usable after a failed query, then forwards
             * the error to the subclass.
             */
            override fun onError(billingResponseCode: Int, message: String) {
                loadingState.value = false
                onPurchaseError(billingResponseCode, message)
            }

            override fun onConnected() {}

            override fun onDisconnected() {}

            override fun getSubsProductIds(): List<String> = subscriptionIds
            override fun getInAppProductIds(): List<String> = productIds
            override fun onBillingLifecycleCreated() {
                // The billing lifecycle object follows this activity's lifecycle events.
                billingLifeCycle?.let { lifecycle.addObserver(it) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate sets the content view.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        loadingState.value = true

        setupContent()
        bindListeners()
        observeLoading()

        // A fresh start defaults to weekly. When yearly was saved, rbWeekly becomes unchecked
        // here; refreshSelection then turns the switch off, and the switch listener checks
        // rbYearly.
        binding.rbWeekly.isChecked = savedInstanceState?.getBoolean(
            PURCHASE_IS_WEEKLY_KEY) ?: true
        // This is needed even when weekly stays checked: re-checking an already checked radio
        // fires no listener, so the views would not be refreshed.
        refreshSelection()

        // Plans saved by an earlier applyPrices show immediately. An empty cache keeps the overlay
        // up until onQueryFinished.
        val products = AnalyticsTracker.plans
        if (products.isEmpty()) {
            loadingState.value = true
        } else {
            loadingState.value = false
            applyPrices(products)
        }

        // The scale pulse starts unconditionally. shouldAnimate gates only the pause and resume of
        // animationView's own animation.
        startAnimations()
    }

    override fun onPause() {
        super.onPause()
        if (!shouldAnimate()) return
        binding.animationView.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        if (!shouldAnimate()) return
        binding.animationView.resumeAnimation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate after recreation.
        outState.putBoolean(PURCHASE_IS_WEEKLY_KEY, binding.rbWeekly.isChecked)
    }

    fun observeLoading() {
        loadingState.observe(this) { isLoading ->
            binding.llLoading.root.isVisible = isLoading
            // Invisible rather than gone, so the banner and button keep their space and the layout
            // does not jump when loading ends.
            binding.clBannerPurchase.isInvisible = isLoading
            binding.btnPurchase.isInvisible = isLoading
        }
    }

    fun startAnimations() {
        // Nine evenly spaced keyframes over 1400 ms give 175 ms steps. The view peaks at 1.1x at
        // 175 and 525 ms, is back to 1x at 700 ms, and then rests for 700 ms before the cycle
        // restarts.
        val animatorX = ObjectAnimator.ofFloat(
            binding.animationView,
            "scaleX",
            1f, 1.1f, 1f, 1.1f, 1f,
            1f, 1f, 1f, 1f
        )
        animatorX.duration = 1400
        animatorX.repeatCount = ValueAnimator.INFINITE
        animatorX.repeatMode = ValueAnimator.RESTART

        val animatorY = ObjectAnimator.ofFloat(
            binding.animationView,
            "scaleY",
            1f, 1.1f, 1f, 1.1f, 1f,
            1f, 1f, 1f, 1f
        )
        animatorY.duration = 1400
        animatorY.repeatCount = ValueAnimator.INFINITE
        animatorY.repeatMode = ValueAnimator.RESTART

        val animatorSet = AnimatorSet().apply {
            // X and Y run together with the same values, so the view scales uniformly about its
            // pivot.
            playTogether(animatorX, animatorY)
        }
        animatorSet.start()
    }

    // Fills both plans with fixed sample prices and a 3-day trial
    fun updatePrices() {
        binding.tvPriceYearly.text = "$39.99"
        binding.tvGuideYearly.text = getString(R.string.bl_guide_yearly, "$39.99")
        binding.tvSub2Yearly.text = getString(R.string.bl_sub2_yearly)

        binding.tvPriceWeekly.text = "$9.99"
        binding.tvSub2Weekly.text = getString(R.string.bl_sub2_weekly, "$9.99")

        // These drive the same trial branches as applyPrices, but the prices are not saved to
        // AnalyticsTracker.
        trialDays = 3
        binding.swEnableFreeTrial.isVisible = trialDays > 0
        if (trialDays > 0) {
            binding.tvTrialTitle.text = getString(R.string.bl_free_trial_days, trialDays)
            binding.tvGuideWeekly.text = getString(R.string.bl_guide_weekly_trial, "$9.99", trialDays)
            binding.tvThen.isVisible = true
        } else {
            binding.tvTrialTitle.text = getString(R.string.bl_no_free_trial)
            binding.tvGuideWeekly.text = getString(R.string.bl_guide_weekly, "$9.99")
            binding.tvThen.isGone = true
        }
        binding.tvMessageTrial.isInvisible = !(binding.rbWeekly.isChecked && trialDays > 0)
        binding.btnPurchase.text = if (binding.rbWeekly.isChecked && trialDays > 0)
            getString(R.string.bl_start_free_trial)
        else
            getString(R.string.bl_continue)
    }

    fun refreshSelection() {
        // Trial message and CTA text follow the weekly selection and the trial length
        binding.tvMessageTrial.isInvisible = !(binding.rbWeekly.isChecked && trialDays > 0)
        binding.btnPurchase.text = if (binding.rbWeekly.isChecked && trialDays > 0)
            getString(R.string.bl_start_free_trial)
        else
            getString(R.string.bl_continue)
        // This mirrors the radio onto the switch. If the value is unchanged, no listener fires.
        binding.swEnableFreeTrial.isChecked = binding.rbWeekly.isChecked
        binding.tvGuideWeekly.isVisible = binding.rbWeekly.isChecked
        binding.tvSub2Weekly.isVisible = binding.rbWeekly.isChecked
        binding.tvGuideYearly.isVisible = !binding.rbWeekly.isChecked
        binding.tvSub2Yearly.isVisible = !binding.rbWeekly.isChecked

        // Re-apply insets after the visibility changes
        applyInsets(binding.root, binding.scrollView, binding.view)
    }

    private fun startPurchase(
        details: ProductDetails?
    ) {
        // A product that has not loaded yet makes the tap do nothing.
        details ?: return
        launchPurchaseFlow(details, object :
            BillingActivityLifeCycle.PurchaseCallback {
            override fun onPurchaseResult(
                billingResult: BillingResult,
                purchases: List<Purchase>?
            ) {
                // The result is dropped unless a purchase is held, so the subclass callback,
                // setResult and finish are all skipped.
                if (!isPurchased()) return
                // A result that leaves a purchase held sets the premium flag and closes the
                // screen with RESULT_OK. The subclass inspects billingResult in onPurchaseUpdated.
                AdConsentHelper.setPremium(this@NewYearlyPurchaseActivity, true)
                onPurchaseUpdated(billingResult, purchases)
                setResult(RESULT_OK)
                finish()
            }

            override fun onCancel() {}
        })
    }

    /**
     * The map is keyed by product id. A missing key leaves the earlier text and trialDays as they
     * were.
     */
    private fun applyPrices(map: Map<String, ProductDetails>) {
        // Yearly price - shown only when the product has a free trial offer
        map[yearlyProductId]?.let { product ->
            if (product.getFreeTrialPeriod().isNotEmpty()) {
                val price = product.getFormattedPrice()
                binding.tvPriceYearly.text = price
                binding.tvGuideYearly.text = getString(R.string.bl_guide_yearly, price)
                binding.tvSub2Yearly.text = getString(R.string.bl_sub2_yearly)
            }
        }

        // Weekly price - trial/non-trial label when available
        map[weeklyProductId]?.let { product ->
            val price = product.getFormattedPrice()
            // trialDays is updated only when the weekly product is present. Otherwise the value
            // from an earlier call is kept for the button label below.
            trialDays = product.getBillingPeriodDays()
            binding.swEnableFreeTrial.isVisible = trialDays > 0
            if (trialDays > 0) {
                binding.tvTrialTitle.text = getString(R.string.bl_free_trial_days, trialDays)
                binding.tvGuideWeekly.text = getString(R.string.bl_guide_weekly_trial, price, trialDays)
                binding.tvThen.isVisible = true
            } else {
                binding.tvTrialTitle.text = getString(R.string.bl_no_free_trial)
                binding.tvGuideWeekly.text = getString(R.string.bl_guide_weekly, price)
                binding.tvThen.isGone = true
            }
            binding.tvPriceWeekly.text = price
            binding.tvSub2Weekly.text = getString(R.string.bl_sub2_weekly, price)
            // The trial message shows only while weekly is selected and the trial is longer than
            // zero days, e.g. weekly with 3 days shows it and yearly hides it.
            binding.tvMessageTrial.isInvisible = !(binding.rbWeekly.isChecked && trialDays > 0)
        }

        // CTA text depends on the selected plan and the trial length
        binding.btnPurchase.text =
            if (binding.rbWeekly.isChecked && trialDays > 0) getString(R.string.bl_start_free_trial)
            else getString(R.string.bl_continue)

        // Caching the map lets the next onCreate fill in prices without waiting for the billing
        // query.
        AnalyticsTracker.savePlans(map)
    }

    companion object {
        /**
         * This is the Bundle key for the weekly-selected flag used by onSaveInstanceState and
         * onCreate.
         */
        const val PURCHASE_IS_WEEKLY_KEY = "purchase_is_weekly"
    }
}
