/*
 * Holds typed references to the views of the item_design_file layout: a ConstraintLayout root with
 * two ImageViews and a TextView. inflate and inflateInto build the tree and pass it to bind. bind
 * requires all three children and throws, naming the first missing id, before constructing
 * anything.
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

public final class ItemDesignFileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Found under imageTransparentGrid; a second ImageView, distinct from imageView, which bind
   * looks up next.
   */
  @NonNull
  public final ImageView imageTransparentGrid;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public ItemDesignFileBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imageTransparentGrid, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.root = root;
    this.imageTransparentGrid = imageTransparentGrid;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDesignFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static ItemDesignFileBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take the parent's layout params even when it is not
    // attached; attachToParent true with a null parent throws at addView.
    View view = inflater.inflate(R.layout.item_design_file, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemDesignFileBinding bind(@NonNull View rootView) {
    // On a missing required view, break out and report its id.
    int id;
    missingId: {
      // Lookups run imageTransparentGrid, imageView, textView; the first that returns null leaves
      // id set to it and jumps to the error below.
      id = R.id.imageTransparentGrid;
      ImageView imageTransparentGrid = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (imageTransparentGrid == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast requires item_design_file to have a ConstraintLayout at its top; another
      // type throws ClassCastException.
      return new ItemDesignFileBinding((ConstraintLayout) rootView, imageTransparentGrid, imageView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
