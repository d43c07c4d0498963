/*
 * Shows a settings screen with a toolbar up arrow and one switch. The switch starts from
 * AppPrefs.isPortrait(), and each toggle writes the new state straight back through setPortrait,
 * so nothing is saved on exit.
 */
package com.solvenor.postermaker.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import app.art.AppPrefs;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.base.BaseActivity;

import app.binding.ActivitySettingBinding;

public class SettingActivity extends BaseActivity<ActivitySettingBinding> {

    @Override
    public ActivitySettingBinding createBinding() {
        return ActivitySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        initSwitch();
    }

    private void initSwitch() {
        binding.swPortrait.setChecked(AppPrefs.getInstance(getApplicationContext())
                .isPortrait());
        // The listener is attached after setChecked, so restoring the stored value does not
        // trigger a write.
        binding.swPortrait.setOnCheckedChangeListener(this::onNotificationToggled);
    }

    public final void onNotificationToggled(CompoundButton buttonView, boolean isChecked) {
        AppPrefs.getInstance(getApplicationContext()).setPortrait(isChecked);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through the back dispatcher, so it behaves like the system back action,
            // including any registered callbacks.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
