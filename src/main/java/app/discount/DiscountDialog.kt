/*
 * Shows a discount offer in an AlertDialog with a countdown, product-specific colors and images,
 * price text and terms links. show() records the show time, reads the saved discount from
 * DiscountStore, prepares the single inflated layout, binds the product and remaining time, then
 * creates and shows a new dialog from the kept builder. Prices come from the plans cached in
 * AnalyticsTracker, and updatePrices writes them back to that cache. The purchase button calls
 * purchaseCallback, and the close button calls userDismissCallback before dismissing. The shown
 * flag tracks whether the last show has not yet been dismissed.
 */
package app.discount

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import app.billing.ext.buildFlexibleYearlySpan
import app.billing.ext.buildSaleSpans
import app.billing.ext.getBillingPeriodDays
import app.billing.ext.getFormattedPrice
import app.billing.ext.getPriceMicrosAndCurrency
import app.billing.ext.getPriceRange
import app.billing.ext.linkTermsAndPrivacy
import app.billing.ext.openPrivacyPolicy
import app.billing.ext.openTermsOfService
import app.billing.ext.remainingMillis
import app.billing.ext.setAspectRatio
import app.billing.ext.setHorizontalBias
import app.ui.binding.ScreenTimerBinding
import core.AnalyticsTracker
import billing.R
import com.android.billingclient.api.ProductDetails
import com.bumptech.glide.Glide
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import offer.DiscountProduct
import offer.DiscountStore

