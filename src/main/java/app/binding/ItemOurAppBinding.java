/*
 * Gives typed access to the item_our_app layout: an icon ImageView and a name TextView inside a
 * root ConstraintLayout. inflate builds the tree and calls bind, which looks up the icon and then
 * the name and throws, naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOurAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final TextView appName;

  public ItemOurAppBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAppIcon,
      @NonNull TextView appName) {
    this.rootView = rootView;
    this.imgAppIcon = imgAppIcon;
    this.appName = appName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOurAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOurAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only sets layout params; parent must be non-null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_our_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOurAppBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgAppIcon;
      ImageView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppIcon == null) {
        break missingId;
      }

      // The appName field is read from id tvAppName; if both views are absent, the error names
      // imgAppIcon because it is checked first.
      id = R.id.tvAppName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      return new ItemOurAppBinding((ConstraintLayout) rootView, imgAppIcon, appName);
    }
    // getResourceName maps the saved id back to its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
