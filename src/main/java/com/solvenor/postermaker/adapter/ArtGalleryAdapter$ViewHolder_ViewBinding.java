/*
 * Connects an ArtGalleryAdapter row holder to its item view. The constructor fills the holder's
 * image, lock and download ImageView fields from views found by id in the source view, and unbind
 * later sets those fields back to null.
 */
package com.solvenor.postermaker.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class ArtGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public ArtGalleryAdapter$ViewHolder_ViewBinding(ArtGalleryAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imageView = Utils.f(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.mImgLock = Utils.f(source, R.id.imgLock, "field 'mImgLock'", ImageView.class);
        target.mImgDownload = Utils.f(source, R.id.imgDownload, "field 'mImgDownload'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArtGalleryAdapter.ViewHolder target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.mImgLock = null;
        target.mImgDownload = null;
    }

    private ArtGalleryAdapter.ViewHolder target;
}
