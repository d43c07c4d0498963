package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the loading panel included in the paywall layouts; callers only show or hide its root.
 */
public final class PanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PanelBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelBinding bind(@NonNull View rootView) {
    return new PanelBinding(rootView);
  }
}
