/*
 * Holds typed references to the views of the activity_ratio_design layout: a header, a toolbar, a
 * RecyclerView, several buttons and a MySmallNativeView. Callers either inflate the layout, whose
 * root then flows into bind, or hand bind a root that is already inflated. bind resolves each
 * required child by id in a fixed order. It either returns a binding with every field set or
 * throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.tormezo.MySmallNativeView;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

/**
 * bind builds instances only after every lookup has succeeded, so a binding obtained from bind or
 * inflate has no null fields.
 */
public final class ActivityRatioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout btnCustomRatio;

  @NonNull
  public final TextView btnGetPro;

  @NonNull
  public final ConstraintLayout ctHeader;

  @NonNull
  public final RecyclerView rcRatio;

  @NonNull
  public final MySmallNativeView smallNative;

  @NonNull
  public final Toolbar toolbar;

  public ActivityRatioBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull FrameLayout btnCustomRatio, @NonNull TextView btnGetPro,
      @NonNull ConstraintLayout ctHeader, @NonNull RecyclerView rcRatio,
      @NonNull MySmallNativeView smallNative, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCustomRatio = btnCustomRatio;
    this.btnGetPro = btnGetPro;
    this.ctHeader = ctHeader;
    this.rcRatio = rcRatio;
    this.smallNative = smallNative;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call so it returns the layout root, which bind needs, while a
    // parent, if given, still supplies layout params. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_ratio_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatioBinding bind(@NonNull View rootView) {
    // Each required child that is missing breaks out to the exception below.
    int id;
    // If btn_back is found but btn_custom_ratio is not, id still holds R.id.btn_custom_ratio when
    // the break fires, so the message names that id. When several ids are absent, the lookup order
    // decides which one is reported.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_custom_ratio;
      FrameLayout btnCustomRatio = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomRatio == null) {
        break missingId;
      }

      id = R.id.btn_get_pro;
      TextView btnGetPro = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPro == null) {
        break missingId;
      }

      id = R.id.ct_header;
      ConstraintLayout ctHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctHeader == null) {
        break missingId;
      }

      id = R.id.rc_ratio;
      RecyclerView rcRatio = ViewBindings.findChildViewById(rootView, id);
      if (rcRatio == null) {
        break missingId;
      }

      id = R.id.small_native;
      MySmallNativeView smallNative = ViewBindings.findChildViewById(rootView, id);
      if (smallNative == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRatioBinding((ConstraintLayout) rootView, btnBack, btnCustomRatio,
          btnGetPro, ctHeader, rcRatio, smallNative, toolbar);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
