/*
 * Reuses MyBannerView unchanged except for the ad type it reports from bannerType.
 */
package com.lanbenix.tormezo;

import android.content.Context;
import android.util.AttributeSet;

/** The banner slot on the collapsible banner unit. */
public class MyCollapsibleBannerView extends MyBannerView {
    public MyCollapsibleBannerView(Context context) {
        super(context);
    }

    /**
     * The attribute-set constructor is the one layout inflation uses, so the view can be declared
     * in XML.
     */
    public MyCollapsibleBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCollapsibleBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected AdUnitIds.BannerAdType bannerType() {
        return AdUnitIds.BannerAdType.COLLAPSIBLE_BANNER_ADMOB;
    }
}
