/*
 * Binds a BackgroundPickerActivity's RecyclerView and toolbar into its fields and clears them on
 * unbind(), in ButterKnife's Unbinder form. Both views are required: a missing id or a view of
 * another type fails the binding. unbind() may run once; after that, target is null and another
 * call throws.
 */
package com.solvenor.postermaker.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class BackgroundPickerActivity_ViewBinding implements Unbinder {
    private BackgroundPickerActivity target;

    @UiThread
    public BackgroundPickerActivity_ViewBinding(BackgroundPickerActivity backgroundPickerActivity) {
        this(backgroundPickerActivity, backgroundPickerActivity.getWindow().getDecorView());
    }

    @UiThread
    public BackgroundPickerActivity_ViewBinding(BackgroundPickerActivity backgroundPickerActivity, View view) {
        this.target = backgroundPickerActivity;
        // The layout id is recycleView while the field is recyclerView, so the XML must use that
        // exact id.
        backgroundPickerActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        backgroundPickerActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BackgroundPickerActivity backgroundPickerActivity = this.target;
        if (backgroundPickerActivity != null) {
            // Setting target to null is what marks the binding as cleared for the next call.
            this.target = null;
            backgroundPickerActivity.recyclerView = null;
            backgroundPickerActivity.toolbar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
