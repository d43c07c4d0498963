/*
 * Decides whether ads may be shown and starts the ad stack once per process. initialize records
 * consent, starts the Mobile Ads SDK with test device ids, and resets the app-open, frequency,
 * interstitial and native loaders. When a callback is given, it then hands off to
 * CountryDelayResolver for a per-country delay. canShowAds combines a global disable flag, network
 * state and the stored ads status. isExcludedActivity lets callers skip screens whose class names
 * match setup, intro or purchase flows.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import com.lanbenix.tormezo.AdFrequencyManager
import com.lanbenix.tormezo.AdUnitIds
import com.lanbenix.tormezo.AdsManager
import com.lanbenix.tormezo.AppOpenAdManager
import com.lanbenix.tormezo.NativeAdLoader
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

object AdsUtils {

    /**
     * Guards initialize so SDK setup and loader reloads run only on the first call; nothing here
     * resets it.
     */
    private var initialized = false
    var gdprConsent: Boolean = false

    private val excludedActivityNames = listOf(
        "Splash",
        "Intro",
        "Language",
        "Purchase",
        "GetPro",
        "Setup",
        "Wizard",
    )

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // A network that is still connecting counts as available, so ads may be requested before
        // the link is fully up.
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }

    fun canShowAds(context: Context): Boolean {
        val adsStatus = AdsStatus.get(context)
        val networkAvailable = isNetworkAvailable(context)

        // A null status, meaning none is stored yet, does not block ads; otherwise its isReady
        // flag must be true.
        return !AdUnitIds.adsDisabled && networkAvailable && (adsStatus == null || adsStatus.isReady)
    }

    fun initialize(
        context: Context,
        gdprConsent: Boolean,
        loadNativeAd: Boolean,
        loadInterstitialAd: Boolean,
        logEventCallback: ((countryCode: String, delay: Long) -> Unit)? = null,
    ) {
        if (initialized) return
        initialized = true

        this.gdprConsent = gdprConsent
        PangleMediationAdapter.setGDPRConsent(1)
        MobileAds.initialize(context)
        val configuration =
            RequestConfiguration.Builder().setTestDeviceIds(AdUnitIds.TEST_DEVICE_IDS).build()
        MobileAds.setRequestConfiguration(configuration)
        AppOpenAdManager.getInstance().resetAndLoad(context)
        AdFrequencyManager.getInstance().setup(context)

        if (loadInterstitialAd && !AdsManager.getInstance().hasNativeAd()) {
            AdsManager.getInstance().reload(context, true)
        }

        if (loadNativeAd && !NativeAdLoader.getInstance().hasNativeAd()) {
            NativeAdLoader.getInstance().reload(context, true)
        }
        // The country delay is resolved only when a callback is supplied; without one,
        // setCountryDelay is never called from here.
        logEventCallback?.let { callback -> CountryDelayResolver.applyCountryDelay(context, callback) }
    }


    fun isExcludedActivity(activity: Activity): Boolean {
        for (excludedName in excludedActivityNames) {
            // Case-insensitive substring match on the simple class name, e.g. a class named
            // LanguagePickerActivity matches "Language".
            if (activity.javaClass.simpleName.contains(excludedName, ignoreCase = true)) {
                return true
            }
        }
        return false
    }
}
