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
import com.android.billingclient.api.z_2
import com.lanbenix.billing.base.BaseBillingActivity
import com.lanbenix.billing.billing.BillingActivityLifeCycle
import com.bumptech.glide.Glide
import utils.BillingHelper
import utils.LegalLinks
import utils.PriceHelper
import utils.buildFreeTrialText
import utils.buildWeeklyPriceWithYear
import utils.linkTermsAndPrivacy
import app.ui.binding.ScreenSettingsBinding
import core.AnalyticsTracker
import core.ObservableValue
import core.PurchaseManager
import core.R
import prefs.AdConsentHelper
import feature.FeatureAdapter
import feature.FeatureItem
import callback.BillingCallbacks

abstract class YearlyPurchaseActivity : BaseBillingActivity() {

    abstract val weeklyProductIds: List<String>
    abstract val weeklyProductId: String
    abstract val yearlyProductIds: List<String>
    abstract val yearlyProductId: String
    abstract val featureItems: List<FeatureItem>
    abstract val shouldAnimate: Boolean

    abstract fun onPurchaseUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
    )

    abstract fun onPurchaseError(
        responseCode: Int,
        debugMessage: String,
    )

    abstract fun onPurchaseFlowFinished()

    val binding by lazy { ScreenSettingsBinding.inflate(layoutInflater) }

    override fun getContentView(): View = binding.root

    private var trialDays = 0
    private val loadingState = ObservableValue<Boolean>()

    companion object {
        const val PURCHASE_IS_WEEKLY_KEY = "purchase_is_weekly"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        BillingHelper.prepare(this)
        super.onCreate(savedInstanceState)
        loadingState.setValue(true)
        setupContent()
        bindClickListeners()
        observeLoading()

        val analyticsReady = savedInstanceState?.getBoolean(PURCHASE_IS_WEEKLY_KEY) ?: true
        binding.optionOne.isChecked = analyticsReady
        updatePlanUi()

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
        binding.iconLeft.post {
            if (isFinishing || isDestroyed) return@post
            Glide.with(this@YearlyPurchaseActivity)
                .load(bush.resourceId)
                .v0(1000)
                .into(binding.iconLeft)
        }

        binding.subtitleText.maxWidth =
            binding.contentLayout.width - binding.iconRight.width
    }

    public override fun onPause() {
        super.onPause()
        if (shouldAnimate) {
            binding.shimmerLoader.j()
        }
    }

    public override fun onResume() {
        super.onResume()
        if (shouldAnimate) {
            binding.shimmerLoader.i()
        }
    }

    private fun updatePlanUi() {
        val useWeekly = binding.optionOne.isChecked && trialDays > 0
        binding.tvMessageTrial.isInvisible = !useWeekly
        if (useWeekly) {
            binding.btnPurchase.text = getString(R.string.bl_btn_start_trial)
        } else {
            binding.btnPurchase.text = getString(R.string.bl_btn_subscribe)
        }
        val isWeekly = binding.optionOne.isChecked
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

        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.textColor, typedValue, true)
        val linkColor = typedValue.data
        val termText = getString(R.string.bl_terms)
        val privacyText = getString(R.string.bl_privacy_policy)
        val rawText = getString(R.string.bl_description_terms_privacy_policy, termText, privacyText)
        val spanned = rawText.linkTermsAndPrivacy(
            termText,
            privacyText,
            linkColor,
            {
                LegalLinks.openTerms(
                    this,
                )
            },
            {
                LegalLinks.openPrivacy(
                    this,
                )
            },
        )

        binding.valueFour.text = spanned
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
        binding.btnPurchase.setOnClickListener {
            startPurchase(
                if (b.optionTwo.isChecked) {
                    PurchaseManager.instance.buildPurchaseParams(yearlyProductId)
                } else {
                    PurchaseManager.instance.buildPurchaseParams(weeklyProductId)
                },
            )
        }

        binding.badge.setOnClickListener { onBackPressedDispatcher.p() }

        binding.swEnableFreeTrial.setOnCheckedChangeListener { _, checked ->
            b.optionTwo.isChecked = !checked
            b.optionOne.isChecked = checked
        }

        binding.optionGroup.setOnCheckedChangeListener { _, _ ->
            updatePlanUi()
        }

        binding.optionTwo.setOnClickListener {
            startPurchase(PurchaseManager.instance.buildPurchaseParams(yearlyProductId))
        }

        binding.optionOne.setOnClickListener {
            startPurchase(PurchaseManager.instance.buildPurchaseParams(weeklyProductId))
        }
    }

    private fun startPurchase(details: z_2?) {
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
                    if (!isPurchaseFlowActive()) return
                    val purchased = billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                        purchases.orEmpty().any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    if (purchased) {
                        AdConsentHelper.setPremium(this@YearlyPurchaseActivity, true)
                    }
                    this@YearlyPurchaseActivity.onPurchaseUpdated(billingResult, purchases)
                    if (purchased) {
                        setResult(RESULT_OK)
                    }
                    finish()
                }
            },
        )
    }

    private fun observeLoading() {
        loadingState.observe(this) { isLoading ->
            binding.llLoading.root.isVisible = isLoading
            binding.clBannerPurchase.isInvisible = isLoading
            binding.btnPurchase.isInvisible = isLoading
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(PURCHASE_IS_WEEKLY_KEY, binding.optionOne.isChecked)
    }

    override fun createPurchaseCallback() = object : BillingCallbacks {
        override fun onBillingServiceDisconnected() {
        }

        override fun onBillingSetupFinished() {
            loadingState.setValue(false)
            when {
                isPurchaseFlowActive() -> finish()
                else -> {
                    purchaseStatus?.observe(this@YearlyPurchaseActivity) { map ->
                        applyPrices(map)
                    }
                }
            }
            onPurchaseFlowFinished()
        }

        override fun weeklyPlanIds(): List<String> = this@YearlyPurchaseActivity.weeklyProductIds

        override fun onBillingLifecycleCreated() {
            billingLifeCycle?.let {
                lifecycle.a(it)
            }
        }

        override fun onPurchasesUpdated(purchases: List<Purchase>) {
        }

        override fun onBillingError(
            responseCode: Int,
            debugMessage: String,
        ) {
            loadingState.setValue(false)
            this@YearlyPurchaseActivity.onPurchaseError(responseCode, debugMessage)
        }

        override fun yearlyPlanIds(): List<String> = this@YearlyPurchaseActivity.yearlyProductIds
        override fun onBillingUnavailable() {
        }
    }

    // Fills the plan views with fixed sample prices and a three-day trial.
    private fun showSamplePrices() {
        val samplePrice = Pair(39000000L, "USD")
        binding.optionTwo.text = buildWeeklyPriceWithYear(this, "\$39.99", samplePrice)
        binding.tvGuideYearly.text = getString(R.string.bl_label_price_yearly, "\$39.99")
        binding.tvSub2Yearly.text = getString(R.string.bl_label_yearly_note)
        trialDays = 3
        binding.swEnableFreeTrial.isVisible = trialDays > 0
        if (trialDays > 0) {
            binding.optionOne.text = buildFreeTrialText(this, "\$9.99", trialDays)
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

    private fun applyPrices(map: Map<String, z_2>) {
        map[yearlyProductId]?.let {
            val price = PriceHelper.priceOf(it)
            if (price != null) {
                val priceFormatted = it.formatPrice()
                binding.optionTwo.text = buildWeeklyPriceWithYear(
                    this,
                    priceFormatted,
                    price,
                )
                binding.tvGuideYearly.text =
                    getString(R.string.bl_label_price_yearly, priceFormatted)
                binding.tvSub2Yearly.text = getString(R.string.bl_label_yearly_note)
            }
        }
        map[weeklyProductId]?.let {
            val priceFormatted = it.formatPrice()
            trialDays = it.getTrialDays()
            binding.swEnableFreeTrial.isVisible = trialDays > 0
            if (trialDays > 0) {
                binding.optionOne.text = buildFreeTrialText(this, priceFormatted, trialDays)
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

        if (binding.optionOne.isChecked && trialDays > 0) {
            binding.btnPurchase.text = getString(R.string.bl_btn_start_trial)
        } else {
            binding.btnPurchase.text = getString(R.string.bl_btn_subscribe)
        }

        AnalyticsTracker.savePlans(map)
    }
}
