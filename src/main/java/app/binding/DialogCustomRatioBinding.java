/*
 * Holds typed references to the views of the dialog_custom_ratio layout: a FrameLayout root with
 * an inner ConstraintLayout, width and height EditTexts, a ratio image, an invalid-size label, a
 * title and an OK button. inflate and inflateInto build the tree and call bind. bind requires all
 * seven children and throws before constructing the binding if any is absent. Code that reads the
 * dimensions goes through widthField and heightField; the binding itself holds no values.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCustomRatioBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView ratioImage;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Looked up under tf_height, while the width counterpart uses tf_width, so the two ids must not
   * be swapped in the layout or each field will reach the other input.
   */
  @NonNull
  public final EditText heightField;

  @NonNull
  public final EditText widthField;

  /**
   * Found under tvInvalidSize, unlike the underscore ids used by the other children.
   */
  @NonNull
  public final TextView invalidSizeText;

  @NonNull
  public final TextView title;

  public DialogCustomRatioBinding(@NonNull FrameLayout root, @NonNull TextView btnOk,
      @NonNull ImageView ratioImage, @NonNull ConstraintLayout mainLayout,
      @NonNull EditText heightField, @NonNull EditText widthField,
      @NonNull TextView invalidSizeText, @NonNull TextView title) {
    this.root = root;
    this.btnOk = btnOk;
    this.ratioImage = ratioImage;
    this.mainLayout = mainLayout;
    this.heightField = heightField;
    this.widthField = widthField;
    this.invalidSizeText = invalidSizeText;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCustomRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static DialogCustomRatioBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; attaching waits for attachToParent so a
    // detached root can still be bound.
    View view = inflater.inflate(R.layout.dialog_custom_ratio, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogCustomRatioBinding bind(@NonNull View rootView) {
    // On a missing required view, break out and report its id.
    int id;
    missingId: {
      // Seven lookups run in the order btn_ok, img_ratio, main_layout, tf_height, tf_width,
      // tvInvalidSize, tv_title; if tf_width and tv_title are both absent, only tf_width is
      // reported.
      id = R.id.btn_ok;
      TextView btnOk = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.img_ratio;
      ImageView ratioImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (ratioImage == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tf_height;
      EditText heightField = (EditText)ViewBindings.findChildViewById(rootView, id);
      if (heightField == null) {
        break missingId;
      }

      id = R.id.tf_width;
      EditText widthField = (EditText)ViewBindings.findChildViewById(rootView, id);
      if (widthField == null) {
        break missingId;
      }

      id = R.id.tvInvalidSize;
      TextView invalidSizeText = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (invalidSizeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every field passed here is non-null.
      return new DialogCustomRatioBinding((FrameLayout) rootView, btnOk, ratioImage, mainLayout,
          heightField, widthField, invalidSizeText, title);
    }
    // id holds the failing lookup, and getResourceName gives its full package:id/entry name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
