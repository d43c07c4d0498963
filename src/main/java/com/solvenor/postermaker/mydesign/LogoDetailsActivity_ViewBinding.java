/*
 * Connects a LogoDetailsActivity to the views of its layout. The constructor looks up each
 * required view by id and stores it in the activity's fields. It attaches debounced click
 * listeners that forward taps on the share, more-apps and home buttons to the activity's handler
 * methods, and keeps those three clicked views here. unbind must come after construction and may
 * run only once; it nulls every field it filled and detaches the three listeners.
 */
package com.solvenor.postermaker.mydesign;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class LogoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, which is how a second unbind is detected and rejected.
   */
  private LogoDetailsActivity target;

  /**
   * Kept only so unbind can later clear this view's click listener; the same holds for the two
   * view fields below.
   */
  private View viewBtnShare;

  private View viewBtnMoreApp;

  private View viewBtnHome;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set; a
   * missing id makes the required lookup throw.
   */
  @UiThread
  public LogoDetailsActivity_ViewBinding(LogoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoDetailsActivity_ViewBinding(final LogoDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mImagePreview = Utils.findRequiredViewAsType(source, R.id.imagePreview, "field 'mImagePreview'", ImageView.class);
    // One view backs both the mBtnShare field and the click handler, so it is fetched once and
    // then cast to Button; the description string names both in the error raised when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'mBtnShare' and method 'onBtnShareClick'");
    target.mBtnShare = Utils.castView(view, R.id.btnShare, "field 'mBtnShare'", Button.class);
    viewBtnShare = view;
    // The debouncing listener drops clicks that follow too closely after a handled one, so a fast
    // double tap calls onBtnShareClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreApp, "field 'mBtnMoreApp' and method 'onBtnMoreAppClick'");
    target.mBtnMoreApp = Utils.castView(view, R.id.btnMoreApp, "field 'mBtnMoreApp'", Button.class);
    viewBtnMoreApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnMoreAppClick();
      }
    });
    target.mImageTransparentGrid = Utils.findRequiredViewAsType(source, R.id.imageTransparentGrid, "field 'mImageTransparentGrid'", ImageView.class);
    target.mFlFeedback = Utils.findRequiredViewAsType(source, R.id.flFeedback, "field 'mFlFeedback'", FrameLayout.class);
    target.tvRateQuestion = Utils.findRequiredViewAsType(source, R.id.tvRateQuestion, "field 'tvRateQuestion'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleOtherApps, "field 'mRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // btnHome has no field in the activity, only a click handler, so the view is held solely in
    // viewBtnHome.
    view = Utils.findRequiredView(source, R.id.btnHome, "method 'onHomeClick'");
    viewBtnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the activity's fields are still
    // reachable.
    LogoDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mImagePreview = null;
    target.mBtnShare = null;
    target.mBtnMoreApp = null;
    target.mImageTransparentGrid = null;
    target.mFlFeedback = null;
    target.tvRateQuestion = null;
    target.mRecyclerView = null;
    target.toolbar = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;

    viewBtnMoreApp.setOnClickListener(null);
    viewBtnMoreApp = null;

    viewBtnHome.setOnClickListener(null);
    viewBtnHome = null;
  }
}
