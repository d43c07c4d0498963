/*
 * Binds the screen_timer layout, whose root is a ConstraintLayout, to typed, final references for
 * its fifteen child views. inflate inflates the layout and hands its root to bind. bind looks up
 * each view by ID in a fixed order, and every one of them is required, so the first absent view
 * breaks out of the labelled block and is reported by resource name in a NullPointerException.
 * Only after all lookups succeed is the root cast to ConstraintLayout and passed, with the views,
 * to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanbenix.billing.view.TimerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScreenTimerBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot can return the narrower type without a cast at the call
   * site.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton purchaseButton;

  @NonNull
  public final AppCompatImageView imageOffer;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout layoutFeatures;

  /**
   * Timer widget bound from timer_view. It is required like every other view here.
   */
  @NonNull
  public final TimerView timerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final AppCompatTextView valueTwo;

  @NonNull
  public final AppCompatTextView valueThree;

  @NonNull
  public final AppCompatTextView valueFour;

  /**
   * Stores the views without checking them. Only bind guarantees they match the non-null
   * annotations.
   */
  public ScreenTimerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton purchaseButton,
      @NonNull AppCompatImageView imageOffer, @NonNull ConstraintLayout clContent,
      @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconThree,
      @NonNull AppCompatImageView btnClose, @NonNull TextView titleText,
      @NonNull LinearLayout layoutFeatures, @NonNull TimerView timerView,
      @NonNull TextView subtitleText, @NonNull AppCompatTextView captionText,
      @NonNull TextView valueOne, @NonNull AppCompatTextView valueTwo,
      @NonNull AppCompatTextView valueThree, @NonNull AppCompatTextView valueFour) {
    this.rootView = rootView;
    this.purchaseButton = purchaseButton;
    this.imageOffer = imageOffer;
    this.clContent = clContent;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.btnClose = btnClose;
    this.titleText = titleText;
    this.layoutFeatures = layoutFeatures;
    this.timerView = timerView;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Overrides with a narrower return type than the View declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static ScreenTimerBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names the missing view.
    int id;
    // Labelled block: a null from any lookup breaks out to the throw, and no later lookups run.
    missingId: {
      id = R.id.button_offer;
      AppCompatButton purchaseButton = ViewBindings.findChildViewById(rootView, id);
      // First check. If button_offer is absent, the message names button_offer and nothing else is
      // looked up.
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.image_offer;
      AppCompatImageView imageOffer = ViewBindings.findChildViewById(rootView, id);
      if (imageOffer == null) {
        break missingId;
      }

      id = R.id.layout_offer;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.image_decor_start;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.image_decor_end;
      AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.image_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.layout_features;
      LinearLayout layoutFeatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatures == null) {
        break missingId;
      }

      id = R.id.timer_view;
      // The generic lookup is cast to TimerView on assignment, so a view of another class under
      // timer_view throws ClassCastException instead of breaking.
      TimerView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.text_offer_title;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.text_offer_description;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.text_offer_primary;
      AppCompatTextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = R.id.text_offer_secondary;
      AppCompatTextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = R.id.text_offer_note;
      AppCompatTextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeeded, so a missing child is reported
      // before any ClassCastException from a root that is not a ConstraintLayout.
      return new ScreenTimerBinding((ConstraintLayout) rootView, purchaseButton, imageOffer,
          clContent, iconTwo, iconThree, btnClose, titleText, layoutFeatures,
          timerView, subtitleText, captionText, valueOne, valueTwo,
          valueThree, valueFour);
    }
    // Runs only after a break. It converts the ID left in id into its full resource name in the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Fixed prefix plus that name, e.g. the prefix followed by the text_offer_note resource name
    // when that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScreenTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the returned view is the layout root that bind expects. A given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.screen_timer, parent, false);
    // The root is added to the parent by hand, and only when requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
