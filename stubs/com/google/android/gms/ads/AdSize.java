// Stand-in for Google Mobile Ads (no ad server here): a banner size.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner as wide as asked, about a tenth of it high (50 to 90 dp). */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Example: 728 wide gives 72 high; the real SDK picks the adaptive height per device.
        return new AdSize(width, Math.max(50, Math.min(90, width / 10)));
    }
}
