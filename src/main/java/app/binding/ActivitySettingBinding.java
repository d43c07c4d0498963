/*
 * Binds the activity_setting layout, whose LinearLayout root holds a SwitchCompat and a Toolbar.
 * inflate creates the view tree and passes it to bind. bind looks up both children by id and
 * throws a NullPointerException naming the first one that is absent; otherwise it wraps both with
 * the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat swPortrait;

  @NonNull
  public final Toolbar toolbar;

  public ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat swPortrait, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.swPortrait = swPortrait;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each required child that is missing breaks out to the exception below.
    int id;
    missingId: {
      // The switch is checked before the toolbar, so if both are missing the error names
      // swPortrait.
      id = R.id.swPortrait;
      SwitchCompat swPortrait = ViewBindings.findChildViewById(rootView, id);
      if (swPortrait == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, swPortrait, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
