package ads

import android.app.Activity
import android.content.Context
import app.ads.AdsUtils

/** The premium state the whole app reads: set only when the store reports a purchase. */
object AdConsentHelper {
    private const val PREFS = "ad_consent"
    private const val KEY_PREMIUM = "premium"

    @JvmStatic
    fun setPremium(context: Context, premium: Boolean) {
        // apply() writes to disk in the background, but isPremium reads the new value at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PREMIUM, premium).apply()
    }

    @JvmStatic
    fun isPremium(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PREMIUM, false)

    /** Whether ads may be requested: consent is gathered at start (no consent service here), premium users get none. */
    @JvmStatic
    fun canRequestAds(context: Context): Boolean = !isPremium(context)

    /**
     * Gathers ad consent, then starts the ads SDK. No consent service runs here (ads stand-in), so
     * it goes straight on; premium users are never asked and start no ads.
     */
    @JvmStatic
    fun showConsent(activity: Activity, loadInterstitialAd: Boolean) {
        // Premium users return before the SDK is initialised, so they load nothing, not even the
        // interstitial.
        if (isPremium(activity)) return
        AdsUtils.initialize(activity, false, false, loadInterstitialAd)
    }
}
