/*
 * Builds or wraps the fragment_categories layout and holds typed references to its root
 * ConstraintLayout, the loading LottieAnimationView and the rc_categories RecyclerView. inflate
 * creates the view tree and then hands it to bind, and bind can also be called directly on a tree
 * inflated elsewhere. Either way, bind looks up each child by id and throws if one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class CategoriesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final RecyclerView rcCategories;

  public CategoriesBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LottieAnimationView loading, @NonNull RecyclerView rcCategories) {
    this.rootLayout = rootLayout;
    this.loading = loading;
    this.rcCategories = rcCategories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params from it; attaching
    // happens afterward and only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still naming that view, so the
    // message reports the first missing one, checked in the order loading then rc_categories.
    missingId: {
      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rc_categories;
      RecyclerView rcCategories = ViewBindings.findChildViewById(rootView, id);
      if (rcCategories == null) {
        break missingId;
      }

      return new CategoriesBinding((ConstraintLayout) rootView, loading, rcCategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
