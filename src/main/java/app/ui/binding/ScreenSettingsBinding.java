/*
 * Turns an inflated screen_settings layout into typed, final view references. inflate inflates the
 * layout and delegates to bind, and bind looks up each view by ID in a fixed order. A shared id
 * variable tracks the lookup in progress, so the first missing required view breaks out of the
 * labelled block and is reported by resource name in a NullPointerException. Four lookups are
 * never null-checked and may yield null: image_background, barrier, guideline and scroll_inner.
 * The panel include is wrapped through PanelBinding once its root is found.
 */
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

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the screen_settings layout. Besides the shared header, list and llLoading views,
 * it has a radio group, a switch and a shimmer container. Nullable fields may be absent from some
 * layout variants; all others are guaranteed non-null once bind returns.
 */
public final class ScreenSettingsBinding implements ViewBinding {
  /**
   * The view that bind searched and that getRoot returns.
   */
  @NonNull
  public final View rootView;

  /**
   * Null when image_background is absent from the inflated layout.
   */
  @Nullable
  public final AppCompatImageView imageBackground;

  @NonNull
  public final AppCompatImageView iconRight;

  @NonNull
  public final AppCompatButton btnPurchase;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Container found by shimmer_layout. It is required, so a layout without it fails bind.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLoader;

  /**
   * Null when no barrier view is present.
   */
  @Nullable
  public final Barrier barrier;

  /**
   * Null when no guideline view is present.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ImageView iconLeft;

  /**
   * Bound from the view with ID image_close.
   */
  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView subtitleText;

  /**
   * Bound from layout_features and typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout clBannerPurchase;

  @NonNull
  public final PanelBinding llLoading;

  /**
   * Group found by radio_group. Its two buttons are held separately below.
   */
  @NonNull
  public final RadioGroup optionGroup;

  /**
   * Bound from radio_primary.
   */
  @NonNull
  public final AppCompatRadioButton optionOne;

  /**
   * Bound from radio_secondary.
   */
  @NonNull
  public final AppCompatRadioButton optionTwo;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ScrollView scrollBottom;

  /**
   * Null when scroll_inner is absent.
   */
  @Nullable
  public final ScrollView scrollInner;

  /**
   * Bound from the view with ID switch_option.
   */
  @NonNull
  public final SwitchCompat swEnableFreeTrial;

  /**
   * Bound from text_description.
   */
  @NonNull
  public final TextView valueFour;

  /**
   * Bound from text_option_primary.
   */
  @NonNull
  public final AppCompatTextView tvGuideWeekly;

  /**
   * Bound from text_option_secondary.
   */
  @NonNull
  public final AppCompatTextView tvGuideYearly;

  /**
   * Bound from text_label.
   */
  @NonNull
  public final AppCompatTextView tvSub2Weekly;

  /**
   * Bound from text_note.
   */
  @NonNull
  public final AppCompatTextView tvSub2Yearly;

  /**
   * Bound from text_detail.
   */
  @NonNull
  public final AppCompatTextView tvMessageTrial;

  @NonNull
  public final AppCompatTextView textSummary;

  @NonNull
  public final AppCompatTextView textCaption;

  /**
   * Bound from the view with ID view_bottom.
   */
  @NonNull
  public final View view;

