package app.ads

import ads.AdConsentHelper
import android.content.Context

/** The ad state of this user: ready for ads unless premium (ads.AdConsentHelper). */
class AdsStatus(val isReady: Boolean) {
    companion object {
        @JvmStatic
        fun get(context: Context): AdsStatus? = AdsStatus(!AdConsentHelper.isPremium(context))
    }
}
