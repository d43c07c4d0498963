/*
 * Binds layout_text_3d, which holds a seek bar and a label for each of three rotation axes under a
 * LinearLayout root. bind casts the root first, then finds the six children by id, and throws
 * naming the first one that is absent. The fields are named RotateX/Y/Z while the layout ids are
 * named X/Y/ZRotation, so the two naming schemes must be matched by hand.
 */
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

public final class Text3dBinding implements ViewBinding {
    /**
     * Same LinearLayout as root, set from one cast in bind.
     */
    @NonNull
    public final LinearLayout layout3d;
    @NonNull
    public final LinearLayout root;
    /**
     * Found by R.id.seekbarXRotation; the field name and the id differ, so search by the id when
     * editing the layout.
     */
    @NonNull
    public final SeekBar seekbarRotateX;
    @NonNull
    public final SeekBar seekbarRotateY;
    @NonNull
    public final SeekBar seekbarRotateZ;
    /**
     * Found by R.id.tvXRotation, the label paired with seekbarRotateX.
     */
    @NonNull
    public final TextView tvRotateX;
    @NonNull
    public final TextView tvRotateY;
    @NonNull
    public final TextView tvRotateZ;
    
    public Text3dBinding(@NonNull LinearLayout root, @NonNull LinearLayout layout3d, @NonNull SeekBar seekbarRotateX,
            @NonNull SeekBar seekbarRotateY, @NonNull SeekBar seekbarRotateZ, @NonNull TextView tvRotateX,
            @NonNull TextView tvRotateY, @NonNull TextView tvRotateZ) {
        this.root = root;
        this.layout3d = layout3d;
        this.seekbarRotateX = seekbarRotateX;
        this.seekbarRotateY = seekbarRotateY;
        this.seekbarRotateZ = seekbarRotateZ;
        this.tvRotateX = tvRotateX;
        this.tvRotateY = tvRotateY;
        this.tvRotateZ = tvRotateZ;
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
        // Inflating without attaching returns the LinearLayout root for bind; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_text_3d, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static Text3dBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            // A root that is not a LinearLayout throws ClassCastException here, before any child
            // is looked up.
            LinearLayout layout3d = (LinearLayout) rootView;

            // The seek bars for X, Y and Z are checked first, then the X, Y and Z labels; if
            // seekbarYRotation is missing, the break leaves id at R.id.seekbarYRotation.
            id = R.id.seekbarXRotation;
            SeekBar seekbarRotateX = ViewBindings.findChildViewById(rootView, id);
            if (seekbarRotateX == null) {
                break missingId;
            }

            id = R.id.seekbarYRotation;
            SeekBar seekbarRotateY = ViewBindings.findChildViewById(rootView, id);
            if (seekbarRotateY == null) {
                break missingId;
            }

            id = R.id.seekbarZRotation;
            SeekBar seekbarRotateZ = ViewBindings.findChildViewById(rootView, id);
            if (seekbarRotateZ == null) {
                break missingId;
            }

            id = R.id.tvXRotation;
            TextView tvRotateX = ViewBindings.findChildViewById(rootView, id);
            if (tvRotateX == null) {
                break missingId;
            }

            id = R.id.tvYRotation;
            TextView tvRotateY = ViewBindings.findChildViewById(rootView, id);
            if (tvRotateY == null) {
                break missingId;
            }

            id = R.id.tvZRotation;
            TextView tvRotateZ = ViewBindings.findChildViewById(rootView, id);
            if (tvRotateZ == null) {
                break missingId;
            }

            // The root is passed as both root and layout3d.
            return new Text3dBinding((LinearLayout) rootView, layout3d, seekbarRotateX, seekbarRotateY,
                    seekbarRotateZ, tvRotateX, tvRotateY, tvRotateZ);
        }
        // Gives the missing id's resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