class DiscountDialog(private val context: Context,
                     private val productId: String,
                     private val purchaseCallback: () -> Unit,
                     private val userDismissCallback: () -> Unit) {

    /**
     * A no-op function object, passed as the timer's last callback.
     */
    object EmptyAction : () -> Unit {
        override fun invoke() {}
    }


    /**
     * Inflated once per DiscountDialog, so each show reuses the same views.
     */
    private val binding: ScreenTimerBinding by lazy {
        ScreenTimerBinding.inflate(LayoutInflater.from(context))
    }
    /**
     * Kept across shows; setupView gives it the layout only the first time, while rootView is
     * still null.
     */
    private var builder: AlertDialog.Builder? = AlertDialog.Builder(context)
    private var dialog: AlertDialog? = null
    private var rootView: View? = null
    /**
     * Set to true by show and back to false only when dismissDialog actually dismisses.
     */
    private var shown: Boolean = false

    fun isShown(): Boolean = shown
    private lateinit var uiScope: CoroutineScope
    private var job: CompletableJob? = null


    fun bindProduct(
        product: DiscountProduct,
        remaining: Long
    ) {
        binding.btnClose.setHorizontalBias(product.closeButtonBias)
        binding.clContent.setAspectRatio(product.contentRatio)
        binding.purchaseButton.setBackgroundResource(product.buttonBackground)
        binding.timerView.setCellBackground(product.timerCellBackground)
        binding.timerView.setColors(product.primaryColor, product.secondaryColor)
        Glide.with(context)
            .load(product.firstImage)
            .into(binding.iconTwo)
        Glide.with(context)
            .load(product.secondImage)
            .into(binding.iconThree)
        Glide.with(context)
            .load(product.closeImage)
            .into(binding.btnClose)
        binding.subtitleText.setTextColor(product.primaryColor)

        binding.valueOne.setTextColor(product.primaryColor)
        binding.valueFour.setTextColor(product.primaryColor)

        binding.titleText.setTextColor(product.secondaryColor)
        binding.captionText.setTextColor(product.secondaryColor)
        binding.valueTwo.setTextColor(product.secondaryColor)

        binding.valueThree.setTextColor(product.secondaryColor)

        // The two labels are inserted into the combined string so linkTermsAndPrivacy can find
        // them in fullText and turn them into links.
        val termsString = context.getString(R.string.bl_terms)
        val privacyString = context.getString(R.string.bl_privacy_policy)
        val fullText = context.getString(R.string.bl_terms_and_privacy_policy, termsString, privacyString)

        val spannable = linkTermsAndPrivacy(
            text = fullText,
            tvTerms = termsString,
            tvPrivacy = privacyString,
            linkColor = product.secondaryColor,
            onOpenTerms = { context.openTermsOfService() },
            onOpenPrivacyPolicy = { context.openPrivacyPolicy() }
        )

        binding.valueTwo.text = spannable
        // Clickable spans react to taps only with LinkMovementMethod set on the TextView.
        binding.valueTwo.movementMethod = android.text.method.LinkMovementMethod.getInstance()


        // A new job and main-thread scope are made on each bind and handed to the timer.
        job = SupervisorJob()

        uiScope = CoroutineScope(Dispatchers.Main + job!!)

        // A remaining time of zero or less hides the timer; otherwise the timer gets dismissDialog
        // as its first callback.
        if (remaining > 0) {
            binding.timerView.start(remaining, uiScope, { dismissDialog() },
                EmptyAction
            )
        } else {
            binding.timerView.visibility = View.GONE
        }


    }

    fun dismissDialog() {
        dialog?.run {
            // Dismisses only through a live Activity context; with any other context, or a
            // finishing or destroyed one, the dialog stays up and shown stays true.
            if (this@DiscountDialog.context is Activity && !this@DiscountDialog.context.isFinishing && !this@DiscountDialog.context.isDestroyed) {
                dismiss()
                shown = false
            }
        }
    }

    private fun setupView() {
        builder?.run {
            if (rootView == null) {
                rootView = binding.root
                setView(rootView)
            }
        }
        // Detaches the layout from the window of an earlier dialog so the next created dialog can
        // add it again.
        rootView?.parent?.run {
            (this as ViewGroup).removeView(rootView)
        }
        setupClickListeners()
        // Fills prices from the cached plans.
        updatePrices(AnalyticsTracker.plans)
    }

    private fun setupClickListeners() {
        binding.purchaseButton.setOnClickListener {
            purchaseCallback.invoke()
        }
        binding.btnClose.setOnClickListener {
            userDismissCallback.invoke()
            dismissDialog()
        }

    }

    fun show() {
        // Saved before the checks below, so the time is recorded even when show returns early.
        DiscountStore.saveLastShownTime(context, System.currentTimeMillis())
        // When the plans map is empty, containsKey is also false, so show returns without a
        // dialog.
        if (AnalyticsTracker.plans.isEmpty() && !AnalyticsTracker.plans.containsKey(productId)) {
            return
        }

        val (product, endTimeMillis) = DiscountStore.loadDiscount(context)
        // Without a saved product or end time, the user-dismiss callback runs as if the offer had
        // been closed.
        if (product == null || endTimeMillis == null) {
            userDismissCallback.invoke()
            return
        }
        try {
            rootView?.parent?.run {
                (this as ViewGroup).removeView(rootView)
            }
            setupView()
        } catch (e: NullPointerException) {
           setupView()
        }

        // The countdown starts from the remaining milliseconds until the saved end time.
        bindProduct(product, endTimeMillis.second.remainingMillis())

        // Each show creates a new AlertDialog from the same builder and layout.
        dialog = builder?.create()
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // With cancelling off, neither the back key nor an outside tap closes it, leaving the
        // close button and the timer callback.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
        shown = true
    }

    @Deprecated(
        "From 2025 update, isSinglePriceProductId is true by default and should not be modified, will be deleted in the next releases"
    )
    private val singlePriceProduct = true


    private fun setPriceText() {

        if (singlePriceProduct) {
            val priceAfterDiscount = 499000.toLong() * 1000000
            binding.valueFour.text = context.buildFlexibleYearlySpan("499.000 đ", priceAfterDiscount to "VND")
        } else {
            val priceAfterDiscount = "499.000 đ"
            val originalPriceText = "999.000 đ"
            val yearlyPriceMicros = 499000.toLong() * 1000000
            val (_, yearlySpanned) = context.buildSaleSpans(
                originalPrice = originalPriceText,
                salePrice = priceAfterDiscount,
                salePriceAndCurrency = yearlyPriceMicros to "VND",
            )
            binding.valueFour.text = yearlySpanned
        }

        binding.purchaseButton.text = context.getString(R.string.bl_start_days_free_trial).format(3)


    }

    /**
     * When productId is not in the map, the texts stay as they are, but the map is still cached
     * below.
     */
    fun updatePrices(map: Map<String, ProductDetails>) {
        val productDetails = map[productId]
        if (productDetails != null) {
            if (singlePriceProduct) {
                productDetails.getPriceMicrosAndCurrency()?.run {
                    val originalPriceText = productDetails.getFormattedPrice()

                    binding.valueFour.text =
                        context.buildFlexibleYearlySpan(originalPriceText, this)
                }
                val trialDays = productDetails.getBillingPeriodDays()
                // A positive period fills the free-trial string, for example 7 days; zero or less
                // shows the plain subscribe label.
                binding.purchaseButton.text = if (trialDays > 0) {
                    context.getString(R.string.bl_start_days_free_trial).format(trialDays)
                } else {
                    context.getString(R.string.bl_subscribe)
                }
            } else {
                val (beforePrice, afterPrice) = productDetails.getPriceRange()
                productDetails.getPriceMicrosAndCurrency()?.run {
                    val (_, yearlySpanned) = context.buildSaleSpans(
                        originalPrice = afterPrice,
                        salePrice = beforePrice,
                        salePriceAndCurrency = this
                    )
                    binding.valueFour.text = yearlySpanned
                }
            }
        }

        // Replaces the cached plans whether or not productId was found, so later shows read this
        // map.
        AnalyticsTracker.savePlans(map)

    }
}
