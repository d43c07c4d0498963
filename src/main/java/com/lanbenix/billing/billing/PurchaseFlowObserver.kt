/*
 * When a Completable terminates, records the stored purchase flow outcome on the lifecycle: fires
 * the connected event, marks setup succeeded, publishes result and purchases, and sets the refresh
 * flag.
 */
package com.lanbenix.billing.billing

import io.reactivex.rxjava3.core.CompletableObserver

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult

import io.reactivex.rxjava3.disposables.Disposable

import model.PurchaseResult

class PurchaseFlowObserver(
    private val lifecycle: BillingClientLifecycle,
    private val result: BillingResult,
    private val purchases: List<Purchase>
) : CompletableObserver {

    override fun onSubscribe(d: Disposable) {
        // No action needed
    }

    override fun onComplete() {
        lifecycle.connectedEvents.call()
        lifecycle.setupSucceeded = true
        lifecycle.purchaseResult.setValue(PurchaseResult(result, purchases))
        // billingError gets the same BillingResult regardless of its response code.
        lifecycle.billingError.setValue(result)
        lifecycle.pendingRefresh = true
    }

    override fun onError(e: Throwable) {
        // The throwable is ignored; the stored result is published unchanged.
        lifecycle.connectedEvents.call()
        lifecycle.setupSucceeded = true
        lifecycle.purchaseResult.setValue(PurchaseResult(result, purchases))
        lifecycle.billingError.setValue(result)
        lifecycle.pendingRefresh = true
    }
}
