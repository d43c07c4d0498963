/*
 * Binds the image view, two linear layouts and toolbar of activity_image_color_picker, and all of
 * them are required. inflate creates the tree and passes its root to bind. bind checks each child
 * by id, casts the root to ConstraintLayout, and throws with the name of the first child it fails
 * to find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class ImageColorPickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout layoutColorPicker;
    @NonNull
    public final LinearLayout layoutPicker;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView imageView;
    
    /**
     * The parameter order differs from the field declaration order: imageView is passed second,
     * right after root.
     */
    public ImageColorPickerBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView,
            @NonNull LinearLayout layoutColorPicker, @NonNull LinearLayout layoutPicker, @NonNull Toolbar toolbar) {
        this.root = root;
        this.imageView = imageView;
        this.layoutColorPicker = layoutColorPicker;
        this.layoutPicker = layoutPicker;
        this.toolbar = toolbar;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
    
    @NonNull
    public static ImageColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ImageColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies LayoutParams here; attaching happens below, so bind receives the
        // inflated root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_image_color_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ImageColorPickerBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; a missing one breaks out with its id.
        int id;
        // After a break, id is the first missing child; for example, R.id.layout_picker if
        // imageView and layout_color_picker were both found.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.layout_color_picker;
            LinearLayout layoutColorPicker = ViewBindings.findChildViewById(rootView, id);
            if (layoutColorPicker == null) {
                break missingId;
            }

            id = R.id.layout_picker;
            LinearLayout layoutPicker = ViewBindings.findChildViewById(rootView, id);
            if (layoutPicker == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast happens only after all four children are found, so a root of another type
            // fails with ClassCastException instead of the missing-view message.
            return new ImageColorPickerBinding((ConstraintLayout) rootView, imageView, layoutColorPicker, layoutPicker,
                    toolbar);
        }
        // The resource name of the missing id is put into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
