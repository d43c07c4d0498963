/*
 * Binds item_poster_size, which holds a lock icon, description and dimension labels and a preview
 * view under a ConstraintLayout root that is also exposed as layout. bind looks up the lock icon,
 * casts the root, then checks the other three children. It throws a NullPointerException carrying
 * the resource name of the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class PosterSizeBinding implements ViewBinding {
    @NonNull
    public final ImageView imgLock;
    /**
     * Same ConstraintLayout as root; both come from one cast in bind.
     */
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvDimension;
    /**
     * Typed as a plain View, so the view with this id may be of any class.
     */
    @NonNull
    public final View viewPreview;
    @NonNull
    public final ConstraintLayout root;
    
    public PosterSizeBinding(@NonNull ConstraintLayout root, @NonNull ImageView imgLock,
            @NonNull ConstraintLayout layout, @NonNull TextView tvDesc, @NonNull TextView tvDimension,
            @NonNull View viewPreview) {
        this.root = root;
        this.imgLock = imgLock;
        this.layout = layout;
        this.tvDesc = tvDesc;
        this.tvDimension = tvDimension;
        this.viewPreview = viewPreview;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
    
    @NonNull
    public static PosterSizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static PosterSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies LayoutParams, so bind receives the inflated root; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_poster_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static PosterSizeBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; a missing one breaks out with its id.
        int id;
        // The lookup order is imgLock, tvDesc, tvDimension, viewPreview; id always holds the one
        // being tried, so a break reports the first child missing in that order.
        missingId: {
            id = R.id.imgLock;
            ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
            if (imgLock == null) {
                break missingId;
            }

            // The cast comes after imgLock is found, so a missing lock icon is reported before a
            // wrong root type is noticed.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // For example, if imgLock and tvDesc exist but tvDimension does not, the break leaves
            // id at R.id.tvDimension and the message names it.
            id = R.id.tvDimension;
            TextView tvDimension = ViewBindings.findChildViewById(rootView, id);
            if (tvDimension == null) {
                break missingId;
            }

            id = R.id.viewPreview;
            View viewPreview = ViewBindings.findChildViewById(rootView, id);
            if (viewPreview == null) {
                break missingId;
            }

            // The root is passed twice, as root and as layout, both as the same ConstraintLayout.
            return new PosterSizeBinding((ConstraintLayout) rootView, imgLock, layout, tvDesc, tvDimension,
                    viewPreview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
