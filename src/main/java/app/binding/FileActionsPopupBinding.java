/*
 * Gives typed access to a popup layout with a LinearLayout root and two TextView actions, share
 * and delete. inflate builds the view tree and passes its root to bind. bind finds both children
 * by id and throws a NullPointerException naming the first one missing. Otherwise it wraps the
 * root and both children in a binding whose fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class FileActionsPopupBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnDelete;

    @NonNull
    public final TextView btnShare;

    public FileActionsPopupBinding(@NonNull LinearLayout rootView,
                                   @NonNull TextView btnDelete,
                                   @NonNull TextView btnShare) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnShare = btnShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileActionsPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileActionsPopupBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done with addView, so parent may be null only when attachToParent is
        // false.
        View root = inflater.inflate(R.layout.popup_file_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileActionsPopupBinding bind(@NonNull View rootView) {
        int id;
        // Delete is checked before share, so if both are missing the message names btn_delete.
        missingId:
        {
            id = R.id.btn_delete;
            TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_share;
            TextView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            // The root is cast to LinearLayout unchecked; any other root type throws
            // ClassCastException here.
            return new FileActionsPopupBinding((LinearLayout) rootView, btnDelete, btnShare);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
