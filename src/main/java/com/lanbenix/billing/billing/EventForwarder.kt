package com.lanbenix.billing.billing

import disposables.Disposable

import functions.Consumer

/**
 * Hands each disposable to the lifecycle so it is released together with the others.
 */
class EventForwarder(private val lifecycle: BillingClientLifecycle) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        lifecycle.disposables.add(disposable)
    }
}
