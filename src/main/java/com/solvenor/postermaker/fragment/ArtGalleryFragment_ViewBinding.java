/*
 * Assigns ArtGalleryFragment's RecyclerView and root LinearLayout from the inflated view, throwing
 * if either ID is missing or of another type; unbind clears both fields again.
 */
package com.solvenor.postermaker.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class ArtGalleryFragment_ViewBinding implements Unbinder {
  private ArtGalleryFragment target;

  @UiThread
  public ArtGalleryFragment_ViewBinding(ArtGalleryFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layout_root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", LinearLayout.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    ArtGalleryFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before clearing the fields makes a second unbind hit the check above and
    // throw.
    this.target = null;

    target.mRecyclerView = null;
    target.layout_root = null;

  }
}
