/*
 * Counts down in 100 ms ticks for BaseSplashActivity and calls its hideSplashViews at the end, or
 * early once an interstitial is ready. It skips callbacks while timerRunning is false or the
 * activity is finishing or destroyed.
 */
package com.lanbenix.languagepicker.splash

import android.os.CountDownTimer
import android.util.Log
import com.lanbenix.tormezo.AdFrequencyManager

class SplashCountdown(
    private val durationMillis: Long,
    private val activity: BaseSplashActivity,
    private val thresholdMillis: Int
) : CountDownTimer(durationMillis, 100) {
    override fun onFinish() {
        if (activity.timerRunning && !activity.isFinishing && !activity.isDestroyed) {
            activity.hideSplashViews()
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        if (!activity.timerRunning || activity.isFinishing || activity.isDestroyed) return
        Log.d(BaseSplashActivity.TAG, "onTick millisUntilFinished: $millisUntilFinished")
        if (millisUntilFinished < (durationMillis - thresholdMillis) &&
            activity.isInterstitialEnabled && AdFrequencyManager.getInstance().isInterstitialReady()
        ) {
            activity.hideSplashViews()
            // Cancelling after the early hide stops later ticks and onFinish from calling
            // hideSplashViews again.
            cancel()
        }
    }
}
