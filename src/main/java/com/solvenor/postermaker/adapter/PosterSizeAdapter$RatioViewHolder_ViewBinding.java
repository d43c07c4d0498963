/*
 * Attaches a RatioViewHolder to its item view. It fills mViewPreview, mTvRatio and mRootView from
 * the views with ids viewPreview, tvRatio and rootView, and makes a click on the root view call
 * the holder's onClick. unbind reverses each step, nulling the fields and removing the click
 * listener. It may run only once, because the cleared target makes a second call throw.
 */
package com.solvenor.postermaker.adapter;

import a.b.i;
import a.b.y0;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b.c.c_2;
import b.c.g_2;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class PosterSizeAdapter$RatioViewHolder_ViewBinding implements Unbinder {
  private PosterSizeAdapter.RatioViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View rootClickView;

  @y0
  public PosterSizeAdapter$RatioViewHolder_ViewBinding(final PosterSizeAdapter.RatioViewHolder target,
      View source) {
    this.target = target;

    target.mViewPreview = g_2.e(source, R.id.viewPreview, "field 'mViewPreview'");
    target.mTvRatio = g_2.f(source, R.id.tvRatio, "field 'mTvRatio'", TextView.class);
    View view;
    // The root view is looked up once and serves both as the mRootView field, cast to
    // ConstraintLayout, and as the click source.
    view = g_2.e(source, R.id.rootView, "field 'mRootView' and method 'onClick'");
    target.mRootView = g_2.c(view, R.id.rootView, "field 'mRootView'", ConstraintLayout.class);
    rootClickView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @i
  public void unbind() {
    PosterSizeAdapter.RatioViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPreview = null;
    target.mTvRatio = null;
    target.mRootView = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the holder.
    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}
