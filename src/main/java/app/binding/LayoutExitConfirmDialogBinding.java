/*
 * Binds the layout_exit_confirm_dialog layout: a FrameLayout root holding yes and no buttons, a
 * save-draft checkbox, title and confirmation text, a main layout and a layout_ads container.
 * inflate passes the inflated root to bind. bind resolves the seven children by id in the order
 * shown and throws a NullPointerException naming the first absent id; otherwise every field is
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class LayoutExitConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final AppCompatCheckBox cbSaveDraft;

  /**
   * layoutAds and mainLayout have the same FrameLayout type, so swapping their ids in the layout
   * would still bind without any error.
   */
  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  public LayoutExitConfirmDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnNo,
      @NonNull TextView btnYes, @NonNull AppCompatCheckBox cbSaveDraft,
      @NonNull FrameLayout layoutAds, @NonNull FrameLayout mainLayout, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.cbSaveDraft = cbSaveDraft;
    this.layoutAds = layoutAds;
    this.mainLayout = mainLayout;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExitConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExitConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView does that below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_exit_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExitConfirmDialogBinding bind(@NonNull View rootView) {
    // Each required child that is missing breaks out to the exception below.
    int id;
    missingId: {
      // If btnYes and tvTitle are both missing, the break after btnYes fires first, and the
      // message names btnYes.
      id = R.id.btnNo;
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.cb_save_draft;
      // The view found here must be an AppCompatCheckBox or a subclass, or this assignment throws
      // ClassCastException.
      AppCompatCheckBox cbSaveDraft = ViewBindings.findChildViewById(rootView, id);
      if (cbSaveDraft == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.main_layout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new LayoutExitConfirmDialogBinding((FrameLayout) rootView, btnNo, btnYes,
          cbSaveDraft, layoutAds, mainLayout, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
