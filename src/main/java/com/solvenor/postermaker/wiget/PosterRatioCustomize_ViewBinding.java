/*
 * Sends debounced clicks on the root view of PosterRatioCustomize to its onClick method and
 * removes that listener on unbind; none of the row's fields are assigned.
 */
package com.solvenor.postermaker.wiget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class PosterRatioCustomize_ViewBinding implements Unbinder {
  private PosterRatioCustomize target;

  private View viewRoot;

  @UiThread
  public PosterRatioCustomize_ViewBinding(PosterRatioCustomize target) {
    this(target, target);
  }

  @UiThread
  public PosterRatioCustomize_ViewBinding(final PosterRatioCustomize target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    // Kept so unbind can detach the listener from the same view.
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
