/*
 * Abstract paywall screen that offers a weekly plan, with an optional free trial, and a yearly
 * subscription, while subclasses supply the product ids, feature rows and purchase callbacks.
 * onCreate builds the static content, wires the listeners and the loading observer, and restores
 * which option is checked. It then shows plans cached in AnalyticsTracker at once, or keeps the
 * loading overlay up until the billing listener reports that the query has finished. A
 * ProductDetails map flows into applyPrices, which fills the labels and sets trialDays, and
 * updatePlanUi combines trialDays with the checked option to switch views and button text. A
 * purchase launches the billing flow for the matching product, and success marks the user premium
 * and finishes with RESULT_OK.
 */
package com.lanbenix.billing.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import com.lanbenix.billing.base.BaseBillingActivity
import com.lanbenix.billing.billing.BillingActivityLifeCycle
import com.bumptech.glide.Glide
import app.billing.ext.applyStatusBarStyle
import app.billing.ext.buildFreeTrialText
import app.billing.ext.buildWeeklyPriceWithYear
import app.billing.ext.getBillingPeriodDays
import app.billing.ext.getFormattedPrice
import app.billing.ext.getPriceMicrosAndCurrency
import app.billing.ext.linkTermsAndPrivacy
import app.billing.ext.openPrivacyPolicy
import app.billing.ext.openTermsOfService
import app.ui.binding.ScreenSettingsBinding
import core.AnalyticsTracker
import core.ObservableValue
import utils.PurchaseManager
import core.R
import ads.AdConsentHelper
import feature.FeatureAdapter
import feature.FeatureItem
import listener.BillingListener

abstract class YearlyPurchaseActivity : BaseBillingActivity() {

    /**
     * The billing listener requests these as in-app product ids, and weeklyProductId is the single
     * key read from price maps and passed to getProduct for the weekly option.
     */
    abstract val weeklyProductIds: List<String>
    abstract val weeklyProductId: String
    /**
     * The billing listener requests these as subscription ids, and yearlyProductId is the key used
     * for the yearly option in price maps and at purchase time.
     */
    abstract val yearlyProductIds: List<String>
    abstract val yearlyProductId: String
    abstract val featureItems: List<FeatureItem>
    /**
     * When true, the shimmer loader starts in onResume and stops in onPause.
     */
    abstract val shouldAnimate: Boolean

