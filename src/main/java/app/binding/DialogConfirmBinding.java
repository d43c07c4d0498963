/*
 * Holds typed references to the views of the dialog_confirm layout: a FrameLayout root with cancel
 * and OK buttons, a message and a title, all as TextViews. inflate and inflateInto build the tree
 * and pass it to bind. bind requires all four children and throws, naming the first missing id,
 * before constructing the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView title;

  public DialogConfirmBinding(@NonNull FrameLayout root, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull TextView tvMessage, @NonNull TextView title) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvMessage = tvMessage;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is null the root inflates without parent layout params; when attachToParent is
    // true, parent must be non-null or addView throws.
    View view = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // On a missing required view, break out and report its id.
    int id;
    missingId: {
      // Checked order is btn_cancel, btn_ok, tv_message, tv_title; a layout lacking both buttons
      // reports only btn_cancel.
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The field title differs from its id tv_title; the ids are what the layout must define.
      id = R.id.tv_message;
      TextView tvMessage = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires dialog_confirm to have a FrameLayout at its top; another type
      // throws ClassCastException.
      return new DialogConfirmBinding((FrameLayout) rootView, btnCancel, btnOk, tvMessage, title);
    }
    // getResourceName turns the int id back into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
