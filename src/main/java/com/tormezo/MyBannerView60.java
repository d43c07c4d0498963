/*
 * Shows a fixed-size banner ad: unless the build disables ads, it inflates a layout with a shimmer
 * placeholder and an ad container, builds an AdView, and loads it straight from the constructor.
 * The listener replaces the placeholder with the ad on success and hides the whole view on
 * failure. No runtime check beyond the build flag decides whether ads appear.
 */
package com.tormezo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ads.module.BuildConfig;
import ads.module.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class MyBannerView60 extends FrameLayout {

    private static final String TAG = MyBannerView60.class.getSimpleName();
    /**
     * Null when the build flag makes init() return early, because the AdView is created only after
     * that check.
     */
    public AdView adView;

    private ShimmerFrameLayout shimmerLayout;
    private FrameLayout adContainer;

    public MyBannerView60(Context context) {
        super(context);
        init(null);
    }

    public MyBannerView60(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MyBannerView60(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        // Ads turned off for this build
        if (BuildConfig.DISABLE_ADS) {
            // GONE removes the frame from layout, and the early return leaves every other field
            // null.
            setVisibility(GONE);
            return;
        }


        inflate(getContext(), R.layout.my_banner_view_60, this);

        shimmerLayout = findViewById(R.id.shimmer_layout);
            adContainer = findViewById(R.id.ad_container);

        adView = new AdView(getContext());
        // Size and unit id must be set before loadAd() is called.
        adView.setAdSize(getAdSize());

        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Failure hides the whole frame, placeholder included, so the slot takes no space.
                setVisibility(GONE);
            }

            @Override
            public void onAdLoaded() {
                // INVISIBLE keeps the placeholder's space. Clearing the container first keeps a
                // repeated onAdLoaded from adding an AdView that already has a parent.
                shimmerLayout.setVisibility(View.INVISIBLE);
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        });

        // The request is sent during construction, as soon as the layout has been inflated.
        loadAd();
    }

    private void loadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Always the standard 320x50 dp banner, whatever the screen width.
        return AdSize.BANNER;
    }
}
