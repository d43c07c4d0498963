// Stand-in for the AdMob Pangle mediation adapter (no ad server here): keeps the consent flag it is given.
package com.google.ads.mediation.pangle;

public class PangleMediationAdapter {
    private static int gdprConsent = -1;

    public static void setGDPRConsent(int consent) {
        gdprConsent = consent;
    }
}
