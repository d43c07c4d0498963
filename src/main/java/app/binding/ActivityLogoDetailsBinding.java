/*
 * Wraps the views of R.layout.activity_logo_details in typed final fields, so callers can reach
 * them without doing their own lookups. A caller gets an instance in one of two ways: inflate
 * builds the view tree and hands its root to bind, or bind is called directly on a tree that is
 * already inflated. bind looks up the four child views by id and stops at the first one missing.
 * The instance keeps only these view references, and getRoot returns the same ConstraintLayout
 * that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.tormezo.MyNativeView;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class ActivityLogoDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final ImageView imageTransparentGrid;

  @NonNull
  public final MyNativeView smallNative;

  @NonNull
  public final Toolbar toolbar;

  public ActivityLogoDetailsBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imagePreview, @NonNull ImageView imageTransparentGrid,
      @NonNull MyNativeView smallNative, @NonNull Toolbar toolbar) {
    this.root = root;
    this.imagePreview = imagePreview;
    this.imageTransparentGrid = imageTransparentGrid;
    this.smallNative = smallNative;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLogoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns this layout's own root and never the
    // parent. A given parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_logo_details, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoDetailsBinding bind(@NonNull View rootView) {
    // When a required view is missing, id names it in the exception below.
    int id;
    missingId: {
      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.imageTransparentGrid;
      ImageView imageTransparentGrid = ViewBindings.findChildViewById(rootView, id);
      if (imageTransparentGrid == null) {
        break missingId;
      }

      id = R.id.small_native;
      MyNativeView smallNative = ViewBindings.findChildViewById(rootView, id);
      if (smallNative == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast runs only after all four lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new ActivityLogoDetailsBinding((ConstraintLayout) rootView, imagePreview,
          imageTransparentGrid, smallNative, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
