/*
 * Binds R.layout.fragment_art_gallery, a LinearLayout root holding a RecyclerView, to typed
 * fields. inflate creates the tree and passes its root to bind, which checks the one required
 * child before building the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class FragmentArtGalleryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * This field holds the same object as root, because bind uses the cast rootView for both.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentArtGalleryBinding(@NonNull LinearLayout root, @NonNull LinearLayout layout,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.layout = layout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentArtGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_art_gallery, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtGalleryBinding bind(@NonNull View rootView) {
    // When a required view is missing, id names it in the exception below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before recyclerView is checked.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentArtGalleryBinding((LinearLayout) rootView, layout, recyclerView);
    }
    // Here id can only be R.id.recyclerView, since that is the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