    /**
     * Called from the purchase callback after the premium flag is set but before setResult and
     * finish.
     */
    abstract fun onPurchaseUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
    )

    /**
     * Forwarded from the billing listener's onError after the loading overlay has been hidden.
     */
    abstract fun onPurchaseError(
        responseCode: Int,
        debugMessage: String,
    )

    /**
     * Called at the end of onQueryFinished in both branches, including after finish() was
     * requested for an already purchased user.
     */
    abstract fun onPurchaseFlowFinished()

    val binding by lazy { ScreenSettingsBinding.inflate(layoutInflater) }

    override fun getContentView(): View = binding.root

    /**
     * Trial length taken from the weekly product. It stays 0 until prices arrive, which hides the
     * trial message and keeps the button on the subscribe label.
     */
    private var trialDays = 0
    /**
     * Drives the overlay through observeLoading, and true hides the banner and the purchase
     * button.
     */
    private val loadingState = ObservableValue<Boolean>()

    companion object {
        // Bundle key that records whether optionOne, the weekly option, was checked.
        const val PURCHASE_IS_WEEKLY_KEY = "purchase_is_weekly"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        applyStatusBarStyle()
        super.onCreate(savedInstanceState)
        loadingState.setValue(true)
        setupContent()
        bindClickListeners()
        observeLoading()

        // Defaults to the weekly option on a first launch, and after recreation uses the value
        // written in onSaveInstanceState.
        val analyticsReady = savedInstanceState?.getBoolean(PURCHASE_IS_WEEKLY_KEY) ?: true
        binding.optionOne.isChecked = analyticsReady
        // Runs while trialDays is still 0, so the button reads subscribe until applyPrices
        // supplies a trial length.
        updatePlanUi()

        // Plans saved by applyPrices on an earlier visit are shown at once, and with none cached
        // the screen waits for onQueryFinished.
        if (AnalyticsTracker.plans.isEmpty()) {
            loadingState.setValue(true)
            return
        }
        loadingState.setValue(false)
        applyPrices(AnalyticsTracker.plans)
    }

    override fun setupBannerAndWidth() {
        val bush = TypedValue()
        theme.resolveAttribute(R.attr.bannerImage, bush, true)
        // The image load is deferred with post and skipped once the activity is finishing or
        // destroyed, because Glide refuses a destroyed activity.
        binding.iconLeft.post {
            if (isFinishing || isDestroyed) return@post
            Glide.with(this@YearlyPurchaseActivity)
                .load(bush.resourceId)
                .override(1000)
                .into(binding.iconLeft)
        }

        // Caps the subtitle at the content width minus the right icon, so a 1080px content area
        // and a 200px icon give a max width of 880px.
        binding.subtitleText.maxWidth =
            binding.contentLayout.width - binding.iconRight.width
    }

    public override fun onPause() {
        super.onPause()
        if (shouldAnimate) {
            binding.shimmerLoader.stopShimmer()
        }
    }

    public override fun onResume() {
        super.onResume()
        if (shouldAnimate) {
            binding.shimmerLoader.startShimmer()
        }
    }

    private fun updatePlanUi() {
        // Trial wording needs the weekly option and a positive trial length, so weekly checked
        // with trialDays 0 still shows subscribe.
        val useWeekly = binding.optionOne.isChecked && trialDays > 0
        binding.tvMessageTrial.isInvisible = !useWeekly
        if (useWeekly) {
            binding.btnPurchase.text = getString(R.string.bl_btn_start_trial)
        } else {
            binding.btnPurchase.text = getString(R.string.bl_btn_subscribe)
        }
        val isWeekly = binding.optionOne.isChecked
        // Setting the switch fires its listener, which writes the same checked states back to the
        // options, so nothing further changes.
        binding.swEnableFreeTrial.isChecked = isWeekly
        binding.tvGuideWeekly.isVisible = isWeekly
        binding.tvSub2Weekly.isVisible = isWeekly
        binding.tvGuideYearly.isVisible = !isWeekly
        binding.tvSub2Yearly.isVisible = !isWeekly
        applyInsets(
            target = binding.root,
            scroll = binding.scrollBottom,
            divider = binding.view,
        )
    }

    private fun setupContent() {
        setupBannerAndWidth()

        binding.itemList.apply {
            adapter = FeatureAdapter().apply {
                setItems(featureItems)
            }
            layoutManager = LinearLayoutManager(this@YearlyPurchaseActivity, LinearLayoutManager.VERTICAL, false)
        }

        // The colour attribute is resolved with references followed, so data holds the final
        // colour value.
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.textColor, typedValue, true)
        val linkColor = typedValue.data
        val termText = getString(R.string.bl_terms)
        val privacyText = getString(R.string.bl_privacy_policy)
        // The terms and privacy labels are inserted into the description, and linkTermsAndPrivacy
        // then finds those same strings to attach the two click handlers.
        val rawText = getString(R.string.bl_description_terms_privacy_policy, termText, privacyText)
        val spanned = linkTermsAndPrivacy(
            rawText,
            termText,
            privacyText,
            linkColor,
            {
                openTermsOfService()
            },
            {
                openPrivacyPolicy()
            },
        )

        binding.valueFour.text = spanned
        // Clickable spans only receive taps once a LinkMovementMethod is set.
        binding.valueFour.movementMethod = LinkMovementMethod.getInstance()

        val root = binding.root
        applyInsets(
            target = root,
            scroll = binding.scrollBottom,
            divider = binding.view,
        )
    }

    private fun bindClickListeners() {
        val b = binding
        // Buys the checked option, and any state other than optionTwo checked, including none
        // checked, buys the weekly product.
        binding.btnPurchase.setOnClickListener {
            startPurchase(
                if (b.optionTwo.isChecked) {
                    PurchaseManager.getInstance().getProduct(yearlyProductId)
                } else {
                    PurchaseManager.getInstance().getProduct(weeklyProductId)
                },
            )
        }

        // The badge acts as a close button by routing through the back dispatcher.
        binding.badge.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Switch on selects weekly and off selects yearly, and the radio group listener then
        // refreshes the plan views.
        binding.swEnableFreeTrial.setOnCheckedChangeListener { _, checked ->
            b.optionTwo.isChecked = !checked
            b.optionOne.isChecked = checked
        }

        binding.optionGroup.setOnCheckedChangeListener { _, _ ->
            updatePlanUi()
        }

        // A tap on either option launches its purchase at once, in addition to the change in the
        // group's selection.
        binding.optionTwo.setOnClickListener {
            startPurchase(PurchaseManager.getInstance().getProduct(yearlyProductId))
        }

        binding.optionOne.setOnClickListener {
            startPurchase(PurchaseManager.getInstance().getProduct(weeklyProductId))
        }
    }

    private fun startPurchase(details: ProductDetails?) {
        // Null when PurchaseManager has no details for the id, for example before prices load, and
        // then the tap does nothing.
        details ?: return
        launchPurchaseFlow(
            details,
            object : BillingActivityLifeCycle.PurchaseCallback {
                override fun onCancel() {
                    // nothing to do
                }

                override fun onPurchaseResult(
                    billingResult: BillingResult,
                    purchases: List<Purchase>?,
                ) {
                    // Returns early, without notifying the subclass or finishing, whenever
                    // isPurchased() reports false.
                    if (!isPurchased()) return
                    // Success needs an OK response and at least one purchase in the PURCHASED
                    // state, so a pending purchase alone does not count.
                    val purchased = billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                        purchases.orEmpty().any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    if (purchased) {
                        AdConsentHelper.setPremium(this@YearlyPurchaseActivity, true)
                    }
                    this@YearlyPurchaseActivity.onPurchaseUpdated(billingResult, purchases)
                    if (purchased) {
                        setResult(RESULT_OK)
                    }
                    // Finishes on every result that passes the isPurchased check, and sets
                    // RESULT_OK only when purchased is true.
                    finish()
                }
            },
        )
    }

    private fun observeLoading() {
        loadingState.observe(this) { isLoading ->
            binding.llLoading.root.isVisible = isLoading
            // isInvisible keeps the views' layout space, so the screen does not shift when loading
            // ends.
            binding.clBannerPurchase.isInvisible = isLoading
            binding.btnPurchase.isInvisible = isLoading
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that onCreate restores the chosen plan after recreation.
        outState.putBoolean(PURCHASE_IS_WEEKLY_KEY, binding.optionOne.isChecked)
    }

    override fun createBillingListener() = object : BillingListener {
        override fun onDisconnected() {
        }

        // Clears loading, then either closes for an existing purchase or observes purchaseStatus
        // so that each later price map refreshes the plans.
        override fun onQueryFinished() {
            loadingState.setValue(false)
            when {
                isPurchased() -> finish()
                else -> {
                    purchaseStatus?.observe(this@YearlyPurchaseActivity) { map ->
                        applyPrices(map)
                    }
                }
            }
            onPurchaseFlowFinished()
        }

        // Weekly ids are queried as in-app products and yearly ids as subscriptions, as shown by
        // getSubsProductIds below.
        override fun getInAppProductIds(): List<String> = this@YearlyPurchaseActivity.weeklyProductIds

        override fun onBillingLifecycleCreated() {
            // Ties the billing lifecycle object to this activity's lifecycle when it exists, and a
            // null value is skipped.
            billingLifeCycle?.let {
                lifecycle.addObserver(it)
            }
        }

        override fun onPurchasesUpdated(purchases: List<Purchase>) {
        }

        override fun onError(
            responseCode: Int,
            debugMessage: String,
        ) {
            // Hides the overlay first so the screen is usable before the subclass handles the
            // error.
            loadingState.setValue(false)
            this@YearlyPurchaseActivity.onPurchaseError(responseCode, debugMessage)
        }

        override fun getSubsProductIds(): List<String> = this@YearlyPurchaseActivity.yearlyProductIds

        override fun onConnected() {
        }
    }

    // Fills the plan views with fixed sample prices and a three-day trial.
    private fun showSamplePrices() {
        val samplePrice = Pair(39000000L, "USD")
        binding.optionTwo.text = buildWeeklyPriceWithYear("\$39.99", samplePrice)
        binding.tvGuideYearly.text = getString(R.string.bl_label_price_yearly, "\$39.99")
        binding.tvSub2Yearly.text = getString(R.string.bl_label_yearly_note)
        trialDays = 3
        binding.swEnableFreeTrial.isVisible = trialDays > 0
        if (trialDays > 0) {
            binding.optionOne.text = buildFreeTrialText("\$9.99", trialDays)
            binding.tvGuideWeekly.text =
                getString(R.string.bl_label_trial_price, "\$9.99", trialDays)
        } else {
            binding.optionOne.text =
                String.format(getString(R.string.bl_label_price_weekly), "\$9.99")
            binding.tvGuideWeekly.text =
                getString(R.string.bl_label_weekly_sub, "\$9.99")
        }
        binding.tvSub2Weekly.text =
            getString(R.string.bl_label_weekly_sub_trial, "\$9.99")

        val useWeekly = binding.optionOne.isChecked && trialDays > 0
        binding.tvMessageTrial.isInvisible = !useWeekly

        if (binding.optionOne.isChecked && trialDays > 0) {
            binding.btnPurchase.text = getString(R.string.bl_btn_start_trial)
        } else {
            binding.btnPurchase.text = getString(R.string.bl_btn_subscribe)
        }
    }

    /**
     * A key missing from the map leaves its views unchanged, and the yearly block also needs price
     * micros and a currency before it writes anything.
     */
    private fun applyPrices(map: Map<String, ProductDetails>) {
        map[yearlyProductId]?.let {
            val price = it.getPriceMicrosAndCurrency()
            if (price != null) {
                val priceFormatted = it.getFormattedPrice()
                binding.optionTwo.text = buildWeeklyPriceWithYear(
                    priceFormatted,
                    price,
                )
                binding.tvGuideYearly.text =
                    getString(R.string.bl_label_price_yearly, priceFormatted)
                binding.tvSub2Yearly.text = getString(R.string.bl_label_yearly_note)
            }
        }
        map[weeklyProductId]?.let {
            val priceFormatted = it.getFormattedPrice()
            // A value of 0 hides the trial switch and uses the plain weekly labels, while 3 shows
            // a three-day trial text.
            trialDays = it.getBillingPeriodDays()
            binding.swEnableFreeTrial.isVisible = trialDays > 0
            if (trialDays > 0) {
                binding.optionOne.text = buildFreeTrialText(priceFormatted, trialDays)
                binding.tvGuideWeekly.text =
                    getString(R.string.bl_label_trial_price, priceFormatted, trialDays)
            } else {
                binding.optionOne.text =
                    String.format(getString(R.string.bl_label_price_weekly), priceFormatted)
                binding.tvGuideWeekly.text =
                    getString(R.string.bl_label_weekly_sub, priceFormatted)
            }
            binding.tvSub2Weekly.text =
                getString(R.string.bl_label_weekly_sub_trial, priceFormatted)

            val useWeekly = binding.optionOne.isChecked && trialDays > 0
            binding.tvMessageTrial.isInvisible = !useWeekly
        }

        // Recomputed after both blocks, so the label reflects the current trialDays even when the
        // map lacks the weekly product.
        if (binding.optionOne.isChecked && trialDays > 0) {
            binding.btnPurchase.text = getString(R.string.bl_btn_start_trial)
        } else {
            binding.btnPurchase.text = getString(R.string.bl_btn_subscribe)
        }

        // Caches the map so the next onCreate can show prices without waiting for the billing
        // query.
        AnalyticsTracker.savePlans(map)
    }
}
