package com.solvenor.postermaker.model

/** Posted on RxBus once the store's prices are known, for the purchase sheet. */
data class BillingSetupSuccessEvent(val purchaseInfo: PurchaseInfo)
