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

/**
 * Holds the views of the screen_timer layout. The root is typed as ConstraintLayout, and every
 * child view is required, so no field is null after bind succeeds.
 */
public final class ScreenTimerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonOffer;

  @NonNull
  public final AppCompatImageView imageOffer;

  @NonNull
  public final ConstraintLayout layoutOffer;

  @NonNull
  public final AppCompatImageView imageDecorStart;

  @NonNull
  public final AppCompatImageView imageDecorEnd;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout layoutFeatures;

  @NonNull
  public final TimerView timerView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final AppCompatTextView textOfferTitle;

  @NonNull
  public final TextView textOfferDescription;

  @NonNull
  public final AppCompatTextView textOfferPrimary;

  @NonNull
  public final AppCompatTextView textOfferSecondary;

  @NonNull
  public final AppCompatTextView textOfferNote;

  public ScreenTimerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton buttonOffer,
      @NonNull AppCompatImageView imageOffer, @NonNull ConstraintLayout layoutOffer,
      @NonNull AppCompatImageView imageDecorStart, @NonNull AppCompatImageView imageDecorEnd,
      @NonNull AppCompatImageView imageClose, @NonNull TextView textTitle,
      @NonNull LinearLayout layoutFeatures, @NonNull TimerView timerView,
      @NonNull TextView textDescription, @NonNull AppCompatTextView textOfferTitle,
      @NonNull TextView textOfferDescription, @NonNull AppCompatTextView textOfferPrimary,
      @NonNull AppCompatTextView textOfferSecondary, @NonNull AppCompatTextView textOfferNote) {
    this.rootView = rootView;
    this.buttonOffer = buttonOffer;
    this.imageOffer = imageOffer;
    this.layoutOffer = layoutOffer;
    this.imageDecorStart = imageDecorStart;
    this.imageDecorEnd = imageDecorEnd;
    this.imageClose = imageClose;
    this.textTitle = textTitle;
    this.layoutFeatures = layoutFeatures;
    this.timerView = timerView;
    this.textDescription = textDescription;
    this.textOfferTitle = textOfferTitle;
    this.textOfferDescription = textOfferDescription;
    this.textOfferPrimary = textOfferPrimary;
    this.textOfferSecondary = textOfferSecondary;
    this.textOfferNote = textOfferNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenTimerBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, which is the one reported if that lookup fails.
    int id;
    // Every check breaks out of this block on null. The exception after it is only reached that
    // way.
    missingId: {
      id = R.id.button_offer;
      AppCompatButton buttonOffer = ViewBindings.findChildViewById(rootView, id);
      if (buttonOffer == null) {
        break missingId;
      }

      id = R.id.image_offer;
      AppCompatImageView imageOffer = ViewBindings.findChildViewById(rootView, id);
      if (imageOffer == null) {
        break missingId;
      }

      id = R.id.layout_offer;
      ConstraintLayout layoutOffer = ViewBindings.findChildViewById(rootView, id);
      if (layoutOffer == null) {
        break missingId;
      }

      id = R.id.image_decor_start;
      AppCompatImageView imageDecorStart = ViewBindings.findChildViewById(rootView, id);
      if (imageDecorStart == null) {
        break missingId;
      }

      id = R.id.image_decor_end;
      AppCompatImageView imageDecorEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageDecorEnd == null) {
        break missingId;
      }

      id = R.id.image_close;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.timer_view;
      TimerView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_offer_title;
      AppCompatTextView textOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (textOfferTitle == null) {
        break missingId;
      }

      id = R.id.text_offer_description;
      TextView textOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (textOfferDescription == null) {
        break missingId;
      }

      id = R.id.text_offer_primary;
      AppCompatTextView textOfferPrimary = ViewBindings.findChildViewById(rootView, id);
      if (textOfferPrimary == null) {
        break missingId;
      }

      id = R.id.text_offer_secondary;
      AppCompatTextView textOfferSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textOfferSecondary == null) {
        break missingId;
      }

      id = R.id.text_offer_note;
      AppCompatTextView textOfferNote = ViewBindings.findChildViewById(rootView, id);
      if (textOfferNote == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Binding any other root
      // fails here even after all children were found.
      return new ScreenTimerBinding((ConstraintLayout) rootView, buttonOffer, imageOffer,
          layoutOffer, imageDecorStart, imageDecorEnd, imageClose, textTitle, layoutFeatures,
          timerView, textDescription, textOfferTitle, textOfferDescription, textOfferPrimary,
          textOfferSecondary, textOfferNote);
    }
    // Translates the numeric ID into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScreenTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the parent's layout params are used, then adds
    // the view manually. attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.screen_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
