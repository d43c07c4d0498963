/*
 * Fills a LayerStickerViewHolder's handle, lock and image views from its item layout, and sends
 * lock taps to the holder's onLockClick. The lock view serves as both a field and a click target,
 * so a single lookup covers both. unbind clears the three fields and the lock listener, and may
 * run only once.
 */
package com.solvenor.postermaker.wiget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class LayerListAdapter$LayerStickerViewHolder_ViewBinding implements Unbinder {
    private LayerListAdapter.LayerStickerViewHolder target;

    /**
     * Kept only so unbind can remove the lock listener.
     */
    private View imageViewLockView;

    @UiThread
    public LayerListAdapter$LayerStickerViewHolder_ViewBinding(final LayerListAdapter.LayerStickerViewHolder target, View source) {
        this.target = target;

        target.mImageViewHandle = Utils.findRequiredViewAsType(source, R.id.imageViewHandle, "field 'mImageViewHandle'", ImageView.class);
        View view;
        // Throws if the lock id is missing. castView also throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.imageViewLock, "field 'mImageViewLock' and method 'onLockClick'");
        target.mImageViewLock = Utils.castView(view, R.id.imageViewLock, "field 'mImageViewLock'", ImageView.class);
        imageViewLockView = view;
        // onLockClick takes no arguments, so the tapped view is dropped and the holder works out
        // its own row position.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLockClick();
            }
        });
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LayerListAdapter.LayerStickerViewHolder target = this.target;
        // Calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageViewHandle = null;
        target.mImageViewLock = null;
        target.mImageView = null;

        imageViewLockView.setOnClickListener(null);
        imageViewLockView = null;
    }
}
