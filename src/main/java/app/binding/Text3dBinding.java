package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

/**
 * Holds the views of layout_text_3d: the root LinearLayout plus one seek bar and one label for
 * each rotation axis.
 */
public final class Text3dBinding implements ViewBinding {
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final SeekBar seekbarXRotation;
    @NonNull
    public final SeekBar seekbarYRotation;
    @NonNull
    public final SeekBar seekbarZRotation;
    @NonNull
    public final TextView tvXRotation;
    @NonNull
    public final TextView tvYRotation;
    @NonNull
    public final TextView tvZRotation;
    
    public Text3dBinding(@NonNull LinearLayout root, @NonNull LinearLayout layout, @NonNull SeekBar seekbarXRotation,
            @NonNull SeekBar seekbarYRotation, @NonNull SeekBar seekbarZRotation, @NonNull TextView tvXRotation,
            @NonNull TextView tvYRotation, @NonNull TextView tvZRotation) {
        this.root = root;
        this.layout = layout;
        this.seekbarXRotation = seekbarXRotation;
        this.seekbarYRotation = seekbarYRotation;
        this.seekbarZRotation = seekbarZRotation;
        this.tvXRotation = tvXRotation;
        this.tvYRotation = tvYRotation;
        this.tvZRotation = tvZRotation;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
    
    @NonNull
    public static Text3dBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static Text3dBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false so that the inflater returns the new root itself
        // rather than the parent; attaching is done by hand below.
        View root = inflater.inflate(R.layout.layout_text_3d, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, so a caller passing true must also pass a
            // non-null parent or this throws.
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static Text3dBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            // The root is cast straight away, so a root that is not a LinearLayout fails with
            // ClassCastException before any id is checked.
            LinearLayout layout = (LinearLayout) rootView;

            id = R.id.seekbarXRotation;
            SeekBar seekbarXRotation = ViewBindings.findChildViewById(rootView, id);
            if (seekbarXRotation == null) {
                break missingId;
            }

            id = R.id.seekbarYRotation;
            SeekBar seekbarYRotation = ViewBindings.findChildViewById(rootView, id);
            if (seekbarYRotation == null) {
                break missingId;
            }

            id = R.id.seekbarZRotation;
            SeekBar seekbarZRotation = ViewBindings.findChildViewById(rootView, id);
            if (seekbarZRotation == null) {
                break missingId;
            }

            id = R.id.tvXRotation;
            TextView tvXRotation = ViewBindings.findChildViewById(rootView, id);
            if (tvXRotation == null) {
                break missingId;
            }

            id = R.id.tvYRotation;
            TextView tvYRotation = ViewBindings.findChildViewById(rootView, id);
            if (tvYRotation == null) {
                break missingId;
            }

            id = R.id.tvZRotation;
            TextView tvZRotation = ViewBindings.findChildViewById(rootView, id);
            if (tvZRotation == null) {
                break missingId;
            }

            // Reached only when all six children were found, which is what makes every field safe
            // to treat as non-null.
            return new Text3dBinding((LinearLayout) rootView, layout, seekbarXRotation, seekbarYRotation,
                    seekbarZRotation, tvXRotation, tvYRotation, tvZRotation);
        }
        // id still holds the last id assigned, which is the one whose lookup returned null, so the
        // message names the view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
