/*
 * Typed getters and setters over one PreferenceStore, each tied to a fixed key and shared through
 * a singleton created on first use. Most reads go through store.get with a class, so the type a
 * setter writes must match the class its getter asks for. Two flags read SharedPreferences
 * directly so they can give a default when the key is absent.
 */
package app.art;

import android.content.Context;

/**
 * The app's own settings and saved state, kept in the PreferenceStore file.
 */
public class AppPrefs {
    private static AppPrefs instance;
    private final PreferenceStore store;

    private AppPrefs(Context context) {
        store = PreferenceStore.getInstance(context);
    }

    /**
     * Later calls return the same instance and ignore their context.
     */
    public static AppPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AppPrefs(context);
        }
        return instance;
    }

    private int getInt(String key) {
        // Unboxed to int, so a null from store.get would throw NullPointerException here.
        return store.get(key, Integer.class);
    }

    private boolean getBoolean(String key) {
        return store.get(key, Boolean.class);
    }

    public int getArtVersion() {
        return getInt("art_version");
    }

    public void setArtVersion(int version) {
        store.put("art_version", version);
    }

    public void setArtJson(String json) {
        store.put("art_json", json);
    }

    public String getArtData() {
        return store.get("art_json", String.class);
    }

    public boolean hasLocalTemplateVersion() {
        // Lets callers tell a stored version from a missing one before they call
        // getLocalTemplateVersion.
        return store.contains("local_template_version");
    }

    public int getLocalTemplateVersion() {
        return getInt("local_template_version");
    }

    public void setLocalTemplateVersion(int version) {
        store.put("local_template_version", version);
    }

    public int getCloudTemplateVersion() {
        return getInt("cloud_template_version");
    }

    public void setCloudTemplateVersion(int version) {
        store.put("cloud_template_version", version);
    }

    public int getPosterTemplateIndex() {
        return getInt("poster_template_index");
    }

    public void setPosterTemplateIndex(int index) {
        store.put("poster_template_index", index);
    }

    public int getBannerTemplateIndex() {
        return getInt("banner_template_index");
    }

    public int getThumbnailTemplateIndex() {
        return getInt("thumbnail_template_index");
    }

    public void setThumbnailTemplateIndex(int index) {
        store.put("thumbnail_template_index", index);
    }

    public boolean isInterstitialSplash() {
        return getBoolean("interstitial_splash");
    }

    public void setInterstitialSplash(boolean enabled) {
        store.put("interstitial_splash", enabled);
    }

    public long getMainUiVariant() {
        // Compared with ActivityRouter.OLDER_UI (0) to choose the home screen; it is read as a
        // Long, so it must be written through setMainUiVariant.
        return store.get("main_ui_variant", Long.class);
    }

    public void setMainUiVariant(long variant) {
        store.put("main_ui_variant", variant);
    }

    /** App-open ads run unless a setting turned them off. */
    public boolean isAppOpenEnabled() {
        // Reads the raw preferences so a missing key gives true.
        return store.getPreferences().getBoolean("app_open_enabled", true);
    }

    public boolean isOnboardingDone() {
        return getBoolean("onboarding_done");
    }

    public void setOnboardingDone(boolean done) {
        store.put("onboarding_done", done);
    }

    public boolean isSplashAdShown() {
        return getBoolean("splash_ad_shown");
    }

    public void setSplashAdShown(boolean shown) {
        store.put("splash_ad_shown", shown);
    }

    /**
     * The caller decides what an absent key means.
     */
    public boolean isGuideShown(boolean defaultValue) {
        return store.getPreferences().getBoolean("guide_shown", defaultValue);
    }

    public void markGuideShown(boolean shown) {
        store.put("guide_shown", shown);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        store.put("first_launch", firstLaunch);
    }

    public boolean isPortrait() {
        return getBoolean("portrait");
    }

    public void setPortrait(boolean portrait) {
        store.put("portrait", portrait);
    }

    public boolean isRateDone() {
        return getBoolean("rate_done");
    }

    public void setRateDone(boolean done) {
        store.put("rate_done", done);
    }

    public boolean isRatioNoticeDisabled() {
        return getBoolean("ratio_notice_disabled");
    }
}
