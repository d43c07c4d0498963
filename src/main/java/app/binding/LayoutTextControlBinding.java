/*
 * Binds R.layout.layout_text_control to typed final fields for the alignment, move and edit
 * controls it contains. inflate builds the tree unattached and hands its root to bind. bind looks
 * up ten child views by the app's ids, reuses the root as layoutControls, then looks up spacer by
 * an id from the Material library. Any failed lookup ends bind with an exception naming that id.
 * Otherwise the constructor stores the references exactly as given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

/**
 * Binding for R.layout.layout_text_control. Thirteen fields, all required; barrier1 and spacer are
 * layoutControls helpers, not interactive controls.
 */
public final class LayoutTextControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final ImageView btnAlignCenter;

  @NonNull
  public final ImageView btnAlignLeft;

  @NonNull
  public final ImageView btnAlignRight;

  /**
   * This field is bound to the view with id btnDuplicate, not btnEdit. bind maps ids to fields by
   * position, not by name.
   */
  @NonNull
  public final TextView btnPrimaryEdit;

  /**
   * This field is bound to the view with id btnEdit.
   */
  @NonNull
  public final TextView btnSecondaryEdit;

  /**
   * The four move fields come from the imgMove* ids. For example, btnMoveDown holds the view with
   * id R.id.imgMoveDown.
   */
  @NonNull
  public final ImageView btnMoveDown;

  @NonNull
  public final ImageView btnMoveLeft;

  @NonNull
  public final ImageView btnMoveRight;

  @NonNull
  public final ImageView btnMoveUp;

  /**
   * This field refers to the same ConstraintLayout as root, so changes made through either field
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout layoutControls;

  @NonNull
  public final Space spacer;

  /**
   * Arguments are positional and several share a type: seven are ImageViews and two are TextViews.
   * Swapping two of the same type still compiles and silently binds the wrong view.
   */
  public LayoutTextControlBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier1,
      @NonNull ImageView btnAlignCenter, @NonNull ImageView btnAlignLeft,
      @NonNull ImageView btnAlignRight, @NonNull TextView btnPrimaryEdit, @NonNull TextView btnSecondaryEdit,
      @NonNull ImageView btnMoveDown, @NonNull ImageView btnMoveLeft,
      @NonNull ImageView btnMoveRight, @NonNull ImageView btnMoveUp,
      @NonNull ConstraintLayout layoutControls, @NonNull Space spacer) {
    this.root = root;
    this.barrier1 = barrier1;
    this.btnAlignCenter = btnAlignCenter;
    this.btnAlignLeft = btnAlignLeft;
    this.btnAlignRight = btnAlignRight;
    this.btnPrimaryEdit = btnPrimaryEdit;
    this.btnSecondaryEdit = btnSecondaryEdit;
    this.btnMoveDown = btnMoveDown;
    this.btnMoveLeft = btnMoveLeft;
    this.btnMoveRight = btnMoveRight;
    this.btnMoveUp = btnMoveUp;
    this.layoutControls = layoutControls;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTextControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind() always sees this layoutControls's root; attaching is done
    // below only if requested.
    View root = inflater.inflate(R.layout.layout_text_control, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextControlBinding bind(@NonNull View rootView) {
    // When a required view is missing, id names it in the exception below.
    int id;
    missingId: {
      // Lookups run in this order. If barrier1 and btnEdit are both missing, the message names
      // barrier1.
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.btnAlignCenter;
      ImageView btnAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnAlignCenter == null) {
        break missingId;
      }

      id = R.id.btnAlignLeft;
      ImageView btnAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnAlignLeft == null) {
        break missingId;
      }

      id = R.id.btnAlignRight;
      ImageView btnAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (btnAlignRight == null) {
        break missingId;
      }

      // The btnDuplicate view is stored as btnPrimaryEdit.
      id = R.id.btnDuplicate;
      TextView btnPrimaryEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryEdit == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      TextView btnSecondaryEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondaryEdit == null) {
        break missingId;
      }

      id = R.id.imgMoveDown;
      ImageView btnMoveDown = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveDown == null) {
        break missingId;
      }

      id = R.id.imgMoveLeft;
      ImageView btnMoveLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveLeft == null) {
        break missingId;
      }

      id = R.id.imgMoveRight;
      ImageView btnMoveRight = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveRight == null) {
        break missingId;
      }

      id = R.id.imgMoveUp;
      ImageView btnMoveUp = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveUp == null) {
        break missingId;
      }

      // The root is reused as "layoutControls"; a root that is not a ConstraintLayout throws
      // ClassCastException here, partway through the checks.
      ConstraintLayout layoutControls = (ConstraintLayout) rootView;

      // This id comes from the Material library's R class, not the app's, so the layoutControls must use
      // that shared id for the lookup to match.
      id = com.google.android.material.R.id.spacer;
      // spacer is the last lookup and comes after the root cast, so a wrong root type is reported
      // before a missing spacer.
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // This cast cannot fail at this point, because the same cast already succeeded for
      // layoutControls.
      return new LayoutTextControlBinding((ConstraintLayout) rootView, barrier1, btnAlignCenter,
          btnAlignLeft, btnAlignRight, btnPrimaryEdit, btnSecondaryEdit, btnMoveDown, btnMoveLeft,
          btnMoveRight, btnMoveUp, layoutControls, spacer);
    }
    // id holds the failed lookup's value. For spacer, that value is the Material library's id
    // constant, not the app's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
