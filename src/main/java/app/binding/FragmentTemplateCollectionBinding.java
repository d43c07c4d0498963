/*
 * Wraps the fragment_template_collection layout and exposes only its ConstraintLayout root, since
 * this binding declares no child view fields; inflate builds the tree and bind wraps it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class FragmentTemplateCollectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentTemplateCollectionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_template_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateCollectionBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only guard against a null root, which would
    // otherwise pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
    return new FragmentTemplateCollectionBinding((ConstraintLayout) rootView);
  }
}
