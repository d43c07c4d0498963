/*
 * Binds the layout_text_shadow layout into typed fields for two ImageViews, a shadow image, a
 * colors RecyclerView, a SeekBar and a TextView under a LinearLayout root. inflate creates the
 * tree and calls bind. bind resolves each child by id and builds the binding, throwing with the
 * first missing id's name if any child is absent. Several fields have names that differ from their
 * view ids, so lookups must be traced by id, not by field name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

/**
 * Holds the views of layout_text_shadow. The root LinearLayout is exposed twice, as rootLayout and
 * as layoutShadow.
 */
public final class TextShadowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView btnShadowColorPicker;

  @NonNull
  public final ImageView imgColorPicker;

  @NonNull
  public final ImageView imgShadow;

  @NonNull
  public final LinearLayout layoutShadow;

  @NonNull
  public final RecyclerView recyclerShadowColors;

  @NonNull
  public final SeekBar seekbarShadowRadius;

  @NonNull
  public final TextView tvShadowRadius;

  public TextShadowBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView btnShadowColorPicker,
      @NonNull ImageView imgColorPicker, @NonNull ImageView imgShadow, @NonNull LinearLayout layoutShadow,
      @NonNull RecyclerView recyclerShadowColors, @NonNull SeekBar seekbarShadowRadius, @NonNull TextView tvShadowRadius) {
    this.rootLayout = rootLayout;
    this.btnShadowColorPicker = btnShadowColorPicker;
    this.imgColorPicker = imgColorPicker;
    this.imgShadow = imgShadow;
    this.layoutShadow = layoutShadow;
    this.recyclerShadowColors = recyclerShadowColors;
    this.seekbarShadowRadius = seekbarShadowRadius;
    this.tvShadowRadius = tvShadowRadius;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TextShadowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true with a null parent fails
    // at addView rather than in the inflater.
    View root = inflater.inflate(R.layout.layout_text_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextShadowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnShadowColorPicker is looked up under btn_pick_color, and the exception would name that
      // id, not the field.
      id = R.id.btn_pick_color;
      ImageView btnShadowColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (btnShadowColorPicker == null) {
        break missingId;
      }

      id = R.id.imgColorPicker;
      ImageView imgColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (imgColorPicker == null) {
        break missingId;
      }

      id = R.id.img_shadow;
      ImageView imgShadow = ViewBindings.findChildViewById(rootView, id);
      if (imgShadow == null) {
        break missingId;
      }

      // layoutShadow is the root itself, not a child lookup, so it needs no null check. The cast
      // fails if the layout root is not a LinearLayout.
      LinearLayout layoutShadow = (LinearLayout) rootView;

      // Field-to-id pairs in the remaining lookups: recyclerShadowColors is rc_colors,
      // seekbarShadowRadius is sbShadowLevel, tvShadowRadius is tv_shadow.
      id = R.id.rc_colors;
      RecyclerView recyclerShadowColors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShadowColors == null) {
        break missingId;
      }

      id = R.id.sbShadowLevel;
      SeekBar seekbarShadowRadius = ViewBindings.findChildViewById(rootView, id);
      if (seekbarShadowRadius == null) {
        break missingId;
      }

      id = R.id.tv_shadow;
      TextView tvShadowRadius = ViewBindings.findChildViewById(rootView, id);
      if (tvShadowRadius == null) {
        break missingId;
      }

      // rootView is cast a second time for rootLayout; both casts resolve to the same LinearLayout
      // instance.
      return new TextShadowBinding((LinearLayout) rootView, btnShadowColorPicker, imgColorPicker, imgShadow, layoutShadow,
          recyclerShadowColors, seekbarShadowRadius, tvShadowRadius);
    }
    // Reached only through a break; id names the first lookup that returned null, and
    // getResourceName converts it to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
