/*
 * Custom FrameLayout that shows the native ad held by NativeAdLoader inside an inflated card. init
 * hides the view when ads cannot be shown. Otherwise it inflates the card, reads optional XML
 * styling into fields and calls updateAd. updateAd either renders the current ad, subscribes
 * updateCallback to hear when a load ends, or hides the view. showNativeAd inflates a fresh
 * NativeAdView, fills it through populateAdView and swaps it into adContainer. pendingReload comes
 * from the reload-on-start attribute and is consumed once to request a reload with true; refresh
 * runs the cycle again.
 */
package com.lanbenix.tormezo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import app.ads.AdsUtils;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class MyNativeView extends FrameLayout {
    public static final String TAG = "MyNativeView";

    /**
     * Stays null when init returns early because ads cannot be shown; showNativeAd checks for
     * that, and refresh catches the resulting NullPointerException.
     */
    public FrameLayout adContainer;
    public final NativeAdLoader adLoader = NativeAdLoader.getInstance();
    /**
     * Only init sets this, and every use clears it, so the extra reload with true is requested at
     * most once per view instance.
     */
    public boolean pendingReload = false;

    /**
     * These are filled from XML in init; a view built without attrs keeps the Java defaults of a
     * null background, text color 0 and rating tint 0.
     */
    public Drawable buttonBackground;
    public int buttonTextColor;
    public int ratingTintColor;

    public MyNativeView(Context context) {
        super(context);
        init(null);
    }

    public MyNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MyNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public final void init(AttributeSet attrs) {
        // When ads are not allowed, nothing is inflated and no loader call is made, so the view
        // stays hidden and empty.
        if (!AdsUtils.INSTANCE.canShowAds(getContext())) {
            this.setVisibility(GONE);
            return;
        }

        inflate(getContext(), AppResourceIds.LayoutIds.NATIVE_VIEW, this);
        adContainer = findViewById(AppResourceIds.ViewIds.AD_CONTAINER);

        if (attrs != null && getContext() != null) {
            try {
                TypedArray a = getContext().obtainStyledAttributes(attrs, AppResourceIds.StyleableIds.MY_NATIVE_VIEW_ATTRS);
                buttonBackground = a.getDrawable(AppResourceIds.StyleableIds.BUTTON_BACKGROUND);
                // Button text defaults to white when the attribute is absent. The rating tint
                // defaults to 0, which populateAdView reads as no tint.
                buttonTextColor = a.getColor(AppResourceIds.StyleableIds.BUTTON_TEXT_COLOR, Color.WHITE);
                ratingTintColor = a.getColor(AppResourceIds.StyleableIds.RATING_TINT_COLOR, 0);
                pendingReload = a.getBoolean(AppResourceIds.StyleableIds.RELOAD_ON_START, false);

                CardView cardView = findViewById(AppResourceIds.ViewIds.CARD_VIEW);
                if (cardView != null) {
                    // Each card property is applied only when XML sets it, so the layout's own
                    // value stays otherwise.
                    if (a.hasValue(AppResourceIds.StyleableIds.CARD_ELEVATION)) {
                        cardView.setCardElevation(a.getDimension(AppResourceIds.StyleableIds.CARD_ELEVATION, 0f));
                    }
                    if (a.hasValue(AppResourceIds.StyleableIds.CARD_RADIUS)) {
                        cardView.setRadius(a.getDimension(AppResourceIds.StyleableIds.CARD_RADIUS, 0f));
                    }
                    if (a.hasValue(AppResourceIds.StyleableIds.CARD_BACKGROUND_COLOR)) {
                        cardView.setCardBackgroundColor(a.getColor(AppResourceIds.StyleableIds.CARD_BACKGROUND_COLOR, 0));
                    }
                }

                // One catch covers the whole block, so an attribute that fails to resolve skips
                // the remaining settings, but init still goes on to updateAd.
                a.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        updateAd();
    }

    public final void updateAd() {
        // Asks the loader to reload with false before checking its state, so the branches below
        // see the loader's state right after that call.
        adLoader.reload(getContext(), false);

        if (adLoader.hasNativeAd()) {
            showNativeAd();
        } else if (adLoader.isLoading()) {
            // Still loading: the view waits for a notification, and onAdStateChanged then renders
            // or hides it.
            adLoader.addListener(updateCallback);
        } else {
            this.setVisibility(GONE);

            // Nothing loaded and nothing in flight: the one-shot flag requests a reload with true.
            // This branch adds no listener, and the view stays hidden.
            if (pendingReload) {
                pendingReload = false;
                adLoader.reload(getContext(), true);
            }
        }
    }

    /**
     * Kept in a final field so the same listener object is passed to every addListener call.
     */
    public final AdsManager.SmallNativeAdUpdateListener updateCallback = this::onAdStateChanged;

    /**
     * This path never sets VISIBLE itself, so the view keeps whatever visibility updateAd or
     * refresh last gave it.
     */
    public final void onAdStateChanged() {
        if (adLoader.hasNativeAd()) {
            showNativeAd();
        } else {
            this.setVisibility(GONE);
        }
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
                .inflate(AppResourceIds.LayoutIds.NATIVE_AD, adContainer, false);

        if (adView != null) {
            adContainer.removeAllViews();
            try {
                populateAdView(adLoader.getNativeAd(), adView);
                adContainer.addView(adView);
                // Registering after display lets later loader updates re-render this view through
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

    /**
     * Registers each asset view with the NativeAdView, then fills those that exist. A null asset
     * makes its view INVISIBLE, which keeps its layout space, except the icon, which becomes GONE.
     */
    public final void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(AppResourceIds.ViewIds.MEDIA_VIEW);
        // Media view registration has its own try, so a failure there does not stop the other
        // assets from being bound.
        try {
            adView.setMediaView(mediaView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            adView.setHeadlineView(adView.findViewById(AppResourceIds.ViewIds.HEADLINE));
            adView.setBodyView(adView.findViewById(AppResourceIds.ViewIds.BODY));
            adView.setCallToActionView(adView.findViewById(AppResourceIds.ViewIds.CALL_TO_ACTION));
            adView.setIconView(adView.findViewById(AppResourceIds.ViewIds.ICON));
            adView.setPriceView(adView.findViewById(AppResourceIds.ViewIds.PRICE));
            adView.setStarRatingView(adView.findViewById(AppResourceIds.ViewIds.STAR_RATING));
            adView.setStoreView(adView.findViewById(AppResourceIds.ViewIds.STORE));
            adView.setAdvertiserView(adView.findViewById(AppResourceIds.ViewIds.ADVERTISER));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing or wrong-typed headline view throws here; the exception is caught and the
        // remaining assets are still filled.
        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (adView.getBodyView() != null) {
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
        }

        if (adView.getCallToActionView() != null) {
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(VISIBLE);
                AppCompatButton ctaButton = (AppCompatButton) adView.getCallToActionView();
                ctaButton.setText(nativeAd.getCallToAction());

                // The background is replaced only when XML gave a drawable. The text color is
                // always applied, so a view built without attrs gets color 0.
                if (buttonBackground != null) {
                    ctaButton.setBackground(buttonBackground);
                }

                ctaButton.setTextColor(buttonTextColor);
            }
        }

        if (adView.getIconView() != null) {
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(VISIBLE);
            }
        }

        if (adView.getPriceView() != null) {
            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }
        }

        if (adView.getStoreView() != null) {
            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }
        }

        if (adView.getStarRatingView() != null) {
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(
                        nativeAd.getStarRating().floatValue());

                // 0 also means not configured, so a tint of exactly 0 (fully transparent black)
                // cannot be requested.
                if (ratingTintColor != 0) {
                    ((RatingBar) adView.getStarRatingView()).setProgressTintList(
                            ColorStateList.valueOf(ratingTintColor));
                    ((RatingBar) adView.getStarRatingView()).setSecondaryProgressTintList(
                            ColorStateList.valueOf(ratingTintColor));
                }

                adView.getStarRatingView().setVisibility(VISIBLE);
            }
        }

        if (adView.getAdvertiserView() != null) {
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(VISIBLE);
            }
        }

        // Called last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }
}
