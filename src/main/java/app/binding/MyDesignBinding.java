/*
 * Binds the activity_my_design layout into typed fields: a message area and its TextView, a
 * MyBannerView, a RecyclerView, a NestedScrollView and a Toolbar, all under a ConstraintLayout
 * root. inflate builds the tree and calls bind. bind resolves each child by id in a fixed order
 * and either returns the complete binding or throws, naming the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.tormezo.MyBannerView;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class MyDesignBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final MyBannerView lnAds;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMessage;

  /**
   * When built by bind, rootLayout and rootContainer receive the same view, so changes made
   * through one are visible through the other.
   */
  public MyDesignBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout layoutMessage, @NonNull ConstraintLayout rootContainer,
      @NonNull MyBannerView lnAds, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar, @NonNull TextView tvMessage) {
    this.rootLayout = rootLayout;
    this.layoutMessage = layoutMessage;
    this.rootContainer = rootContainer;
    this.lnAds = lnAds;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MyDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below by hand, and requesting
    // it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_my_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDesignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_message;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      // rootContainer is the root itself rather than a child lookup, so it has no null check and
      // is never the reported missing id; the cast fails if the root is not a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.lnAds;
      MyBannerView lnAds = ViewBindings.findChildViewById(rootView, id);
      if (lnAds == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id comes from the Material library's R class rather than the app's, so the lookup
      // succeeds only if that id is the one set on the scroll view in the layout.
      id = com.google.android.material.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new MyDesignBinding((ConstraintLayout) rootView, layoutMessage, rootContainer, lnAds,
          recyclerView, scrollView, toolbar, tvMessage);
    }
    // id still holds the value from the failed lookup; getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
