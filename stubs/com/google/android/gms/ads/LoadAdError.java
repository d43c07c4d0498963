// Stand-in for Google Mobile Ads (no ad server here): why a load failed; with no ad server every load fails with no fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** Reports a no-fill failure to the callback on the main looper, as every load here ends. */
    public static void postNoFill(Consumer<LoadAdError> callback) {
        LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", AdRequest.DOMAIN);
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(error));
    }
}
