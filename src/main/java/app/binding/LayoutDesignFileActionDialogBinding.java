/*
 * Binds the layout_design_file_action_dialog layout, a LinearLayout holding an open and a delete
 * TextView. inflate builds the tree and hands it to bind. bind looks up tvDelete and then tvOpen,
 * so callers get either both views or a NullPointerException naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class LayoutDesignFileActionDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvOpen;

  public LayoutDesignFileActionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDelete, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesignFileActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesignFileActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_design_file_action_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesignFileActionDialogBinding bind(@NonNull View rootView) {
    // Each required child that is missing breaks out to the exception below.
    int id;
    missingId: {
      // Delete is checked before open; if both are missing, the message names tvDelete.
      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutDesignFileActionDialogBinding((LinearLayout) rootView, tvDelete, tvOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
