/*
 * Holds the views of layout_size_group: a RecyclerView and a title TextView inside a root
 * LinearLayout. inflate builds the tree and calls bind, which resolves both children by id and
 * throws with the resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSizeGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView sizeList;

  @NonNull
  public final TextView groupTitle;

  public LayoutSizeGroupBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView sizeList,
      @NonNull TextView groupTitle) {
    this.rootView = rootView;
    this.sizeList = sizeList;
    this.groupTitle = groupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSizeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSizeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only contributes layout params; a null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_size_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSizeGroupBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // sizeList is read from id rvSize and groupTitle from tvGroupTitle, so the layout ids differ
      // from the field names.
      id = R.id.rvSize;
      RecyclerView sizeList = ViewBindings.findChildViewById(rootView, id);
      if (sizeList == null) {
        break missingId;
      }

      id = R.id.tvGroupTitle;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast raises ClassCastException once both
      // children have been found.
      return new LayoutSizeGroupBinding((LinearLayout) rootView, sizeList, groupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
