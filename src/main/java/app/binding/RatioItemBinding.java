package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding for R.layout.layout_ratio_item: one crop ratio label. */
public final class RatioItemBinding implements ViewBinding {
  /**
   * Kept private; callers reach the FrameLayout through getRoot().
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvRatio;

  private RatioItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvRatio) {
    this.rootView = rootView;
    this.tvRatio = tvRatio;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatioItemBinding bind(@NonNull View rootView) {
    // This searches rootView and its children. A layout without tvRatio fails here, with the
    // resource name in the message, rather than later at first use.
    TextView tvRatio = ViewBindings.findChildViewById(rootView, R.id.tvRatio);
    if (tvRatio == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.tvRatio));
    }
    return new RatioItemBinding((FrameLayout) rootView, tvRatio);
  }
}
