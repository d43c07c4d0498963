/*
 * Binds the lp_activity_base_splash layout: a ConstraintLayout root with a logo image, a Material
 * LinearProgressIndicator and two AppCompatTextViews. inflate builds the view tree and passes it
 * to bind, which finds each child by id and returns them together. A missing child or a root of
 * another type makes bind throw instead of returning a partial binding.
 */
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

public final class SplashBaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView lpImgLogo;

  @NonNull
  public final LinearProgressIndicator lpProgressBar;

  @NonNull
  public final AppCompatTextView lpTvAdMessage;

  @NonNull
  public final AppCompatTextView lpTvAppName;

  public SplashBaseBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView lpImgLogo,
      @NonNull LinearProgressIndicator lpProgressBar, @NonNull AppCompatTextView lpTvAdMessage,
      @NonNull AppCompatTextView lpTvAppName) {
    this.rootLayout = rootLayout;
    this.lpImgLogo = lpImgLogo;
    this.lpProgressBar = lpProgressBar;
    this.lpTvAdMessage = lpTvAdMessage;
    this.lpTvAppName = lpTvAppName;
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
    // Passing parent with attach set to false lets the inflater apply the parent's layout params
    // to the root; the optional addView below then attaches it, which needs parent non-null.
    View root = inflater.inflate(R.layout.lp_activity_base_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBaseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go logo, progress bar, ad message, app name; on the first null, control leaves this
    // block with id still set and skips the constructor.
    missingId: {
      id = R.id.lp_img_logo;
      AppCompatImageView lpImgLogo = ViewBindings.findChildViewById(rootView, id);
      if (lpImgLogo == null) {
        break missingId;
      }

      id = R.id.lp_progress_bar;
      LinearProgressIndicator lpProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (lpProgressBar == null) {
        break missingId;
      }

      id = R.id.lp_tv_ad_message;
      AppCompatTextView lpTvAdMessage = ViewBindings.findChildViewById(rootView, id);
      if (lpTvAdMessage == null) {
        break missingId;
      }

      id = R.id.lp_tv_app_name;
      AppCompatTextView lpTvAppName = ViewBindings.findChildViewById(rootView, id);
      if (lpTvAppName == null) {
        break missingId;
      }

      // The root is cast last, after all child lookups succeed, so a wrong root type surfaces as
      // ClassCastException only when every child was found.
      return new SplashBaseBinding((ConstraintLayout) rootView, lpImgLogo, lpProgressBar, lpTvAdMessage,
          lpTvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
