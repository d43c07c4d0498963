/*
 * Looks up the icon image and name text of one app row and stores them in an
 * OurAppAdapter.OurAppViewHolder; unbind clears them. There is no single-argument form, since a
 * view holder has no window to search, so the caller passes the row's view as the root.
 */
package com.solvenor.postermaker.otherapps;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class OurAppAdapter$OurAppViewHolder_ViewBinding implements Unbinder {
  private OurAppAdapter.OurAppViewHolder target;

  @UiThread
  public OurAppAdapter$OurAppViewHolder_ViewBinding(OurAppAdapter.OurAppViewHolder target, View source) {
    this.target = target;

    target.mImgAppIcon = Utils.findRequiredViewAsType(source, R.id.imgAppIcon, "field 'mImgAppIcon'", ImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'mTvAppName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OurAppAdapter.OurAppViewHolder target = this.target;
    // Throws on a second unbind, because the first one already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mImgAppIcon = null;
    target.mTvAppName = null;
  }
}
