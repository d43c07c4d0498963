// Stand-in for Google Play Billing (com.android.billingclient.api), which is not served for this build:
// told when the stand-in store is connected or disconnected.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult billingResult);
}
