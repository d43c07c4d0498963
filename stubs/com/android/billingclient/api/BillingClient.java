// Stand-in for Google Play Billing (com.android.billingclient.api), which is not served for this build:
// a store that answers unpaid. It connects (setup OK on the main looper), answers purchase and
// product queries OK with what it holds, which is nothing, and makes no purchase: launchBillingFlow
// answers BILLING_UNAVAILABLE. Only a test's own call (holdPurchase / holdProduct) gives it
// purchases or products; clearHeld empties it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {
    private static final Map<String, List<Purchase>> heldPurchases = new LinkedHashMap<>();
    private static final List<ProductDetails> heldProducts = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesListener = listener;
    }

    /** For tests only: the store holds this purchase of the given product type from now on. */
    public static synchronized void holdPurchase(String productType, Purchase purchase) {
        heldPurchases.computeIfAbsent(productType, k -> new ArrayList<>()).add(purchase);
    }

    /** For tests only: the store offers this product from now on. */
    public static synchronized void holdProduct(ProductDetails product) {
        heldProducts.add(product);
    }

    /** For tests only: the store holds nothing again. */
    public static synchronized void clearHeld() {
        heldPurchases.clear();
        heldProducts.clear();
    }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public boolean isReady() { return ready; }

    public void startConnection(BillingClientStateListener listener) {
        main.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() { ready = false; }

    public BillingResult isFeatureSupported(String feature) {
        return ready ? result(BillingResponseCode.OK, "") : disconnected();
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> found;
        synchronized (BillingClient.class) {
            List<Purchase> held = heldPurchases.get(params.getProductType());
            found = held == null ? new ArrayList<>() : new ArrayList<>(held);
        }
        main.post(() -> listener.onQueryPurchasesResponse(ready ? result(BillingResponseCode.OK, "") : disconnected(),
                ready ? found : new ArrayList<>()));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (QueryProductDetailsParams.Product wanted : params.getProductList()) {
                for (ProductDetails product : heldProducts) {
                    if (product.getProductId().equals(wanted.getProductId())
                            && product.getProductType().equals(wanted.getProductType())) {
                        found.add(product);
                    }
                }
            }
        }
        main.post(() -> listener.onProductDetailsResponse(ready ? result(BillingResponseCode.OK, "") : disconnected(),
                ready ? found : new ArrayList<>()));
    }

    /**
     * This stub marks the held Purchase object itself as acknowledged. In the library, a Purchase
     * already handed out keeps the acknowledged state it was parsed with.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = findHeld(params.getPurchaseToken());
        if (purchase != null) purchase.acknowledged = true;
        BillingResult answer = purchase != null ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "no such purchase");
        main.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Purchase purchase = findHeld(params.getPurchaseToken());
        synchronized (BillingClient.class) {
            for (List<Purchase> list : heldPurchases.values()) list.remove(purchase);
        }
        BillingResult answer = purchase != null ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "no such purchase");
        main.post(() -> listener.onConsumeResponse(answer, params.getPurchaseToken()));
    }

    /** No purchase can be made here: the flow answers BILLING_UNAVAILABLE, also to the purchases listener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult answer = result(BillingResponseCode.BILLING_UNAVAILABLE, "billing is not available on this device");
        if (purchasesListener != null) main.post(() -> purchasesListener.onPurchasesUpdated(answer, null));
        return answer;
    }

    private static synchronized Purchase findHeld(String token) {
        for (List<Purchase> list : heldPurchases.values()) {
            for (Purchase purchase : list) {
                if (purchase.getPurchaseToken().equals(token)) return purchase;
            }
        }
        return null;
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() { return this; }

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public BillingClient build() { return new BillingClient(listener); }
    }

    /**
     * Only four of the library's response codes are defined in this stub, with the same values as
     * the library's.
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {}
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {}
    }
}
