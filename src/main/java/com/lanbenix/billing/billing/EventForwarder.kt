/*
 * Takes each Disposable it receives and adds it to the given lifecycle's disposables collection.
 */
package com.lanbenix.billing.billing

import io.reactivex.rxjava3.disposables.Disposable

import io.reactivex.rxjava3.functions.Consumer

class EventForwarder(private val lifecycle: BillingClientLifecycle) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        lifecycle.disposables.add(disposable)
    }
}
