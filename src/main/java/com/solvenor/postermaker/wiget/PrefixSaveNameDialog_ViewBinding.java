/*
 * Binds the prefix EditText of PrefixSaveNameDialog and sends debounced clicks on the save and
 * clear controls to onSaveClick and onClearClick; unbind nulls the field and removes both
 * listeners. Only the two-argument constructor exists, so the source must be the inflated dialog
 * layout that holds these ids.
 */
package com.solvenor.postermaker.wiget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class PrefixSaveNameDialog_ViewBinding implements Unbinder {
  private PrefixSaveNameDialog target;

  private View viewSave;

  private View viewClear;

  @UiThread
  public PrefixSaveNameDialog_ViewBinding(final PrefixSaveNameDialog target, View source) {
    this.target = target;

    target.edtPrefix = Utils.findRequiredViewAsType(source, R.id.edtPrefix, "field 'edtPrefix'", EditText.class);
    View view;
    // The local view is reused for each control, while viewSave and viewClear keep their own
    // references for unbind.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onSaveClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClear, "method 'onClearClick'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrefixSaveNameDialog target = this.target;
    // Throws on repeat calls; the target's field is cleared before the listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPrefix = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
