/*
 * Binding for a font list row whose layout is a single TextView, so the root and tvText are the
 * same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FontItemBinding implements ViewBinding {
  @NonNull
  public final TextView tvText;

  private FontItemBinding(@NonNull TextView tvText) {
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return tvText;
  }

  @NonNull
  public static FontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the TextView itself is returned; with attachToParent true, a null
    // parent throws.
    View root = inflater.inflate(R.layout.font_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontItemBinding bind(@NonNull View rootView) {
    // There is no child lookup; the cast needs the layout root to be a TextView, or
    // ClassCastException is thrown.
    return new FontItemBinding((TextView) rootView);
  }
}
