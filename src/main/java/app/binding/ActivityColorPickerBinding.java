/*
 * Holds typed references to the views of the activity_color_picker layout, so callers don't need
 * repeated findViewById calls. Either inflate overload creates the view tree and passes it to
 * bind. bind looks up each required child by id and builds the immutable holder, and it can also
 * be called on a root that is already inflated. Callers reach the layout's top-level
 * ConstraintLayout through getRoot or the rootView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityColorPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnPickOther;

  @NonNull
  public final ImageView imgColor;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCurrentColor;

  /**
   * Stores the given views as they are, without checking them; bind is the path that ensures every
   * argument was found in the same tree and is non-null.
   */
  public ActivityColorPickerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPickOther,
      @NonNull ImageView imgColor, @NonNull RecyclerView recycleView, @NonNull Toolbar toolbar,
      @NonNull TextView tvCurrentColor) {
    this.rootView = rootView;
    this.btnPickOther = btnPickOther;
    this.imgColor = imgColor;
    this.recycleView = recycleView;
    this.toolbar = toolbar;
    this.tvCurrentColor = tvCurrentColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent to build layout params for the root without
    // attaching it. Attaching happens below only when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColorPickerBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Views are looked up in a fixed order and the first missing one ends the block, so if both
    // imgColor and toolbar were absent only imgColor would be reported.
    missingId: {
      id = R.id.btnPickOther;
      Button btnPickOther = ViewBindings.findChildViewById(rootView, id);
      if (btnPickOther == null) {
        break missingId;
      }

      id = R.id.imgColor;
      ImageView imgColor = ViewBindings.findChildViewById(rootView, id);
      if (imgColor == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCurrentColor;
      TextView tvCurrentColor = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentColor == null) {
        break missingId;
      }

      return new ActivityColorPickerBinding((ConstraintLayout) rootView, btnPickOther, imgColor,
          recycleView, toolbar, tvCurrentColor);
    }
    // For example, with imgColor missing, id still holds R.id.imgColor here, and the message ends
    // with its full resource name in package:id/imgColor form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
