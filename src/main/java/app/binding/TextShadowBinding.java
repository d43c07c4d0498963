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
 * as contentLayout.
 */
public final class TextShadowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView btnPickColor;

  @NonNull
  public final ImageView imgShadow;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView rcColors;

  @NonNull
  public final SeekBar sbShadowLevel;

  @NonNull
  public final TextView tvShadow;

  public TextShadowBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView btnPickColor,
      @NonNull ImageView imgShadow, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView rcColors, @NonNull SeekBar sbShadowLevel, @NonNull TextView tvShadow) {
    this.rootLayout = rootLayout;
    this.btnPickColor = btnPickColor;
    this.imgShadow = imgShadow;
    this.contentLayout = contentLayout;
    this.rcColors = rcColors;
    this.sbShadowLevel = sbShadowLevel;
    this.tvShadow = tvShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TextShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so the returned
    // binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.layout_text_shadow, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextShadowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so after a break it names the missing view.
    missingId: {
      id = R.id.btn_pick_color;
      ImageView btnPickColor = ViewBindings.findChildViewById(rootView, id);
      if (btnPickColor == null) {
        break missingId;
      }

      id = R.id.img_shadow;
      ImageView imgShadow = ViewBindings.findChildViewById(rootView, id);
      if (imgShadow == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a child lookup, so it needs no null check. The cast
      // fails if the layout root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.rc_colors;
      RecyclerView rcColors = ViewBindings.findChildViewById(rootView, id);
      if (rcColors == null) {
        break missingId;
      }

      id = R.id.sbShadowLevel;
      SeekBar sbShadowLevel = ViewBindings.findChildViewById(rootView, id);
      if (sbShadowLevel == null) {
        break missingId;
      }

      id = R.id.tv_shadow;
      TextView tvShadow = ViewBindings.findChildViewById(rootView, id);
      if (tvShadow == null) {
        break missingId;
      }

      return new TextShadowBinding((LinearLayout) rootView, btnPickColor, imgShadow, contentLayout,
          rcColors, sbShadowLevel, tvShadow);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
