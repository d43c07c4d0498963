/*
 * Connects a CropperRatioViewAdapter row holder to its item view. The constructor fills the
 * holder's check-mark image, ratio text and root ConstraintLayout fields from views found by id in
 * the source view, and unbind sets all three fields back to null.
 */
package com.solvenor.postermaker.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class CropperRatioViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public CropperRatioViewAdapter$ViewHolder_ViewBinding(CropperRatioViewAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imgSelect = Utils.f(source, R.id.imgSelect, "field 'imgSelect'", ImageView.class);
        target.tvRatio = Utils.f(source, R.id.tvRatio, "field 'tvRatio'", TextView.class);
        target.mRootView = Utils.f(source, R.id.rootView, "field 'mRootView'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CropperRatioViewAdapter.ViewHolder target = this.target;
        // A null target shows the bindings were already cleared, so a second unbind throws
        // IllegalStateException instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgSelect = null;
        target.tvRatio = null;
        target.mRootView = null;
    }

    private CropperRatioViewAdapter.ViewHolder target;
}
