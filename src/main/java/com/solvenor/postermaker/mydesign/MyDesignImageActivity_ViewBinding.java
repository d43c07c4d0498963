/*
 * Fills the list, progress bar, root layout, message layout and toolbar fields of a
 * MyDesignImageActivity from its layout; unbind clears the same fields. No listeners are attached,
 * so unbind only resets fields and the target.
 */
package com.solvenor.postermaker.mydesign;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class MyDesignImageActivity_ViewBinding implements Unbinder {
  private MyDesignImageActivity target;

  @UiThread
  public MyDesignImageActivity_ViewBinding(MyDesignImageActivity target) {
    // The decor view is the search root, so the activity's layout must be in place before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDesignImageActivity_ViewBinding(MyDesignImageActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Like every lookup here, this throws if progress_bar is absent or isn't a ProgressBar,
    // instead of leaving the field null.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.layout_root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", ConstraintLayout.class);
    target.layout_message = Utils.findRequiredViewAsType(source, R.id.layout_message, "field 'layout_message'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDesignImageActivity target = this.target;
    // The check makes unbind one-shot: the first call clears target, and any later call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.layout_root = null;
    target.layout_message = null;
    target.toolbar = null;
  }
}
