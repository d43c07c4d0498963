/*
 * Renders a paywall for one subscription product whose id, feature items, product id lists and
 * result callbacks come from subclasses. onCreate shows a loading overlay, builds the content,
 * wires the buttons and starts observing loadingState. Prices appear at once from
 * AnalyticsTracker.plans when that cache is non-empty, or otherwise through purchaseStatus once
 * the billing listener reports that the query finished. The action button looks the product up in
 * PurchaseManager and launches the purchase flow. A purchase that leaves isPurchased() true marks
 * the user premium, returns RESULT_OK and closes the screen.
 */
package com.lanbenix.billing.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import com.lanbenix.billing.base.BaseBillingActivity
import com.lanbenix.billing.billing.BillingActivityLifeCycle
import com.bumptech.glide.Glide
import core.AnalyticsTracker
import core.ObservableValue
import utils.PurchaseManager
import core.R
import app.ui.binding.ScreenListBinding
import app.billing.ext.applyStatusBarStyle
import app.billing.ext.getBillingPeriodDays
import app.billing.ext.getFormattedPrice
import app.billing.ext.linkTermsAndPrivacy
import app.billing.ext.openPrivacyPolicy
import app.billing.ext.openTermsOfService
import ads.AdConsentHelper
import feature.FeatureAdapter
import feature.FeatureItem
import listener.BillingListener

/**
 * Screen used to purchase the weekly subscription. It shows a single
 * call‑to‑action button and various pieces of information about the payment.
 */
abstract class WeeklyPurchaseActivity : BaseBillingActivity() {
    /**
     * Inflated on first access, so the content view, listeners and price labels all share this one
     * binding.
     */
    val binding: ScreenListBinding by lazy { ScreenListBinding.inflate(layoutInflater) }
    /**
     * Drives the loading overlay through observe(); set true in onCreate and false on a cached
     * plan map, a finished query or a billing error.
     */
    private val loadingState = ObservableValue<Boolean>()

    private fun bindClickListeners() {
        binding.actionButton.setOnClickListener {
            // getProduct may return null, and launchBillingFlow then does nothing, so a tap has no
            // effect.
            val flowParams = PurchaseManager.getInstance().getProduct(getProductId())
            launchBillingFlow(flowParams)
        }

        binding.closeButton.setOnClickListener {
            // Routed through the back dispatcher so any registered back callbacks run before the
            // screen closes.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupContent() {
        setupBannerAndWidth()

        with(binding.itemList) {
            adapter = FeatureAdapter().apply {
                setItems(getPlanItems())
            }
            layoutManager = LinearLayoutManager(this@WeeklyPurchaseActivity, RecyclerView.VERTICAL, false)
        }

        // Resolves the theme's textColor attribute; with resolveRefs true, data holds the final
        // colour int used for both links.
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.textColor, typedValue, true)
        val colorLink = typedValue.data

        val terms = getString(R.string.bl_terms)
        val privacyPolicy = getString(R.string.bl_privacy_policy)

        // Both the terms and the privacy policy labels are inserted into the description string
        // and then passed again, so each can be matched and made clickable.
        binding.labelThree.text = linkTermsAndPrivacy(getString(R.string.bl_description_terms_privacy_policy, terms, privacyPolicy),
            terms, privacyPolicy, colorLink, { openTermsOfService() }, { openPrivacyPolicy() })

        // Without LinkMovementMethod, the clickable spans in the label would not receive taps.
        binding.labelThree.movementMethod = LinkMovementMethod.getInstance()

        applyInsets(binding.root, binding.scrollBottom, binding.view)
    }

