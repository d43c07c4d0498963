/*
 * Binds the design list cell: it finds the preview image and the "more" button under a FrameLayout
 * root and throws if either is missing. inflate follows the same path as the other bindings:
 * inflate unattached, add to the parent when asked, then bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

/**
 * Holds the views of R.layout.design_item: an exported image's preview and its "more" button.
 */
public final class DesignItemBinding implements ViewBinding {

    /**
     * The root field and the constructor are public, so callers can build a binding from views
     * they already hold.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView imagePreview;

    @NonNull
    public final TextView btnMore;

    public DesignItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imagePreview,
                             @NonNull TextView btnMore) {
        this.rootView = rootView;
        this.imagePreview = imagePreview;
        this.btnMore = btnMore;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DesignItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.design_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DesignItemBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each lookup stores its id before the null check, so a break leaves id
        // naming the first missing view for the message below.
        missingId:
        {
            id = R.id.image_preview;
            ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
            if (imagePreview == null) {
                break missingId;
            }

            id = R.id.btn_more;
            TextView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            // Reached only when both views were found; the cast needs a FrameLayout root.
            return new DesignItemBinding((FrameLayout) rootView, imagePreview, btnMore);
        }
        // The full resource name, such as package:id/btn_more, so the error says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
