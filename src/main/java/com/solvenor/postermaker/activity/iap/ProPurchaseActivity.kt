/*
 * Configures a purchase screen on top of YearlyPurchaseActivity: product IDs, feature comparison
 * rows, an animation flag, back handling and purchase outcomes. Back presses show an interstitial
 * ad before closing for non-premium users. A completed purchase disables ads and stores the
 * premium flag, and an error shows a toast and closes the screen.
 */
package com.solvenor.postermaker.activity.iap

import android.os.Bundle
import android.widget.Toast

import androidx.activity.OnBackPressedCallback

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.lanbenix.tormezo.AdFrequencyManager
import com.lanbenix.tormezo.AdUnitIds
import com.lanbenix.billing.ui.YearlyPurchaseActivity
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R

import utils.PurchaseManager

import feature.FeatureItem

import ads.AdConsentHelper

import config.SplashAdUnitIds

class ProPurchaseActivity : YearlyPurchaseActivity() {

    companion object {
        @JvmStatic
        fun isAnyProductPurchased(): Boolean {
            val productIds =
                SplashAdUnitIds.subscriptionProductIds() + SplashAdUnitIds.oneTimeProductIds()
            return productIds.any { PurchaseManager.getInstance().isPurchased(it) }
        }
    }

    override val yearlyProductId: String = "premium_yearly_39"

    override val weeklyProductId: String = "premium_weekly_9"

    /**
     * These getters re-read SplashAdUnitIds on each access. The yearly list takes the subscription
     * IDs and the weekly list the one-time IDs.
     */
    override val yearlyProductIds: List<String> get() = SplashAdUnitIds.subscriptionProductIds()

    override val weeklyProductIds: List<String> get() = SplashAdUnitIds.oneTimeProductIds()

    override val featureItems: List<FeatureItem> get() {
        // A new list is built on every read. The first entry passes 0 for both resource arguments.
        return listOf(
            FeatureItem(0, 0, false),
            FeatureItem(
                R.drawable.ic_compare_1,
                R.string.text_compare_1,
                true
            ),
            FeatureItem(
                R.drawable.ic_compare_2,
                R.string.text_compare_2,
                true
            ),
            FeatureItem(
                R.drawable.ic_compare_3,
                R.string.text_compare_3,
                false
            ),
            FeatureItem(
                R.drawable.ic_compare_5,
                R.string.text_compare_5,
                false
            ),
            FeatureItem(
                R.drawable.ic_compare_6,
                R.string.text_compare_6,
                false
            )
        )
    }

    override val shouldAnimate: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this activity's lifecycle and enabled from the start, so it
        // replaces the default back behaviour. For non-premium users, finish runs only from the
        // ad's completion callback.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!AdConsentHelper.isPremium(this@ProPurchaseActivity)) {
                    AdFrequencyManager.getInstance().showInterstitialAd(this@ProPurchaseActivity) { finish() }
                } else {
                    finish()
                }
            }

        })
    }

    override fun onPurchaseUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        // The billing result and purchase list are not inspected; only the superclass's
        // isPurchased() decides. finish() does not stop execution, so both flags below are still
        // set.
        if (isPurchased()) {
            finish()
            AdUnitIds.adsDisabled = true
            AdConsentHelper.setPremium(this, true)
        }
    }

    override fun onPurchaseFlowFinished() {

    }

    override fun onPurchaseError(errorStatus: Int, errorMessage: String) {
        // Any error ends the screen after the message is shown.
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
        finish()
    }

}
