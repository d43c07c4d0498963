package ads

import android.content.Context

/** The premium state the whole app reads: set only when the store reports a purchase. */
object AdConsentHelper {
    private const val PREFS = "ad_consent"
    private const val KEY_PREMIUM = "premium"

    @JvmStatic
    fun setPremium(context: Context, premium: Boolean) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PREMIUM, premium).apply()
    }

    @JvmStatic
    fun isPremium(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PREMIUM, false)
}
