/*
 * Loads and caches one AdMob native ad of a chosen type and tells registered listeners when a load
 * attempt finishes. Callers use reload, which ignores calls while a request is running and
 * otherwise keeps the cached ad unless it is older than two minutes, forced, or absent. In those
 * cases reload destroys the old ad and calls load, which either builds an AdLoader request or,
 * when canShowAds returns false, finishes at once. Both load callbacks set loading from the
 * AdLoader, stamp lastLoadTime and call notifyListeners, which only notifies once loading is
 * false. The loading flag is static, so every instance shares it.
 */
package com.lanbenix.tormezo;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.AdsUtils;
import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

public class AdsManager {
    public interface SmallNativeAdUpdateListener {
        void onAdLoaded();
    }

    private static final String TAG = "i";
    private static AdsManager instance;
    private static boolean loading = false;
    private NativeAd nativeAd;
    private AdLoader adLoader;
    private long lastLoadTime = 0;

    /**
     * Copy-on-write iteration walks a snapshot, so a listener may remove itself inside onAdLoaded
     * without breaking the loop in notifyListeners.
     */
    private final CopyOnWriteArrayList<SmallNativeAdUpdateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Starts true and is cleared only when reload finds the cached ad still fresh or when load
     * skips the request because ads can't be shown.
     */
    private boolean needsReload = true;
    private final AdUnitIds.NativeAdType adType;

    public AdsManager() {
        this(AdUnitIds.NativeAdType.SMALL_NATIVE_ADMOB);
    }

    protected AdsManager(AdUnitIds.NativeAdType adType) {
        this.adType = adType;
    }

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /**
     * The contains check keeps a listener from being registered twice, so it hears once per
     * finished load.
     */
    public void addListener(SmallNativeAdUpdateListener listener) {
        if (!listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(@NonNull SmallNativeAdUpdateListener listener) {
        listeners.remove(listener);
    }

    public void reload(final Context context, boolean forced) {
        // A call made while a request is running is dropped, not queued, even when forced is true.
        if (loading) return;
        if (isExpired() || forced || nativeAd == null) {
            Log.d(TAG, "reload ads isLoading: " + loading);
            needsReload = true;
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            nativeAd = null;
            load(context);
        } else {
            needsReload = false;
        }
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public boolean hasNativeAd() {
        return nativeAd != null;
    }

    public void load(final Context context) {
        if (!AdsUtils.INSTANCE.canShowAds(context)) {
            // Treats the skipped request as a finished load: the timestamp keeps isExpired false
            // for the next two minutes, and listeners are still notified while getNativeAd returns
            // whatever is cached.
            loading = false;
            lastLoadTime = System.currentTimeMillis();
            needsReload = false;
            notifyListeners();
            return;
        }

        loading = true;
        requestAd(context);
    }

    private void requestAd(Context context) {
        String unitId = AdUnitIds.getNativeAdUnitId(context, adType);
        adLoader = new AdLoader.Builder(context, unitId)
                .forNativeAd(this::onNativeAdLoaded)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        if (adLoader != null) {
                            // AdLoader.isLoading reports whether requests are still pending; while
                            // it is true, loading stays true and notifyListeners stays silent.
                            loading = adLoader.isLoading();
                        }
                        lastLoadTime = System.currentTimeMillis();
                        Log.d(TAG, "onAdFailedToLoad: " + loadAdError + " isLoading: " + AdsManager.isLoading());
                        notifyListeners();
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void onNativeAdLoaded(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        if (adLoader != null) {
            loading = adLoader.isLoading();
        }
        lastLoadTime = System.currentTimeMillis();
        Log.d(TAG, "onAdLoaded isLoading: " + AdsManager.isLoading());
        notifyListeners();
    }


    private void notifyListeners() {
        if (!loading) {
            for (SmallNativeAdUpdateListener listener : listeners) {
                listener.onAdLoaded();
            }
            Log.d(TAG, "onAdLoaded: listeners " + listeners.size());
        }
    }

    public static boolean isLoading() {
        return loading;
    }

    public boolean needsRefresh() {
        // Also true while a request is in flight, so a caller polling this sees a refresh pending
        // until a load callback arrives.
        return needsReload || loading;
    }

    private boolean isExpired() {
        // With lastLoadTime still 0 before any load, diff is the whole wall-clock time and far
        // exceeds the interval, so the first reload always loads; after a load at time T, the ad
        // counts as expired only once now passes T + 120000.
        long diff = System.currentTimeMillis() - lastLoadTime;
        return diff > this.refreshIntervalMillis;
    }

    /**
     * 1000 * 120 ms is two minutes, the age past which reload replaces a cached ad.
     */
    private int refreshIntervalMillis = 1000 * 120;
}
