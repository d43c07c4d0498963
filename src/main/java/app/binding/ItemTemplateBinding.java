/*
 * Holds the views of the item_template layout: the root ConstraintLayout, a ShapeableImageView and
 * the imgBuy ImageView. inflate builds the tree and delegates to bind, which resolves both
 * children by id and casts the root. Every path therefore yields a fully populated binding or an
 * exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ImageView imgBuy;

  public ItemTemplateBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ShapeableImageView imageView, @NonNull ImageView imgBuy) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.imgBuy = imgBuy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when the root is not attached; because addView below
    // is manual, attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.item_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup jumps past the constructor to the throw, with id still set to the
    // lookup that failed, so the message names imageView or imgBuy.
    missingId: {
      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgBuy;
      ImageView imgBuy = ViewBindings.findChildViewById(rootView, id);
      if (imgBuy == null) {
        break missingId;
      }

      return new ItemTemplateBinding((ConstraintLayout) rootView, imageView, imgBuy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
