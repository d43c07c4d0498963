/*
 * Holds typed references to the views of the layout_purchase_dialog layout: a LinearLayout root
 * with four Buttons, a TableRow and two TextViews. inflate and inflateInto build the tree and call
 * bind. bind requires all seven children and throws, naming the first missing id, before
 * constructing the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPurchaseDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Found under btn_every_thing_pack_purchase; the id is split differently from the field name, so
   * a search by field name will not match the layout.
   */
  @NonNull
  public final Button btnEverythingPackPurchase;

  @NonNull
  public final Button btnNoThanks;

  /**
   * The month and year buttons are found under btn_prenium_pack_purchase_month and
   * btn_prenium_pack_purchase_year; the ids spell the word differently from the fields, and the
   * layout must keep them as written.
   */
  @NonNull
  public final Button btnPremiumPackPurchaseMonth;

  @NonNull
  public final Button btnPremiumPackPurchaseYear;

  @NonNull
  public final TableRow rowPremium;

  @NonNull
  public final TextView everythingText;

  /**
   * Found under tvPrenium, with the same spelling as the button ids rather than the field name.
   */
  @NonNull
  public final TextView premiumText;

  public LayoutPurchaseDialogBinding(@NonNull LinearLayout root,
      @NonNull Button btnEverythingPackPurchase, @NonNull Button btnNoThanks,
      @NonNull Button btnPremiumPackPurchaseMonth, @NonNull Button btnPremiumPackPurchaseYear,
      @NonNull TableRow rowPremium, @NonNull TextView everythingText,
      @NonNull TextView premiumText) {
    this.root = root;
    this.btnEverythingPackPurchase = btnEverythingPackPurchase;
    this.btnNoThanks = btnNoThanks;
    this.btnPremiumPackPurchaseMonth = btnPremiumPackPurchaseMonth;
    this.btnPremiumPackPurchaseYear = btnPremiumPackPurchaseYear;
    this.rowPremium = rowPremium;
    this.everythingText = everythingText;
    this.premiumText = premiumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static LayoutPurchaseDialogBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take the parent's layout params;
    // addView runs only when attachToParent is true and then needs a non-null parent.
    View view = inflater.inflate(R.layout.layout_purchase_dialog, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutPurchaseDialogBinding bind(@NonNull View rootView) {
    // On a missing required view, break out and report its id.
    int id;
    missingId: {
      // Seven lookups run in the order of the fields; for example, a layout missing both
      // row_premium and tvEverything reports row_premium only.
      id = R.id.btn_every_thing_pack_purchase;
      Button btnEverythingPackPurchase = (Button)ViewBindings.findChildViewById(rootView, id);
      if (btnEverythingPackPurchase == null) {
        break missingId;
      }

      id = R.id.btn_no_thanks;
      Button btnNoThanks = (Button)ViewBindings.findChildViewById(rootView, id);
      if (btnNoThanks == null) {
        break missingId;
      }

      id = R.id.btn_prenium_pack_purchase_month;
      Button btnPremiumPackPurchaseMonth = (Button)ViewBindings.findChildViewById(rootView, id);
      if (btnPremiumPackPurchaseMonth == null) {
        break missingId;
      }

      id = R.id.btn_prenium_pack_purchase_year;
      Button btnPremiumPackPurchaseYear = (Button)ViewBindings.findChildViewById(rootView, id);
      if (btnPremiumPackPurchaseYear == null) {
        break missingId;
      }

      id = R.id.row_premium;
      TableRow rowPremium = (TableRow)ViewBindings.findChildViewById(rootView, id);
      if (rowPremium == null) {
        break missingId;
      }

      id = R.id.tvEverything;
      TextView everythingText = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (everythingText == null) {
        break missingId;
      }

      id = R.id.tvPrenium;
      TextView premiumText = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast requires a LinearLayout at
      // the top of the layout.
      return new LayoutPurchaseDialogBinding((LinearLayout) rootView, btnEverythingPackPurchase,
          btnNoThanks, btnPremiumPackPurchaseMonth, btnPremiumPackPurchaseYear, rowPremium,
          everythingText, premiumText);
    }
    // getResourceName turns the failing id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
