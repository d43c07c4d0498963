/*
 * Gathers the ads module's resource ids into four nested holders, sorted by kind, so the ad views
 * and loaders refer to one place. Every field is an id into the resource table, not the resource
 * itself: string ids still need getString, layout ids need inflating, and styleable entries are
 * read from a TypedArray.
 */
package com.lanbenix.tormezo;

import ads.module.R;

/** The ads module's resource ids, from the app's resource table. */
public final class AppResourceIds {
    /**
     * Ids of the ad unit strings; the unit id text comes from resolving them against a Context.
     */
    public static final class StringIds {
        public static final int BANNER_AD_UNIT = R.string.ad_unit_banner;
        public static final int COLLAPSIBLE_BANNER_AD_UNIT = R.string.ad_unit_collapsible_banner;
        public static final int FULL_AD_UNIT = R.string.ad_unit_full;
        public static final int FULL_SPLASH_AD_UNIT = R.string.ad_unit_full_splash;
        public static final int NATIVE_AD_UNIT = R.string.ad_unit_native;
        public static final int NATIVE_EXIT_AD_UNIT = R.string.ad_unit_native_exit;
        public static final int SMALL_NATIVE_AD_UNIT = R.string.ad_unit_small_native;
        public static final int OPEN_AD_UNIT = R.string.ad_unit_open;
        public static final int DEFAULT_AD_UNIT = R.string.ad_unit_default;
    }

    /**
     * MyExitNativeView inflates NATIVE_AD and casts it to NativeAdView, so that layout's root has
     * to be a NativeAdView.
     */
    public static final class LayoutIds {
        public static final int NATIVE_VIEW = R.layout.native_view;
        public static final int NATIVE_AD = R.layout.native_ad;
        public static final int SMALL_NATIVE_VIEW = R.layout.small_native_view;
        public static final int SMALL_NATIVE_AD = R.layout.small_native_ad;
    }

    /**
     * These ids are looked up inside the inflated ad layouts; MyExitNativeView treats HEADLINE as
     * a TextView, so the view with that id must be one.
     */
    public static final class ViewIds {
        public static final int AD_CONTAINER = R.id.ad_container;
        public static final int CARD_VIEW = R.id.card_view;
        public static final int MEDIA_VIEW = R.id.media_view;
        public static final int HEADLINE = R.id.headline;
        public static final int BODY = R.id.body;
        public static final int CALL_TO_ACTION = R.id.call_to_action;
        public static final int ICON = R.id.icon;
        public static final int PRICE = R.id.price;
        public static final int STAR_RATING = R.id.star_rating;
        public static final int STORE = R.id.store;
        public static final int ADVERTISER = R.id.advertiser;
        public static final int SMALL_HEADLINE = R.id.small_headline;
        public static final int SMALL_STORE = R.id.small_store;
        public static final int SMALL_RATING = R.id.small_rating;
        public static final int SMALL_CALL_TO_ACTION = R.id.small_call_to_action;
        public static final int SMALL_ICON = R.id.small_icon;
        public static final int SMALL_AD_LAYOUT = R.id.small_ad_layout;
    }

    public static final class StyleableIds {
        /**
         * The attribute array passed to obtainStyledAttributes; the plain ints after it are
         * indexes into the TypedArray this array yields, not attribute ids.
         */
        public static final int[] MY_NATIVE_VIEW_ATTRS = R.styleable.MyNativeView;
        public static final int BUTTON_BACKGROUND = R.styleable.MyNativeView_buttonBackground;
        public static final int BUTTON_TEXT_COLOR = R.styleable.MyNativeView_buttonTextColor;
        public static final int RATING_TINT_COLOR = R.styleable.MyNativeView_ratingTintColor;
        public static final int RELOAD_ON_START = R.styleable.MyNativeView_reloadOnStart;
        public static final int CARD_ELEVATION = R.styleable.MyNativeView_adCardElevation;
        public static final int CARD_RADIUS = R.styleable.MyNativeView_cardRadius;
        public static final int CARD_BACKGROUND_COLOR = R.styleable.MyNativeView_adCardBackgroundColor;
        /**
         * The SMALL_ indexes belong to this second array and hold only for a TypedArray obtained
         * with it, even where an attribute name matches one above.
         */
        public static final int[] MY_SMALL_NATIVE_VIEW_ATTRS = R.styleable.MySmallNativeView;
        public static final int SMALL_BUTTON_BACKGROUND = R.styleable.MySmallNativeView_buttonBackground;
        public static final int SMALL_BUTTON_TEXT_COLOR = R.styleable.MySmallNativeView_buttonTextColor;
        public static final int SMALL_RATING_TINT_COLOR = R.styleable.MySmallNativeView_ratingTintColor;
    }
}
