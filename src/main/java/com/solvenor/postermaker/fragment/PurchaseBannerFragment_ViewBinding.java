/*
 * Binds PurchaseBannerFragment's img image view and tvDes text view into its fields; unbind nulls
 * them and the stored fragment, so a second unbind throws IllegalStateException.
 */
package com.solvenor.postermaker.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class PurchaseBannerFragment_ViewBinding implements Unbinder {
  private PurchaseBannerFragment target;

  @UiThread
  public PurchaseBannerFragment_ViewBinding(PurchaseBannerFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImageView'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseBannerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.tvDes = null;
  }
}
