package com.solvenor.postermaker.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;

import com.solvenor.postermaker.activity.iap.MyBaseBillingActivity;

import app.binding.TestBillingBinding;

/**
 * Debug screen for billing; its buttons run the two actions below.
 */
public class TestBillingActivity extends MyBaseBillingActivity {
    public static final String PACKAGE_NAME_TEST = "com.solvenor.postermaker.activity.TestBillingActivity";

    public TestBillingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupClickListeners();
    }

    @Override
    public void onBillingConnected() {}

    @Override
    public void applyInsets(@NonNull Insets insets) {
        binding.getRoot().setPadding(insets.left, insets.top, insets.right, insets.bottom);
    }

    @Override
    public void onPurchaseError(int status, String reason) {
        super.onPurchaseError(status, reason);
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

    /**
     * The purchase button does nothing.
     */
    public final void onFirstAction() {
    }

    /**
     * The reset button calls onBeforeInflate from the billing base class.
     */
    public final void onSecondAction() {
        onBeforeInflate();
    }

    @Override
    public View createContentView() {
        // Binding is set here; setupClickListeners in onCreate relies on this having run during
        // super.onCreate.
        binding = TestBillingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
