package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbenix.billing.view.ShimmerFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the screen_settings layout. Besides the shared header, list and panel views,
 * it has a radio group, a switch and a shimmer container. Nullable fields may be absent from some
 * layout variants; all others are guaranteed non-null once bind returns.
 */
public final class ScreenSettingsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @Nullable
  public final AppCompatImageView imageBackground;

  @NonNull
  public final AppCompatImageView imageLogo;

  @NonNull
  public final AppCompatButton buttonContinue;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @Nullable
  public final Barrier barrier;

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
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton radioPrimary;

  @NonNull
  public final AppCompatRadioButton radioSecondary;

  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  public final ScrollView scrollMain;

  @Nullable
  public final ScrollView scrollInner;

  @NonNull
  public final SwitchCompat switchOption;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final AppCompatTextView textOptionPrimary;

  @NonNull
  public final AppCompatTextView textOptionSecondary;

  @NonNull
  public final AppCompatTextView textLabel;

  @NonNull
  public final AppCompatTextView textNote;

  @NonNull
  public final AppCompatTextView textDetail;

  @NonNull
  public final AppCompatTextView textSummary;

  @NonNull
  public final AppCompatTextView textCaption;

  @NonNull
  public final View viewBottom;

  public ScreenSettingsBinding(@NonNull View rootView, @Nullable AppCompatImageView imageBackground,
      @NonNull AppCompatImageView imageLogo, @NonNull AppCompatButton buttonContinue,
      @NonNull ConstraintLayout layoutContent, @NonNull ShimmerFrameLayout shimmerLayout,
      @Nullable Barrier barrier, @Nullable Guideline guideline, @NonNull ImageView imageHeader,
      @NonNull ImageView imageClose, @NonNull TextView textTitle,
      @NonNull LinearLayout layoutFeatures, @NonNull PanelBinding panel,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatRadioButton radioPrimary,
      @NonNull AppCompatRadioButton radioSecondary, @NonNull RecyclerView recyclerView,
      @Nullable ScrollView scrollMain, @Nullable ScrollView scrollInner,
      @NonNull SwitchCompat switchOption, @NonNull TextView textDescription,
      @NonNull AppCompatTextView textOptionPrimary, @NonNull AppCompatTextView textOptionSecondary,
      @NonNull AppCompatTextView textLabel, @NonNull AppCompatTextView textNote,
      @NonNull AppCompatTextView textDetail, @NonNull AppCompatTextView textSummary,
      @NonNull AppCompatTextView textCaption, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.imageBackground = imageBackground;
    this.imageLogo = imageLogo;
    this.buttonContinue = buttonContinue;
    this.layoutContent = layoutContent;
    this.shimmerLayout = shimmerLayout;
    this.barrier = barrier;
    this.guideline = guideline;
    this.imageHeader = imageHeader;
    this.imageClose = imageClose;
    this.textTitle = textTitle;
    this.layoutFeatures = layoutFeatures;
    this.panel = panel;
    this.radioGroup = radioGroup;
    this.radioPrimary = radioPrimary;
    this.radioSecondary = radioSecondary;
    this.recyclerView = recyclerView;
    this.scrollMain = scrollMain;
    this.scrollInner = scrollInner;
    this.switchOption = switchOption;
    this.textDescription = textDescription;
    this.textOptionPrimary = textOptionPrimary;
    this.textOptionSecondary = textOptionSecondary;
    this.textLabel = textLabel;
    this.textNote = textNote;
    this.textDetail = textDetail;
    this.textSummary = textSummary;
    this.textCaption = textCaption;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSettingsBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path can report exactly which ID failed.
    int id;
    // A break from any required check skips the constructor call and falls through to the
    // exception below.
    missingId: {
      // Optional view, may be absent from this layout.
      id = R.id.image_background;
      AppCompatImageView imageBackground = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Barrier and guideline are optional here. A null result is accepted without a check.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);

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
      // The panel is an included layout bound through its own binding class. A missing panel root
      // is reported here. Missing views inside it are reported by PanelBinding.bind instead.
      View panelRoot = ViewBindings.findChildViewById(rootView, id);
      if (panelRoot == null) {
        break missingId;
      }
      PanelBinding panel = PanelBinding.bind(panelRoot);

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Both radio buttons are required in addition to their group. Each is looked up from the
      // root view, not from inside radioGroup.
      id = R.id.radio_primary;
      AppCompatRadioButton radioPrimary = ViewBindings.findChildViewById(rootView, id);
      if (radioPrimary == null) {
        break missingId;
      }

      id = R.id.radio_secondary;
      AppCompatRadioButton radioSecondary = ViewBindings.findChildViewById(rootView, id);
      if (radioSecondary == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both scroll views are optional and may be null in the built binding.
      id = R.id.scroll_main;
      ScrollView scrollMain = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scroll_inner;
      ScrollView scrollInner = ViewBindings.findChildViewById(rootView, id);

      id = R.id.switch_option;
      SwitchCompat switchOption = ViewBindings.findChildViewById(rootView, id);
      if (switchOption == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_option_primary;
      AppCompatTextView textOptionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (textOptionPrimary == null) {
        break missingId;
      }

      id = R.id.text_option_secondary;
      AppCompatTextView textOptionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textOptionSecondary == null) {
        break missingId;
      }

      id = R.id.text_label;
      AppCompatTextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.text_note;
      AppCompatTextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.text_detail;
      AppCompatTextView textDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      id = R.id.text_summary;
      AppCompatTextView textSummary = ViewBindings.findChildViewById(rootView, id);
      if (textSummary == null) {
        break missingId;
      }

      id = R.id.text_caption;
      AppCompatTextView textCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new ScreenSettingsBinding(rootView, imageBackground, imageLogo, buttonContinue,
          layoutContent, shimmerLayout, barrier, guideline, imageHeader, imageClose, textTitle,
          layoutFeatures, panel, radioGroup, radioPrimary, radioSecondary, recyclerView, scrollMain,
          scrollInner, switchOption, textDescription, textOptionPrimary, textOptionSecondary,
          textLabel, textNote, textDetail, textSummary, textCaption, viewBottom);
    }
    // Reached only via a break, so id holds the required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScreenSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent supplies the layout params, then attaches
    // explicitly. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.screen_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
