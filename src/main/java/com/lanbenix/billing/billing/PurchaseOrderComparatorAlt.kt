package com.lanbenix.billing.billing

import com.android.billingclient.api.Purchase

/**
 * Same ascending order by c() as PurchaseOrderComparator.
 */
class PurchaseOrderComparatorAlt : Comparator<Purchase> {
    override fun compare(purchase1: Purchase, purchase2: Purchase): Int {
        return compareValues(purchase1.c(), purchase2.c())
    }
}
