/*
 * Counts the activities that are started across the whole app. The step from zero to one means the
 * app came to the foreground, and that step shows the app-open ad on the activity being started;
 * each stop counts back down.
 */
package app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.lanbenix.tormezo.AppOpenAdManager

/** Shows the app-open ad (AppOpenAdManager) each time the app comes to the foreground. */
class ThumbnailMakerApp : Application(), Application.ActivityLifecycleCallbacks {
    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        // Post-increment compares the old count, so only the first start after every activity
        // stopped shows the ad; moving between screens does not.
        if (startedActivities++ == 0) AppOpenAdManager.getInstance().showAdIfReady(activity, null)
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
