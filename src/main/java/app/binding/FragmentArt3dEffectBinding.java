/*
 * Wraps the fragment_art3d_effect layout, whose root LinearLayout serves as both rootView and
 * layoutArt3d, together with three SeekBars and three TextViews suffixed X, Y and Z. The inflate
 * overloads build the tree and delegate to bind. bind casts the root, then looks up the six
 * children in order and throws on the first one missing, naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentArt3dEffectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutArt3d;

  @NonNull
  public final SeekBar seekBarRotationX;

  @NonNull
  public final SeekBar seekBarRotationY;

  @NonNull
  public final SeekBar seekBarRotationZ;

  @NonNull
  public final TextView tvRotationX;

  @NonNull
  public final TextView tvRotationY;

  @NonNull
  public final TextView tvRotationZ;

  /**
   * The first two parameters are separate, so a direct caller could pass different layouts; bind
   * always passes the same view for both.
   */
  public FragmentArt3dEffectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutArt3d,
      @NonNull SeekBar seekBarRotationX, @NonNull SeekBar seekBarRotationY,
      @NonNull SeekBar seekBarRotationZ, @NonNull TextView tvRotationX,
      @NonNull TextView tvRotationY, @NonNull TextView tvRotationZ) {
    this.rootView = rootView;
    this.layoutArt3d = layoutArt3d;
    this.seekBarRotationX = seekBarRotationX;
    this.seekBarRotationY = seekBarRotationY;
    this.seekBarRotationZ = seekBarRotationZ;
    this.tvRotationX = tvRotationX;
    this.tvRotationY = tvRotationY;
    this.tvRotationZ = tvRotationZ;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArt3dEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArt3dEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent shape the root's layout params. The explicit addView
    // then attaches it only on request, which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_art3d_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArt3dEffectBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The layoutArt3d field is the root itself, so layoutArt3d and rootView always refer to the same
      // LinearLayout; the cast fails before any lookup if the root is another type.
      LinearLayout layoutArt3d = (LinearLayout) rootView;

      // Lookups run X, Y, Z for the seek bars and then for the text views; with seekBarRotationZ
      // and tvRotationX both absent, the error names seekBarRotationZ.
      id = R.id.seekBarRotationX;
      SeekBar seekBarRotationX = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRotationX == null) {
        break missingId;
      }

      id = R.id.seekBarRotationY;
      SeekBar seekBarRotationY = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRotationY == null) {
        break missingId;
      }

      id = R.id.seekBarRotationZ;
      SeekBar seekBarRotationZ = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRotationZ == null) {
        break missingId;
      }

      id = R.id.tvRotationX;
      TextView tvRotationX = ViewBindings.findChildViewById(rootView, id);
      if (tvRotationX == null) {
        break missingId;
      }

      id = R.id.tvRotationY;
      TextView tvRotationY = ViewBindings.findChildViewById(rootView, id);
      if (tvRotationY == null) {
        break missingId;
      }

      id = R.id.tvRotationZ;
      TextView tvRotationZ = ViewBindings.findChildViewById(rootView, id);
      if (tvRotationZ == null) {
        break missingId;
      }

      // Both root arguments come from the same view, keeping rootView and layoutArt3d identical.
      return new FragmentArt3dEffectBinding((LinearLayout) rootView, layoutArt3d, seekBarRotationX,
          seekBarRotationY, seekBarRotationZ, tvRotationX, tvRotationY, tvRotationZ);
    }
    // If the break came from tvRotationZ, id holds R.id.tvRotationZ, and the thrown message is the
    // fixed prefix followed by its package:id/tvRotationZ name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
