package com.lanbenix.billing.billing

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.i_2
import androidx.lifecycle.o0_2

import cc.g_2
import cc.n0_2
import cc.w0_2
import cc.y0_2
import cc.z0_2

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.a0_2
import com.android.billingclient.api.b_2
import com.android.billingclient.api.d0_2
import com.android.billingclient.api.e0_2
import com.android.billingclient.api.g0_2
import com.android.billingclient.api.h_2
import com.android.billingclient.api.j_2
import com.android.billingclient.api.m_2
import com.android.billingclient.api.n_2
import com.android.billingclient.api.o_2
import com.android.billingclient.api.z_2

import model.PurchaseResult

import utils.PurchaseManager
import utils.SingleLiveEvent

class BillingClientLifecycle(val application: Application) : i_2, d0_2, j_2 {

    private var billingClient: h_2? = null
    var purchaseUpdates: SingleLiveEvent<List<Purchase>> = SingleLiveEvent()
    val purchaseResult = SingleLiveEvent<PurchaseResult>()
    val ownedPurchases = o0_2<List<Purchase>>()
    val cachedPurchases = o0_2<List<Purchase>>()
    val billingError = SingleLiveEvent<n_2>()
    var pendingRefresh = false

    val disconnectEvents = SingleLiveEvent<Void?>()
    val connectedEvents = SingleLiveEvent<Void?>()

    var setupSucceeded = true
        private set

    var responseCode: Int = -1
        private set

    val disposables = dc.c_2()

    private var retryDelayMs = INITIAL_RETRY_DELAY_MS

    private fun connectBillingClient() {
        billingClient = h_2.m(application)
            .d()
            .g(this)
            .a()
        // A reconnect check is queued even right after building the client, so the first
        // connection attempt comes from reconnectIfNeeded.
        scheduleReconnect()
    }

    override fun b(owner: androidx.lifecycle.d0_2) {
        connectBillingClient()
    }

    override fun a() {
        Thread.currentThread()
        disconnectEvents.call()
        scheduleReconnect()
    }

    override fun d(billingResult: n_2) {
        val code = billingResult.b()
        val debugMessage = billingResult.a()
        Thread.currentThread()
        responseCode = code
        if (code == 0) {
            // A successful setup resets the backoff so a later disconnect starts again from one
            // second.
            retryDelayMs = INITIAL_RETRY_DELAY_MS
            queryAllPurchases()
        } else {
            setupSucceeded = false
            billingError.o(billingResult)
            pendingRefresh = true
        }
    }

    override fun e(owner: androidx.lifecycle.d0_2) {
    }

    override fun g(owner: androidx.lifecycle.d0_2) {
    }

    private fun queryAllPurchases() {
        zipPurchase()
            .a(object : z0_2<Pair<n_2, List<Purchase>>> {
                override fun d(d: dc.f_2) {}

                override fun onSuccess(purchases: Pair<n_2, List<Purchase>>) {
                    val billingResult = purchases.first
                    val list = purchases.second
                    handlePurchases(list, false)
                        .a(PurchaseFlowObserver(this@BillingClientLifecycle, billingResult, list))
                }

                override fun onError(e: Throwable) {
                    // A failed purchase query is reported as a result with code 6.
                    val billingResult = n_2.c().c(6).a()
                    connectedEvents.call()
                    setupSucceeded = true
                    billingError.o(billingResult)
                    pendingRefresh = true
                }
            })
    }

    // Queries in-app and subscription purchases and merges both lists.
    private fun zipPurchase(): w0_2<Pair<n_2, List<Purchase>>> {
        return w0_2.F2(queryPurchasesRx("inapp"), queryPurchasesRx("subs")) { inAppList, subscriptionList ->
            mergePurchaseResults(inAppList, subscriptionList)
        }
    }

    private fun queryPurchasesRx(type: String): w0_2<Pair<n_2, List<Purchase>>> {
        return w0_2.S { emitter -> queryPurchasesEmitter(emitter, type) }
    }

    private fun queryPurchasesEmitter(
        emitter: y0_2<Pair<n_2, List<Purchase>>>,
        type: String
    ) {
        // With no client the emitter is never completed, so the zipped query never emits and
        // neither onSuccess nor onError runs.
        val client = billingClient ?: return
        client.q(
            g0_2.a()
                .b(type)
                .a()
        ) { result, purchases -> onPurchasesQueried(emitter, result, purchases) }
    }

    private fun onPurchasesQueried(
        emitter: y0_2<Pair<n_2, List<Purchase>>>,
        result: n_2,
        purchases: List<Purchase>
    ) {
        emitter.onSuccess(Pair(result, purchases))
    }

