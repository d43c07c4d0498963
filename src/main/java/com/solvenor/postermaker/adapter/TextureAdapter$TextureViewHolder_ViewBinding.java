/*
 * Links a texture row holder to its layout: the constructor finds the texture image and the lock
 * icon by id in the row's view and stores them on the holder, stopping with an error that names
 * the field if either is absent. unbind nulls both fields.
 */
package com.solvenor.postermaker.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class TextureAdapter$TextureViewHolder_ViewBinding implements Unbinder {
    private TextureAdapter.TextureViewHolder target;

    @UiThread
    public TextureAdapter$TextureViewHolder_ViewBinding(TextureAdapter.TextureViewHolder target,
                                                        View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.mImgLock = Utils.findRequiredViewAsType(source, R.id.imgLock, "field 'mImgLock'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TextureAdapter.TextureViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Because the holder reference is cleared here, calling unbind again throws
        // IllegalStateException.
        this.target = null;

        target.imageView = null;
        target.mImgLock = null;
    }
}
