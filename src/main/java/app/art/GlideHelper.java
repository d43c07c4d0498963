/*
 * Static pass-throughs to Glide's global instance and its request managers. Each method forwards
 * one call. The with* variants cast the returned manager to GlideRequests, which throws
 * ClassCastException if Glide hands back a manager of another type.
 */
package app.art;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideHelper {

    /**
     * Discards the global Glide instance, so the next Glide.get builds a fresh one.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        Glide.tearDown();
    }

    /**
     * Returns the global Glide instance, which Glide creates from the context on first use.
     */
    @NonNull
    public static Glide with(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * Nullable because Glide returns null when the cache directory cannot be made.
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * Same lookup as getPhotoCacheDir, but for the named subdirectory.
     */
    @Nullable
    public static File getNamedPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * Sets up the global instance from the given builder in place of the default configuration.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initialize(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    @Deprecated
    public static void installGlide(Glide glide) {
        Glide.init(glide);
    }

    /** Empties Glide's memory cache and bitmap pool; Glide asks for the main thread. */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void clearMemory(@NonNull Context context) {
        Glide.get(context).clearMemory();
    }

    /** Deletes Glide's disk cache; Glide asks for a background thread. */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void clearDiskCache(@NonNull Context context) {
        Glide.get(context).clearDiskCache();
    }

    /**
     * Takes the platform android.app.Activity; Glide ties the manager's requests to that
     * activity's lifecycle.
     */
    @Deprecated
    @NonNull
    public static GlideRequests withActivity(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * Takes the platform android.app.Fragment, not the androidx Fragment that withSupportFragment
     * takes.
     */
    @Deprecated
    @NonNull
    public static GlideRequests withFragment(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests withContext(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    /**
     * Glide finds the activity or fragment that hosts the view and ties requests to it.
     */
    @NonNull
    public static GlideRequests withView(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }

    @NonNull
    public static GlideRequests withSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests withFragmentActivity(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
