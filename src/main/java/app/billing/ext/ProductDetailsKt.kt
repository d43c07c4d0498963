/*
 * Extracts trial length and prices from Play Billing product details. Subscription helpers scan
 * every offer's pricing phases in order, treating a zero-micros phase as the free trial and the
 * cheapest non-zero phase as the lowest price; one-time products read their single offer instead.
 * The nullable-receiver entry points fall back to 0, null or "Unavailable".
 */
package app.billing.ext

import android.os.Build
import android.text.TextUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import org.threeten.bp.Period as BackportPeriod
import java.time.Period

/**
 * Returns only the days field of the parsed period, so "P1W" gives 7 but "P1M" gives 0, because
 * months stay in their own field.
 */
fun ProductDetails?.getBillingPeriodDays(): Int {
    if (this == null) {
        return 0
    }
    // An empty string here means no free phase was found or the product is not a subscription,
    // which yields 0.
    val freeTrialPeriod = this.getFreeTrialPeriod()
    return if(!TextUtils.isEmpty(freeTrialPeriod)){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Period.parse(freeTrialPeriod).days
        } else {
            // Below API 26 java.time.Period is unavailable, so the period string goes through the
            // ThreeTen backport instead.
            BackportPeriod.parse(freeTrialPeriod).days
        }
    } else 0
}

fun ProductDetails.getFreeTrialPeriod(): String {
    if (this.productType == BillingClient.ProductType.SUBS) {
        val offerDetails: List<ProductDetails.SubscriptionOfferDetails>? =
            this.subscriptionOfferDetails
        if (!offerDetails.isNullOrEmpty()) {
            for (offerDetail in offerDetails) {
                val pricePhasesList = offerDetail.pricingPhases.pricingPhaseList
                for (pricePhase in pricePhasesList) {
                    // The first free phase found wins, even if a later offer has a longer trial.
                    if (pricePhase.priceAmountMicros == 0L) {
                        return pricePhase.billingPeriod
                    }
                }
            }
        }
    }
    return ""
}

fun ProductDetails.getPriceRange(): Pair<String, String> {
    var lowestPrice = "Unavailable"
    var highestPrice = "Unavailable"
    val offerDetails: List<ProductDetails.SubscriptionOfferDetails>? =
        this.subscriptionOfferDetails
    if (!offerDetails.isNullOrEmpty()) {
        var bestPrice = Long.MAX_VALUE
        var highPrice = Long.MIN_VALUE
        for (offerDetail in offerDetails) {
            val pricePhasesList = offerDetail.pricingPhases.pricingPhaseList
            for (pricePhase in pricePhasesList) {
                // The range starts at 1 so free trial phases never count as the lowest price;
                // phases of 0, 4990000 and 9990000 micros give the 4990000 phase.
                if (pricePhase.priceAmountMicros in 1 until bestPrice) {
                    bestPrice = pricePhase.priceAmountMicros
                    lowestPrice = pricePhase.formattedPrice
                }
                // No lower bound here, so if every phase is free the high side gets the free
                // phase's text while the low side stays "Unavailable".
                if (pricePhase.priceAmountMicros > highPrice) {
                    highPrice = pricePhase.priceAmountMicros
                    highestPrice = pricePhase.formattedPrice
                }
            }
        }
    }
    return Pair(lowestPrice, highestPrice)
}

/**
 * Same scan as the low side of getPriceRange, returning only the formatted text.
 */
fun ProductDetails.getLowestPrice(): String {
    var bestPrice = Long.MAX_VALUE
    var lowestPrice = "Unavailable"
    val offerDetails: List<ProductDetails.SubscriptionOfferDetails>? =
        this.subscriptionOfferDetails
    if (!offerDetails.isNullOrEmpty()) {
        for (offerDetail in offerDetails) {
            val pricePhasesList = offerDetail.pricingPhases.pricingPhaseList
            for (pricePhase in pricePhasesList) {
                if (pricePhase.priceAmountMicros in 1 until bestPrice) {
                    bestPrice = pricePhase.priceAmountMicros
                    lowestPrice = pricePhase.formattedPrice
                }
            }
        }
    }
    return lowestPrice
}

fun ProductDetails.getLowestPriceMicrosAndCurrency(): Pair<Long, String> {
    var bestPrice = Long.MAX_VALUE
    var lowestPriceCurrencyCode = ""
    val offerDetails: List<ProductDetails.SubscriptionOfferDetails>? =
        this.subscriptionOfferDetails
    if (!offerDetails.isNullOrEmpty()) {
        for (offerDetail in offerDetails) {
            val pricePhasesList = offerDetail.pricingPhases.pricingPhaseList
            for (pricePhase in pricePhasesList) {
                if (pricePhase.priceAmountMicros in 1 until bestPrice) {
                    bestPrice = pricePhase.priceAmountMicros
                    lowestPriceCurrencyCode = pricePhase.priceCurrencyCode
                }
            }
        }
    }
    // When no paid phase exists this returns Long.MAX_VALUE with an empty currency, which callers
    // can detect as the no-price case.
    return Pair(bestPrice, lowestPriceCurrencyCode)
}

fun ProductDetails?.getPriceMicrosAndCurrency(): Pair<Long, String>? {
    if (this == null) {
        return null
    }
    // One-time products carry a single offer; a missing one gives null rather than a sentinel
    // pair.
    if (this.productType == BillingClient.ProductType.INAPP) {
        val offerDetails = this.oneTimePurchaseOfferDetails
        return if (offerDetails == null) {
            null
        } else Pair(offerDetails.priceAmountMicros, offerDetails.priceCurrencyCode)
    }
    return getLowestPriceMicrosAndCurrency()
}

fun ProductDetails?.getFormattedPrice(): String {
    if (this == null) {
        return "Unavailable"
    }
    if (this.productType == BillingClient.ProductType.INAPP) {
        val offerDetails = this.oneTimePurchaseOfferDetails
        return offerDetails?.formattedPrice ?: "Unavailable"
    }
    // Other product types fall to the lowest paid subscription phase, or "Unavailable" when there
    // is none.
    return getLowestPrice()
}
