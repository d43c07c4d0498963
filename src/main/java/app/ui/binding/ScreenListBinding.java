/*
 * Wraps an inflated screen_list layout in typed, final references to its child views, so callers
 * reach them without repeated lookups. Control enters through inflate, which inflates the layout
 * and hands the root to bind, or through bind directly for a view inflated elsewhere. bind looks
 * up each view by resource ID in a fixed order. It stops at the first required view that is absent
 * and throws with that view's resource name; otherwise it passes every view to the constructor.
 * The panel include is wrapped in its own PanelBinding, and three views (imageBackground,
 * guideline, scrollInner) are optional and may be null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScreenListBinding implements ViewBinding {
  /**
   * The view that bind searched and that getRoot returns.
   */
  @NonNull
  public final View rootView;

  /**
   * Null when the layout has no image_background, so callers must check before use.
   */
  @Nullable
  public final ImageView imageBackground;

  @NonNull
  public final AppCompatImageView iconRight;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * Null when no guideline view is present.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Nested binding for the included panel, built from the view with ID panel only after that view
   * was found.
   */
  @NonNull
  public final PanelBinding llLoading;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ScrollView scrollBottom;

  /**
   * Null when scroll_inner is absent.
   */
  @Nullable
  public final ScrollView scrollInner;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView textLink;

  @NonNull
  public final TextView textCaption;

  /**
   * Bound from the view with ID view_bottom.
   */
  @NonNull
  public final View view;

  /**
   * Stores the views as given without checking them. Only bind enforces the non-null contract, so
   * a direct caller must supply views that match the annotations.
   */
  public ScreenListBinding(@NonNull View rootView, @Nullable ImageView imageBackground,
      @NonNull AppCompatImageView iconRight, @NonNull AppCompatButton actionButton,
      @Nullable Guideline guideline, @NonNull ImageView iconLeft, @NonNull ImageView closeButton,
      @NonNull TextView labelOne, @NonNull LinearLayout contentLayout,
      @NonNull PanelBinding llLoading, @NonNull RecyclerView itemList,
      @NonNull ScrollView scrollBottom, @Nullable ScrollView scrollInner,
      @NonNull TextView labelThree, @NonNull TextView labelTwo,
      @NonNull TextView labelFour, @NonNull TextView labelFive, @NonNull TextView textLink,
      @NonNull TextView textCaption, @NonNull View view) {
    this.rootView = rootView;
    this.imageBackground = imageBackground;
    this.iconRight = iconRight;
    this.actionButton = actionButton;
    this.guideline = guideline;
    this.iconLeft = iconLeft;
    this.closeButton = closeButton;
    this.labelOne = labelOne;
    this.contentLayout = contentLayout;
    this.llLoading = llLoading;
    this.itemList = itemList;
    this.scrollBottom = scrollBottom;
    this.scrollInner = scrollInner;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.textLink = textLink;
    this.textCaption = textCaption;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenListBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is reassigned before every lookup, so when a
    // break leaves the block it names exactly the view that was missing.
    int id;
    // Labelled block: any required view that comes back null breaks out to the throw below, so
    // only a complete set of required views reaches the return.
    missingId: {
      // Optional view, may be absent from this layout.
      id = R.id.image_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_logo;
      AppCompatImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      // First required check. If image_logo is absent, id still equals R.id.image_logo, the
      // message names it, and no later view is looked up.
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.button_continue;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Unchecked lookup, so guideline may be null, and a missing guideline never stops binding.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_header;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.layout_features;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.panel;
      // The include root is checked before the nested bind, so PanelBinding.bind is only ever
      // called with a view that was found.
      View panelRoot = ViewBindings.findChildViewById(rootView, id);
      if (panelRoot == null) {
        break missingId;
      }
      PanelBinding llLoading = PanelBinding.bind(panelRoot);

      id = R.id.recycler_view;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.scroll_main;
      ScrollView scrollBottom = ViewBindings.findChildViewById(rootView, id);
      if (scrollBottom == null) {
        break missingId;
      }

      // The inner scroll view is optional, so it may be null in the result.

      id = R.id.scroll_inner;
      ScrollView scrollInner = ViewBindings.findChildViewById(rootView, id);

      id = R.id.text_description;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.text_note;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.text_footer;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.text_link;
      TextView textLink = ViewBindings.findChildViewById(rootView, id);
      if (textLink == null) {
        break missingId;
      }

      id = R.id.text_caption;
      TextView textCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The three optional views pass through
      // as found, possibly null.
      return new ScreenListBinding(rootView, imageBackground, iconRight, actionButton, guideline,
          iconLeft, closeButton, labelOne, contentLayout, llLoading, itemList, scrollBottom,
          scrollInner, labelThree, labelTwo, labelFour, labelFive, textLink, textCaption,
          view);
    }
    // Runs only after a break. It turns the numeric ID into its full resource name in the
    // package:type/entry form, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing text_link, for example, gives the fixed prefix followed by the text_link resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScreenListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout root itself rather than the parent,
    // which bind needs. The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.screen_list, parent, false);
    // Attachment is done by hand after inflation, and only when asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
