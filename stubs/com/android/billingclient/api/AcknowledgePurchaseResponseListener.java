// Stand-in for Google Play Billing (com.android.billingclient.api), which is not served for this build:
// receives the result of acknowledging a purchase.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
