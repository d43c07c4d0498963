/*
 * Resolves the ad unit ID strings that the ad code requests, with one getter per ad format. Each
 * getter first asks AdsUtils for the GDPR consent flag and, when it is true, returns the matching
 * TEST_ constant. Otherwise it reads a string resource chosen by the enum value. Any exception
 * from that lookup becomes an empty string, which AppOpenAdManager treats as a reason to skip the
 * request. The static adsDisabled flag is read by the ad manager and the native views when they
 * decide whether to show anything.
 */
package com.lanbenix.tormezo;

import android.content.Context;

import app.ads.AdsUtils;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

public class AdUnitIds {
    public static final String TEST_FULL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    public static final String TEST_BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/9214589741";
    public static final String TEST_NATIVE_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";
    public static final String TEST_AD_UNIT_ID_OTHER = "ca-app-pub-3940256099942544/5224354917";
    public static final String TEST_OPEN_AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921";
    public static final List<String> TEST_DEVICE_IDS = Arrays.asList(
            "22E705AA5D6434249E29436A89A44488",
            "1623914463AC7D698A10B3333F6BEA65",
            "CD6CF264B4A13929410F3DEEE5AB4619",
            "1F6B279531F3CC4A10D4A0DF01F81864"
    );
    public enum BannerAdType {
        BANNER_ADMOB,
        COLLAPSIBLE_BANNER_ADMOB;

        /**
         * Builds a new array on every call in declaration order, so a caller may change the result
         * without affecting other callers.
         */
        public static BannerAdType[] allTypes() {
            return new BannerAdType[]{BANNER_ADMOB, COLLAPSIBLE_BANNER_ADMOB};
        }
    }

    public enum NativeAdType {
        NATIVE_ADMOB,
        NATIVE_EXIT,
        SMALL_NATIVE_ADMOB;
        public static NativeAdType[] allTypes() {
            return new NativeAdType[]{NATIVE_ADMOB, NATIVE_EXIT, SMALL_NATIVE_ADMOB};
        }
    }

    public enum FullAdType {
        FULL_ADMOB,
        FULL_ADMOB_SPLASH;

        public static FullAdType[] allTypes() {
            return new FullAdType[]{FULL_ADMOB, FULL_ADMOB_SPLASH};
        }
    }

    public enum OpenAdType {
        OPEN_ADMOB;
        public static OpenAdType[] allTypes() {
            return new OpenAdType[]{OPEN_ADMOB};
        }
    }

    /**
     * Starts false and is not final, so any code can change it at runtime; AppOpenAdManager checks
     * it only before showing an ad, not before loading one.
     */
    public static boolean adsDisabled = false;

    @NonNull
    public static String getBannerAdUnitId(Context context, BannerAdType type) {
        // The consent check runs before the switch, so when it returns true the type argument is
        // ignored and every banner type gets the same test ID.
        if (AdsUtils.INSTANCE.getGdprConsent()) {
            return TEST_BANNER_AD_UNIT_ID;
        }
        try {
            // The switch has no default because it covers every enum constant; a null type throws
            // NullPointerException, and a missing resource throws as well, and the catch below
            // turns both into "".
            return switch (type) {
                case COLLAPSIBLE_BANNER_ADMOB ->
                        context.getString(AppResourceIds.StringIds.COLLAPSIBLE_BANNER_AD_UNIT);
                case BANNER_ADMOB -> context.getString(AppResourceIds.StringIds.BANNER_AD_UNIT);
            };
        } catch (Exception e) {
            // The failure value is the empty string rather than null, which keeps the @NonNull
            // contract and is what callers test with isEmpty.
            return "";
        }
    }

    @NonNull
    public static String getFullAdUnitId(Context context, FullAdType type) {
        if (AdsUtils.INSTANCE.getGdprConsent()) {
            return TEST_FULL_AD_UNIT_ID;
        }
        try {
            return switch (type) {
                case FULL_ADMOB_SPLASH ->
                        context.getString(AppResourceIds.StringIds.FULL_SPLASH_AD_UNIT);
                case FULL_ADMOB -> context.getString(AppResourceIds.StringIds.FULL_AD_UNIT);
            };
        } catch (Exception e) {
            return "";
        }
    }

    @NonNull
    public static String getNativeAdUnitId(Context context, NativeAdType type) {
        if (AdsUtils.INSTANCE.getGdprConsent()) {
            return TEST_NATIVE_AD_UNIT_ID;
        }
        try {
            return switch (type) {
                case NATIVE_EXIT -> context.getString(AppResourceIds.StringIds.NATIVE_EXIT_AD_UNIT);
                // If the small-native resource exists but is empty, the regular native unit is
                // used instead: SMALL_NATIVE_AD_UNIT = "" yields the NATIVE_AD_UNIT value. A
                // missing resource throws instead and yields "".
                case SMALL_NATIVE_ADMOB -> {
                    String smallNativeId = context.getString(AppResourceIds.StringIds.SMALL_NATIVE_AD_UNIT);
                    yield smallNativeId.isEmpty() ?
                            context.getString(AppResourceIds.StringIds.NATIVE_AD_UNIT) :
                            smallNativeId;
                }
                case NATIVE_ADMOB -> context.getString(AppResourceIds.StringIds.NATIVE_AD_UNIT);
            };
        } catch (Exception e) {
            return "";
        }
    }

    @NonNull
    public static String getOpenAdUnitId(Context context, OpenAdType type) {
        if (AdsUtils.INSTANCE.getGdprConsent()) {
            return TEST_OPEN_AD_UNIT_ID;
        }
        try {
            return switch (type) {
                case OPEN_ADMOB -> context.getString(AppResourceIds.StringIds.OPEN_AD_UNIT);
            };
        } catch (Exception e) {
            return "";
        }
    }

    @NonNull
    public static String getDefaultAdUnitId(Context context) {
        // The generic unit follows the same consent rule but uses TEST_AD_UNIT_ID_OTHER.
        if (AdsUtils.INSTANCE.getGdprConsent()) {
            return TEST_AD_UNIT_ID_OTHER;
        }
        try {
            return context.getString(AppResourceIds.StringIds.DEFAULT_AD_UNIT);
        } catch (Exception e) {
            return "";
        }
    }
}
