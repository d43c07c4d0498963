package com.solvenor.postermaker.model

/** The weekly plan's price and free trial, as the purchase sheet shows them. */
data class PurchaseInfo(val price: String, val freeTrialDays: Int)
