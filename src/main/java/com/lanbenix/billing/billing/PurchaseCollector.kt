/*
 * Appends every Purchase it receives to the caller-supplied list, in arrival order, keeping
 * duplicates.
 */
package com.lanbenix.billing.billing

import com.android.billingclient.api.Purchase

import io.reactivex.rxjava3.functions.Consumer

class PurchaseCollector(private val purchases: MutableList<Purchase>) : Consumer<Purchase> {
    override fun accept(purchase: Purchase) {
        purchases.add(purchase)
    }
}
