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

/**
 * Holds the views of the screen_list layout, looked up once by ID. Fields marked Nullable may be
 * absent from some variants of the layout; every other field is non-null after bind succeeds.
 */
public final class ScreenListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @Nullable
  public final ImageView imageBackground;

  @NonNull
  public final AppCompatImageView imageLogo;

  @NonNull
  public final AppCompatButton buttonContinue;

  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout layoutFeatures;

  @NonNull
  public final PanelBinding panel;

  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  public final ScrollView scrollMain;

  @Nullable
  public final ScrollView scrollInner;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView textFooter;

  @NonNull
  public final TextView textLink;

  @NonNull
  public final TextView textCaption;

  @NonNull
  public final View viewBottom;

  public ScreenListBinding(@NonNull View rootView, @Nullable ImageView imageBackground,
      @NonNull AppCompatImageView imageLogo, @NonNull AppCompatButton buttonContinue,
      @Nullable Guideline guideline, @NonNull ImageView imageHeader, @NonNull ImageView imageClose,
      @NonNull TextView textTitle, @NonNull LinearLayout layoutFeatures,
      @NonNull PanelBinding panel, @NonNull RecyclerView recyclerView,
      @Nullable ScrollView scrollMain, @Nullable ScrollView scrollInner,
      @NonNull TextView textDescription, @NonNull TextView textSubtitle,
      @NonNull TextView textNote, @NonNull TextView textFooter, @NonNull TextView textLink,
      @NonNull TextView textCaption, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.imageBackground = imageBackground;
    this.imageLogo = imageLogo;
    this.buttonContinue = buttonContinue;
    this.guideline = guideline;
    this.imageHeader = imageHeader;
    this.imageClose = imageClose;
    this.textTitle = textTitle;
    this.layoutFeatures = layoutFeatures;
    this.panel = panel;
    this.recyclerView = recyclerView;
    this.scrollMain = scrollMain;
    this.scrollInner = scrollInner;
    this.textDescription = textDescription;
    this.textSubtitle = textSubtitle;
    this.textNote = textNote;
    this.textFooter = textFooter;
    this.textLink = textLink;
    this.textCaption = textCaption;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after leaving the block it still holds the ID of the view that
    // was not found. The error message depends on this.
    int id;
    // Any failed required lookup jumps past the return to the error path below. So the lookup
    // order decides which ID is reported when several views are missing.
    missingId: {
      // Optional view, may be absent from this layout.
      id = R.id.image_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_logo;
      AppCompatImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.button_continue;
      AppCompatButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // This view is optional, so a null result is kept and the lookup continues.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_header;
      ImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.layout_features;
      LinearLayout layoutFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatures == null) {
        break missingId;
      }

      id = R.id.panel;
      // Looked up as a plain View because the panel is an included layout with its own binding.
      // Its children are then checked by PanelBinding.bind, which can fail on its own.
      View panelRoot = ViewBindings.findChildViewById(rootView, id);
      if (panelRoot == null) {
        break missingId;
      }
      PanelBinding panel = PanelBinding.bind(panelRoot);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both scroll views are optional, so either may be null in the result.
      id = R.id.scroll_main;
      ScrollView scrollMain = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scroll_inner;
      ScrollView scrollInner = ViewBindings.findChildViewById(rootView, id);

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_note;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.text_footer;
      TextView textFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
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
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new ScreenListBinding(rootView, imageBackground, imageLogo, buttonContinue, guideline,
          imageHeader, imageClose, textTitle, layoutFeatures, panel, recyclerView, scrollMain,
          scrollInner, textDescription, textSubtitle, textNote, textFooter, textLink, textCaption,
          viewBottom);
    }
    // This line is only reached through a break, so id always names a required view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScreenListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent's layout params are applied to the
    // root. The view is then added by hand below. The return value stays the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.screen_list, parent, false);
    // If attachToParent is true, parent must be non-null; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
