/*
 * Counts down in 100 ms ticks and calls hideSplashViews on the onboarding splash when time runs
 * out, or earlier once an interstitial is ready. It ignores callbacks while the activity's
 * timerRunning is false or the activity is finishing or destroyed.
 */
package com.lanbenix.languagepicker.splash

import android.os.CountDownTimer
import android.util.Log
import com.lanbenix.tormezo.AdFrequencyManager

class OnboardingSplashCountdown(
    private val durationMillis: Long,
    private val activity: BaseSplashWithOnboardingActivity,
    private val thresholdMillis: Int
) : CountDownTimer(durationMillis, 100) {
    override fun onFinish() {
        if (activity.timerRunning && !activity.isFinishing && !activity.isDestroyed) {
            activity.hideSplashViews()
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        if (!activity.timerRunning || activity.isFinishing || activity.isDestroyed) return
        Log.d(BaseSplashWithOnboardingActivity.TAG, "onTick millisUntilFinished: $millisUntilFinished")
        // With 15 000 ms and a threshold of 5 000, this fires below 10 000 ms remaining. With 5
        // 000 ms the bound is 0, so it never fires.
        if (millisUntilFinished < (durationMillis - thresholdMillis) &&
            activity.isInterstitialEnabled && AdFrequencyManager.getInstance().isInterstitialReady()
        ) {
            activity.hideSplashViews()
            cancel()
        }
    }
}
