/*
 * Binds the fragment_effect_editor layout into one object holding its root ConstraintLayout and
 * five children: two ImageViews, a RecyclerView, a SeekBar and a TextView. Both inflate overloads
 * create the tree and pass it to bind, and bind also works on a tree inflated elsewhere. Adding a
 * view means extending the fields, the constructor and the lookup sequence in bind together.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class EffectEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final ImageView imgAlpha;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar seekBarTransparent;

  @NonNull
  public final TextView tvAlpha;

  public EffectEditorBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView imageCancel, @NonNull ImageView imgAlpha,
      @NonNull RecyclerView recyclerView, @NonNull SeekBar seekBarTransparent,
      @NonNull TextView tvAlpha) {
    this.rootLayout = rootLayout;
    this.imageCancel = imageCancel;
    this.imgAlpha = imgAlpha;
    this.recyclerView = recyclerView;
    this.seekBarTransparent = seekBarTransparent;
    this.tvAlpha = tvAlpha;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EffectEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EffectEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below by hand, and requesting
    // it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_effect_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EffectEditorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order imageCancel, img_alpha, recyclerView, seekBarTransparent, tv_alpha.
    // The first null breaks out with id holding that view's id, so only one missing view is
    // reported even when several are absent.
    missingId: {
      id = R.id.imageCancel;
      ImageView imageCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageCancel == null) {
        break missingId;
      }

      id = R.id.img_alpha;
      ImageView imgAlpha = ViewBindings.findChildViewById(rootView, id);
      if (imgAlpha == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seekBarTransparent;
      SeekBar seekBarTransparent = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTransparent == null) {
        break missingId;
      }

      id = R.id.tv_alpha;
      TextView tvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvAlpha == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type raises
      // ClassCastException here rather than the missing-view error.
      return new EffectEditorBinding((ConstraintLayout) rootView, imageCancel, imgAlpha, recyclerView,
          seekBarTransparent, tvAlpha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
