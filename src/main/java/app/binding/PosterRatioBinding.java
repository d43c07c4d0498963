/*
 * Binds item_poster_ratio, whose root also serves as the layout field, together with a ratio label
 * and a preview view inside it. bind casts the root, checks the two children by id, and throws
 * naming whichever one it fails to find first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class PosterRatioBinding implements ViewBinding {
    /**
     * Same object as root; bind takes both from one cast of the root view.
     */
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextView tvRatio;
    /**
     * Typed as a plain View, so a view of any class with this id satisfies the lookup.
     */
    @NonNull
    public final View viewPreview;
    @NonNull
    public final ConstraintLayout root;
    
    public PosterRatioBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout layout,
            @NonNull TextView tvRatio, @NonNull View viewPreview) {
        this.root = root;
        this.layout = layout;
        this.tvRatio = tvRatio;
        this.viewPreview = viewPreview;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
    
    @NonNull
    public static PosterRatioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static PosterRatioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching returns the item root itself; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_poster_ratio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static PosterRatioBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            // The cast runs before any child lookup, so a root that is not a ConstraintLayout
            // throws ClassCastException here, never reaching the missing-view message.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.tvRatio;
            TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
            if (tvRatio == null) {
                break missingId;
            }

            id = R.id.viewPreview;
            View viewPreview = ViewBindings.findChildViewById(rootView, id);
            if (viewPreview == null) {
                break missingId;
            }

            return new PosterRatioBinding((ConstraintLayout) rootView, layout, tvRatio, viewPreview);
        }
        // With tvRatio found and viewPreview missing, id is R.id.viewPreview here, and its
        // resource name is put into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
