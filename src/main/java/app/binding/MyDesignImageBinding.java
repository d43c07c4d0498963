/*
 * Binds the activity_my_design_image layout, which has the same views as MyDesignBinding plus a
 * ProgressBar: a message area and its text, a MyBannerView, a RecyclerView, a NestedScrollView and
 * a Toolbar under a ConstraintLayout root. inflate creates the tree and delegates to bind. bind
 * checks each child in a fixed order and builds the binding only when all of them are present.
 * rootLayout and rootContainer both hold the root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public final class MyDesignImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final MyBannerView lnAds;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMessage;

  /**
   * Stores references only; bind is the path that supplies every argument as a non-null view from
   * the same tree.
   */
  public MyDesignImageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout layoutMessage, @NonNull ConstraintLayout rootContainer,
      @NonNull MyBannerView lnAds, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView tvMessage) {
    this.rootLayout = rootLayout;
    this.layoutMessage = layoutMessage;
    this.rootContainer = rootContainer;
    this.lnAds = lnAds;
    this.progressBar = progressBar;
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
  public static MyDesignImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDesignImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_design_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDesignImageBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order layout_message, lnAds, progress_bar, recyclerView, scrollView, toolbar,
    // tvMessage. A null at any step breaks here with id set to that step, so views already found
    // are discarded and only the first gap is reported.
    missingId: {
      id = R.id.layout_message;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      // Taken from the root directly, so no id is set and no null check runs for it.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.lnAds;
      MyBannerView lnAds = ViewBindings.findChildViewById(rootView, id);
      if (lnAds == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Uses the Material library's R class for this id, so the scroll view in the layout must
      // carry that library id for the lookup to succeed.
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

      return new MyDesignImageBinding((ConstraintLayout) rootView, layoutMessage, rootContainer,
          lnAds, progressBar, recyclerView, scrollView, toolbar, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
