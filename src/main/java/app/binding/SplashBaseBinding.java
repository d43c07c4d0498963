package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds the views of lp_activity_base_splash: logo, linear progress indicator, ad message text and
 * app name text.
 */
public final class SplashBaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final AppCompatTextView adMessage;

  @NonNull
  public final AppCompatTextView appName;

  public SplashBaseBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView logo,
      @NonNull LinearProgressIndicator progressBar, @NonNull AppCompatTextView adMessage,
      @NonNull AppCompatTextView appName) {
    this.rootLayout = rootLayout;
    this.logo = logo;
    this.progressBar = progressBar;
    this.adMessage = adMessage;
    this.appName = appName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SplashBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching happens below, so bind always gets the
    // inflated root.
    View root = inflater.inflate(R.layout.lp_activity_base_splash, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBaseBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in the order listed. On the first null, id names that view and control
    // jumps past the constructor.
    missingId: {
      id = R.id.lp_img_logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.lp_progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.lp_tv_ad_message;
      AppCompatTextView adMessage = ViewBindings.findChildViewById(rootView, id);
      if (adMessage == null) {
        break missingId;
      }

      id = R.id.lp_tv_app_name;
      AppCompatTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      // The cast throws if the layout root is not a ConstraintLayout.
      return new SplashBaseBinding((ConstraintLayout) rootView, logo, progressBar, adMessage,
          appName);
    }
    // The error message names the missing view by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
