// Stand-in for Google Play Billing (com.android.billingclient.api), which is not served for this build:
// receives the products the stand-in store holds.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
