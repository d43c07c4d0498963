/*
 * Binds R.layout.item_ratio, a ConstraintLayout root with five required children, to typed final
 * fields. inflate builds the tree and passes its root to bind. bind looks up bg_ratio, ct_ratio,
 * img_icon, tv_ratio and tv_ratio_name in that order and throws at the first one absent. A caller
 * can also pass an existing view tree straight to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class ItemRatioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * This field is declared as a plain View, so any view type with id bg_ratio passes bind. Methods
   * beyond View's need a cast.
   */
  @NonNull
  public final View bgRatio;

  @NonNull
  public final ConstraintLayout ctRatio;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvRatioName;

  public ItemRatioBinding(@NonNull ConstraintLayout root, @NonNull View bgRatio,
      @NonNull ConstraintLayout ctRatio, @NonNull ImageView imgIcon, @NonNull TextView tvRatio,
      @NonNull TextView tvRatioName) {
    this.root = root;
    this.bgRatio = bgRatio;
    this.ctRatio = ctRatio;
    this.imgIcon = imgIcon;
    this.tvRatio = tvRatio;
    this.tvRatioName = tvRatioName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRatioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's own layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the returned view is the item's root. A parent, when
    // given, only supplies its layout params.
    View root = inflater.inflate(R.layout.item_ratio, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatioBinding bind(@NonNull View rootView) {
    // When a required view is missing, id names it in the exception below.
    int id;
    missingId: {
      // This is the first lookup. If bg_ratio and tv_ratio are both missing, the message names
      // bg_ratio.
      id = R.id.bg_ratio;
      View bgRatio = ViewBindings.findChildViewById(rootView, id);
      if (bgRatio == null) {
        break missingId;
      }

      id = R.id.ct_ratio;
      ConstraintLayout ctRatio = ViewBindings.findChildViewById(rootView, id);
      if (ctRatio == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tv_ratio_name;
      TextView tvRatioName = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioName == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A wrong root type then gives
      // ClassCastException.
      return new ItemRatioBinding((ConstraintLayout) rootView, bgRatio, ctRatio, imgIcon, tvRatio,
          tvRatioName);
    }
    // id still holds whichever of the five lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
