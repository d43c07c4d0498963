/*
 * Fills a six-column grid with ColorPresets' default colours and marks the incoming colour. A tap
 * in the grid and a pick in ColorPickerDialog both end in onColorPicked, which sets the result and
 * closes the screen. The incoming colour also seeds the dialog, which starts at white when none
 * was passed.
 */
package com.solvenor.postermaker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.util.ArrayList;

import app.adapter.ColorPaletteAdapter;
import app.art.ColorPresets;
import app.binding.ActivityColorPickerBinding;
import kotlin.Unit;

/**
 * Flat background colour: a grid of the preset colours, or any colour from the colour dialog.
 * Reads the current colour from KEY_COLOR ("#RRGGBB") and returns the pick under the same key.
 */
public class ColorPickerActivity extends AppCompatActivity implements ColorPickerDialogListener {
    public static final String KEY_COLOR = "KEY_COLOR";

    ActivityColorPickerBinding binding;
    ColorPaletteAdapter adapter;
    String color;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityColorPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        ArrayList<String> colors = new ArrayList<>();
        ColorPresets.addDefaultColors(colors);
        adapter = new ColorPaletteAdapter(colors, this::onColorPicked);
        binding.recycleView.setLayoutManager(new GridLayoutManager(this, 6));
        binding.recycleView.setAdapter(adapter);
        binding.btnPickOther.setOnClickListener(this::onBtnPickOtherClicK);
        color = getIntent().getStringExtra(KEY_COLOR);
        adapter.setSelectedColor(color);
        // Only a non-null colour is parsed, and it must be in a form Color.parseColor accepts, or
        // parsing throws.
        if (color != null) {
            binding.imgColor.setBackgroundColor(Color.parseColor(color));
            binding.tvCurrentColor.setText(color);
        }
    }

    /**
     * Returns Unit so the method reference fits the adapter's Kotlin function type.
     */
    Unit onColorPicked(String hexColor) {
        setResult(RESULT_OK, new Intent().putExtra(KEY_COLOR, hexColor));
        finish();
        return Unit.INSTANCE;
    }

    public void onBtnPickOtherClicK(View view) {
        ColorPickerDialog.newBuilder()
                .setColor(color == null ? Color.WHITE : Color.parseColor(color))
                .show(this);
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // The mask drops alpha so the result keeps the #RRGGBB form: 0xFF3366CC becomes #3366CC.
        onColorPicked(String.format("#%06X", 0xFFFFFF & color));
    }

    /**
     * Closing the dialog without a pick keeps this screen open with no result set.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
    }
}
