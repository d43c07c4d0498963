/*
 * Provides a billing test screen. Its reset button hands the current purchases to the billing
 * lifecycle and then clears PurchaseManager's list and the premium flag in AdConsentHelper.
 * binding is created in getContentView, and the click wiring in onCreate uses it afterwards.
 */
package com.solvenor.postermaker.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;

import com.solvenor.postermaker.activity.iap.MyBaseBillingActivity;

import app.binding.TestBillingBinding;

import ads.AdConsentHelper;
import utils.PurchaseManager;

public class TestBillingActivity extends MyBaseBillingActivity {
    public static final String PACKAGE_NAME_TEST = "com.solvenor.postermaker.activity.TestBillingActivity";

    public TestBillingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupClickListeners();
    }

    @Override
    public void onBillingReady() {}

    @Override
    public void applyInsets(@NonNull Insets insets) {
        // Pads the root on all four sides so the buttons clear the system bars.
        binding.getRoot().setPadding(insets.left, insets.top, insets.right, insets.bottom);
    }

    @Override
    public void onBillingError(int status, String reason) {
        super.onBillingError(status, reason);
    }

    private void setupClickListeners() {
        binding.btnPurchasePeriod.setOnClickListener(this::onFirstButtonClick);
        binding.btnReset.setOnClickListener(this::onSecondButtonClick);
    }

    public final void onFirstButtonClick(View v) {
        onFirstAction();
    }

    public final void onSecondButtonClick(View v) {
        onSecondAction();
    }

    public final void onFirstAction() {
    }

    /**
     * The reset button consumes the held purchases on the store and drops premium, so they can be
     * bought again.
     */
    public final void onSecondAction() {
        if (getBillingLifeCycle() != null) {
            // subscribe() is called with no handlers, so the store result is not awaited. The
            // local clearing below runs at once, whatever the outcome, and even when no billing
            // lifecycle exists.
            getBillingLifeCycle().acknowledgePurchases(PurchaseManager.getInstance().getPurchases()).subscribe();
        }
        PurchaseManager.getInstance().clearPurchases();
        AdConsentHelper.setPremium(this, false);
    }

    @Override
    public View getContentView() {
        binding = TestBillingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
