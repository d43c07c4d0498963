/*
 * Binds PurchaseDialog's description texts, premium row and three price buttons by id inside the
 * inflated dialog layout, and sends debounced clicks on those buttons and on the no-thanks button
 * to the dialog's handlers. Each clickable view is kept in its own field, so unbind can remove
 * every listener after nulling the dialog's fields. Unbinding twice throws, because the first call
 * clears the target.
 */
package com.solvenor.postermaker.wiget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class PurchaseDialog_ViewBinding implements Unbinder {
  private PurchaseDialog target;

  private View viewMonth;

  private View viewYear;

  private View viewEverything;

  private View viewNoThanks;

  @UiThread
  public PurchaseDialog_ViewBinding(final PurchaseDialog target, View source) {
    this.target = target;

    // Plain fields are resolved first with a type check; a missing id or a wrong view type throws
    // at bind time.
    target.tvPrenium = Utils.findRequiredViewAsType(source, R.id.tvPrenium, "field 'tvPrenium'", TextView.class);
    target.tvEverything = Utils.findRequiredViewAsType(source, R.id.tvEverything, "field 'tvEverything'", TextView.class);
    target.mRowPremium = Utils.findRequiredViewAsType(source, R.id.row_premium, "field 'mRowPremium'", TableRow.class);
    View view;
    // For views that are both a field and a click target, one lookup feeds castView and the
    // listener, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.btn_prenium_pack_purchase_month, "field 'mBtnPreniumMonth' and method 'onPreniumMonthClick'");
    target.mBtnPreniumMonth = Utils.castView(view, R.id.btn_prenium_pack_purchase_month, "field 'mBtnPreniumMonth'", Button.class);
    viewMonth = view;
    // Debouncing keeps a quick burst of taps from calling the monthly purchase handler repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreniumMonthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_prenium_pack_purchase_year, "field 'mBtnPreniumYear' and method 'onPreniumYearClick'");
    target.mBtnPreniumYear = Utils.castView(view, R.id.btn_prenium_pack_purchase_year, "field 'mBtnPreniumYear'", Button.class);
    viewYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreniumYearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_every_thing_pack_purchase, "field 'mBtnEveryThing' and method 'onEverythinglick'");
    target.mBtnEveryThing = Utils.castView(view, R.id.btn_every_thing_pack_purchase, "field 'mBtnEveryThing'", Button.class);
    viewEverything = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEverythinglick();
      }
    });
    // The no-thanks button has no field, only a handler, so no cast is done.
    view = Utils.findRequiredView(source, R.id.btn_no_thanks, "method 'onNoThanksClick'");
    viewNoThanks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoThanksClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrenium = null;
    target.tvEverything = null;
    target.mRowPremium = null;
    target.mBtnPreniumMonth = null;
    target.mBtnPreniumYear = null;
    target.mBtnEveryThing = null;

    // Listeners are removed in the order they were set, and each stored view is released after its
    // listener is removed.
    viewMonth.setOnClickListener(null);
    viewMonth = null;
    viewYear.setOnClickListener(null);
    viewYear = null;
    viewEverything.setOnClickListener(null);
    viewEverything = null;
    viewNoThanks.setOnClickListener(null);
    viewNoThanks = null;
  }
}
