package utils

import ads.AdConsentHelper
import android.content.Context
import app.art.RemoteConfigFlags
import offer.DiscountStore

/** Whether the home screen offers the limited-time discount. */
object PromoUtils {
    /**
     * Checked in order and stops early: premium first, then the remote flag, then the window.
     */
    @JvmStatic
    fun canShowDiscount(context: Context): Boolean =
        !AdConsentHelper.isPremium(context) &&
            RemoteConfigFlags.getInstance().showDiscount2024 &&
            DiscountStore.isOpen(context)
}