    private fun mergePurchaseResults(
        first: Pair<n_2, List<Purchase>>,
        second: Pair<n_2, List<Purchase>>
    ): Pair<n_2, List<Purchase>> {
        val mergedList = ArrayList<Purchase>().apply {
            addAll(first.second)
            addAll(second.second)
        }
        // The merged list holds both types, but only the second (subscription) result is kept, so
        // an in-app query failure is not reported here.
        return Pair(second.first, mergedList)
    }

    private fun scheduleReconnect() {
        // The reconnect runs on the main looper whatever thread calls this.
        mainHandler.postDelayed({ reconnectIfNeeded() }, retryDelayMs)
        // The delay doubles after each schedule and is capped: 1000, 2000, 4000 ms and so on, up
        // to 900000 ms (15 minutes).
        retryDelayMs = Math.min(retryDelayMs * 2, MAX_RETRY_DELAY_MS)
    }

    private fun reconnectIfNeeded() {
        // Only reconnects when a client exists and is not ready; a null client is left alone.
        if (billingClient?.k() != true) {
            billingClient?.w(this)
        }
    }

    /**
     * Consumes every purchase currently held in [ownedPurchases].
     */
    fun acknowledgeStoredPurchases(): cc.d_2 {
        // Consume requests are sent without waiting for replies, so completion means they were
        // sent, not that they succeeded.
        return cc.d_2.F { emitter ->
            ownedPurchases.f()?.let { purchases ->
                purchases.forEach { purchase ->
                    val params = o_2.b()
                        .b(purchase.j())
                        .a()
                    billingClient?.b(params) { _, _ -> }
                }
            }
            emitter.onComplete()
        }
    }

    /**
     * Consumes the given purchases; null entries are skipped.
     */
    public fun consumePurchases(purchases: List<Purchase?>): cc.d_2 {
        return cc.d_2.F { emitter ->
            for (purchase in purchases) {
                if (purchase != null) {
                    val params = o_2.b()
                        .b(purchase.j())
                        .a()
                    billingClient?.b(params) { _, _ -> }
                }
            }
            emitter.onComplete()
        }
    }

    private fun acknowledgePurchases(
        purchasesList: List<Purchase>,
        fromUpdate: Boolean
    ): cc.d_2 {
        val acknowledgePurchase = mutableListOf<Purchase>()
        val acknowledgeCompletables = purchasesList.map(::acknowledgePurchaseRx)
        return n0_2.x0(
            acknowledgeCompletables.map { completable ->
                completable.r2().h5(2L).z4(n0_2.i2())
            }
        ).c2 { purchase -> acknowledgePurchase.add(purchase) }
            .a2 { }
            .V1 {
                // Runs once all acknowledgements finish, with only the purchases that succeeded or
                // were already acknowledged.
                onAcknowledged(fromUpdate, acknowledgePurchase)
            }
            .r3()
    }

    private fun onAcknowledged(fromUpdate: Boolean, acknowledgePurchase: MutableList<Purchase>) {
        if (fromUpdate) {
            // Updates add to the stored purchases; a full query replaces them.
            PurchaseManager.getInstance().addPurchases(acknowledgePurchase)
            // Observers are notified only when the stored list differs from the newly acknowledged
            // set.
            if (!arePurchaseListsEqual(ownedPurchases.f(), acknowledgePurchase)) {
                ownedPurchases.o(PurchaseManager.getInstance().getPurchases())
                purchaseUpdates.o(PurchaseManager.getInstance().getPurchases())
            }
        } else {
            PurchaseManager.getInstance().setPurchases(acknowledgePurchase)
            if (!arePurchaseListsEqual(ownedPurchases.f(), acknowledgePurchase)) {
                ownedPurchases.o(acknowledgePurchase)
                purchaseUpdates.o(acknowledgePurchase)
            }
        }
    }

    private fun acknowledgePurchaseRx(purchase: Purchase): w0_2<Purchase> {
        return w0_2.S { emitter -> acknowledgePurchaseEmitter(emitter, purchase) }
    }

    private fun acknowledgePurchaseEmitter(emitter: y0_2<Purchase>, purchase: Purchase) {
        // Already acknowledged purchases pass through without another request.
        if (purchase.n()) {
            emitter.onSuccess(purchase)
            return
        }
        val params = b_2.b()
            .b(purchase.j())
            .a()

        billingClient?.a(params) { result -> onAcknowledgeResult(emitter, purchase, result) }
    }

