package model

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/** The outcome of a purchase flow or a purchase query: the store's answer and the purchases it named. */
data class PurchaseResult(val billingResult: BillingResult, val purchases: List<Purchase>?)
