/*
 * Wraps the item_template_small layout, whose root is a CardView, exposing the card with an
 * imageView and an imgBuy ImageView. Unlike ItemTemplateBinding, imageView here is a plain
 * ImageView. inflate only builds the tree, and bind does all the lookups.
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

public final class ItemTemplateSmallBinding implements ViewBinding {
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgBuy;

  public ItemTemplateSmallBinding(@NonNull CardView cardRoot, @NonNull ImageView imageView,
      @NonNull ImageView imgBuy) {
    this.cardRoot = cardRoot;
    this.imageView = imageView;
    this.imgBuy = imgBuy;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return cardRoot;
  }

  @NonNull
  public static ItemTemplateSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_template_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateSmallBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null; id then holds that view's id and is turned into its resource
    // name for the exception message.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgBuy;
      ImageView imgBuy = ViewBindings.findChildViewById(rootView, id);
      if (imgBuy == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException if the layout's root is another
      // type.
      return new ItemTemplateSmallBinding((CardView) rootView, imageView, imgBuy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
