/*
 * Holds the views of the fragment_art_color layout: an optional constraint barrier, four
 * ImageViews, a RecyclerView, two SeekBars and a TextView. It also keeps the root
 * ConstraintLayout, exposed twice as rootView and layoutArtColor. The inflate overloads create the
 * tree and pass it to bind, which resolves the required views in order and throws, naming the
 * first that is absent. Unlike the other fields, barrierColor may be null, and users must check it
 * before use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentArtColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Marked nullable because bind records whatever the barrier lookup returns, including null.
   */
  @Nullable
  public final Barrier barrierColor;

  @NonNull
  public final ImageView btnResetColor;

  @NonNull
  public final ImageView btnOpenColorDialog;

  @NonNull
  public final ImageView imgColorPicker;

  @NonNull
  public final ImageView imgTransparent;

  @NonNull
  public final ConstraintLayout layoutArtColor;

  @NonNull
  public final RecyclerView rvColors;

  @NonNull
  public final SeekBar seekBarColorLevel;

  @NonNull
  public final SeekBar seekBarAlpha;

  @NonNull
  public final TextView tvAlpha;

  /**
   * Only barrierColor accepts null; the remaining arguments are stored unchecked, so direct
   * callers must supply real views.
   */
  public FragmentArtColorBinding(@NonNull ConstraintLayout rootView,
      @Nullable Barrier barrierColor, @NonNull ImageView btnResetColor,
      @NonNull ImageView btnOpenColorDialog, @NonNull ImageView imgColorPicker,
      @NonNull ImageView imgTransparent, @NonNull ConstraintLayout layoutArtColor,
      @NonNull RecyclerView rvColors, @NonNull SeekBar seekBarColorLevel,
      @NonNull SeekBar seekBarAlpha, @NonNull TextView tvAlpha) {
    this.rootView = rootView;
    this.barrierColor = barrierColor;
    this.btnResetColor = btnResetColor;
    this.btnOpenColorDialog = btnOpenColorDialog;
    this.imgColorPicker = imgColorPicker;
    this.imgTransparent = imgTransparent;
    this.layoutArtColor = layoutArtColor;
    this.rvColors = rvColors;
    this.seekBarColorLevel = seekBarColorLevel;
    this.seekBarAlpha = seekBarAlpha;
    this.tvAlpha = tvAlpha;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only shapes layout params; when attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_art_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtColorBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The barrier is optional and may be absent from this layout.
      Barrier barrierColor = ViewBindings.findChildViewById(rootView, R.id.barrier_color);

      // The barrier lookup above never assigns id, so the barrier is never the one reported; if
      // btnResetColor is absent, the message names btnResetColor.
      id = R.id.btnResetColor;
      ImageView btnResetColor = ViewBindings.findChildViewById(rootView, id);
      if (btnResetColor == null) {
        break missingId;
      }

      id = R.id.btnOpenColorDialog;
      ImageView btnOpenColorDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenColorDialog == null) {
        break missingId;
      }

      id = R.id.imgColorPicker;
      ImageView imgColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (imgColorPicker == null) {
        break missingId;
      }

      // The id img_transparent is snake case while the field is imgTransparent, so renaming either
      // side requires changing this lookup.
      id = R.id.img_transparent;
      ImageView imgTransparent = ViewBindings.findChildViewById(rootView, id);
      if (imgTransparent == null) {
        break missingId;
      }

      // The layoutArtColor field is the root itself; the cast runs after four lookups, so a wrong root
      // type surfaces only if those views exist.
      ConstraintLayout layoutArtColor = (ConstraintLayout) rootView;

      // rvColors, the two seek bars and tvAlpha are searched after the root cast; if any of them
      // is missing, the block ends with that view's own id.
      id = R.id.rvColors;
      RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      id = R.id.seekBarColorLevel;
      SeekBar seekBarColorLevel = ViewBindings.findChildViewById(rootView, id);
      if (seekBarColorLevel == null) {
        break missingId;
      }

      id = R.id.seekBarAlpha;
      SeekBar seekBarAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekBarAlpha == null) {
        break missingId;
      }

      id = R.id.tvAlpha;
      TextView tvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvAlpha == null) {
        break missingId;
      }

      // rootView and layoutArtColor are the same object, and barrierColor may be null here.
      return new FragmentArtColorBinding((ConstraintLayout) rootView, barrierColor, btnResetColor,
          btnOpenColorDialog, imgColorPicker, imgTransparent, layoutArtColor, rvColors, seekBarColorLevel,
          seekBarAlpha, tvAlpha);
    }
    // getResourceName converts the saved id into a package:id/name string; for example, a missing
    // tvAlpha gives a message ending in id/tvAlpha.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
