/*
 * Keeps at most one native ad in a static field. load fills it through AdLoader when the field is
 * empty and ads may show. show takes the ad, clears the field, binds the ad to the native layout
 * and puts it in a dialog.
 */
package com.lanbenix.tormezo;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.AdsUtils;

/** The native ad of the exit unit: loaded ahead, shown once in a dialog when one has come. */
public final class MyExitNativeView {
    private static NativeAd nativeAd;

    private MyExitNativeView() {
    }

    public static void load(Activity activity) {
        // A held ad is never replaced by a newer request.
        if (nativeAd != null || !AdsUtils.INSTANCE.canShowAds(activity)) return;
        String unitId = AdUnitIds.getNativeAdUnitId(activity, AdUnitIds.NativeAdType.NATIVE_EXIT);
        new AdLoader.Builder(activity, unitId)
                .forNativeAd(ad -> nativeAd = ad)
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** With no ad loaded yet, nothing shows and one is requested for next time. */
    public static void show(Activity activity) {
        NativeAd ad = nativeAd;
        if (ad == null || !AdsUtils.INSTANCE.canShowAds(activity)) {
            load(activity);
            return;
        }
        // Cleared before display so the same ad is never shown twice.
        nativeAd = null;
        NativeAdView adView = (NativeAdView) LayoutInflater.from(activity)
                .inflate(AppResourceIds.LayoutIds.NATIVE_AD, null);
        TextView headline = adView.findViewById(AppResourceIds.ViewIds.HEADLINE);
        headline.setText(ad.getHeadline());
        // The headline view is registered before setNativeAd binds the ad to the view.
        adView.setHeadlineView(headline);
        adView.setNativeAd(ad);
        // A null listener makes OK simply dismiss the dialog.
        new AlertDialog.Builder(activity).setView(adView).setPositiveButton(android.R.string.ok, null).show();
    }
}
