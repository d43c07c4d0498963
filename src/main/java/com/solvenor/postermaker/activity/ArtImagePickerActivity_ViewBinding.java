/*
 * Binds an ArtImagePickerActivity's five views into its fields: a CropImageView, a ratio
 * RecyclerView, two TextViews and a toolbar. unbind() nulls them again. The lookup root is either
 * a given view or the window's decor view, and every id must exist with the matching view type,
 * otherwise binding fails at construction. The order of the lookups is irrelevant because each is
 * independent.
 */
package com.solvenor.postermaker.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.canhub.cropper.CropImageView;

public class ArtImagePickerActivity_ViewBinding implements Unbinder {
    private ArtImagePickerActivity target;

    @UiThread
    public ArtImagePickerActivity_ViewBinding(ArtImagePickerActivity artImagePickerActivity) {
        // The decor view is the window's root, so this works only after the activity has set its
        // content view.
        this(artImagePickerActivity, artImagePickerActivity.getWindow().getDecorView());
    }

    @UiThread
    public ArtImagePickerActivity_ViewBinding(ArtImagePickerActivity artImagePickerActivity, View view) {
        this.target = artImagePickerActivity;
        artImagePickerActivity.cropImageView = Utils.findRequiredViewAsType(view, R.id.cropView, "field 'cropImageView'", CropImageView.class);
        artImagePickerActivity.rvRatio = Utils.findRequiredViewAsType(view, R.id.rvRatio, "field 'rvRatio'", RecyclerView.class);
        artImagePickerActivity.tvRectangle = Utils.findRequiredViewAsType(view, R.id.tvRectangle, "field 'tvRectangle'", TextView.class);
        artImagePickerActivity.tvOval = Utils.findRequiredViewAsType(view, R.id.tvOval, "field 'tvOval'", TextView.class);
        artImagePickerActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArtImagePickerActivity artImagePickerActivity = this.target;
        if (artImagePickerActivity != null) {
            // Nulling target first means a second unbind() call throws below instead of clearing
            // twice.
            this.target = null;
            artImagePickerActivity.cropImageView = null;
            artImagePickerActivity.rvRatio = null;
            artImagePickerActivity.tvRectangle = null;
            artImagePickerActivity.tvOval = null;
            artImagePickerActivity.toolbar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
