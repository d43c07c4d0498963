/*
 * Binds the view_item_tool layout: an image, a text view and an indicator view under a
 * ConstraintLayout root, which is exposed a second time as container. bind looks up img, indicator
 * and tv by id and throws a NullPointerException naming the first one missing.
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

public final class ViewItemToolBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final View indicator;

  /**
   * When the binding is built by bind, this is the same object as rootView, so a change made
   * through one shows through the other.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tv;

  public ViewItemToolBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull View indicator, @NonNull ConstraintLayout container, @NonNull TextView tv) {
    this.rootView = rootView;
    this.img = img;
    this.indicator = indicator;
    this.container = container;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root; a true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_item_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemToolBinding bind(@NonNull View rootView) {
    // Each required child that is missing breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // indicator is typed as plain View, so a view of any type under this id is accepted.
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The root layout itself also serves as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // tv is checked after the container cast, so a root of the wrong type throws
      // ClassCastException before a missing tv can be reported.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // container is passed as both rootView and container, which is why the two fields refer to
      // one object.
      return new ViewItemToolBinding(container, img, indicator, container, tv);
    }
    // id here holds img, indicator or tv, since the container cast never assigns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
