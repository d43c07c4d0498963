/*
 * Bridges an activity to the Play Billing client wrapper: on lifecycle creation it builds a
 * BillingClientLifecycle, exposes its purchase and product LiveData, and relays its connection,
 * purchase and error events to a BillingListener and a one-shot PurchaseCallback. Callers query
 * product details as Rx Singles that run on the io scheduler and deliver on the main thread, then
 * pass a ProductDetails to launchPurchaseFlow. Subscriptions are bought with the offer holding the
 * cheapest pricing phase. onCreate must run before any other method, since the wrapper is assigned
 * there.
 */
package com.lanbenix.billing.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import listener.BillingListener

class BillingActivityLifeCycle(
    private val activity: Activity,
    private val application: Application
) : DefaultLifecycleObserver {

    /**
     * Purchases Update LiveData
     */
    var purchasesUpdateLiveData: MutableLiveData<List<Purchase>>? = null

    /**
     * Purchases Owned LiveData
     */
    var purchasesLiveData: LiveData<List<Purchase>>? = null

    /**
     * [ProductDetails] LiveData
     */
    var productDetailsLiveData: MutableLiveData<Map<String, ProductDetails>>? = null

    /**
     * Assigned only in setupBillingClient, so calling any method that reads it before onCreate
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var billingClientLifecycle: BillingClientLifecycle

    /**
     * Set in onCreate and used as the owner for every observer in observeBillingEvents, so events
     * are delivered only while that lifecycle is active.
     */
    private lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Holds the callback of the most recent launch only; a second launch replaces it, and
     * forwardPurchaseUpdate clears it after the first result.
     */
    private var purchaseCallback: PurchaseCallback? = null
    /**
     * Supplies the product ids queried after a billing result and receives connection, purchase
     * and error events; when null, events are dropped and both id lists default to empty.
     */
    var billingListener: BillingListener? = null

    /**
     * Receives the outcome of one launchPurchaseFlow call, routed from the wrapper's
     * purchaseResult LiveData.
     */
    interface PurchaseCallback {
        fun onPurchaseResult(billingResult: BillingResult, purchases: List<Purchase>?)
        fun onCancel()
    }

    /**
     * Launch purchase flow for in-app OR subscription
     *
     * @param productDetails - The ProductDetails you want to launch for purchase.
     * @return void
     */
    fun launchPurchaseFlow(
        productDetails: ProductDetails,
        callback: PurchaseCallback?
    ) {
        // Stored before launching so the asynchronous result can find it in forwardPurchaseUpdate.
        purchaseCallback = callback

        // "inapp" is the BillingClient in-app product type; any other type, including "subs", is
        // treated as a subscription.
        when (productDetails.productType) {
            "inapp" -> {
                val builder = buildInAppParams(productDetails)
                billingClientLifecycle.launchBillingFlow(activity, builder.build())
            }

            else -> {
                // A subscription needs an offer token; if the product has no
                // subscriptionOfferDetails the key is null, no flow is launched and the stored
                // callback is never called.
                val key =
                    productDetails.subscriptionOfferDetails?.let { getLeastPricedOfferToken(it) }
                val builder = key?.let { buildSubscriptionParams(productDetails, it) }
                builder?.let {
                    billingClientLifecycle.launchBillingFlow(activity, it.build())
                }
            }
        }
    }

    /**
     * endConnection
     */
    fun endConnection() {
        billingClientLifecycle.scheduleReconnect()
    }

    /**
     * Returns the offers that carry the given tag.
     */
    private fun filterOffersByTag(
        offers: List<ProductDetails.SubscriptionOfferDetails>,
        tag: String
    ): List<ProductDetails.SubscriptionOfferDetails> {
        // Keeps the input order and returns an empty list when no offer carries the tag.
        val filteredOffers = mutableListOf<ProductDetails.SubscriptionOfferDetails>()
        for (offer in offers) {
            if (offer.offerTags.contains(tag)) {
                filteredOffers.add(offer)
            }
        }
        return filteredOffers
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Must be assigned before observeBillingEvents, which uses it as the observer owner.
        lifecycleOwner = owner
        setupBillingClient(owner)
        observeBillingEvents()
    }

    override fun onResume(owner: LifecycleOwner) {
        // Purchases are re-queried on resume only when the wrapper flags a pending refresh and its
        // setup has finished; otherwise nothing happens.
        if (billingClientLifecycle.pendingRefresh) {
            if (billingClientLifecycle.setupSucceeded) {
                billingClientLifecycle.queryAllPurchases()
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    private fun buildInAppParams(productDetails: ProductDetails): BillingFlowParams.Builder {
        return BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf<BillingFlowParams.ProductDetailsParams>(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(
                    productDetails
                )
                    .build()
            )
        )
    }

    /**
     * Unlike in-app params, a subscription purchase must name the chosen offer through its token.
     */
    private fun buildSubscriptionParams(
        productDetails: ProductDetails,
        offerToken: String
    ): BillingFlowParams.Builder {
        return BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken).build()
            )
        )
    }

    fun getConnectionFlow(): Completable {
        // Delegates to the wrapper and returns its Completable unchanged, with no scheduler
        // applied here.
        return billingClientLifecycle.acknowledgeStoredPurchases()
    }

    fun acknowledgePurchases(purchases: List<Purchase>): Completable {
        // Delegates to the wrapper's consumePurchases for the given list.
        return billingClientLifecycle.consumePurchases(purchases)
    }

    fun getFreeTrialPeriod(productDetails: ProductDetails): String {
        // For subscriptions only
        return if (productDetails.productType == "subs") {
            val offers = productDetails.subscriptionOfferDetails
            if (offers != null && offers.isNotEmpty()) {
                // Offers are checked in list order and the return inside the loop exits at the
                // first offer with a zero-priced phase, returning that phase's billing period;
                // with no such phase, or for non-subscription products, the result is an empty
                // string.
                for (offer in offers) {
                    // Find the free trial phase (where price is 0)
                    val freeTrialPhase =
                        offer.pricingPhases.pricingPhaseList.firstOrNull { it.priceAmountMicros == 0L }
                    if (freeTrialPhase != null) {
                        return freeTrialPhase.billingPeriod
                    }
                }
            }
            ""
        } else {
            ""
        }
    }

    /**
     * Format Price
     */
    fun getFormattedPrice(productDetails: ProductDetails): String {
        // In-app products normally have no subscriptionOfferDetails, so they fall to the
        // "Unavailable" branch.
        val offers = productDetails.subscriptionOfferDetails
        return if (offers != null && offers.isNotEmpty()) {
            // Find the lowest price (excluding 0 for free trials)
            var lowestPrice = Long.MAX_VALUE
            var priceText = "Unavailable"

            // The 1..<lowestPrice range skips zero-priced phases and keeps the first of equal
            // prices; for phases priced 0, 4990000 and 2990000 micros, lowestPrice moves to
            // 4990000 then 2990000, and the last phase's formattedPrice is returned.
            for (offer in offers) {
                for (phase in offer.pricingPhases.pricingPhaseList) {
                    // Skip free trial phases (where price is 0)
                    if (phase.priceAmountMicros in 1..<lowestPrice) {
                        lowestPrice = phase.priceAmountMicros
                        priceText = phase.formattedPrice
                    }
                }
            }

            priceText
        } else {
            "Unavailable"
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Forwards destruction to the wrapper, which was also registered as an observer of the
        // same lifecycle in setupBillingClient.
        billingClientLifecycle.onDestroy(owner)
    }

    fun queryProductDetails(productId: String, productType: String): Single<ProductDetails> {
        // The subscription's disposable is added to the wrapper's disposables so the wrapper keeps
        // track of it; the query runs on the io scheduler and the result arrives on the main
        // thread.
        return billingClientLifecycle
            .queryProductDetails(productId, productType)
            .doOnSubscribe { disposable ->
                billingClientLifecycle.disposables.add(disposable)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun queryProductDetailsList(
        productIds: List<String>,
        productType: String
    ): Single<List<ProductDetails>> {
        return billingClientLifecycle
            .queryProductDetailsList(productIds, productType)
            .doOnSubscribe { disposable ->
                billingClientLifecycle.disposables.add(disposable)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun isIabServiceAvailable(): Boolean {
        // Throws instead of returning false so a caller cannot mistake an unfinished setup for an
        // unavailable service.
        if (!billingClientLifecycle.setupSucceeded) {
            // throw exception to ensure setup is already finish
            throw RuntimeException("Cannot call isIabServiceAvailable while Billing Client Initializer not finish!")
        }
        return billingClientLifecycle.responseCode == BillingClient.BillingResponseCode.OK
    }

    fun isClientReady(): Boolean {
        // Reports whatever the wrapper's isSubscriptionSupported returns.
        return billingClientLifecycle.isSubscriptionSupported()
    }

    /**
     * Returns the token for the lowest priced [SubscriptionOfferDetails]
     *
     * @param offerDetails - list of subscription offer details
     * @return The token for the lowest priced [SubscriptionOfferDetails] base plan.
     */
    private fun getLeastPricedOfferToken(
        offerDetails: List<ProductDetails.SubscriptionOfferDetails>
    ): String {
        // Stays empty when the list is empty or has no pricing phases.
        var offerToken = String()
        var leastPricedOffer: ProductDetails.SubscriptionOfferDetails
        var lowestPrice = Long.MAX_VALUE
        if (offerDetails.isNotEmpty()) {
            for (offerDetail in offerDetails) {
                for (pricingPhase in offerDetail.pricingPhases.pricingPhaseList) {
                    // Strict less-than keeps the first offer among equal prices, and zero-priced
                    // trial phases count; for offers whose cheapest phases are 0 and 1990000
                    // micros, the offer with the 0 phase wins.
                    if (pricingPhase.priceAmountMicros < lowestPrice) {
                        lowestPrice = pricingPhase.priceAmountMicros
                        leastPricedOffer = offerDetail
                        offerToken = leastPricedOffer.offerToken;
                    }
                }
            }
        }
        return offerToken
    }

    private fun handleBillingResult(responseCode: Int, debugMessage: String) {
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // Missing listener means empty id lists, so the wrapper is asked to query no products.
            val inAppProducts = billingListener?.getInAppProductIds() ?: arrayListOf()
            val subsProducts = billingListener?.getSubsProductIds() ?: arrayListOf()

            // Reached only for an OK result; the listener's onQueryFinished fires once both
            // product lists have been queried.
            billingClientLifecycle.queryAllProducts(inAppProducts, subsProducts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onComplete() {
                        billingListener?.onQueryFinished()
                    }

                    override fun onError(e: Throwable) {
                        // Reports the original response code and debug message, not the Throwable,
                        // so the listener sees an OK code alongside the failure.
                        billingListener?.onError(responseCode, debugMessage)
                    }
                })
        } else {
            billingListener?.onError(responseCode, debugMessage)
        }
    }

    private fun setupBillingClient(owner: LifecycleOwner) {
        // A fresh wrapper is created on each onCreate, and adding it as an observer lets it follow
        // the same lifecycle as this class.
        billingClientLifecycle = BillingClientLifecycle(application)
        owner.lifecycle.addObserver(billingClientLifecycle)
        purchasesUpdateLiveData = billingClientLifecycle.ownedPurchases
        purchasesLiveData = billingClientLifecycle.cachedPurchases
        productDetailsLiveData = billingClientLifecycle.productDetailsLiveData
    }

    private fun observeBillingEvents() {
        // Each LiveData from the wrapper is routed to exactly one handler: purchase results to the
        // stored callback, errors to handleBillingResult, the rest to the listener.
        billingClientLifecycle.purchaseResult.observe(lifecycleOwner) {
            forwardPurchaseUpdate(it.billingResult, it.purchases)
        }
        billingClientLifecycle.purchaseUpdates.observe(lifecycleOwner) {
            // A null purchase list is passed on as an empty list.
            billingListener?.onPurchasesUpdated(it ?: arrayListOf())
        }
        billingClientLifecycle.billingError.observe(lifecycleOwner) {
            handleBillingResult(it.responseCode, it.debugMessage)
        }
        billingClientLifecycle.connectedEvents.observe(lifecycleOwner) {
            billingListener?.onConnected()
        }
        billingClientLifecycle.disconnectEvents.observe(lifecycleOwner) {
            billingListener?.onDisconnected()
        }
    }

    private fun forwardPurchaseUpdate(
        result: BillingResult,
        purchases: List<Purchase>?
    ) {
        purchaseCallback?.onPurchaseResult(result, purchases)
        // Cleared after one delivery so a later purchase event is not reported to a callback from
        // an earlier launch.
        purchaseCallback = null
    }


}
