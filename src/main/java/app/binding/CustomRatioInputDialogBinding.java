/*
 * Holds typed references to the views of the custom ratio dialog layout: a FrameLayout root, two
 * EditText fields, an apply TextView and an invalid-size TextView. Both inflate overloads end in
 * bind, which looks up each of the four children by id. It builds the binding only if all four are
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class CustomRatioInputDialogBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView btnApplyCustom;

    @NonNull
    public final EditText edtHeight;

    @NonNull
    public final EditText edtWidth;

    @NonNull
    public final TextView tvInvalidSize;

    public CustomRatioInputDialogBinding(@NonNull FrameLayout rootView,
                                         @NonNull TextView btnApplyCustom,
                                         @NonNull EditText edtHeight,
                                         @NonNull EditText edtWidth,
                                         @NonNull TextView tvInvalidSize) {
        this.rootView = rootView;
        this.btnApplyCustom = btnApplyCustom;
        this.edtHeight = edtHeight;
        this.edtWidth = edtWidth;
        this.tvInvalidSize = tvInvalidSize;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomRatioInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the inflater creates no layout params for the root from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomRatioInputDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can size the root for it; attaching is done by
        // hand below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_custom_ratio_input_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomRatioInputDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching, so a break leaves id holding the first view
        // that was not found, in the order checked here.
        missingId:
        {
            id = R.id.btnApplyCustom;
            TextView btnApplyCustom = ViewBindings.findChildViewById(rootView, id);
            if (btnApplyCustom == null) {
                break missingId;
            }

            id = R.id.edtHeight;
            EditText edtHeight = ViewBindings.findChildViewById(rootView, id);
            if (edtHeight == null) {
                break missingId;
            }

            id = R.id.edtWidth;
            EditText edtWidth = ViewBindings.findChildViewById(rootView, id);
            if (edtWidth == null) {
                break missingId;
            }

            id = R.id.tvInvalidSize;
            TextView tvInvalidSize = ViewBindings.findChildViewById(rootView, id);
            if (tvInvalidSize == null) {
                break missingId;
            }

            // The root is cast without a check, so a layout whose root is not a FrameLayout fails
            // here with a ClassCastException even after every lookup succeeded.
            return new CustomRatioInputDialogBinding((FrameLayout) rootView, btnApplyCustom,
                    edtHeight, edtWidth, tvInvalidSize);
        }
        // Reached only through a break; for example, a layout lacking edtWidth yields a message
        // ending in that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
