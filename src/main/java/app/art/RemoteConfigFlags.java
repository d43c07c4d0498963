package app.art;

/**
 * Process-wide flags that the splash sets from Remote Config. Both stay false until set.
 */
public class RemoteConfigFlags {
    public static RemoteConfigFlags instance;
    public static RemoteConfigFlags getInstance() {
        if (instance == null)
            instance = new RemoteConfigFlags();

        return instance;
    }

    public boolean keyboardAllowAdsOnExit;
    public boolean showDiscount2024 = false;
    public void setKeyboardAllowAdsOnExit(boolean allow) {
        keyboardAllowAdsOnExit = allow;
    }
    public boolean getShowDiscount2024() {
        return showDiscount2024;
    }
}