    private fun observe() {
        loadingState.observe(this) { isLoading ->
            binding.llLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun launchBillingFlow(flowParams: ProductDetails?) {
        flowParams?.let {
            launchPurchaseFlow(
                flowParams,
                object : BillingActivityLifeCycle.PurchaseCallback {
                    // A cancelled flow leaves the screen open with no change.
                    override fun onCancel() {}

                    override fun onPurchaseResult(billingResult: BillingResult, purchases: List<Purchase>?) {
                        // Any result is ignored unless isPurchased() now reports true, so failed
                        // purchases keep the screen open.
                        if (isPurchased()) {
                            AdConsentHelper.setPremium(this@WeeklyPurchaseActivity, true)
                            onPurchasesUpdated(billingResult, purchases)
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                },
            )
        }
    }

    private fun applyPurchaseMap(details: Map<String, ProductDetails>) {
        // If the map lacks this product id, the labels keep their current text, but the map is
        // still saved for later screens.
        details[getProductId()]?.let { weekly ->
            val price = weekly.getFormattedPrice()
            // Passed as trialDays; any value above zero switches displayPrices to its trial texts.
            val trialDays = weekly.getBillingPeriodDays()
            displayPrices(price, trialDays)
        }
        AnalyticsTracker.savePlans(details)
    }

    override fun setupBannerAndWidth() {
        val outValue = TypedValue()
        theme.resolveAttribute(R.attr.bannerImage, outValue, true)

        // The load is deferred until the view is posted, and is skipped if the activity is
        // finishing or destroyed, since Glide.with rejects a destroyed activity.
        binding.iconLeft.post {
            if (!isFinishing && !isDestroyed) {
                Glide.with(this)
                    .load(outValue.resourceId)
                    .override(1000)
                    .into(binding.iconLeft)
            }
        }

        val screenWidth = binding.contentLayout.width
        val iconWidth = binding.iconRight.width
        // The label may use only the width left beside the right icon; for example, 1080 − 200
        // leaves 880 px.
        binding.labelOne.maxWidth = screenWidth - iconWidth
    }

    // Displays a fixed sample price.
    fun testUi(trialDays: Int = 0) {
        val default = "$3.99"
        displayPrices(default, trialDays)
    }

    abstract fun getProductId(): String

    abstract fun getPlanItems(): List<FeatureItem>

    abstract fun onPurchaseFinished()

    abstract fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)

    abstract fun onPurchaseError(
        errorCode: Int,
        errorMessage: String,
    )

    override fun createBillingListener(): BillingListener =
        object : BillingListener {
            override fun onConnected() {}

            override fun onQueryFinished() {
                loadingState.setValue(false)
                // A user who already owns the purchase is sent straight out. Any other user gets
                // prices from purchaseStatus. onPurchaseFinished runs in both cases.
                if (isPurchased()) {
                    finish()
                } else {
                    // If purchaseStatus is null, nothing is observed and the prices stay unset.
                    purchaseStatus?.observe(this@WeeklyPurchaseActivity) { map -> applyPurchaseMap(map) }
                }
                onPurchaseFinished()
            }

            override fun onPurchasesUpdated(purchases: List<Purchase>) {}

            override fun onError(
                code: Int,
                message: String,
            ) {
                // The overlay is hidden before the error is forwarded, so the subclass sees the
                // screen in its settled state.
                loadingState.setValue(false)
                onPurchaseError(code, message)
            }

            override fun onDisconnected() {}

            override fun getInAppProductIds(): List<String> = getSkuList()

            override fun getSubsProductIds(): List<String> = getPromoSkuList()

            override fun onBillingLifecycleCreated() {
                // If billingLifeCycle is null, no observer is added.
                lifecycle.addObserver(billingLifeCycle ?: return)
            }
        }

    abstract fun getSkuList(): List<String>

    abstract fun getPromoSkuList(): List<String>

    fun displayPrices(
        price: String,
        trialDays: Int,
    ) {
        // For example, price "$3.99" with trialDays 3 selects the trial strings and the
        // start-trial button, while 0 selects the plain price strings and start-now.
        if (trialDays > 0) {
            binding.labelFour.text = getString(R.string.bl_price_with_year, price, trialDays)
            binding.actionButton.text = getString(R.string.bl_start_trial)
            binding.labelTwo.text = getString(R.string.bl_yearly_price, price, trialDays)
        } else {
            binding.labelFour.text = getString(R.string.bl_weekly_price, price)
            binding.actionButton.text = getString(R.string.bl_start_now)
            binding.labelTwo.text = getString(R.string.bl_yearly_price_note, price)
        }
        // The disclaimer is set in both branches, so it always shows the current price.
        binding.labelFive.text = getString(R.string.bl_price_disclaimer, price)
        applyInsets(binding.root, binding.scrollBottom, binding.view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar is styled before super.onCreate sets the content; the base sets billing up
        // in its onCreate.
        applyStatusBarStyle()
        super.onCreate(savedInstanceState)
        // The overlay is shown before the content is built, so half-filled labels stay hidden.
        loadingState.value = true
        setupContent()
        bindClickListeners()
        observe()

        // When the plan cache is empty, the overlay stays until onQueryFinished or onError clears
        // it. Otherwise the cached prices are shown at once.
        if (AnalyticsTracker.plans.isEmpty()) {
            loadingState.value = true
        } else {
            loadingState.value = false
            applyPurchaseMap(AnalyticsTracker.plans)
        }
    }

    override fun getContentView(): View = binding.root
}
