/*
 * Binds a ChoosePosterSizeActivity's group layout and toolbar into its fields, then clears them
 * again, following ButterKnife's Unbinder pattern. The one-argument constructor searches under the
 * window's decor view, so the content view must be set first. Each findRequiredViewAsType call
 * fails if its id is missing or has another type.
 */
package com.solvenor.postermaker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class ChoosePosterSizeActivity_ViewBinding implements Unbinder {
    private ChoosePosterSizeActivity target;

    @UiThread
    public ChoosePosterSizeActivity_ViewBinding(ChoosePosterSizeActivity choosePosterSizeActivity) {
        this(choosePosterSizeActivity, choosePosterSizeActivity.getWindow().getDecorView());
    }

    @UiThread
    public ChoosePosterSizeActivity_ViewBinding(ChoosePosterSizeActivity choosePosterSizeActivity, View view) {
        this.target = choosePosterSizeActivity;
        choosePosterSizeActivity.ln_group = Utils.findRequiredViewAsType(view, R.id.ln_group, "field 'ln_group'", LinearLayout.class);
        choosePosterSizeActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoosePosterSizeActivity choosePosterSizeActivity = this.target;
        if (choosePosterSizeActivity != null) {
            // Nulling target first means a second unbind() call reaches the throw below.
            this.target = null;
            choosePosterSizeActivity.ln_group = null;
            choosePosterSizeActivity.toolbar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
