/*
 * Holds typed references into an inflated header item layout: two image views at the start and
 * end, a text label, and the root RelativeLayout. inflate builds the tree from the header layout
 * and hands it to bind. bind resolves children by id in the order iconStart, iconEnd, labelText
 * and throws NullPointerException naming the first one that is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatImageView iconStart;

    @NonNull
    public final AppCompatImageView iconEnd;

    /**
     * Refers to the same object as rootLayout, so changes made through one are seen through the
     * other.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView labelText;

    public HeaderItemBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageView iconStart, @NonNull AppCompatImageView iconEnd, @NonNull RelativeLayout contentLayout, @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used for layout params during inflation even when not attaching; when
     * attachToParent is true it must be non-null because addView is called on it.
     */
    @NonNull
    public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.Layout2.headerItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id = ResourceIds.Id.iconStart;
        AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
        if (iconStart != null) {
            id = ResourceIds.Id.iconEnd;
            AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
            if (iconEnd != null) {
                // The root view itself serves as the content layout.
                RelativeLayout contentLayout = (RelativeLayout) rootView;
                id = ResourceIds.Id.labelText;
                // labelText is looked up only after contentLayout is taken from the root, which
                // needs no lookup and so can never be the reported missing id.
                TextView labelText = ViewBindings.findChildViewById(rootView, id);
                if (labelText != null) {
                    return new HeaderItemBinding((RelativeLayout) rootView, iconStart, iconEnd, contentLayout,
                            labelText);
                }
            }
        }
        // Example: with iconStart present but iconEnd absent, id is iconEnd here and labelText is
        // never checked.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
