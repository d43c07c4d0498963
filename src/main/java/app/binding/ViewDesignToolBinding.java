/*
 * Binds the view_design_tool layout, exposing five ItemToolView entries and an optional plain
 * view. bind requires the five items and throws a NullPointerException naming the first missing
 * id. It accepts a null result for the view id, so callers must null-check that one field. The
 * root is kept as a plain View without any cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.solvenor.postermaker.wiget.ItemToolView;

public final class ViewDesignToolBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ItemToolView itemArt;

  @NonNull
  public final ItemToolView itemBackground;

  @NonNull
  public final ItemToolView itemEffect;

  @NonNull
  public final ItemToolView itemImage;

  @NonNull
  public final ItemToolView itemText;

  /**
   * This is the only nullable field: bind stores whatever the view lookup returns, including null
   * when that child is absent.
   */
  @Nullable
  public final View view;

  public ViewDesignToolBinding(@NonNull View rootView, @NonNull ItemToolView itemArt,
      @NonNull ItemToolView itemBackground, @NonNull ItemToolView itemEffect,
      @NonNull ItemToolView itemImage, @NonNull ItemToolView itemText, @Nullable View view) {
    this.rootView = rootView;
    this.itemArt = itemArt;
    this.itemBackground = itemBackground;
    this.itemEffect = itemEffect;
    this.itemImage = itemImage;
    this.itemText = itemText;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDesignToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDesignToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; addView below does the attaching, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_design_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDesignToolBinding bind(@NonNull View rootView) {
    // Each required child that is missing breaks out to the exception below.
    int id;
    missingId: {
      // The five item lookups run in declaration order; if itemEffect and itemText are both
      // absent, the message names itemEffect.
      id = R.id.itemArt;
      ItemToolView itemArt = ViewBindings.findChildViewById(rootView, id);
      if (itemArt == null) {
        break missingId;
      }

      id = R.id.itemBackground;
      ItemToolView itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      id = R.id.itemEffect;
      ItemToolView itemEffect = ViewBindings.findChildViewById(rootView, id);
      if (itemEffect == null) {
        break missingId;
      }

      id = R.id.itemImage;
      ItemToolView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemText;
      ItemToolView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // Unlike the lookups above, no null check follows, so this id can never trigger the
      // exception.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);

      // rootView is passed without a cast, so any root view type is accepted.
      return new ViewDesignToolBinding(rootView, itemArt, itemBackground,
          itemEffect, itemImage, itemText, view);
    }
    // Only the five required items can lead here; id then holds the failing item's id, never
    // R.id.view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
