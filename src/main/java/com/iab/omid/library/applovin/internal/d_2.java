package com.iab.omid.library.applovin.internal;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

public class d_2 implements Application.ActivityLifecycleCallbacks {
    private a_2 c;
    private boolean a;
    protected boolean b;

    /**
     * Register monitor with context. Only can register it with Application context
     */
    public void a(@NonNull Context context) {
        // Any other context type is ignored, and no lifecycle events will arrive.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * Get the Process Info
     */
    @VisibleForTesting
    public ActivityManager.RunningAppProcessInfo b() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();

        ActivityManager.getMyMemoryState(appProcessInfo);

        return appProcessInfo;
    }

    /**
     * Set the listener for foreground states
     */
    public void a(a_2 listenerToSet) {
        this.c = listenerToSet;
    }

    /**
     * Called when monitoring starts and anytime that the foreground state changes
     */
    public void b(boolean foreground) {

    }

    private void a(boolean foreground) {
        // Repeated reports of the same state are dropped, so listeners see only changes.
        if (this.b == foreground) {
            return;
        }

        this.b = foreground;

        // While monitoring is stopped the state is still recorded but no one is notified.
        if (a) {
            b(foreground);

            if (c != null) {
                c.a(foreground);
            }
        }
    }

    // Determine if the monitor is considered in the foreground
    private boolean a() {
        // Any importance other than foreground counts as background unless d() says otherwise.
        if (b().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            return true;
        }

        return d();
    }

    /**
     * Is the foreground monitor considered foreground
     * @return true is considered in foreground
     */
    public boolean c() {
        return b;
    }

    /**
     * Subclasses may override to treat the process as foreground regardless of its importance
     */
    public boolean d() {
        return false;
    }

    /**
     * Start monitoring for foreground state switchs
     */
    public void e() {
        // Starting sets the state directly and only calls the overridable hook, not the listener.
        a = true;
        b = a();
        b(b);
    }

    /**
     * Stop monitoring for foreground state switchs
     */
    public void f() {
        a = false;
        // Stopping drops the listener, so restarting with e() needs a new listener set.
        c = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // Any activity start is taken as foreground without querying the process.
        a(true);
    }

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {
        // On stop the process importance is re-checked, since another activity may still be
        // visible.
        a(a());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    public interface a_2 {
        void a(boolean foreground);
    }
}
