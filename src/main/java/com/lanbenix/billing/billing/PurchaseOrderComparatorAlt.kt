package com.lanbenix.billing.billing

import com.android.billingclient.api.Purchase

/**
 * Same ascending order by purchase time as PurchaseOrderComparator.
 */
class PurchaseOrderComparatorAlt : Comparator<Purchase> {
    override fun compare(purchase1: Purchase, purchase2: Purchase): Int {
        return compareValues(purchase1.purchaseTime, purchase2.purchaseTime)
    }
}
