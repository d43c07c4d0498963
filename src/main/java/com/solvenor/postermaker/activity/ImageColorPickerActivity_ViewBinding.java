/*
 * Binds an ImageColorPickerActivity's image view, colour-picker container and toolbar into the
 * activity's fields, and clears them on unbind(). The one-argument constructor searches the
 * window's decor view, which must already hold the content layout. A missing id or a view of
 * another class fails the binding. A second unbind() throws because target is cleared on the
 * first.
 */
package com.solvenor.postermaker.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class ImageColorPickerActivity_ViewBinding implements Unbinder {
    private ImageColorPickerActivity target;

    @UiThread
    public ImageColorPickerActivity_ViewBinding(ImageColorPickerActivity imageColorPickerActivity) {
        this(imageColorPickerActivity, imageColorPickerActivity.getWindow().getDecorView());
    }

    @UiThread
    public ImageColorPickerActivity_ViewBinding(ImageColorPickerActivity imageColorPickerActivity, View view) {
        this.target = imageColorPickerActivity;
        // The type passed in makes the lookup check the class, so the field can be assigned
        // without a cast.
        imageColorPickerActivity.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", ImageView.class);
        imageColorPickerActivity.layout_color_picker = Utils.findRequiredViewAsType(view, R.id.layout_color_picker, "field 'layout_color_picker'", LinearLayout.class);
        imageColorPickerActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageColorPickerActivity imageColorPickerActivity = this.target;
        if (imageColorPickerActivity != null) {
            // target is the only marker of a live binding; once it is null, unbind() can no longer
            // run.
            this.target = null;
            imageColorPickerActivity.imageView = null;
            imageColorPickerActivity.layout_color_picker = null;
            imageColorPickerActivity.toolbar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
