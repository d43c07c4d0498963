/*
 * Attaches a SizeViewHolder to its item view. It fills mViewPreview, mTvDimension, mRootView,
 * tvDesc and imgLock from the matching view ids, and routes a click on the root view to the
 * holder's onClick. unbind nulls all five fields, detaches that click listener and clears the
 * holder reference. A second call then throws IllegalStateException.
 */
package com.solvenor.postermaker.adapter;

import a.b.i;
import a.b.y0;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b.c.c_2;
import b.c.g_2;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class PosterSizeAdapter$SizeViewHolder_ViewBinding implements Unbinder {
  private PosterSizeAdapter.SizeViewHolder target;

  /**
   * Holds the view that received the click listener, so unbind can detach it.
   */
  private View rootClickView;

  @y0
  public PosterSizeAdapter$SizeViewHolder_ViewBinding(final PosterSizeAdapter.SizeViewHolder target,
      View source) {
    this.target = target;

    target.mViewPreview = g_2.e(source, R.id.viewPreview, "field 'mViewPreview'");
    target.mTvDimension = g_2.f(source, R.id.tvDimension, "field 'mTvDimension'", TextView.class);
    View view;
    view = g_2.e(source, R.id.rootView, "field 'mRootView' and method 'onClick'");
    target.mRootView = g_2.c(view, R.id.rootView, "field 'mRootView'", ConstraintLayout.class);
    rootClickView = view;
    // Clicks go to onClick, which either selects the size or, while the adapter is locked, starts
    // the purchase path.
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onClick();
      }
    });
    target.tvDesc = g_2.f(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.imgLock = g_2.f(source, R.id.imgLock, "field 'imgLock'", ImageView.class);
  }

  @Override
  @i
  public void unbind() {
    PosterSizeAdapter.SizeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPreview = null;
    target.mTvDimension = null;
    target.mRootView = null;
    target.tvDesc = null;
    target.imgLock = null;

    // Detaching the listener stops later clicks from reaching a holder whose fields are already
    // null.
    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}
