/*
 * Routes taps on the open and delete entries of a DesignFileActionDialogBuilder's layout to its
 * two handlers through debounced listeners. Only click handlers are bound, with no view fields, so
 * unbind just detaches both listeners and clears the target.
 */
package com.solvenor.postermaker.wiget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class DesignFileActionDialogBuilder_ViewBinding implements Unbinder {
  private DesignFileActionDialogBuilder target;

  private View viewTvOpen;

  private View viewTvDelete;

  @UiThread
  public DesignFileActionDialogBuilder_ViewBinding(final DesignFileActionDialogBuilder target,
      View source) {
    // The caller passes the inflated layout as the root, since the builder isn't a view or
    // activity with a window to search.
    this.target = target;

    View view;
    // Throws if tvOpen is absent from the layout, naming the handler in the error.
    view = Utils.findRequiredView(source, R.id.tvOpen, "method 'onTvOpenClick'");
    viewTvOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvOpenClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onTvDeleteClick'");
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvDeleteClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Detects a repeated unbind, since the first call sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Removing the listeners drops their hold on the builder object.
    viewTvOpen.setOnClickListener(null);
    viewTvOpen = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
