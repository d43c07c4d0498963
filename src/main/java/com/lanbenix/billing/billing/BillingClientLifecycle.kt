/*
 * Wraps the Play Billing client in a lifecycle observer that is shared across the app through
 * getInstance. It builds the client on create, reconnects with exponential backoff, and ends the
 * connection on destroy. After a successful setup it queries in-app and subscription purchases
 * together and sorts them by state. Purchased ones are acknowledged with retries, stored through
 * PurchaseManager and published through LiveData and single-shot events. Purchase updates from a
 * billing flow follow the same path, but they are added to the stored purchases instead of
 * replacing them. Product-detail queries turn the client's callback listeners into RxJava Singles
 * and Completables.
 */
package com.lanbenix.billing.billing

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

import model.PurchaseResult

import utils.PurchaseManager
import utils.SingleLiveEvent

/**
 * The class plays three listener roles itself. As a lifecycle observer it drives connect and
 * teardown, as a state listener it receives setup and disconnect results, and as a purchases
 * listener it receives the outcome of launched billing flows.
 */
class BillingClientLifecycle(val application: Application) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Null until onCreate builds it. Every method that talks to the store uses a safe call or an
     * early return on it, so no request is sent before onCreate.
     */
    private var billingClient: BillingClient? = null
    var purchaseUpdates: SingleLiveEvent<List<Purchase>> = SingleLiveEvent()
    /**
     * Receives one PurchaseResult per onPurchasesUpdated call, either at once or after
     * acknowledgement of the updated purchases ends.
     */
    val purchaseResult = SingleLiveEvent<PurchaseResult>()
    /**
     * Last published list of acknowledged purchases. onAcknowledged replaces it only when it
     * differs from the newly acknowledged set.
     */
    val ownedPurchases = MutableLiveData<List<Purchase>>()
    /**
     * Mirrors PurchaseManager's pending purchases and is refreshed each time handlePurchases sorts
     * a list.
     */
    val cachedPurchases = MutableLiveData<List<Purchase>>()
    val billingError = SingleLiveEvent<BillingResult>()
    /**
     * Set to true when setup or the initial purchase query fails. Nothing in this class sets it
     * back to false.
     */
    var pendingRefresh = false

    val disconnectEvents = SingleLiveEvent<Void?>()
    val connectedEvents = SingleLiveEvent<Void?>()

    /**
     * Starts true. A failed setup clears it, and the purchase-query error path sets it to true
     * again.
     */
    var setupSucceeded = true

    /**
     * Response code of the most recent setup attempt. It stays -1 until onBillingSetupFinished
     * first runs.
     */
    var responseCode: Int = -1
        private set

    /**
     * Cleared in onDestroy, so subscriptions that callers add here are disposed with the
     * lifecycle.
     */
    val disposables = CompositeDisposable()

    /**
     * Delay for the next reconnect attempt. It doubles each time scheduleReconnect runs and
     * returns to INITIAL_RETRY_DELAY_MS after a successful setup.
     */
    private var retryDelayMs = INITIAL_RETRY_DELAY_MS

    /**
     * Builds the client with this object as the purchases listener but does not connect at once.
     * The first startConnection happens when the scheduled reconnect fires, 1000 ms later with the
     * initial delay. enablePendingPurchases lets purchases arrive in the pending state that
     * handlePurchases tracks.
     */
    private fun connectBillingClient() {
        billingClient = BillingClient.newBuilder(application)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        scheduleReconnect()
    }

    override fun onCreate(owner: LifecycleOwner) {
        connectBillingClient()
    }

    /**
     * Notifies observers and queues another attempt. Only a successful setup resets the backoff,
     * so the delay keeps growing across repeated disconnects.
     */
    override fun onBillingServiceDisconnected() {
        Thread.currentThread()
        disconnectEvents.call()
        scheduleReconnect()
    }

    /**
     * Code 0 is the library's OK response: the backoff is reset and a full purchase refresh
     * starts. Any other code is published through billingError, marks setup as failed and flags a
     * refresh.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val code = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Thread.currentThread()
        responseCode = code
        if (code == 0) {
            retryDelayMs = INITIAL_RETRY_DELAY_MS
            queryAllPurchases()
        } else {
            setupSucceeded = false
            billingError.value = billingResult
            pendingRefresh = true
        }
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    /**
     * Full refresh: fetches both purchase types, then runs handlePurchases with fromUpdate false,
     * which replaces what PurchaseManager holds instead of adding to it.
     */
    fun queryAllPurchases() {
        zipPurchase()
            .subscribe(object : SingleObserver<Pair<BillingResult, List<Purchase>>> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(purchases: Pair<BillingResult, List<Purchase>>) {
                    val billingResult = purchases.first
                    val list = purchases.second
                    // The merged BillingResult and list reach PurchaseFlowObserver only when the
                    // acknowledgement Completable signals.
                    handlePurchases(list, false)
                        .subscribe(PurchaseFlowObserver(this@BillingClientLifecycle, billingResult, list))
                }

                // A failure of the zipped query is reported as a BillingResult built here with
                // response code 6, published on billingError, and a refresh is flagged.
                override fun onError(e: Throwable) {
                    val billingResult = BillingResult.newBuilder().setResponseCode(6).build()
                    connectedEvents.call()
                    setupSucceeded = true
                    billingError.value = billingResult
                    pendingRefresh = true
                }
            })
    }

    // Queries in-app and subscription purchases and merges both lists.
    private fun zipPurchase(): Single<Pair<BillingResult, List<Purchase>>> {
        // The two queries are subscribed together, and the zip fires only after both have emitted.
        return Single.zip(queryPurchasesRx("inapp"), queryPurchasesRx("subs")) { inAppList, subscriptionList ->
            mergePurchaseResults(inAppList, subscriptionList)
        }
    }

    /**
     * Adapts the callback-based queryPurchasesAsync to a Single. The Single succeeds with the raw
     * result and list whatever the response code, so callers must check the BillingResult
     * themselves.
     */
    private fun queryPurchasesRx(type: String): Single<Pair<BillingResult, List<Purchase>>> {
        return Single.create { emitter -> queryPurchasesEmitter(emitter, type) }
    }

    private fun queryPurchasesEmitter(
        emitter: SingleEmitter<Pair<BillingResult, List<Purchase>>>,
        type: String
    ) {
        val client = billingClient ?: return
        client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(type)
                .build()
        ) { result, purchases -> onPurchasesQueried(emitter, result, purchases) }
    }

    private fun onPurchasesQueried(
        emitter: SingleEmitter<Pair<BillingResult, List<Purchase>>>,
        result: BillingResult,
        purchases: List<Purchase>
    ) {
        emitter.onSuccess(Pair(result, purchases))
    }

    /**
     * Example: 2 in-app purchases and 1 subscription purchase give a 3-element list in that order,
     * paired with the subscription query's BillingResult. The in-app BillingResult is dropped.
     */
    private fun mergePurchaseResults(
        first: Pair<BillingResult, List<Purchase>>,
        second: Pair<BillingResult, List<Purchase>>
    ): Pair<BillingResult, List<Purchase>> {
        val mergedList = ArrayList<Purchase>().apply {
            addAll(first.second)
            addAll(second.second)
        }
        return Pair(second.first, mergedList)
    }

    /**
     * This post uses the current delay, and the doubled value is stored for the next call.
     * Successive calls wait 1000, 2000, 4000 ms and so on. After the 512000 ms call the doubled
     * value of 1024000 is capped, so the eleventh and later calls wait 900000 ms. Each call posts
     * its own callback, so overlapping calls queue several checks.
     */
    fun scheduleReconnect() {
        mainHandler.postDelayed({ reconnectIfNeeded() }, retryDelayMs)
        retryDelayMs = Math.min(retryDelayMs * 2, MAX_RETRY_DELAY_MS)
    }

    /**
     * Runs on the main looper. When the client already reports ready, a queued check does nothing.
     */
    private fun reconnectIfNeeded() {
        if (billingClient?.isReady != true) {
            billingClient?.startConnection(this)
        }
    }

    /**
     * Consumes every purchase currently held in [ownedPurchases].
     */
    fun acknowledgeStoredPurchases(): Completable {
        // Issues one consumeAsync per owned purchase and completes at once, without waiting for
        // the callbacks, whose results are ignored. With no owned list it completes without any
        // call.
        return Completable.create { emitter ->
            ownedPurchases.value?.let { purchases ->
                purchases.forEach { purchase ->
                    val params = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    billingClient?.consumeAsync(params) { _, _ -> }
                }
            }
            emitter.onComplete()
        }
    }

    /**
     * Consumes the given purchases; null entries are skipped.
     */
    public fun consumePurchases(purchases: List<Purchase?>): Completable {
        // As in acknowledgeStoredPurchases, completion only means the requests were issued, not
        // that consumption succeeded.
        return Completable.create { emitter ->
            for (purchase in purchases) {
                if (purchase != null) {
                    val params = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    billingClient?.consumeAsync(params) { _, _ -> }
                }
            }
            emitter.onComplete()
        }
    }

    /**
     * Each purchase is acknowledged through its own Single, retried up to twice (three attempts in
     * all) and then dropped on error. A failed acknowledgement therefore leaves that purchase out
     * rather than failing the Completable. Successes are collected in completion order and handed
     * to onAcknowledged when the merge completes. An empty input completes at once, so
     * onAcknowledged receives an empty list.
     */
    private fun acknowledgePurchases(
        purchasesList: List<Purchase>,
        fromUpdate: Boolean
    ): Completable {
        val acknowledgePurchase = mutableListOf<Purchase>()
        val acknowledgeCompletables = purchasesList.map(::acknowledgePurchaseRx)
        return Observable.merge(
            acknowledgeCompletables.map { completable ->
                completable.toObservable().retry(2L).onErrorResumeWith(Observable.empty())
            }
        ).doOnNext { purchase -> acknowledgePurchase.add(purchase) }
            .doOnError { }
            .doOnComplete {
                onAcknowledged(fromUpdate, acknowledgePurchase)
            }
            .ignoreElements()
    }

    /**
     * An update adds to PurchaseManager and publishes the manager's full list. A refresh replaces
     * the manager's contents with exactly the acknowledged set. Both branches compare against the
     * newly acknowledged list, so nothing is published when it equals the current ownedPurchases.
     */
    private fun onAcknowledged(fromUpdate: Boolean, acknowledgePurchase: MutableList<Purchase>) {
        if (fromUpdate) {
            PurchaseManager.getInstance().addPurchases(acknowledgePurchase)
            if (!arePurchaseListsEqual(ownedPurchases.value, acknowledgePurchase)) {
                ownedPurchases.setValue(PurchaseManager.getInstance().getPurchases())
                purchaseUpdates.setValue(PurchaseManager.getInstance().getPurchases())
            }
        } else {
            PurchaseManager.getInstance().setPurchases(acknowledgePurchase)
            if (!arePurchaseListsEqual(ownedPurchases.value, acknowledgePurchase)) {
                ownedPurchases.setValue(acknowledgePurchase)
                purchaseUpdates.setValue(acknowledgePurchase)
            }
        }
    }

    private fun acknowledgePurchaseRx(purchase: Purchase): Single<Purchase> {
        return Single.create { emitter -> acknowledgePurchaseEmitter(emitter, purchase) }
    }

    private fun acknowledgePurchaseEmitter(emitter: SingleEmitter<Purchase>, purchase: Purchase) {
        // Already-acknowledged purchases succeed without a store call. Others succeed only when
        // the store answers code 0.
        if (purchase.isAcknowledged) {
            emitter.onSuccess(purchase)
            return
        }
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        billingClient?.acknowledgePurchase(params) { result -> onAcknowledgeResult(emitter, purchase, result) }
    }

    private fun onAcknowledgeResult(
        emitter: SingleEmitter<Purchase>,
        purchase: Purchase,
        result: BillingResult
    ) {
        if (result.responseCode == 0) {
            emitter.onSuccess(purchase)
        } else {
            // The error text is the code, a colon and the debug message. This error is what
            // retry(2L) in acknowledgePurchases reacts to.
            emitter.onError(Throwable("${result.responseCode}: ${result.debugMessage}"))
        }
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * Launch the billing flow. This will launch an external Activity for a result, so it requires
     * an Activity reference.
     *
     * @param activity active activity to launch our billing flow from
     * @param params   parameters for the launch of our billing flow
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        // Without a client the call returns silently. The outcome of the flow arrives later
        // through onPurchasesUpdated, not as a return value.
        val client = billingClient ?: return
        if (!client.isReady) {
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready")
        }
        client.launchBillingFlow(activity, params)
    }

    /**
     * Code -1, the library's service-disconnected response, triggers a reconnect and returns
     * false. Code 0 returns true. Every other result, including a null client, logs a warning and
     * returns false.
     */
    fun isSubscriptionSupported(): Boolean {
        val billingResult = billingClient?.isFeatureSupported("subscriptions")
        val code = billingResult?.responseCode
        if (code == -1) {
            scheduleReconnect()
        } else {
            if (code == 0) {
                return true
            }
            Log.w(
                TAG,
                "isSubscriptionSupported() error: \${billingResult.debugMessage}"
            )
        }
        return false
    }

    /**
     * A success with purchases runs handlePurchases in update mode, and purchaseResult is
     * published only after acknowledgement completes or errors. A success without purchases, and
     * any non-zero code, are published at once with the list as received.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val code = billingResult.responseCode
        if (code == 0) {
            if (purchases == null) {
                Thread.currentThread()
                purchaseResult.setValue(PurchaseResult(billingResult, null))
            } else {
                handlePurchases(purchases, true)
                    .subscribe(object : CompletableObserver {
                        override fun onSubscribe(d: Disposable) {}
                        override fun onComplete() {
                            purchaseResult.setValue(PurchaseResult(billingResult, purchases))
                        }
                        override fun onError(e: Throwable) {
                            purchaseResult.setValue(PurchaseResult(billingResult, purchases))
                        }
                    })
            }
        } else {
            purchaseResult.setValue(PurchaseResult(billingResult, purchases))
        }
    }

    /**
     * Sorts purchases by state: state 1 goes to acknowledgement, state 2 is stored as pending,
     * anything else goes to handleUnspecifiedPurchase. For example, states [1, 2, 1] give two
     * purchases to acknowledge and one pending. A refresh first clears both PurchaseManager lists
     * so only current purchases remain, while an update keeps earlier entries.
     */
    private fun handlePurchases(
        purchases: List<Purchase>,
        fromUpdate: Boolean
    ): Completable {
        if (!fromUpdate) {
            PurchaseManager.getInstance().clearPurchases()
            PurchaseManager.getInstance().clearPendingPurchases()
        }

        val toAcknowledge = mutableListOf<Purchase>()
        val pendingPurchases = mutableListOf<Purchase>()

        for (purchase in purchases) {
            when (purchase.purchaseState) {
                // purchased
                1 -> {
                    toAcknowledge.add(purchase)
                }
                // pending
                2 -> {
                    pendingPurchases.add(purchase)
                    PurchaseManager.getInstance().addPendingPurchase(purchase)
                }

                else -> {
                    PurchaseManager.getInstance().handleUnspecifiedPurchase(purchase)
                }
            }
        }

        // Published synchronously, before any acknowledgement result arrives.
        cachedPurchases.setValue(PurchaseManager.getInstance().getPendingPurchases())

        return acknowledgePurchases(toAcknowledge, fromUpdate)
    }

    /**
     * Two nulls count as equal and a single null as unequal. Otherwise each list is sorted with
     * its comparator and compared element by element with Purchase.equals, so lists of different
     * sizes are unequal.
     */
    fun arePurchaseListsEqual(list1: List<Purchase>?, list2: List<Purchase>?): Boolean {
        if (list1 == null && list2 == null) return true
        if (list1 == null || list2 == null) return false

        return list1.sortedWith(PurchaseOrderComparator()) == list2.sortedWith(PurchaseOrderComparatorAlt())
    }

    /**
     * Queries the details of all given products and publishes them when done.
     *
     * @param oneTimeProducts set of all one time product IDs
     * @param subscriptionProducts set of all subscription product IDs
     */
    fun queryAllProducts(
        oneTimeProducts: List<String>,
        subscriptionProducts: List<String>
    ): Completable {
        // The in-app and subscription queries are merged, and each Single's list reaches
        // ProductDetailsObserver as one emission, together with allProductDetails and the emitter.
        // Work is subscribed on the io scheduler and observed on the main thread. delayError true
        // lets a list already emitted reach the main thread before an error from the other query.
        return Completable.create { emitter ->
            val allProductDetails = mutableListOf<ProductDetails>()
            val inApp = queryInAppProducts(oneTimeProducts)
            val subs = querySubscriptionProducts(subscriptionProducts)

            Observable.merge(inApp.toObservable(), subs.toObservable())
                .doOnSubscribe(EventForwarder(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(ProductDetailsObserver(allProductDetails, this, emitter))
        }
    }

    private fun queryInAppProducts(oneTimeProducts: List<String>): Single<List<ProductDetails>> {
        return Single.create { emitter -> queryInAppEmitter(emitter, oneTimeProducts) }
    }

    private fun queryInAppEmitter(
        emitter: SingleEmitter<List<ProductDetails>>,
        oneTimeProducts: List<String>
    ) {
        queryProductDetailsAsync(oneTimeProducts, "inapp") { result, list ->
            onInAppResult(emitter, result, list)
        }
    }

    /**
     * Checks isDisposed before each signal, so a result arriving after the subscriber is gone is
     * dropped. A non-zero code becomes an error with the text code, colon, debug message.
     */
    private fun onInAppResult(
        emitter: SingleEmitter<List<ProductDetails>>,
        result: BillingResult,
        list: List<ProductDetails>
    ) {
        if (result.responseCode == 0) {
            if (!emitter.isDisposed) {
                emitter.onSuccess(list)
            }
        } else if (!emitter.isDisposed) {
            emitter.onError(Throwable("${result.responseCode}: ${result.debugMessage}"))
        }
    }

    private fun querySubscriptionProducts(subscriptionProducts: List<String>): Single<List<ProductDetails>> {
        return Single.create { emitter -> querySubscriptionsEmitter(emitter, subscriptionProducts) }
    }

    private fun querySubscriptionsEmitter(
        emitter: SingleEmitter<List<ProductDetails>>,
        subscriptionProducts: List<String>
    ) {
        queryProductDetailsAsync(subscriptionProducts, "subs") { result, list ->
            onSubscriptionResult(emitter, result, list)
        }
    }

    /**
     * Same handling as onInAppResult, for the subscription query.
     */
    private fun onSubscriptionResult(
        emitter: SingleEmitter<List<ProductDetails>>,
        result: BillingResult,
        list: List<ProductDetails>
    ) {
        if (result.responseCode == 0) {
            if (!emitter.isDisposed) {
                emitter.onSuccess(list)
            }
        } else if (!emitter.isDisposed) {
            emitter.onError(Throwable("${result.responseCode}: ${result.debugMessage}"))
        }
    }

    /**
     * Queries the details of a single product.
     *
     * @param productId the product ID
     * @param productType "inapp" or "subs"
     */
    fun queryProductDetails(productId: String, productType: String): Single<ProductDetails> {
        // Resolves to one product's details and, as a side effect, saves them in PurchaseManager.
        return Single.create { emitter -> queryProductDetailsEmitter(emitter, productId, productType) }
    }

    private fun queryProductDetailsEmitter(
        emitter: SingleEmitter<ProductDetails>,
        productId: String,
        type: String
    ) {
        val listener = ProductDetailsResponseListener { result, list ->
            onProductDetailsResult(emitter, result, list)
        }
        queryProductDetailsAsync(listOf(productId), type, listener)
    }

    private fun onProductDetailsResult(
        emitter: SingleEmitter<ProductDetails>,
        result: BillingResult,
        list: List<ProductDetails>
    ) {
        if (result.responseCode == 0) {
            // An OK response with no entries is still treated as an error, so its message starts
            // with "0: ".
            if (list.isEmpty()) {
                emitter.onError(Throwable("${result.responseCode}: ${result.debugMessage}"))
            } else {
                // Only the first entry is emitted and saved, even if the store returns more.
                emitter.onSuccess(list[0])
                PurchaseManager.getInstance().saveProductDetails(list[0])
            }
        } else {
            emitter.onError(Throwable("${result.responseCode}: ${result.debugMessage}"))
        }
    }

//<editor-fold desc="Product details query">

    /**
     * Queries the details of the given products of one product type.
     *
     * @param productIds the product IDs
     * @param type the product type
     * @param listener receives the query result
     */
    public fun queryProductDetailsAsync(
        productIds: List<String>,
        type: String,
        listener: ProductDetailsResponseListener
    ) {
        // Builds one Product entry per ID, all with the same type, so different types need
        // separate calls, as queryAllProducts makes. With a null client the listener is never
        // called.
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                productIds.map { productId ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(type)
                        .build()
                }
            )
            .build()

        billingClient?.queryProductDetailsAsync(params, listener)
    }

    /**
     * Like queryProductDetails, but for several IDs of one type, emitting the full returned list.
     */
    fun queryProductDetailsList(productIds: List<String>, productType: String): Single<List<ProductDetails>> {
        return Single.create { emitter -> queryProductDetailsListEmitter(emitter, productIds, productType) }
    }

    private fun queryProductDetailsListEmitter(
        emitter: SingleEmitter<List<ProductDetails>>,
        productIds: List<String>,
        type: String
    ) {
        queryProductDetailsAsync(productIds, type) { result, list ->
            onProductDetailsListResult(emitter, result, list)
        }
    }

    private fun onProductDetailsListResult(
        emitter: SingleEmitter<List<ProductDetails>>,
        result: BillingResult,
        list: List<ProductDetails>
    ) {
        if (result.responseCode == 0) {
            if (!emitter.isDisposed) {
                emitter.onSuccess(list)
            }
            // Saved whenever the response code is 0, even if the subscriber has already disposed.
            PurchaseManager.getInstance().saveProductDetailsList(list)
        } else if (!emitter.isDisposed) {
            emitter.onError(Throwable("${result.responseCode}: ${result.debugMessage}"))
        }
    }

// </editor-fold>

    companion object {
        const val TAG = "BillingLifecycle"

        const val INITIAL_RETRY_DELAY_MS = 1000L
        /**
         * 15 minutes in milliseconds, 900000, the cap used by scheduleReconnect.
         */
        const val MAX_RETRY_DELAY_MS = 15 * 60 * 1000L

        @Volatile
        private var INSTANCE: BillingClientLifecycle? = null

        /**
         * Shared by every instance, so reconnect checks run on the main thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * The Application passed on later calls is ignored once an instance exists.
         */
        fun getInstance(app: Application): BillingClientLifecycle =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: BillingClientLifecycle(app).also { INSTANCE = it }
            }
    }

    val productDetailsLiveData = MutableLiveData<Map<String, ProductDetails>>()

    /**
     * Ends the connection only when the client reports ready. An unready or absent client is left
     * as it is.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
        val client = billingClient ?: return
        if (client.isReady) {
            client.endConnection()
        }
    }
}
