package ads.module;

/** Build config of the ads module: this build keeps ads on (premium users are turned off at run time). */
public final class BuildConfig {
    public static final boolean DISABLE_ADS = false;
}
