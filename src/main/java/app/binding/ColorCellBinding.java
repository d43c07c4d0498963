/*
 * View binding for the colour cell layout: a FrameLayout root holding one ImageView. inflate never
 * attaches while inflating; it adds the view to the parent only when asked, then calls bind. bind
 * finds the image and throws if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ColorCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  private ColorCellBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not the parent. With
    // attachToParent true, a null parent throws here.
    View root = inflater.inflate(R.layout.item_color_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorCellBinding bind(@NonNull View rootView) {
    ImageView image = ViewBindings.findChildViewById(rootView, R.id.img);
    if (image == null) {
      // Fails at bind time and names the missing id, instead of leaving a null field.
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.img));
    }
    // The cast needs the layout root to be a FrameLayout; any other root throws
    // ClassCastException.
    return new ColorCellBinding((FrameLayout) rootView, image);
  }
}
