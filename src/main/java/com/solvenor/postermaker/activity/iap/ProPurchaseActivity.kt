package com.solvenor.postermaker.activity.iap

import android.os.Bundle
import android.widget.Toast

import androidx.activity.OnBackPressedCallback

import util.PremiumStatus

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.lanbenix.tormezo.AdFrequencyManager
import com.lanbenix.tormezo.AdUnitIds
import com.lanbenix.billing.ui.YearlyPurchaseActivity
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R

import purchase.PurchaseManager

import model.FeatureItem

import ads.AdConsentHelper

import config.SplashAdUnitIds

class ProPurchaseActivity : YearlyPurchaseActivity() {

    companion object {
        fun isAnyProductPurchased(): Boolean {
            val productIds =
                SplashAdUnitIds.subscriptionProductIds() + SplashAdUnitIds.oneTimeProductIds()
            return productIds.any { PurchaseManager.getInstance().isPurchased(it) }
        }
    }

    override fun getYearlyProductId(): String = "premium_yearly_39"

    override fun getWeeklyProductId(): String = "premium_weekly_9"

    override fun getYearlyProductIds(): List<String> = SplashAdUnitIds.subscriptionProductIds()

    override fun getWeeklyProductIds(): List<String> = SplashAdUnitIds.oneTimeProductIds()

    override fun getFeatureItems(): List<FeatureItem> {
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

    override fun shouldAnimate(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!PremiumStatus.isPremium(this@ProPurchaseActivity)) {
                    AdFrequencyManager.getInstance().showInterstitialAd(this@ProPurchaseActivity) { finish() }
                } else {
                    finish()
                }
            }

        })
    }

    override fun onPurchaseResult(billingResult: BillingResult, list: List<Purchase>?) {
        if (hasActivePurchase()) {
            finish()
            AdUnitIds.adsDisabled = true
            AdConsentHelper.setPremium(this, true)
        }
    }

    override fun onPurchaseFlowClosed() {

    }

    override fun onPurchaseFailed(errorStatus: Int, errorMessage: String) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
        finish()
    }

}
