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

/**
 * Binding for the color fragment; barrierColor is the only field that may be null.
 */
public final class FragmentArtColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nullable because bind stores whatever the lookup returns without checking it.
   */
  @Nullable
  public final Barrier barrierColor;

  @NonNull
  public final ImageView btnRemoveColor;

  @NonNull
  public final ImageView imgColor;

  @NonNull
  public final ImageView imgColorPicker;

  @NonNull
  public final ImageView imgTransparent;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView rcColors;

  @NonNull
  public final SeekBar seekbarColor;

  @NonNull
  public final SeekBar seekbarTransparent;

  @NonNull
  public final TextView tvTransparent;

  public FragmentArtColorBinding(@NonNull ConstraintLayout rootView,
      @Nullable Barrier barrierColor, @NonNull ImageView btnRemoveColor,
      @NonNull ImageView imgColor, @NonNull ImageView imgColorPicker,
      @NonNull ImageView imgTransparent, @NonNull ConstraintLayout layout,
      @NonNull RecyclerView rcColors, @NonNull SeekBar seekbarColor,
      @NonNull SeekBar seekbarTransparent, @NonNull TextView tvTransparent) {
    this.rootView = rootView;
    this.barrierColor = barrierColor;
    this.btnRemoveColor = btnRemoveColor;
    this.imgColor = imgColor;
    this.imgColorPicker = imgColorPicker;
    this.imgTransparent = imgTransparent;
    this.layout = layout;
    this.rcColors = rcColors;
    this.seekbarColor = seekbarColor;
    this.seekbarTransparent = seekbarTransparent;
    this.tvTransparent = tvTransparent;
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
    // Attaching happens separately below so the flag controls it alone.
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

      id = R.id.btn_remove_color;
      ImageView btnRemoveColor = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveColor == null) {
        break missingId;
      }

      id = R.id.img_color;
      ImageView imgColor = ViewBindings.findChildViewById(rootView, id);
      if (imgColor == null) {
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

      // The layout field is the root itself; the cast runs after four lookups, so a wrong root
      // type surfaces only if those views exist.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.rc_colors;
      RecyclerView rcColors = ViewBindings.findChildViewById(rootView, id);
      if (rcColors == null) {
        break missingId;
      }

      id = R.id.seekbarColor;
      SeekBar seekbarColor = ViewBindings.findChildViewById(rootView, id);
      if (seekbarColor == null) {
        break missingId;
      }

      id = R.id.seekbarTransparent;
      SeekBar seekbarTransparent = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTransparent == null) {
        break missingId;
      }

      id = R.id.tv_transparent;
      TextView tvTransparent = ViewBindings.findChildViewById(rootView, id);
      if (tvTransparent == null) {
        break missingId;
      }

      // rootView and layout are the same object, and barrierColor may be null here.
      return new FragmentArtColorBinding((ConstraintLayout) rootView, barrierColor, btnRemoveColor,
          imgColor, imgColorPicker, imgTransparent, layout, rcColors, seekbarColor,
          seekbarTransparent, tvTransparent);
    }
    // id is never the barrier's id, since only required lookups assign it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
