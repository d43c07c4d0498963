/*
 * Collects product details batches into a list, then on completion or error publishes them keyed
 * by productId to the lifecycle and PurchaseManager before signalling the CompletableEmitter.
 */
package com.lanbenix.billing.billing

import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Observer

import com.android.billingclient.api.ProductDetails

import io.reactivex.rxjava3.disposables.Disposable

import utils.PurchaseManager

class ProductDetailsObserver(
    private val productDetailsList: MutableList<ProductDetails>,
    private val lifecycle: BillingClientLifecycle,
    private val emitter: CompletableEmitter
) : Observer<List<ProductDetails>> {

    override fun onSubscribe(d: Disposable) {
        // No action needed
    }

    override fun onNext(productDetails: List<ProductDetails>) {
        // Nothing is published per batch; results wait for a terminal event.
        productDetailsList.addAll(productDetails)
    }

    override fun onComplete() {
        // A duplicate productId keeps only its last entry in the map.
        val productDetailsMap = productDetailsList.associateByTo(HashMap()) { it.productId }
        lifecycle.productDetailsLiveData.setValue(productDetailsMap)
        PurchaseManager.getInstance().setProductDetail(productDetailsList)
        emitter.onComplete()
    }

    override fun onError(e: Throwable) {
        // Partial results collected before the failure are published the same way.
        val productDetailsMap = productDetailsList.associateByTo(HashMap()) { it.productId }
        lifecycle.productDetailsLiveData.setValue(productDetailsMap)
        PurchaseManager.getInstance().setProductDetail(productDetailsList)
        emitter.onError(e)
    }
}
