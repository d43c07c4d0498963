/*
 * Binds the recyclerView id into TemplateGalleryFragment's grid field and clears it on unbind; the
 * first unbind nulls the stored fragment, so a second call throws IllegalStateException.
 */
package com.solvenor.postermaker.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class TemplateGalleryFragment_ViewBinding implements Unbinder {
  private TemplateGalleryFragment target;

  @UiThread
  public TemplateGalleryFragment_ViewBinding(TemplateGalleryFragment target, View source) {
    this.target = target;

    // Throws if recyclerView is absent from source or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateGalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
