package com.lanbenix.tormezo;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.AdConsentHelper;
import app.ads.AdsUtils;

/**
 * Holds the one interstitial ad of the process and the pacing rules every full-screen ad shares:
 * at most MAX_SHOWS_PER_SESSION shows, and at least the country delay between two shows. Every
 * show request ends in its callback, at once when no ad can be shown.
 */
public class AdFrequencyManager {
    public interface AdClosedListener {
        void onAdClosed();
    }

    public interface CompletionCallback {
        void onComplete();
    }

    public static final int MAX_SHOWS_PER_SESSION = 10;
    /** Until CountryDelayResolver has run, the delay of an unlisted country. */
    public static final long DEFAULT_INTERVAL_MILLIS = 20000L;

    private static AdFrequencyManager instance;

    private InterstitialAd interstitialAd;
    private boolean loading = false;
    private long lastShownTime = 0;
    private long intervalMillis = DEFAULT_INTERVAL_MILLIS;
    private int shownCount = 0;

    public static AdFrequencyManager getInstance() {
        if (instance == null) {
            instance = new AdFrequencyManager();
        }
        return instance;
    }

    /** A new session at app start: the show count starts again. */
    public void setup(Context context) {
        shownCount = 0;
    }

    public boolean isLimitReached() {
        return shownCount >= MAX_SHOWS_PER_SESSION;
    }

    public long getLastShownTime() {
        return lastShownTime;
    }

    /** Records a full-screen ad shown at the given time; it counts towards the session limit. */
    public void setLastShownTime(long time) {
        lastShownTime = time;
        shownCount++;
    }

    public void setLastAdShowTime(long time) {
        setLastShownTime(time);
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public void setCountryDelay(long delayMillis) {
        intervalMillis = delayMillis;
    }

    public boolean isInterstitialReady() {
        return interstitialAd != null;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Premium users, disabled ads or no network: no request at all. */
    private boolean canRequest(Context context) {
        return !AdConsentHelper.isPremium(context) && AdsUtils.INSTANCE.canShowAds(context);
    }

    public void preloadInterstitial(Context context) {
        loadInterstitial(context, AdUnitIds.getFullAdUnitId(context, AdUnitIds.FullAdType.FULL_ADMOB), null);
    }

    /**
     * Loads the interstitial of the given unit unless one is held or loading; the optional callback
     * hears the outcome, and hears a failure at once when nothing is requested.
     */
    public void loadInterstitial(Context context, String adUnitId, InterstitialAdLoadCallback outcome) {
        if (!canRequest(context) || adUnitId.isEmpty() || loading || interstitialAd != null) {
            if (outcome != null) {
                if (interstitialAd != null) outcome.onAdLoaded(interstitialAd);
                else outcome.onAdFailedToLoad(null);
            }
            return;
        }
        loading = true;
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loading = false;
                interstitialAd = ad;
                if (outcome != null) outcome.onAdLoaded(ad);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
                if (outcome != null) outcome.onAdFailedToLoad(error);
            }
        });
    }

    /**
     * Shows the held interstitial when the rules allow (checkFrequency false skips the limit and
     * interval, as the splash does), then runs onDone; with no ad shown, onDone runs at once and
     * the next ad is preloaded.
     */
    public void showInterstitial(Activity activity, CompletionCallback onDone, boolean checkFrequency) {
        boolean paced = checkFrequency && (isLimitReached()
                || System.currentTimeMillis() - lastShownTime < intervalMillis);
        if (interstitialAd == null || paced || !canRequest(activity)) {
            onDone.onComplete();
            if (interstitialAd == null) preloadInterstitial(activity);
            return;
        }
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                setLastShownTime(System.currentTimeMillis());
                onDone.onComplete();
                preloadInterstitial(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                onDone.onComplete();
                preloadInterstitial(activity);
            }
        });
        ad.show(activity);
    }

    public void showInterstitialAd(Activity activity, CompletionCallback onDone) {
        showInterstitial(activity, onDone, true);
    }

    public void showAdThen(Activity activity, CompletionCallback onDone) {
        showInterstitial(activity, onDone, true);
    }

    public void show(Activity activity, CompletionCallback onDone) {
        showInterstitial(activity, onDone, true);
    }
}
