/*
 * Activity base that owns one billing processor for its whole lifetime. The processor is created
 * in onCreate, where C is called on it, and released in onDestroy, and it sees every activity
 * result first. The success callback sorts each product into purchased or subscribed sets in
 * PurchaseHelper, tells an optional listener, then recomputes a static premium flag. The helper
 * methods divide product lookups, reads, purchases and subscriptions among the processor's calls.
 */
package com.solvenor.postermaker.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import c.c.a.a.a.d_2;
import c.c.a.a.a.k;
import c.c.a.a.a.l;
import com.poster.app.util.PurchaseCallbacks;
import com.poster.app.util.PurchaseHelper;

import com.solvenor.postermaker.wiget.PurchaseDialog;

import java.util.List;

public abstract class BillingActivity extends BaseActivity implements d_2.c_2 {
  public PurchaseCallbacks.PurchaseListener purchaseListener;
  public d_2 billingProcessor;

  /**
   * Success callback. valueOf throws IllegalArgumentException for a product id that names no
   * PurchasePack constant. Packs matching buy_all go into the purchased set; every other pack goes
   * into the subscribed set. The static flag is recomputed last, after the id has been added.
   */
  @Override public void A(@NonNull String productId, @Nullable l details) {
    PurchaseDialog.PurchasePack purchasePack = PurchaseDialog.PurchasePack.valueOf(productId);
    billingProcessor.Q();
    if (purchasePack.matches(PurchaseDialog.PurchasePack.buy_all)) {
      PurchaseHelper.getInstance(getApplicationContext()).getPurchasedProducts().add(productId);
    } else {
      PurchaseHelper.getInstance(getApplicationContext()).getSubscribedProducts().add(productId);
    }
    if (purchaseListener !=null)
      purchaseListener.onPurchaseSuccess(purchasePack);
    c.a.a_2.c =  PurchaseHelper.getInstance(getApplicationContext()).isPremium();
  }

  /**
   * Errors are only forwarded; with no listener set they are dropped.
   */
  @Override public void M(int errorCode, @Nullable Throwable error) {
    if (purchaseListener !=null)
      purchaseListener.onPurchaseError(errorCode,error);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The result reaches the superclass only when B returns false.
    if (!billingProcessor.B(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
       billingProcessor = new d_2(this, "YOUR_BASE64_LICENSE_KEY", this);
       billingProcessor.C();
  }

  @Override public void onDestroy() {
    // Covers a destroy that happens without the processor ever having been created.
    if (billingProcessor != null) {
      billingProcessor.a0();
    }
    super.onDestroy();
  }

  public d_2 getBillingProcessor() {
    return billingProcessor;
  }

  public k getProductDetails(String product_id){
    // Same split as in A: the buy_all id is looked up with r, and every other id with y.
    if (PurchaseDialog.PurchasePack.buy_all.getProductId().equals(product_id) ){
      return billingProcessor.r(product_id);
    }else {
      return billingProcessor.y(product_id);
    }
  }

  public List<String> getOwnedProductIds()
  {
    // Q is called before reading, in the same order as in A and getSubscriptionIds.
    billingProcessor.Q();
    return  billingProcessor.O();
  }

  public List<String> getSubscriptionIds(){
    billingProcessor.Q();
    return  billingProcessor.P();
  }

  public void purchaseProduct(Activity activity, String product_id){
    billingProcessor.U(activity,product_id);
  }

  public  void setPurchaseListener(PurchaseCallbacks.PurchaseListener purchaseResult){
       this.purchaseListener= purchaseResult;
  }
  public  void  subscribe(Activity activity, String product_id){
    billingProcessor.e0(activity,product_id);
  }
}
