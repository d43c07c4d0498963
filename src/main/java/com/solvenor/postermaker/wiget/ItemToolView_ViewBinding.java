/*
 * Binds three required child views (a TextView, an ImageView and a LinearLayout) into an
 * ItemToolView's fields, and clears them again on unbind.
 */
package com.solvenor.postermaker.wiget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class ItemToolView_ViewBinding implements Unbinder {
    private ItemToolView target;

    /**
     * Passes the target as its own source view, so ItemToolView must itself be a View whose
     * hierarchy contains the ids tv, img and rootView.
     */
    @UiThread
    public ItemToolView_ViewBinding(ItemToolView target) {
        this(target, target);
    }

    @UiThread
    public ItemToolView_ViewBinding(ItemToolView target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view has a different type than the field
        // expects.
        target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
        target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemToolView target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv = null;
        target.mImg = null;
        target.mRootView = null;
    }
}
