/*
 * Wraps an inflated card item layout and holds direct references to its image view and two text
 * views, so callers need no repeated id lookups. Either inflate creates the view tree from the
 * card layout and passes it to bind, or bind is called on a tree that is already inflated. bind
 * resolves each child by id, casts the root to ConstraintLayout and builds the instance, or throws
 * NullPointerException naming the first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Stores the given views as they are, with no null checks, so direct callers must honour the
     * NonNull annotations that bind guarantees.
     */
    public CardItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView icon, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to the inflater while not attaching lets LayoutInflater build layout params
     * suited to parent; the view is then added by hand only when asked, so parent must be non-null
     * whenever attachToParent is true.
     */
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.Layout2.cardItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id = ResourceIds.Id.cardIcon;
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = ResourceIds.Id.cardTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ResourceIds.Id.cardSubtitleText;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    // The root is cast without a check, so a root that is not a ConstraintLayout
                    // fails with ClassCastException even when all children are present.
                    return new CardItemBinding((ConstraintLayout) rootView, icon, titleText, subtitleText);
                }
            }
        }
        // Example: if cardIcon and cardTitleText are found but cardSubtitleText is not, id still
        // holds cardSubtitleText here, so that resource name is reported.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
