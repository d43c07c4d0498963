/*
 * Binds a LayerListView's child views into its fields and sends debounced clicks on the layer-tag
 * image to onLayerTagClick. Both constructors look views up under a source view, and the
 * one-argument form searches the target itself. unbind nulls those fields and removes the click
 * listener through viewLayerTag, which keeps the clicked view after the target's own reference is
 * gone.
 */
package com.solvenor.postermaker.wiget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class LayerListView_ViewBinding implements Unbinder {
  private LayerListView target;

  private View viewLayerTag;

  @UiThread
  public LayerListView_ViewBinding(LayerListView target) {
    this(target, target);
  }

  @UiThread
  public LayerListView_ViewBinding(final LayerListView target, View source) {
    this.target = target;

    target.mTvNoLayer = Utils.findRequiredViewAsType(source, R.id.tvNoLayer, "field 'mTvNoLayer'", TextView.class);
    target.mCheckboxLockAll = Utils.findRequiredViewAsType(source, R.id.checkboxLockAll, "field 'mCheckboxLockAll'", CheckBox.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler, and the message names both, so a
    // missing id reports every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.imageViewLayerTag, "field 'mImageViewLayerTag' and method 'onLayerTagClick'");
    target.mImageViewLayerTag = Utils.castView(view, R.id.imageViewLayerTag, "field 'mImageViewLayerTag'", ImageView.class);
    viewLayerTag = view;
    // Debounced, so a burst of taps on the tag does not call onLayerTagClick again and again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayerTagClick();
      }
    });
    target.layout_layer_list = Utils.findRequiredViewAsType(source, R.id.layout_layer_list, "field 'layout_layer_list'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LayerListView target = this.target;
    // A second unbind throws, because the first call clears target, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoLayer = null;
    target.mCheckboxLockAll = null;
    target.mRecyclerView = null;
    target.mImageViewLayerTag = null;
    target.layout_layer_list = null;
    target.mRootView = null;

    viewLayerTag.setOnClickListener(null);
    viewLayerTag = null;
  }
}
