/*
 * Binds a CustomRatioDialog to its inflated layout: it fills the two input fields and the error
 * text, and routes taps on the apply button to onApply through a debounced listener. The button
 * view is kept so unbind can remove that listener after clearing the fields.
 */
package com.solvenor.postermaker.wiget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class CustomRatioDialog_ViewBinding implements Unbinder {
  private CustomRatioDialog target;

  private View viewBtnApplyCustom;

  @UiThread
  public CustomRatioDialog_ViewBinding(final CustomRatioDialog target, View source) {
    this.target = target;

    target.edtWidth = Utils.findRequiredViewAsType(source, R.id.edtWidth, "field 'edtWidth'", EditText.class);
    target.edtHeight = Utils.findRequiredViewAsType(source, R.id.edtHeight, "field 'edtHeight'", EditText.class);
    target.tvInvalidSize = Utils.findRequiredViewAsType(source, R.id.tvInvalidSize, "field 'tvInvalidSize'", TextView.class);
    View view;
    // The apply button has no field in the dialog, only a handler, so this is its only reference.
    view = Utils.findRequiredView(source, R.id.btnApplyCustom, "method 'onApply'");
    viewBtnApplyCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomRatioDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.edtWidth = null;
    target.edtHeight = null;
    target.tvInvalidSize = null;

    // Removing the listener drops the anonymous class's hold on the dialog object.
    viewBtnApplyCustom.setOnClickListener(null);
    viewBtnApplyCustom = null;
  }
}
