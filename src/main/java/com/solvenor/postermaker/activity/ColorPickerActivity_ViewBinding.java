/*
 * Binds a ColorPickerActivity's RecyclerView, colour preview image and toolbar, and routes clicks
 * on the pick-other button to the activity's handler. The binding keeps its own reference to the
 * button so unbind() can detach the listener after the activity's fields are nulled. Lookups fail
 * if an id is missing or has the wrong type.
 */
package com.solvenor.postermaker.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class ColorPickerActivity_ViewBinding implements Unbinder {
    private ColorPickerActivity target;
    private View viewBtnPickOther;

    @UiThread
    public ColorPickerActivity_ViewBinding(ColorPickerActivity colorPickerActivity) {
        this(colorPickerActivity, colorPickerActivity.getWindow().getDecorView());
    }

    @UiThread
    public ColorPickerActivity_ViewBinding(final ColorPickerActivity colorPickerActivity, View view) {
        this.target = colorPickerActivity;
        colorPickerActivity.mRecycleView = Utils.findRequiredViewAsType(view, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
        colorPickerActivity.mImgColor = Utils.findRequiredViewAsType(view, R.id.imgColor, "field 'mImgColor'", ImageView.class);
        colorPickerActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The button gets no field on the activity; only its click is bound, so the view is kept
        // here for unbinding.
        View pickOtherView = Utils.findRequiredView(view, R.id.btnPickOther, "method 'onBtnPickOtherClicK'");
        this.viewBtnPickOther = pickOtherView;
        // ButterKnife's debouncing listener ignores further clicks until its reset has run on the
        // main thread, so a quick double tap calls the handler once.
        pickOtherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on to the handler.
                colorPickerActivity.onBtnPickOtherClicK(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ColorPickerActivity colorPickerActivity = this.target;
        if (colorPickerActivity != null) {
            this.target = null;
            colorPickerActivity.mRecycleView = null;
            colorPickerActivity.mImgColor = null;
            colorPickerActivity.toolbar = null;
            // Removing the listener drops the anonymous class's hold on the activity through the
            // button.
            this.viewBtnPickOther.setOnClickListener(null);
            this.viewBtnPickOther = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
