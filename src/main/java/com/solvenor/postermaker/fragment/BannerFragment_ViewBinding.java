/*
 * Binds a BannerFragment's image and text views from its layout into the fragment's public fields,
 * and unbind clears them again, throwing on a second call because the stored fragment reference is
 * nulled the first time.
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

public class BannerFragment_ViewBinding implements Unbinder {
  private BannerFragment target;

  @UiThread
  public BannerFragment_ViewBinding(BannerFragment target, View source) {
    this.target = target;

    // Both lookups throw if imageView or textView is absent from source or has another class.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;
  }
}
