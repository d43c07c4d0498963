/*
 * Binds the views of the fragment_art_control layout to typed fields, so callers do not have to
 * look each one up. The inflate overloads build the view tree and pass its root to bind. bind
 * finds every required child by id, casts the root to ConstraintLayout and constructs the binding,
 * or throws with the resource name of the first child it cannot find. The instance keeps no state
 * beyond the final view references it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class ArtControlBinding implements ViewBinding {
    @NonNull
    public final TextView btnResetControls;
    @NonNull
    public final ImageView btnRotationBackward;
    @NonNull
    public final ImageView btnControlForward;
    @NonNull
    public final ImageView btnColorForward;
    @NonNull
    public final ImageView btnRotationForward;
    /**
     * Set from the same cast of the root view as root, so both fields refer to one
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout layoutArtControl;
    /**
     * Its id comes from the Material library's R class rather than the app's, so the layout must
     * use that shared id name for the lookup to match.
     */
    @NonNull
    public final Space spacer;
    @NonNull
    public final ConstraintLayout root;
    
    /**
     * Performs no checks of its own; bind is the path that guarantees every argument was found in
     * the layout.
     */
    public ArtControlBinding(@NonNull ConstraintLayout root, @NonNull TextView btnResetControls,
            @NonNull ImageView btnRotationBackward, @NonNull ImageView btnControlForward, @NonNull ImageView btnColorForward,
            @NonNull ImageView btnRotationForward, @NonNull ConstraintLayout layoutArtControl, @NonNull Space spacer) {
        this.root = root;
        this.btnResetControls = btnResetControls;
        this.btnRotationBackward = btnRotationBackward;
        this.btnControlForward = btnControlForward;
        this.btnColorForward = btnColorForward;
        this.btnRotationForward = btnRotationForward;
        this.layoutArtControl = layoutArtControl;
        this.spacer = spacer;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
    
    /**
     * Inflates with no parent, so the root gets no LayoutParams from a container until the caller
     * adds it somewhere.
     */
    @NonNull
    public static ArtControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ArtControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build LayoutParams from parent
        // and still return the inflated root, which bind needs; with attach set to true it would
        // return parent instead.
        View root = inflater.inflate(R.layout.fragment_art_control, parent, false);
        // When attachToParent is true, parent must be non-null, because it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ArtControlBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; a missing one breaks out with its id.
        int id;
        // id holds the id last looked up, so after a break it names the missing child: if
        // btnResetControls is found but btnRotationBackward is not, the break leaves id set to
        // R.id.btnRotationBackward.
        missingId: {
            id = R.id.btnResetControls;
            TextView btnResetControls = ViewBindings.findChildViewById(rootView, id);
            if (btnResetControls == null) {
                break missingId;
            }

            id = R.id.btnRotationBackward;
            ImageView btnRotationBackward = ViewBindings.findChildViewById(rootView, id);
            if (btnRotationBackward == null) {
                break missingId;
            }

            id = R.id.btnControlForward;
            ImageView btnControlForward = ViewBindings.findChildViewById(rootView, id);
            if (btnControlForward == null) {
                break missingId;
            }

            id = R.id.btnColorForward;
            ImageView btnColorForward = ViewBindings.findChildViewById(rootView, id);
            if (btnColorForward == null) {
                break missingId;
            }

            id = R.id.btnRotationForward;
            ImageView btnRotationForward = ViewBindings.findChildViewById(rootView, id);
            if (btnRotationForward == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException
            // before the spacer is checked.
            ConstraintLayout layoutArtControl = (ConstraintLayout) rootView;

            id = com.google.android.material.R.id.spacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            return new ArtControlBinding((ConstraintLayout) rootView, btnResetControls, btnRotationBackward, btnControlForward,
                    btnColorForward, btnRotationForward, layoutArtControl, spacer);
        }
        // getResourceName turns the numeric id into its package-qualified type/entry name, which
        // makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
