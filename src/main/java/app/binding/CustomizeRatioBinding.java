/*
 * Binds the customize-ratio layout, a LinearLayout root holding a lock image, a content
 * LinearLayout and three TextViews, into one object of final fields. Both inflate overloads feed
 * the inflated root into bind. bind resolves each child by id in a fixed order and throws on the
 * first one missing. rootLayout is never searched for: it is the root itself, so rootView and
 * rootLayout refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class CustomizeRatioBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imgLock;

    @NonNull
    public final LinearLayout layoutContent;

    /**
     * Same instance as rootView, taken from the root in bind rather than found by lookup, so it
     * can never be the cause of a missing-view error.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvCustomizeSizeDesc;

    @NonNull
    public final TextView tvGroupTitle;

    @NonNull
    public final TextView tvXY;

    public CustomizeRatioBinding(@NonNull LinearLayout rootView,
                                 @NonNull AppCompatImageView imgLock,
                                 @NonNull LinearLayout layoutContent,
                                 @NonNull LinearLayout rootLayout,
                                 @NonNull TextView tvCustomizeSizeDesc,
                                 @NonNull TextView tvGroupTitle,
                                 @NonNull TextView tvXY) {
        this.rootView = rootView;
        this.imgLock = imgLock;
        this.layoutContent = layoutContent;
        this.rootLayout = rootLayout;
        this.tvCustomizeSizeDesc = tvCustomizeSizeDesc;
        this.tvGroupTitle = tvGroupTitle;
        this.tvXY = tvXY;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomizeRatioBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomizeRatioBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching happens by hand after inflation, so passing attachToParent as true with a null
        // parent calls addView on null.
        View root = inflater.inflate(R.layout.layout_customize_ratio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomizeRatioBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so after a break it names the first child that was not
        // found.
        missingId:
        {
            id = R.id.imgLock;
            AppCompatImageView imgLock = ViewBindings.findChildViewById(rootView, id);
            if (imgLock == null) {
                break missingId;
            }

            // The id is layout_content while the field is layoutContent; the id, not the field
            // name, is what must exist in the layout.
            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            // The root view itself carries an id in this layout
            LinearLayout rootLayout = (LinearLayout) rootView;

            // The cast of the root just above runs before this lookup, so a root that is not a
            // LinearLayout throws ClassCastException while later children are still unchecked. The
            // id is used as spelled, tvCustomzieSizeDesc, which differs from the field name.
            id = R.id.tvCustomzieSizeDesc;
            TextView tvCustomizeSizeDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomizeSizeDesc == null) {
                break missingId;
            }

            id = R.id.tvGroupTitle;
            TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupTitle == null) {
                break missingId;
            }

            id = R.id.tvXY;
            TextView tvXY = ViewBindings.findChildViewById(rootView, id);
            if (tvXY == null) {
                break missingId;
            }

            return new CustomizeRatioBinding((LinearLayout) rootView, imgLock, layoutContent,
                    rootLayout, tvCustomizeSizeDesc, tvGroupTitle, tvXY);
        }
        // Only reached via a break; the int id is turned into its resource name so the exception
        // names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
