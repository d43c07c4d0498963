// Stand-in for Google Play Billing (com.android.billingclient.api), which is not served for this build:
// receives the purchases the stand-in store holds.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
