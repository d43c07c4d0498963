package com.lanbenix.billing.billing

import io.reactivex.rxjava3.functions.Consumer

// Helper object for handling errors
object ErrorLogger : Consumer<Throwable> {
    /**
     * The message is built but never passed anywhere, so errors stop here.
     */
    override fun accept(error: Throwable) {
        val message = "onError: ${error.message}"
    }
}
