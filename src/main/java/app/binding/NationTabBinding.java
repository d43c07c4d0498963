package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.nation_tab. The root is the TextView itself, so tabLabel is also getRoot().
 */
public final class NationTabBinding implements ViewBinding {
  @NonNull
  public final TextView tabLabel;

  private NationTabBinding(@NonNull TextView tabLabel) {
    this.tabLabel = tabLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return tabLabel;
  }

  @NonNull
  public static NationTabBinding inflate(@NonNull LayoutInflater inflater) {
    // The label comes back with no parent, for a caller that attaches it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand when asked, so bind() receives the label and
    // never the parent.
    View root = inflater.inflate(R.layout.nation_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NationTabBinding bind(@NonNull View rootView) {
    return new NationTabBinding((TextView) rootView);
  }
}