  /**
   * Stores the views as given without checking them. The non-null guarantee only holds for
   * instances built by bind.
   */
  public ScreenSettingsBinding(@NonNull View rootView, @Nullable AppCompatImageView imageBackground,
      @NonNull AppCompatImageView iconRight, @NonNull AppCompatButton btnPurchase,
      @NonNull ConstraintLayout contentLayout, @NonNull ShimmerFrameLayout shimmerLoader,
      @Nullable Barrier barrier, @Nullable Guideline guideline, @NonNull ImageView iconLeft,
      @NonNull ImageView badge, @NonNull TextView subtitleText,
      @NonNull LinearLayout clBannerPurchase, @NonNull PanelBinding llLoading,
      @NonNull RadioGroup optionGroup, @NonNull AppCompatRadioButton optionOne,
      @NonNull AppCompatRadioButton optionTwo, @NonNull RecyclerView itemList,
      @NonNull ScrollView scrollBottom, @Nullable ScrollView scrollInner,
      @NonNull SwitchCompat swEnableFreeTrial, @NonNull TextView valueFour,
      @NonNull AppCompatTextView tvGuideWeekly, @NonNull AppCompatTextView tvGuideYearly,
      @NonNull AppCompatTextView tvSub2Weekly, @NonNull AppCompatTextView tvSub2Yearly,
      @NonNull AppCompatTextView tvMessageTrial, @NonNull AppCompatTextView textSummary,
      @NonNull AppCompatTextView textCaption, @NonNull View view) {
    this.rootView = rootView;
    this.imageBackground = imageBackground;
    this.iconRight = iconRight;
    this.btnPurchase = btnPurchase;
    this.contentLayout = contentLayout;
    this.shimmerLoader = shimmerLoader;
    this.barrier = barrier;
    this.guideline = guideline;
    this.iconLeft = iconLeft;
    this.badge = badge;
    this.subtitleText = subtitleText;
    this.clBannerPurchase = clBannerPurchase;
    this.llLoading = llLoading;
    this.optionGroup = optionGroup;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.itemList = itemList;
    this.scrollBottom = scrollBottom;
    this.scrollInner = scrollInner;
    this.swEnableFreeTrial = swEnableFreeTrial;
    this.valueFour = valueFour;
    this.tvGuideWeekly = tvGuideWeekly;
    this.tvGuideYearly = tvGuideYearly;
    this.tvSub2Weekly = tvSub2Weekly;
    this.tvSub2Yearly = tvSub2Yearly;
    this.tvMessageTrial = tvMessageTrial;
    this.textSummary = textSummary;
    this.textCaption = textCaption;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSettingsBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the ID of the view that was missing.
    int id;
    // Labelled block: each required view that comes back null breaks out to the throw below,
    // skipping every later lookup.
    missingId: {
      // Optional view, may be absent from this layout.
      id = R.id.image_background;
      AppCompatImageView imageBackground = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_logo;
      AppCompatImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      // First required check. If image_logo is absent, id still equals R.id.image_logo and that
      // name is reported.
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.button_continue;
      AppCompatButton btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      // The generic lookup result is cast to the declared type here, so a view of another class
      // under layout_content throws ClassCastException rather than taking the missing-view path.
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLoader = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoader == null) {
        break missingId;
      }

      id = R.id.barrier;
      // Unchecked lookup, so barrier may be null and never stops binding.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline;
      // Also unchecked, so guideline may be null.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_header;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.image_close;
      // image_close is required here, although it is stored under badge.
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.layout_features;
      LinearLayout clBannerPurchase = ViewBindings.findChildViewById(rootView, id);
      if (clBannerPurchase == null) {
        break missingId;
      }

      id = R.id.panel;
      // The llLoading is an included layout bound through its own binding class. A missing llLoading root
      // is reported here. Missing views inside it are reported by PanelBinding.bind instead.
      View panelRoot = ViewBindings.findChildViewById(rootView, id);
      if (panelRoot == null) {
        break missingId;
      }
      PanelBinding llLoading = PanelBinding.bind(panelRoot);

      id = R.id.radio_group;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      // The group must exist before its buttons are looked up. A missing group is reported under
      // radio_group.
      if (optionGroup == null) {
        break missingId;
      }

      // Both radio buttons are required in addition to their group. Each is looked up from the
      // root view, not from inside optionGroup.
      id = R.id.radio_primary;
      AppCompatRadioButton optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.radio_secondary;
      AppCompatRadioButton optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // The inner scroll view is optional and may be null in the built binding.
      id = R.id.scroll_main;
      ScrollView scrollBottom = ViewBindings.findChildViewById(rootView, id);
      if (scrollBottom == null) {
        break missingId;
      }

      id = R.id.scroll_inner;
      // Unchecked, so scrollInner may be null. A later failure is still reported under the right
      // name because id is reassigned before each lookup.
      ScrollView scrollInner = ViewBindings.findChildViewById(rootView, id);

      id = R.id.switch_option;
      // Required switch. If it is absent, the message names switch_option.
      SwitchCompat swEnableFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (swEnableFreeTrial == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = R.id.text_option_primary;
      // From here on, each text view is required. A layout that lacks any one of them fails at
      // that view, and the views after it are not examined.
      AppCompatTextView tvGuideWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideWeekly == null) {
        break missingId;
      }

      id = R.id.text_option_secondary;
      AppCompatTextView tvGuideYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideYearly == null) {
        break missingId;
      }

      id = R.id.text_label;
      AppCompatTextView tvSub2Weekly = ViewBindings.findChildViewById(rootView, id);
      if (tvSub2Weekly == null) {
        break missingId;
      }

      id = R.id.text_note;
      AppCompatTextView tvSub2Yearly = ViewBindings.findChildViewById(rootView, id);
      if (tvSub2Yearly == null) {
        break missingId;
      }

      id = R.id.text_detail;
      AppCompatTextView tvMessageTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTrial == null) {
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
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all required views were found. The four optional references pass through
      // as found, possibly null.
      return new ScreenSettingsBinding(rootView, imageBackground, iconRight, btnPurchase,
          contentLayout, shimmerLoader, barrier, guideline, iconLeft, badge, subtitleText,
          clBannerPurchase, llLoading, optionGroup, optionOne, optionTwo, itemList, scrollBottom,
          scrollInner, swEnableFreeTrial, valueFour, tvGuideWeekly, tvGuideYearly,
          tvSub2Weekly, tvSub2Yearly, tvMessageTrial, textSummary, textCaption, view);
    }
    // Runs only after a break. It converts the ID held in id into its full resource name in the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as NullPointerException. For example, a missing text_summary yields the
    // fixed prefix followed by that view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScreenSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout root rather than the parent. A given
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.screen_settings, parent, false);
    // Attachment is done by hand after inflation, and only when requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
