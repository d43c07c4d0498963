/*
 * Wraps an inflated progress item layout with typed references to its image,
 * LinearProgressIndicator, and title and subtitle text views. inflate creates the tree from the
 * progress item layout and passes it to bind. bind looks up the four children in order and either
 * builds the binding around the root ConstraintLayout or throws NullPointerException naming the
 * first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView image;

    /**
     * Bound through the progressBar id, the same id the list screen binding uses for its
     * ProgressBar, so the view with that id here must be a LinearProgressIndicator.
     */
    @NonNull
    public final LinearProgressIndicator indicator;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Stores the given views as they are, with no null checks, so direct callers must honour the
     * NonNull annotations that bind guarantees.
     */
    public ProgressItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView image, @NonNull LinearProgressIndicator indicator, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.indicator = indicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the root is added to parent, which then must be non-null; otherwise
     * parent only guides layout param creation.
     */
    @NonNull
    public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.Layout2.progressItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id = ResourceIds.Id.progressImage;
        AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = ResourceIds.Id.progressBar;
            LinearProgressIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator != null) {
                id = ResourceIds.Id.progressTitleText;
                AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ResourceIds.Id.progressSubtitleText;
                    AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // Unchecked cast: a root that is not a ConstraintLayout throws
                        // ClassCastException.
                        return new ProgressItemBinding((ConstraintLayout) rootView, image, indicator, titleText, subtitleText);
                    }
                }
            }
        }
        // Example: if image and indicator are found but progressTitleText is missing, id is
        // progressTitleText here and the subtitle lookup is skipped.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
