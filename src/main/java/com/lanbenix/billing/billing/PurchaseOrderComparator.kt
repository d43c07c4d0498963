package com.lanbenix.billing.billing

import com.android.billingclient.api.Purchase

/**
 * Orders purchases ascending by the purchase time; equal values compare as zero.
 */
class PurchaseOrderComparator : Comparator<Purchase> {
    override fun compare(p1: Purchase, p2: Purchase): Int {
        return compareValues(p1.purchaseTime, p2.purchaseTime)
    }
}
