// Stand-in for Google Mobile Ads (no ad server here): an ad request, which always ends in no fill.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    static final String DOMAIN = "com.google.android.gms.ads";

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
