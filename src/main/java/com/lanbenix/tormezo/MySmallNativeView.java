/*
 * Renders the native ad held by AdsManager in the small layout: headline, icon, call-to-action
 * button, and one second line that shows either a star rating or store/advertiser text. init reads
 * optional XML styling and calls updateAd. updateAd shows the current ad, subscribes
 * updateCallback while a load is running, or hides the view. The one-shot pendingReload flag is
 * consumed after the first display, or when a notification arrives with no ad, and each time it
 * asks the manager to reload with true. populateAdView decides which text or rating fills the
 * shared second line.
 */
package com.lanbenix.tormezo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.AdsUtils;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class MySmallNativeView extends FrameLayout {
    public static final String TAG = "MySmallNativeView";

    /**
     * Stays null when init returns early; showNativeAd checks for that, and refresh catches the
     * resulting NullPointerException.
     */
    public FrameLayout adContainer;
    public final AdsManager adLoader = AdsManager.getInstance();
    /**
     * Only init sets this, and every use clears it, so the reload with true happens at most once
     * per view instance.
     */
    public boolean pendingReload = false;

    public Drawable buttonBackground;
    public int buttonTextColor;
    public int ratingTintColor;

    public MySmallNativeView(Context context) {
        super(context);
        init(null);
    }

    public MySmallNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MySmallNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public final void init(AttributeSet attrs) {
        // When ads are not allowed, nothing is inflated and the loader is never contacted.
        if (!AdsUtils.INSTANCE.canShowAds(getContext())) {
            this.setVisibility(GONE);
            return;
        }

        inflate(getContext(), AppResourceIds.LayoutIds.SMALL_NATIVE_VIEW, this);
        adContainer = findViewById(AppResourceIds.ViewIds.AD_CONTAINER);

        if (attrs != null && getContext() != null) {
            try {
                TypedArray a = getContext().obtainStyledAttributes(attrs, AppResourceIds.StyleableIds.MY_SMALL_NATIVE_VIEW_ATTRS);

                buttonBackground = a.getDrawable(AppResourceIds.StyleableIds.SMALL_BUTTON_BACKGROUND);
                // Text color defaults to white when the attribute is absent; a rating tint of 0
                // means no tint later on.
                buttonTextColor = a.getColor(AppResourceIds.StyleableIds.SMALL_BUTTON_TEXT_COLOR, Color.WHITE);
                ratingTintColor = a.getColor(AppResourceIds.StyleableIds.SMALL_RATING_TINT_COLOR, 0);
                pendingReload = a.getBoolean(AppResourceIds.StyleableIds.RELOAD_ON_START, false);

                // One catch covers all attribute reads, so a failure skips the rest of them but
                // init still calls updateAd.
                a.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        updateAd();
    }

    public final void updateAd() {
        // Asks for a reload with false, then checks whatever state the manager has right after
        // that call.
        adLoader.reload(getContext(), false);

        if (adLoader.hasNativeAd()) {
            showNativeAd();
        } else if (adLoader.isLoading()) {
            adLoader.addListener(updateCallback);
        } else {
            // Hidden with no listener added, and pendingReload is not consumed on this path.
            this.setVisibility(GONE);
        }
    }

    /**
     * Kept in a final field so the same listener object is passed to every addListener call.
     */
    public final AdsManager.SmallNativeAdUpdateListener updateCallback = this::onAdStateChanged;

    public final void onAdStateChanged() {
        // Sets VISIBLE before rendering, so a view hidden by updateAd appears again once an ad
        // arrives.
        if (adLoader.hasNativeAd()) {
            this.setVisibility(VISIBLE);
            showNativeAd();
        } else {
            this.setVisibility(GONE);

            // A notification arrived but there is still no ad, so the one-shot flag requests a
            // single reload with true.
            if (pendingReload) {
                pendingReload = false;
                adLoader.reload(getContext(), true);
            }
        }
    }

    /**
     * Kiểm tra xem nên sử dụng store view hay không
     */
    public final boolean hasStoreWithoutAdvertiser(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        // Example: store "S" with a null or empty advertiser gives true; store "S" with advertiser
        // "A" gives false, because the advertiser wins.
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    public final void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView tvHeadline = adView.findViewById(AppResourceIds.ViewIds.SMALL_HEADLINE);
        // The view with the SMALL_STORE id carries the store or advertiser text, and it is hidden
        // when a rating is shown.
        TextView tvBody = adView.findViewById(AppResourceIds.ViewIds.SMALL_STORE);
        AppCompatRatingBar ratingBar = adView.findViewById(AppResourceIds.ViewIds.SMALL_RATING);
        // Disabled so the bar only displays the ad's rating and ignores touch input.
        ratingBar.setEnabled(false);
        AppCompatButton adCallToAction = adView.findViewById(AppResourceIds.ViewIds.SMALL_CALL_TO_ACTION);
        ImageView adIcon = adView.findViewById(AppResourceIds.ViewIds.SMALL_ICON);
        ConstraintLayout layoutAdContent = adView.findViewById(AppResourceIds.ViewIds.SMALL_AD_LAYOUT);

        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String cta = nativeAd.getCallToAction();
        Double starRating = nativeAd.getStarRating();
        NativeAd.Image icon = nativeAd.getIcon();

        adView.setCallToActionView(adCallToAction);
        adView.setHeadlineView(tvHeadline);
        adView.setVisibility(View.VISIBLE);

        // Thiết lập vùng hiển thị phù hợp
        if (hasStoreWithoutAdvertiser(nativeAd)) {
            adView.setStoreView(tvBody);
        } else if (!TextUtils.isEmpty(advertiser)) {
            // Nếu có advertiser, hiển thị advertiser thay cho store
            store = advertiser;
            adView.setAdvertiserView(tvBody);
        } else {
            // Neither store nor advertiser is present, so the line gets empty text and neither
            // view is registered.
            store = "";
        }

        tvHeadline.setText(headline);
        adCallToAction.setText(cta);

        if (buttonBackground != null) {
            adCallToAction.setBackground(buttonBackground);
        }

        adCallToAction.setTextColor(buttonTextColor);

        // A positive rating takes the second line instead of the text. For example, 4.2 shows the
        // bar and hides tvBody even when an advertiser was found above; a null or 0 rating falls
        // back to the text.
        if (starRating != null && starRating > 0) {
            tvBody.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(starRating.floatValue());
            adView.setStarRatingView(ratingBar);

            // 0 doubles as not configured, so the bars keep their layout tint unless XML gave a
            // nonzero color.
            if (ratingTintColor != 0) {
                ratingBar.setProgressTintList(ColorStateList.valueOf(ratingTintColor));
                ratingBar.setSecondaryProgressTintList(ColorStateList.valueOf(ratingTintColor));
            }
        } else {
            tvBody.setText(store);
            tvBody.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
        }

        // The icon view is removed from layout with GONE rather than left as an empty space.
        if (icon != null) {
            adIcon.setVisibility(View.VISIBLE);
            adIcon.setImageDrawable(icon.getDrawable());
        } else {
            adIcon.setVisibility(View.GONE);
        }

        // Called last, after the headline, button, second line and rating view have been
        // registered and filled.
        adView.setNativeAd(nativeAd);
    }

    public void refresh() {
        if (AdUnitIds.adsDisabled) {
            this.setVisibility(GONE);
            return;
        }

        try {
            // The old ad view is removed first. If adContainer is null because init returned
            // early, the exception is thrown before VISIBLE is set, so the view stays hidden.
            adContainer.removeAllViews();
            this.setVisibility(VISIBLE);
            updateAd();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public final void showNativeAd() {
        if (adContainer == null) return;

        // A new NativeAdView is inflated on each call, with attachToRoot false so it can be filled
        // before being added.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(getContext())
                .inflate(AppResourceIds.LayoutIds.SMALL_NATIVE_AD, adContainer, false);

        if (adView != null) {
            adContainer.removeAllViews();
            try {
                populateAdView(adLoader.getNativeAd(), adView);
                adContainer.addView(adView);
                // Registering after display lets later manager updates re-render this view through
                // onAdStateChanged.
                adLoader.addListener(updateCallback);

                // After the first successful display, the one-shot flag triggers a reload with
                // true.
                if (pendingReload) {
                    pendingReload = false;
                    adLoader.reload(getContext(), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
