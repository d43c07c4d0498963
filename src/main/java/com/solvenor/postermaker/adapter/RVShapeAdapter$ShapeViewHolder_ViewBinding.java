/*
 * Connects a shape row holder to its layout: the constructor finds the shape image and the
 * check-mark image by id in the row's view and stores both on the holder, failing with an error
 * that names the field if either is missing. unbind nulls both fields.
 */
package com.solvenor.postermaker.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class RVShapeAdapter$ShapeViewHolder_ViewBinding implements Unbinder {
    private RVShapeAdapter.ShapeViewHolder target;

    @UiThread
    public RVShapeAdapter$ShapeViewHolder_ViewBinding(RVShapeAdapter.ShapeViewHolder target,
                                                      View source) {
        this.target = target;

        target.imgShape = Utils.findRequiredViewAsType(source, R.id.imgShape, "field 'imgShape'", ImageView.class);
        target.imgCheck = Utils.findRequiredViewAsType(source, R.id.imgCheck, "field 'imgCheck'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RVShapeAdapter.ShapeViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // With the holder reference cleared first, a second unbind throws IllegalStateException.
        this.target = null;

        target.imgShape = null;
        target.imgCheck = null;
    }
}
