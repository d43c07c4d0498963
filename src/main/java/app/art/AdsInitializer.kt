package app.art

import android.content.Context
import ads.AdConsentHelper
import app.ads.AdsUtils

/** Starts the ad SDK (through [AdsUtils]) and tells the caller when it is done. */
object AdsInitializer {
    interface AdsInitListener {
        fun onInitSuccess()
        fun onInitFailed()
    }

    /** Premium users start no interstitial load. */
    @JvmStatic
    fun initialize(context: Context, listener: AdsInitListener) {
        AdsUtils.initialize(context, AdsUtils.gdprConsent, false, !AdConsentHelper.isPremium(context))
        // Success is reported as soon as AdsUtils.initialize returns. This method never calls
        // onInitFailed.
        listener.onInitSuccess()
    }
}
