package app.art;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.d_2;

import f.m1_2;

import java.io.File;

/**
 * Static pass-throughs to Glide's entry points. The request-builder variants cast the result to
 * GlideRequests.
 */
public final class GlideHelper {

    /**
     * Resets the global Glide state. It is meant for tests, hence the lint suppression.
     */
    @SuppressLint("VisibleForTests")
    @m1_2
    public static void tearDown() {
        com.bumptech.glide.c_2.d();
    }

    @f.o0_2
    public static com.bumptech.glide.c_2 with(@f.o0_2 Context context) {
        return com.bumptech.glide.c_2.e(context);
    }

    @f.q0_2
    public static File getPhotoCacheDir(@f.o0_2 Context context) {
        return com.bumptech.glide.c_2.l(context);
    }

    @f.q0_2
    public static File getNamedPhotoCacheDir(@f.o0_2 Context context, @f.o0_2 String cacheName) {
        return com.bumptech.glide.c_2.m(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @m1_2
    public static void initialize(@f.o0_2 Context context, @f.o0_2 d_2 builder) {
        com.bumptech.glide.c_2.q(context, builder);
    }

    @SuppressLint("VisibleForTests")
    @m1_2
    @Deprecated
    public static void installGlide(com.bumptech.glide.c_2 glide) {
        com.bumptech.glide.c_2.r(glide);
    }

    @SuppressLint("VisibleForTests")
    @m1_2
    public static void clearMemory() {
        com.bumptech.glide.c_2.u();
    }

    @SuppressLint("VisibleForTests")
    @m1_2
    public static void clearDiskCache() {
        com.bumptech.glide.c_2.z();
    }

    /**
     * Platform Activity and Fragment variants are deprecated. Prefer withFragmentActivity or
     * withSupportFragment.
     */
    @Deprecated
    @f.o0_2
    public static GlideRequests withActivity(@f.o0_2 Activity activity) {
        return (GlideRequests) com.bumptech.glide.c_2.D(activity);
    }

    @Deprecated
    @f.o0_2
    public static GlideRequests withFragment(@f.o0_2 Fragment fragment) {
        return (GlideRequests) com.bumptech.glide.c_2.E(fragment);
    }

    @f.o0_2
    public static GlideRequests withContext(@f.o0_2 Context context) {
        return (GlideRequests) com.bumptech.glide.c_2.F(context);
    }

    @f.o0_2
    public static GlideRequests withView(@f.o0_2 View view) {
        return (GlideRequests) com.bumptech.glide.c_2.G(view);
    }

    @f.o0_2
    public static GlideRequests withSupportFragment(@f.o0_2 androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) com.bumptech.glide.c_2.H(fragment);
    }

    @f.o0_2
    public static GlideRequests withFragmentActivity(@f.o0_2 FragmentActivity activity) {
        return (GlideRequests) com.bumptech.glide.c_2.I(activity);
    }
}
