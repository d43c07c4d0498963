/*
 * Links a template row holder to its layout: the constructor finds the preview image and the buy
 * icon by id in the row's view and stores them on the holder, failing with an error naming the
 * field if either is missing or of the wrong type. unbind nulls both fields.
 */
package com.solvenor.postermaker.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class TemplateGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TemplateGalleryAdapter.ViewHolder target;

    @UiThread
    public TemplateGalleryAdapter$ViewHolder_ViewBinding(TemplateGalleryAdapter.ViewHolder target,
                                                         View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.imgBuy = Utils.findRequiredViewAsType(source, R.id.imgBuy, "field 'imgBuy'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TemplateGalleryAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // With the holder reference cleared, a second unbind throws IllegalStateException.
        this.target = null;

        target.imageView = null;
        target.imgBuy = null;
    }
}
