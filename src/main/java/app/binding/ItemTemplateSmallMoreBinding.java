/*
 * Binds the item_template_small_more layout, a CardView root containing one required ImageView.
 * inflate creates the tree and calls bind. bind finds the image by id and returns the card and
 * image together, or throws if the image is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class ItemTemplateSmallMoreBinding implements ViewBinding {
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ImageView imageView;

  public ItemTemplateSmallMoreBinding(@NonNull CardView cardRoot, @NonNull ImageView imageView) {
    this.cardRoot = cardRoot;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return cardRoot;
  }

  @NonNull
  public static ItemTemplateSmallMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateSmallMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the card layout params from that parent;
    // the addView step runs only when attachToParent is true and then needs parent non-null.
    View root = inflater.inflate(R.layout.item_template_small_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateSmallMoreBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup this labeled block has one exit, so a thrown message always names
    // imageView.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ItemTemplateSmallMoreBinding((CardView) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
