package listener

import com.android.billingclient.api.Purchase

/** What a billing screen hands to its [com.lanbenix.billing.billing.BillingActivityLifeCycle]. */
interface BillingListener {
    /**
     * The screen's products split by type: one-time product ids here, subscription ids in the next
     * method.
     */
    fun getInAppProductIds(): List<String>
    fun getSubsProductIds(): List<String>
    /** Set up, purchases restored and product details loaded. */
    fun onQueryFinished()
    fun onError(code: Int, message: String)
    fun onPurchasesUpdated(purchases: List<Purchase>)
    fun onConnected()
    fun onDisconnected()
    /** The screen's billing lifecycle object exists and may now be added as a lifecycle observer. */
    fun onBillingLifecycleCreated()
}
