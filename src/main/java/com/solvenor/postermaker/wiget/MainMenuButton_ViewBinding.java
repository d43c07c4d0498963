/*
 * Assigns MainMenuButton's three view fields by id under a source view and nulls them on unbind;
 * the one-argument constructor uses the button itself as the search root.
 */
package com.solvenor.postermaker.wiget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class MainMenuButton_ViewBinding implements Unbinder {
  private MainMenuButton target;

  @UiThread
  public MainMenuButton_ViewBinding(MainMenuButton target) {
    this(target, target);
  }

  @UiThread
  public MainMenuButton_ViewBinding(MainMenuButton target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.layout_root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", ConstraintLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMenuButton target = this.target;
    // Guards against a second unbind; the target is cleared before its fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_root = null;
    target.mImageView = null;
    target.mTextView = null;
  }
}
