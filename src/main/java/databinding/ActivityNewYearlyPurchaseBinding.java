/*
 * Binds the views of the activity_new_yearly_purchase layout to typed fields. inflate builds the
 * layout and passes its root to bind. bind looks up each required child by id in order, and the
 * first one it cannot find ends the search with a NullPointerException naming that id. The loading
 * panel is bound through its own PanelBinding. When every view is found, a single instance holds
 * them all, and getRoot returns the root ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import app.ui.binding.PanelBinding;

/**
 * Holds the views of activity_new_yearly_purchase, the two-plan paywall of NewYearlyPurchaseActivity:
 * header, feature list, yearly and weekly plan rows, free-trial switch, loading panel and links.
 */
public final class ActivityNewYearlyPurchaseBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot and cast from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Image behind the screen content.
   */
  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final TextView tvTitle;

  /**
   * Container for the title image and title text.
   */
  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ImageView imgTitle;

  /**
   * The list of features; its adapter is set by the activity.
   */
  @NonNull
  public final RecyclerView rvFeatures;

  @NonNull
  public final TextView tvTermsPrivacy;

  /**
   * The scrolling part of the screen.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * A plain View bound by the id "view".
   */
  @NonNull
  public final View view;

  /**
   * The main purchase button.
   */
  @NonNull
  public final AppCompatButton btnPurchase;

  @NonNull
  public final ImageView btnClose;

  /**
   * One radio button per plan; tvPriceYearly/tvPriceWeekly, tvGuideYearly/tvGuideWeekly and
   * tvSub2Yearly/tvSub2Weekly are the text rows paired with them.
   */
  @NonNull
  public final AppCompatRadioButton rbYearly;

  @NonNull
  public final AppCompatRadioButton rbWeekly;

  /**
   * Switch that turns the free trial on or off; tvTrialTitle, tvThen and tvMessageTrial are its
   * related text views.
   */
  @NonNull
  public final SwitchCompat swEnableFreeTrial;

  /**
   * A nested binding for the included loading layout, not a single view.
   */
  @NonNull
  public final PanelBinding llLoading;

  /**
   * Container for the purchase banner.
   */
  @NonNull
  public final ConstraintLayout clBannerPurchase;

  /**
   * A Lottie animation view.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView tvPriceYearly;

  @NonNull
  public final TextView tvPriceWeekly;

  @NonNull
  public final TextView tvGuideYearly;

  @NonNull
  public final TextView tvGuideWeekly;

  @NonNull
  public final TextView tvSub2Yearly;

  @NonNull
  public final TextView tvSub2Weekly;

  @NonNull
  public final TextView tvTrialTitle;

  @NonNull
  public final TextView tvThen;

  @NonNull
  public final TextView tvMessageTrial;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityNewYearlyPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBackground, @NonNull TextView tvTitle, @NonNull ConstraintLayout layoutTitle, @NonNull ImageView imgTitle, @NonNull RecyclerView rvFeatures, @NonNull TextView tvTermsPrivacy, @NonNull ScrollView scrollView, @NonNull View view, @NonNull AppCompatButton btnPurchase, @NonNull ImageView btnClose, @NonNull AppCompatRadioButton rbYearly, @NonNull AppCompatRadioButton rbWeekly, @NonNull SwitchCompat swEnableFreeTrial, @NonNull PanelBinding llLoading, @NonNull ConstraintLayout clBannerPurchase, @NonNull LottieAnimationView animationView, @NonNull TextView tvPriceYearly, @NonNull TextView tvPriceWeekly, @NonNull TextView tvGuideYearly, @NonNull TextView tvGuideWeekly, @NonNull TextView tvSub2Yearly, @NonNull TextView tvSub2Weekly, @NonNull TextView tvTrialTitle, @NonNull TextView tvThen, @NonNull TextView tvMessageTrial) {
    this.rootView = rootView;
    this.imgBackground = imgBackground;
    this.tvTitle = tvTitle;
    this.layoutTitle = layoutTitle;
    this.imgTitle = imgTitle;
    this.rvFeatures = rvFeatures;
    this.tvTermsPrivacy = tvTermsPrivacy;
    this.scrollView = scrollView;
    this.view = view;
    this.btnPurchase = btnPurchase;
    this.btnClose = btnClose;
    this.rbYearly = rbYearly;
    this.rbWeekly = rbWeekly;
    this.swEnableFreeTrial = swEnableFreeTrial;
    this.llLoading = llLoading;
    this.clBannerPurchase = clBannerPurchase;
    this.animationView = animationView;
    this.tvPriceYearly = tvPriceYearly;
    this.tvPriceWeekly = tvPriceWeekly;
    this.tvGuideYearly = tvGuideYearly;
    this.tvGuideWeekly = tvGuideWeekly;
    this.tvSub2Yearly = tvSub2Yearly;
    this.tvSub2Weekly = tvSub2Weekly;
    this.tvTrialTitle = tvTrialTitle;
    this.tvThen = tvThen;
    this.tvMessageTrial = tvMessageTrial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewYearlyPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewYearlyPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to the parent itself. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_new_yearly_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required id is absent under rootView.
   */
  @NonNull
  public static ActivityNewYearlyPurchaseBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a failed lookup can report which view was missing.
    int id;
    // Any missing view breaks out of this labelled block to the throw below. Reaching the end of
    // the block means every lookup succeeded.
    missingId: {
      id = R.id.img_background;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.rv_features;
      RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatures == null) {
        break missingId;
      }

      id = R.id.tv_terms_privacy;
      TextView tvTermsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsPrivacy == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Looks up the view with id "view"; like every other entry, it is required.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.btn_purchase;
      AppCompatButton btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rb_yearly;
      AppCompatRadioButton rbYearly = ViewBindings.findChildViewById(rootView, id);
      if (rbYearly == null) {
        break missingId;
      }

      id = R.id.rb_weekly;
      AppCompatRadioButton rbWeekly = ViewBindings.findChildViewById(rootView, id);
      if (rbWeekly == null) {
        break missingId;
      }

      id = R.id.sw_enable_free_trial;
      SwitchCompat swEnableFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (swEnableFreeTrial == null) {
        break missingId;
      }

      // Only the included root is looked up here; PanelBinding.bind then binds that panel's own
      // children.
      id = R.id.ll_loading;
      View llLoadingRoot = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingRoot == null) {
        break missingId;
      }
      // Runs only after the included root has been found non-null.
      PanelBinding llLoading = PanelBinding.bind(llLoadingRoot);

      id = R.id.cl_banner_purchase;
      ConstraintLayout clBannerPurchase = ViewBindings.findChildViewById(rootView, id);
      if (clBannerPurchase == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.tv_price_yearly;
      TextView tvPriceYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceYearly == null) {
        break missingId;
      }

      id = R.id.tv_price_weekly;
      TextView tvPriceWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWeekly == null) {
        break missingId;
      }

      id = R.id.tv_guide_yearly;
      TextView tvGuideYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideYearly == null) {
        break missingId;
      }

      id = R.id.tv_guide_weekly;
      TextView tvGuideWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideWeekly == null) {
        break missingId;
      }

      id = R.id.tv_sub2_yearly;
      TextView tvSub2Yearly = ViewBindings.findChildViewById(rootView, id);
      if (tvSub2Yearly == null) {
        break missingId;
      }

      id = R.id.tv_sub2_weekly;
      TextView tvSub2Weekly = ViewBindings.findChildViewById(rootView, id);
      if (tvSub2Weekly == null) {
        break missingId;
      }

      id = R.id.tv_trial_title;
      TextView tvTrialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialTitle == null) {
        break missingId;
      }

      id = R.id.tv_then;
      TextView tvThen = ViewBindings.findChildViewById(rootView, id);
      if (tvThen == null) {
        break missingId;
      }

      id = R.id.tv_message_trial;
      TextView tvMessageTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTrial == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new ActivityNewYearlyPurchaseBinding((ConstraintLayout) rootView, imgBackground, tvTitle, layoutTitle, imgTitle, rvFeatures, tvTermsPrivacy, scrollView, view, btnPurchase, btnClose, rbYearly, rbWeekly, swEnableFreeTrial, llLoading, clBannerPurchase, animationView, tvPriceYearly, tvPriceWeekly, tvGuideYearly, tvGuideWeekly, tvSub2Yearly, tvSub2Weekly, tvTrialTitle, tvThen, tvMessageTrial);
    }
    // Resolves the id to its full resource name for the message, for example
    // "package:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view only.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
