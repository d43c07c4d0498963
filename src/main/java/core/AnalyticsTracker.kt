package core

import com.android.billingclient.api.ProductDetails

/** Keeps the last product details the store answered, so prices show at once on the next open. */
object AnalyticsTracker {
    var plans: Map<String, ProductDetails> = emptyMap()
        /**
         * Only savePlans replaces it. The map passed in is stored as it is, not copied.
         */
        private set

    fun savePlans(map: Map<String, ProductDetails>) {
        plans = map
    }
}