    private fun onAcknowledgeResult(
        emitter: y0_2<Purchase>,
        purchase: Purchase,
        result: n_2
    ) {
        if (result.b() == 0) {
            emitter.onSuccess(purchase)
        } else {
            emitter.onError(Throwable("${result.b()}: ${result.a()}"))
        }
    }

    override fun onStart(owner: androidx.lifecycle.d0_2) {
    }

    override fun onStop(owner: androidx.lifecycle.d0_2) {
    }

    /**
     * Launch the billing flow. This will launch an external Activity for a result, so it requires
     * an Activity reference.
     *
     * @param activity active activity to launch our billing flow from
     * @param params   parameters for the launch of our billing flow
     */
    fun launchBillingFlow(activity: Activity, params: m_2) {
        val client = billingClient ?: return
        // Only logs when the client is not ready; the flow is still launched.
        if (!client.k()) {
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready")
        }
        client.l(activity, params)
    }

    fun isSubscriptionSupported(): Boolean {
        // A null client yields a null code, which falls through to the warning and returns false.
        val billingResult = billingClient?.j("subscriptions")
        val code = billingResult?.b()
        // Code -1 triggers a reconnect attempt instead of a warning.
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

    override fun f(billingResult: n_2, purchases: List<Purchase>?) {
        val code = billingResult.b()
        if (code == 0) {
            // A success with no purchase list is reported straight away without acknowledging
            // anything.
            if (purchases == null) {
                Thread.currentThread()
                purchaseResult.o(PurchaseResult(billingResult, null))
            } else {
                handlePurchases(purchases, true)
                    .a(object : g_2 {
                        override fun d(d: dc.f_2) {}
                        override fun onComplete() {
                            purchaseResult.o(PurchaseResult(billingResult, purchases))
                        }
                        // The result is published whether or not acknowledgement worked, so the
                        // caller always gets one answer.
                        override fun onError(e: Throwable) {
                            purchaseResult.o(PurchaseResult(billingResult, purchases))
                        }
                    })
            }
        } else {
            purchaseResult.o(PurchaseResult(billingResult, purchases))
        }
    }

    private fun handlePurchases(
        purchases: List<Purchase>,
        fromUpdate: Boolean
    ): cc.d_2 {
        // A full query starts from empty stores, while an update adds to what is already there.
        if (!fromUpdate) {
            PurchaseManager.getInstance().clearPurchases()
            PurchaseManager.getInstance().clearPendingPurchases()
        }

        val toAcknowledge = mutableListOf<Purchase>()
        val pendingPurchases = mutableListOf<Purchase>()

        for (purchase in purchases) {
            when (purchase.h()) {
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

        // Publishes all pending purchases known to the manager, not just those in this batch.
        cachedPurchases.o(PurchaseManager.getInstance().getPendingPurchases())

        // Only purchases in the purchased state are acknowledged; pending ones wait for a later
        // update.
        return acknowledgePurchases(toAcknowledge, fromUpdate)
    }

    fun arePurchaseListsEqual(list1: List<Purchase>?, list2: List<Purchase>?): Boolean {
        if (list1 == null && list2 == null) return true
        if (list1 == null || list2 == null) return false

        // The two lists are sorted with different comparator classes before comparing, so equality
        // depends on both orderings agreeing for the same elements.
        return list1.sortedWith(PurchaseOrderComparator1()) == list2.sortedWith(PurchaseOrderComparator2())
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
    ): cc.d_2 {
        return cc.d_2.F { emitter ->
            val allProductDetails = mutableListOf<z_2>()
            val inApp = queryInAppProducts(oneTimeProducts)
            val subs = querySubscriptionProducts(subscriptionProducts)

            n0_2.h4(inApp.r2(), subs.r2())
                .d2(EventForwarder(this))
                .h6(dd.b_2.e())
                .t4(ac.b_2.e(), true)
                .a(ProductDetailsObserver(allProductDetails, this, emitter))
        }
    }

    private fun queryInAppProducts(oneTimeProducts: List<String>): w0_2<List<z_2>> {
        return w0_2.S { emitter -> queryInAppEmitter(emitter, oneTimeProducts) }
    }

    private fun queryInAppEmitter(
        emitter: y0_2<List<z_2>>,
        oneTimeProducts: List<String>
    ) {
        queryProductDetailsAsync(oneTimeProducts, "inapp") { result, list ->
            onInAppResult(emitter, result, list)
        }
    }

    private fun onInAppResult(
        emitter: y0_2<List<z_2>>,
        result: n_2,
        list: List<z_2>
    ) {
        if (result.b() == 0) {
            // The emitter may already be disposed, so results are dropped rather than delivered
            // late.
            if (!emitter.b()) {
                emitter.onSuccess(list)
            }
        } else if (!emitter.b()) {
            emitter.onError(Throwable("${result.b()}: ${result.a()}"))
        }
    }

    private fun querySubscriptionProducts(subscriptionProducts: List<String>): w0_2<List<z_2>> {
        return w0_2.S { emitter -> querySubscriptionsEmitter(emitter, subscriptionProducts) }
    }

    private fun querySubscriptionsEmitter(
        emitter: y0_2<List<z_2>>,
        subscriptionProducts: List<String>
    ) {
        queryProductDetailsAsync(subscriptionProducts, "subs") { result, list ->
            onSubscriptionResult(emitter, result, list)
        }
    }

    private fun onSubscriptionResult(
        emitter: y0_2<List<z_2>>,
        result: n_2,
        list: List<z_2>
    ) {
        if (result.b() == 0) {
            if (!emitter.b()) {
                emitter.onSuccess(list)
            }
        } else if (!emitter.b()) {
            emitter.onError(Throwable("${result.b()}: ${result.a()}"))
        }
    }

    /**
     * Queries the details of a single product.
     *
     * @param productId the product ID
     * @param productType "inapp" or "subs"
     */
    fun queryProductDetails(productId: String, productType: String): w0_2<z_2> {
        return w0_2.S { emitter -> queryProductDetailsEmitter(emitter, productId, productType) }
    }

    private fun queryProductDetailsEmitter(
        emitter: y0_2<z_2>,
        productId: String,
        type: String
    ) {
        val listener = a0_2 { result, list ->
            onProductDetailsResult(emitter, result, list)
        }
        queryProductDetailsAsync(listOf(productId), type, listener)
    }

    private fun onProductDetailsResult(
        emitter: y0_2<z_2>,
        result: n_2,
        list: List<z_2>
    ) {
        if (result.b() == 0) {
            // A successful reply with no details is still an error, since there is no first item
            // to return.
            if (list.isEmpty()) {
                emitter.onError(Throwable("${result.b()}: ${result.a()}"))
            } else {
                emitter.onSuccess(list[0])
                PurchaseManager.getInstance().saveProductDetails(list[0])
            }
        } else {
            emitter.onError(Throwable("${result.b()}: ${result.a()}"))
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
        listener: a0_2
    ) {
        val params = e0_2.a()
            .b(
                productIds.map { productId ->
                    e0_2.b_2.a()
                        .b(productId)
                        .c(type)
                        .a()
                }
            )
            .a()

        // With no client the listener is never called, so any emitter waiting on it stays open.
        billingClient?.n(params, listener)
    }

    fun queryProductDetailsList(productIds: List<String>, productType: String): w0_2<List<z_2>> {
        return w0_2.S { emitter -> queryProductDetailsListEmitter(emitter, productIds, productType) }
    }

    private fun queryProductDetailsListEmitter(
        emitter: y0_2<List<z_2>>,
        productIds: List<String>,
        type: String
    ) {
        queryProductDetailsAsync(productIds, type) { result, list ->
            onProductDetailsListResult(emitter, result, list)
        }
    }

    private fun onProductDetailsListResult(
        emitter: y0_2<List<z_2>>,
        result: n_2,
        list: List<z_2>
    ) {
        if (result.b() == 0) {
            if (!emitter.b()) {
                emitter.onSuccess(list)
            }
            // Details are saved even if the subscriber has gone away.
            PurchaseManager.getInstance().saveProductDetailsList(list)
        } else if (!emitter.b()) {
            emitter.onError(Throwable("${result.b()}: ${result.a()}"))
        }
    }

// </editor-fold>

    companion object {
        const val TAG = "BillingLifecycle"

        const val INITIAL_RETRY_DELAY_MS = 1000L
        const val MAX_RETRY_DELAY_MS = 15 * 60 * 1000L

        @Volatile
        private var INSTANCE: BillingClientLifecycle? = null

        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Double-checked locking makes all callers share one instance; later calls ignore their
         * Application argument.
         */
        fun getInstance(app: Application): BillingClientLifecycle =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: BillingClientLifecycle(app).also { INSTANCE = it }
            }
    }

    val productDetailsLiveData = o0_2<Map<String, z_2>>()

    override fun onDestroy(owner: androidx.lifecycle.d0_2) {
        disposables.e()
        val client = billingClient ?: return
        // The connection is ended only if it is ready; the client reference is kept.
        if (client.k()) {
            client.e()
        }
    }
}
