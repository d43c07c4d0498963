/*
 * Keeps at most one preloaded app-open ad and shows it when asked. loadAd resolves the unit ID,
 * and requestAd starts an asynchronous load guarded by isLoadingAd; the load callback stores the
 * ad and its load time. isAdAvailable treats an ad older than four hours as unusable.
 * showAdIfReady passes through a series of gates: already showing, frequency limit, excluded
 * activity, and minimum interval. It then either shows the ad or calls the listener at once, and
 * after a dismissal or a show failure it clears the stored ad and starts a new load. One lazily
 * created static instance holds this state for every caller.
 */
package com.lanbenix.tormezo;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.activity.TTBaseActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AdsUtils;

import androidx.annotation.NonNull;

import java.util.Date;

public class AppOpenAdManager {
    public static final String TAG = "b";
    public AppOpenAd appOpenAd = null;
    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;
    public long loadTimeMillis = 0;
    public static AppOpenAdManager instance;
    /**
     * Created on the first call; every later caller shares the same ad reference, flags and load
     * time.
     */
    public static AppOpenAdManager getInstance() {
        if (instance == null)
            instance = new AppOpenAdManager();
        return instance;
    }

    /**
     * Dropping the reference makes isAdAvailable false so that requestAd does not skip the load; a
     * load already in flight still blocks it through isLoadingAd.
     */
    public void resetAndLoad(Context ctx) {
        if (appOpenAd != null) {
            appOpenAd = null;
        }
        loadAd(ctx);
    }

    public boolean isAdAvailable() {
        // Both conditions are needed. An ad loaded five hours ago is still non-null but reports
        // unavailable, so requestAd will fetch a replacement.
        return appOpenAd != null && isLoadedWithin(4);
    }

    public final void loadAd(Context mContext) {
        String adUnitId = AdUnitIds.getOpenAdUnitId(mContext, AdUnitIds.OpenAdType.OPEN_ADMOB);
        if (!adUnitId.isEmpty()) {
            requestAd(mContext, adUnitId);
        }
    }

    public final void requestAd(Context mContext, String adUnitId) {
        // Each guard turns the call into a no-op: ads not allowed, a load already running, a fresh
        // ad already held, or no unit ID.
        if (!AdsUtils.INSTANCE.canShowAds(mContext) || isLoadingAd || isAdAvailable() || adUnitId.isEmpty())
            return;

        // Set before the asynchronous call so that a second requestAd made while waiting returns
        // early; both callbacks clear it again.
        isLoadingAd = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                mContext,
                adUnitId,
                request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        appOpenAd = ad;
                        isLoadingAd = false;
                        // The timestamp is written only on success, so a failed load leaves the
                        // previous time in place.
                        loadTimeMillis = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        isLoadingAd = false;
                    }
                });
    }

    public final boolean isLoadedWithin(long hours) {
        long currentTime = (new Date()).getTime();
        // Example: hours = 4 gives a window of 14,400,000 ms, so an ad loaded at time T counts
        // until T + 14,399,999 ms. While loadTimeMillis is still 0, the difference is the whole
        // epoch time and the check fails.
        return currentTime - loadTimeMillis < hours * 3600L * 1000L;
    }

    public void showAdIfReady(final Activity activity, AdFrequencyManager.AdClosedListener listener) {
        // Returns without calling the listener, unlike every later gate, so a caller waiting on
        // onAdClosed gets no callback while another show is in progress.
        if (isShowingAd) {
            return;
        }

        // Kiểm tra limit nếu có
        if (AdFrequencyManager.getInstance().isLimitReached()) {
            if (listener != null) listener.onAdClosed();
            return;
        }

        // Không hiển thị nếu activity bị exclude hoặc là TTBaseActivity
        if (AdsUtils.INSTANCE.isExcludedActivity(activity) || activity instanceof TTBaseActivity) {
            if (listener != null) listener.onAdClosed();
            return;
        }

        // Kiểm tra thời gian giữa các lần hiển thị ads
        if ((System.currentTimeMillis() - AdFrequencyManager.getInstance().getLastShownTime()) < AdFrequencyManager.getInstance().getIntervalMillis()) {
            if (listener != null) listener.onAdClosed();
            return;
        }

        if (isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();

                    // The used ad is cleared before loadAd; otherwise isAdAvailable would still be
                    // true and requestAd would not fetch a new one.
                    appOpenAd = null;
                    isShowingAd = false;

                    if (listener != null) {
                        listener.onAdClosed();
                    }

                    // The reload starts before the last-shown time is updated, so the interval
                    // gate is measured from when the ad was dismissed, not from when it appeared.
                    loadAd(activity);

                    // Cập nhật thời gian hiển thị
                    AdFrequencyManager.getInstance().setLastShownTime(System.currentTimeMillis());
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);

                    // A show failure clears the ad and reloads just as a dismissal does, but it
                    // does not update the last-shown time, so the interval gate does not delay the
                    // next attempt.
                    appOpenAd = null;
                    isShowingAd = false;

                    if (listener != null) {
                        listener.onAdClosed();
                    }

                    loadAd(activity);
                }
            };

            // The callback is attached before show so that dismissal and failure events reach it.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // With ads disabled, the loaded ad is kept and only the listener fires, so the ad
            // stays usable for a later call while it is under four hours old.
            if (!AdUnitIds.adsDisabled) {
                isShowingAd = true;
                appOpenAd.show(activity);
            }else {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        } else {
            // No usable ad: the caller continues at once and a load starts for next time, which
            // requestAd ignores if one is already running.
            if (listener != null) {
                listener.onAdClosed();
            }

            loadAd(activity);
        }
    }

}
