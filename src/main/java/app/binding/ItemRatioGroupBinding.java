/*
 * Binds a layout whose LinearLayoutCompat root holds a RecyclerView and a TextView. inflate builds
 * the tree from the layout resource and passes it to bind. bind finds both children by id, casts
 * the root, and returns the binding or throws an exception naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class ItemRatioGroupBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView rcRatio;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the three references unchecked. bind is the path that ensures they belong to one tree
     * and are non-null.
     */
    public ItemRatioGroupBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView rcRatio, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rcRatio = rcRatio;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRatioGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRatioGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. When attachToParent is true the code adds it to
        // parent itself, so parent must then be non-null.
        View root = inflater.inflate(R.layout.item_ratio_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRatioGroupBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.rc_ratio;
            RecyclerView rcRatio = ViewBindings.findChildViewById(rootView, id);
            if (rcRatio == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only with both children found. A root that is not a LinearLayoutCompat fails
            // here with ClassCastException.
            return new ItemRatioGroupBinding((LinearLayoutCompat) rootView, rcRatio, tvTitle);
        }
        // Example: if rc_ratio is present and tv_title is absent, id is R.id.tv_title, so that
        // resource name appears in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
