package com.solvenor.postermaker.base

import android.app.Activity
import ads.AdConsentHelper
import com.android.billingclient.api.ProductDetails
import com.lanbenix.tormezo.RewardedAdManager
import com.solvenor.postermaker.activity.iap.MyBaseBillingActivity
import utils.PurchaseManager

/**
 * A billing screen that can also unlock an item for one use with a rewarded ad (the editor, the
 * template list and the art gallery).
 */
abstract class BaseRewardedActivity : MyBaseBillingActivity() {

    interface RewardCallback {
        fun onRewardGranted()
        fun onRewardFailed()
        fun onRewardDismissed()
    }

    /** Called when a rewarded ad this screen showed is closed. */
    open fun onAdDismissed() {}

    fun isPremiumUser(): Boolean = AdConsentHelper.isPremium(this)

    /** The lowest paid price of the product, or "Unavailable" before the store answered. */
    fun getFormattedPrice(productDetails: ProductDetails?): String =
        productDetails?.let { billingLifeCycle?.getFormattedPrice(it) } ?: "Unavailable"

    /** The free trial of the product in days (0 if none or not known yet). */
    fun getFreeTrialPeriod(productId: String): Int {
        // Prefers the live purchase status and falls back to PurchaseManager's product.
        val details = purchaseStatus?.value?.get(productId) ?: PurchaseManager.getInstance().getProduct(productId)
        val period = details?.let { billingLifeCycle?.getFreeTrialPeriod(it) }.orEmpty()
        // Accepts only weeks and/or days: "P1W" gives 7, "P3D" gives 3, "P1W3D" gives 10. Months,
        // years or no period give 0.
        val match = Regex("P(?:(\\d+)W)?(?:(\\d+)D)?").matchEntire(period) ?: return 0
        return (match.groupValues[1].toIntOrNull() ?: 0) * 7 + (match.groupValues[2].toIntOrNull() ?: 0)
    }

    companion object {
        /** Shows the loaded rewarded ad; with none loaded the callback hears onRewardFailed at once. */
        @JvmStatic
        fun showRewardedAd(activity: Activity, callback: RewardCallback) {
            val manager = RewardedAdManager.getInstance()
            // The caller hears of the failure at once, and a load starts so that a later attempt
            // can succeed.
            if (!manager.isAvailable) {
                callback.onRewardFailed()
                manager.load(activity)
                return
            }
            manager.show(activity, object : RewardedAdManager.RewardCallback {
                // Only a completed video grants the reward. Closing early reports
                // onRewardDismissed alone.
                override fun onRewardedVideoCompleted() = callback.onRewardGranted()

                override fun onAdClosed() {
                    callback.onRewardDismissed()
                    (activity as? BaseRewardedActivity)?.onAdDismissed()
                }
            })
        }
    }
}
