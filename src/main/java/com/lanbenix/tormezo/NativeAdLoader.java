package com.lanbenix.tormezo;

/** The one native ad (native unit) that MyNativeView shows: AdsManager's cache on that unit. */
public class NativeAdLoader extends AdsManager {
    private static NativeAdLoader instance;

    private NativeAdLoader() {
        super(AdUnitIds.NativeAdType.NATIVE_ADMOB);
    }

    public static NativeAdLoader getInstance() {
        if (instance == null) {
            instance = new NativeAdLoader();
        }
        return instance;
    }
}
