/*
 * Loads the splash interstitial through the shared AdFrequencyManager, which keeps the ad.
 * Callback only learns whether the load succeeded or failed, and isLoaded asks the manager whether
 * an ad is ready. A single AdHelper is created on first use and reused after that.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lanbenix.tormezo.AdFrequencyManager;
import com.lanbenix.tormezo.AdUnitIds;

/**
 * The splash interstitial: loads it into AdFrequencyManager, which shows it, and tells the splash
 * when the attempt is over.
 */
public class AdHelper {
    public interface Callback {
        void onAdLoaded();

        void onAdFailed();
    }

    private static AdHelper instance;

    /**
     * The context is not read; the first call creates the shared instance and later calls return
     * it.
     */
    public static AdHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AdHelper();
        }
        return instance;
    }

    /** An empty id means the splash unit of AdUnitIds. */
    public void load(Activity activity, String adUnitId, Callback callback) {
        // adUnitId must not be null, since isEmpty is called on it; an empty id falls back to the
        // splash unit.
        String unitId = adUnitId.isEmpty()
                ? AdUnitIds.getFullAdUnitId(activity, AdUnitIds.FullAdType.FULL_ADMOB_SPLASH) : adUnitId;
        AdFrequencyManager.getInstance().loadInterstitial(activity, unitId, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Only the outcome is passed on; the loaded ad itself is not given to the
                // callback.
                callback.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                callback.onAdFailed();
            }
        });
    }

    public boolean isLoaded() {
        return AdFrequencyManager.getInstance().isInterstitialReady();
    }
}
