/*
 * Loads and shows a single rewarded ad through a process-wide instance. load runs one request at a
 * time and, on success, caches the ad and attaches a full-screen callback; show then plays the
 * cached ad if isAvailable allows it. The RewardCallback passed to show is stored in a field so
 * the full-screen callback can report closing, while the reward goes to the callback captured by
 * show itself. Closing or a failed show clears the cached ad, so a loaded ad is shown at most once
 * and load must run again; a normal close also records the show time with AdFrequencyManager.
 */
package com.lanbenix.tormezo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ads.AdsUtils;
import androidx.annotation.NonNull;

public class RewardedAdManager {
    private static final String TAG = "h";

    public interface RewardCallback {
        void onRewardedVideoCompleted();

        void onAdClosed();
    }

    /**
     * How long runWithDelay shows its loading indicator; 0 skips the indicator and runs the
     * callback at once.
     */
    public long delayMillis = 2000;

    public enum LoadState {
        NONE, LOADING, LOADED, LOAD_FAILED;

        /**
         * Builds a new array on each call, in declaration order, so a caller may change it without
         * affecting others.
         */
        public static LoadState[] allStates() {
            return new LoadState[]{
                    NONE,
                    LOADING,
                    LOADED,
                    LOAD_FAILED,
            };
        }
    }

    /**
     * Created by getInstance on its first call; later calls return this same object.
     */
    public static RewardedAdManager instance;

    public static RewardedAdManager getInstance() {
        if (instance == null) {
            instance = new RewardedAdManager();
        }
        return instance;
    }

    private RewardedAd rewardedAd;
    private boolean isLoading = false;
    private RewardCallback listener;

    private RewardedAdManager() {
    }

    public boolean isAvailable() {
        // The global flag wins over a cached ad: with adsDisabled set this returns false even when
        // rewardedAd holds a loaded ad.
        if (AdUnitIds.adsDisabled) return false;
        boolean isAvailable = rewardedAd != null;
        return (isAvailable);
    }

    public void loadIfNeeded(Context context, boolean needsReload) {
        // When needsReload is false nothing happens, even if no ad is cached.
        if (needsReload) {
            load(context);
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void load(Context context) {
        if (!AdsUtils.INSTANCE.canShowAds(context)) {
            return;
        }
        // Checked after canShowAds, so isLoading is untouched when ads can't be shown; the guard
        // stops a second call from starting a parallel request while one is outstanding.
        if (isLoading) return;
        isLoading = true;
        String adUnitId = AdUnitIds.getDefaultAdUnitId(context);
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                rewardedAd = null;
                // Clearing isLoading on failure lets the next load call try again; nothing here
                // retries on its own.
                isLoading = false;
                Log.d(TAG, "RewardedAd onAdFailedToLoad: " + loadAdError);
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                isLoading = false;
                rewardedAd = ad;
                // The callback reads the listener field when each event fires, not when it is
                // attached, so it reaches whichever RewardCallback the latest show call stored.
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        Log.d(TAG, "RewardedAd onAdClicked.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d(TAG, "RewardedAd onAdDismissedFullScreenContent.");
                        // Set the ad reference to null so you don't show the ad a second time.
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                        rewardedAd = null;
                        // Stamped only on a normal dismissal; the failed-show path below leaves
                        // the frequency timestamp as it was.
                        AdFrequencyManager.getInstance().setLastAdShowTime(System.currentTimeMillis());
                    }

                    // A failed show drops rewardedAd, so isAvailable() returns false until the
                    // next successful load.
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        Log.e(TAG, "RewardedAd failed to show fullscreen content." + adError);
                        rewardedAd = null;
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        Log.d(TAG, "RewardedAd onAdImpression.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d(TAG, "RewardedAd onAdShowedFullScreenContent.");
                    }
                });
            }
        });
    }

    // Shows a loading indicator for delayMillis before invoking the callback.
    private void runWithDelay(Context context, AdFrequencyManager.CompletionCallback callback) {
        // With the default 2000, the indicator appears and the callback runs about two seconds
        // later; with 0 it runs synchronously within this call.
        if (delayMillis == 0) {
            callback.onComplete();
            return;
        }

        final LoadingIndicator loadingIndicator = new LoadingIndicator(context);
        try {
            loadingIndicator.show();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onComplete();
            return;
        }

        // Handler() with no argument binds to the calling thread's Looper, so this method needs a
        // thread that has one; the runnable fires there after delayMillis.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    loadingIndicator.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when dismiss throws, so the callback completes once on this path.
                callback.onComplete();
            }
        }, delayMillis);
    }

    public void show(Activity activity, final RewardCallback listener) {
        // Stored before the availability check, so the field is replaced even when no ad plays; if
        // isAvailable is false nothing is shown and neither callback method is called.
        this.listener = listener;
        if (isAvailable()) {
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Uses the listener passed to this call, not the field, so a later show call
                    // can't redirect a reward from this showing.
                    notifyRewardCompleted(listener, rewardItem);
                }
            });
        }
    }

    private static void notifyRewardCompleted(RewardCallback listener, RewardItem rewardItem) {
        // A null listener is allowed; the reward is then dropped without notice.
        if (listener != null) {
            listener.onRewardedVideoCompleted();
        }
    }
}
