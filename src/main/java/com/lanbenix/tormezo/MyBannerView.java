/*
 * Shows a banner ad inside a custom frame. On construction it checks whether ads may appear, reads
 * an optional height from XML, inflates a layout holding a shimmer placeholder and an empty
 * container, builds an AdView sized to the screen width, and starts loading at once. The
 * AdListener then swaps the placeholder for the ad on success, or hides the whole view on failure.
 * Subclasses pick the ad unit type by overriding bannerType(), which runs during construction.
 */
package com.lanbenix.tormezo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.module.BuildConfig;
import ads.module.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.ads.AdsUtils;

public class MyBannerView extends FrameLayout {

    private static final String TAG = MyBannerView.class.getSimpleName();
    /**
     * Null when init() returns early, because the AdView is created only after the ads check
     * passes.
     */
    public AdView adView;



    private FrameLayout adContainer;
    private ShimmerFrameLayout shimmerLayout;
    private TextView textView;
    /**
     * Stays 50 unless the XML sets bannerHeight; the one-argument constructor always keeps this
     * default.
     */
    private int configuredHeight = 50 /* default banner height */;


    public MyBannerView(Context context) {
        super(context);

        init(null);
    }

    public MyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MyBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        // Ads turned off for this build, or not allowed now (premium user, ads disabled, offline)
        if (BuildConfig.DISABLE_ADS || !AdsUtils.INSTANCE.canShowAds(getContext())) {
            // GONE takes no layout space; returning here leaves adView, shimmerLayout, adContainer
            // and textView null.
            setVisibility(GONE);
            return;
        }

        // if attrs is not null, get the height from the xml
        if (attrs != null) {
            // Both default style arguments are 0, so only values from the XML tag and the theme
            // are read.
            TypedArray customViewAttributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.MyBannerView, 0, 0);
            try {
                configuredHeight = customViewAttributes.getInteger(R.styleable.MyBannerView_bannerHeight, 50);
            } finally {
                // Recycling in finally returns the TypedArray even if the read throws.
                customViewAttributes.recycle();
            }
        }

        // Inflating attaches the layout as children of this view, which the findViewById calls
        // below depend on.
        inflate(getContext(), R.layout.my_banner_view, this);

        shimmerLayout = findViewById(R.id.shimmer_layout);
        adContainer = findViewById(R.id.ad_container);
        textView = findViewById(R.id.text_view);

        adView = new AdView(getContext());
        // The Google Mobile Ads SDK needs the size and the unit id set before loadAd() is called.
        adView.setAdSize(getAdSize());

        adView.setAdUnitId(AdUnitIds.getBannerAdUnitId(getContext(), bannerType()));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Hides the whole frame, shimmer included, so a failed slot collapses.
                setVisibility(GONE);
            }

            @Override
            public void onAdLoaded() {
                // INVISIBLE hides the shimmer but keeps its space. If onAdLoaded runs again,
                // adView is already a child here, and removing it first keeps addView from
                // throwing for a view that already has a parent.
                shimmerLayout.setVisibility(View.INVISIBLE);
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        });
        loadAd();
    }

    /** The unit type of this slot. */
    protected AdUnitIds.BannerAdType bannerType() {
        // init() calls this from the constructor, so an override runs before the subclass's own
        // fields are assigned.
        return AdUnitIds.BannerAdType.BANNER_ADMOB;
    }

    private void loadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void adjustHeight() {

        // Get Screen Size
        try {
            Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = getResources().getDisplayMetrics().density;
            // For example, 1920 px at density 3.0 gives 640 dp, which falls in the medium bucket
            // below.
            float dpHeight = outMetrics.heightPixels / density;

            // Set layout params
            FrameLayout.LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();


            // The buckets are: up to 400 dp is small, 401 to 720 dp is medium, and anything taller
            // is large.
            if (dpHeight <= 400) {
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.banner_height_small);
            } else if (dpHeight <= 720) {
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.banner_height_medium);
            } else {
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.banner_height_large);
            }

            textView.setLayoutParams(layoutParams);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    private AdSize getAdSize() {
        try {
            // Determine the screen width in dp to use for the ad width.
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            float widthPixels = displayMetrics.widthPixels;
            float density = displayMetrics.density;

            // The cast truncates: 1080 px at density 2.75 gives 392.7, so the width is 392 dp.
            int adWidth = (int) (widthPixels / density);

            // Get the adaptive ad size for the current orientation.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to the standard fixed 320x50 dp banner size.
            return AdSize.BANNER;
        }

    }
}
