/*
 * Gives typed access to the views of a list screen layout: a toolbar with title and subtitle text,
 * an image, a container, a progress bar, a divider, a RecyclerView and an optional guideline.
 * inflate builds the tree from the list screen layout and passes it to bind. bind resolves eight
 * required children in a fixed order, then the guideline, and wraps them with the root
 * ConstraintLayout. A missing required child aborts binding with NullPointerException naming its
 * id, but a missing guideline does not.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Typed as plain View, so any widget with this id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Null when the inflated layout has no guideline view, so callers must check before using it.
     */
    @Nullable
    public final Guideline guideline;

    public ListScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView image, @NonNull ConstraintLayout container, @NonNull ProgressBar progressBar, @NonNull View divider, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @Nullable Guideline guideline) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.container = container;
        this.progressBar = progressBar;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.guideline = guideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to the inflater while attaching by hand lets the root get layout params
     * suited to parent; parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.Layout2.listScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id = ResourceIds.Id.listImage;
        AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = ResourceIds.Id.listContainer;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = ResourceIds.Id.progressBar;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = ResourceIds.Id.listDivider;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        id = ResourceIds.Id.listRecyclerView;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = ResourceIds.Id.toolbar;
                            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                id = ResourceIds.Id.listTitleText;
                                AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = ResourceIds.Id.listSubtitleText;
                                    AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                    if (subtitleText != null) {
                                        // The guideline lookup does not update id and its result
                                        // is not checked, so its absence yields a null field
                                        // rather than an exception; it runs only after all eight
                                        // required views are found.
                                        Guideline guideline = ViewBindings.findChildViewById(rootView, ResourceIds.Id.guideline);
                                        // The root must be a ConstraintLayout; the unchecked cast
                                        // throws ClassCastException otherwise.
                                        return new ListScreenBinding((ConstraintLayout) rootView, image, container, progressBar, divider, recyclerView, toolbar, titleText, subtitleText, guideline);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if image, container and progressBar resolve but listDivider does not, the
        // nesting stops there with id equal to listDivider, and the four later required lookups
        // and the guideline lookup never run.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
