/*
 * Connects a BackgroundAdapter row holder to its item view. The constructor fills the holder's
 * image and lock ImageView fields from views found by id in the source view, and unbind sets both
 * fields back to null.
 */
package com.solvenor.postermaker.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class BackgroundAdapter$BackgroundViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public BackgroundAdapter$BackgroundViewHolder_ViewBinding(BackgroundAdapter.BackgroundViewHolder target, View source) {
        this.target = target;

        target.imageView = Utils.f(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.mImgLock = Utils.f(source, R.id.imgLock, "field 'mImgLock'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BackgroundAdapter.BackgroundViewHolder target = this.target;
        // A null target shows the bindings were already cleared, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.mImgLock = null;
    }

    private BackgroundAdapter.BackgroundViewHolder target;
}
