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
 * Binding for R.layout.layout_text_color. Every field is resolved once in bind() and never
 * reassigned, so a binding belongs to one inflated view tree.
 */
public final class LayoutTextColorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView btnTextColorPicker;

  @NonNull
  public final ImageView imgColorPicker;

  @NonNull
  public final ImageView imgTransparent;

  @NonNull
  public final LinearLayout layoutColors;

  @NonNull
  public final RecyclerView recyclerTextColors;

  @NonNull
  public final SeekBar seekbarTextAlpha;

  @NonNull
  public final TextView tvTextAlpha;

  public LayoutTextColorBinding(@NonNull LinearLayout root, @NonNull ImageView btnTextColorPicker,
      @NonNull ImageView imgColorPicker, @NonNull ImageView imgTransparent,
      @NonNull LinearLayout layoutColors,
      @NonNull RecyclerView recyclerTextColors, @NonNull SeekBar seekbarTextAlpha,
      @NonNull TextView tvTextAlpha) {
    this.root = root;
    this.btnTextColorPicker = btnTextColorPicker;
    this.imgColorPicker = imgColorPicker;
    this.imgTransparent = imgTransparent;
    this.layoutColors = layoutColors;
    this.recyclerTextColors = recyclerTextColors;
    this.seekbarTextAlpha = seekbarTextAlpha;
    this.tvTextAlpha = tvTextAlpha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTextColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens below so that bind() always
    // gets this layoutColors's own root, not the parent.
    View root = inflater.inflate(R.layout.layout_text_color, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextColorBinding bind(@NonNull View rootView) {
    // When a required view is missing, id names it in the exception below.
    int id;
    // Views are looked up in field order; the first one not found stops the search, and its id
    // reaches the exception.
    missingId: {
      id = R.id.btn_pick_color;
      ImageView btnTextColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (btnTextColorPicker == null) {
        break missingId;
      }

      id = R.id.imgColorPicker;
      ImageView imgColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (imgColorPicker == null) {
        break missingId;
      }

      id = R.id.img_transparent;
      ImageView imgTransparent = ViewBindings.findChildViewById(rootView, id);
      if (imgTransparent == null) {
        break missingId;
      }

      // The root doubles as the "layoutColors" field, so the cast fails with ClassCastException, not the
      // missing-view message, when the root is not a LinearLayout.
      LinearLayout layoutColors = (LinearLayout) rootView;

      id = R.id.rc_colors;
      RecyclerView recyclerTextColors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTextColors == null) {
        break missingId;
      }

      id = R.id.sbTextTransparent;
      SeekBar seekbarTextAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTextAlpha == null) {
        break missingId;
      }

      id = R.id.tv_transparent;
      TextView tvTextAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAlpha == null) {
        break missingId;
      }

      return new LayoutTextColorBinding((LinearLayout) rootView, btnTextColorPicker, imgColorPicker,
          imgTransparent, layoutColors, recyclerTextColors, seekbarTextAlpha, tvTextAlpha);
    }
    // id still holds the id whose lookup returned null, which makes the message name the view that
    // is absent from the layoutColors.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
