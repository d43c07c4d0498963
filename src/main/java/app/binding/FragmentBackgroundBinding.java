/*
 * Gives typed access to eighteen child views of one layout: four image views, two constraint
 * layouts, a linear layout, two recycler views, two seek bars and seven text views. inflate
 * creates the tree from the layout resource and delegates to bind. bind looks the children up by
 * id in a fixed order. It either returns a binding holding them or throws an exception naming the
 * first id it cannot find. The root is kept as a plain View, so bind places no type demand on it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

/**
 * None of the fields is filled by casting the root. The root and each child come from separate
 * sources, and all are fixed once the constructor returns.
 */
public final class FragmentBackgroundBinding implements ViewBinding {
    /**
     * Typed as View, so getRoot returns View, and callers must cast it themselves if they need a
     * container type.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView btnColorPicker;

    @NonNull
    public final ImageView btnGradientPicker;

    @NonNull
    public final ImageView btnRemoveColor;

    @NonNull
    public final ImageView btnRemoveGradient;

    @NonNull
    public final ConstraintLayout ctColors;

    @NonNull
    public final ConstraintLayout ctGradient;

    @NonNull
    public final LinearLayout layoutTextureScale;

    @NonNull
    public final RecyclerView rcColors;

    @NonNull
    public final RecyclerView rcGradient;

    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final SeekBar seekbarTextureScale;

    @NonNull
    public final TextView tvAlpha;

    @NonNull
    public final TextView tvBackground;

    @NonNull
    public final TextView tvColor;

    @NonNull
    public final TextView tvGradient;

    @NonNull
    public final TextView tvImage;

    @NonNull
    public final TextView tvScaleValue;

    @NonNull
    public final TextView tvTexture;

    /**
     * Performs no checks. Seven TextView and four ImageView parameters share types, so argument
     * order alone ties each view to its field; a swap would compile silently.
     */
    public FragmentBackgroundBinding(@NonNull View rootView, @NonNull ImageView btnColorPicker,
            @NonNull ImageView btnGradientPicker, @NonNull ImageView btnRemoveColor,
            @NonNull ImageView btnRemoveGradient, @NonNull ConstraintLayout ctColors,
            @NonNull ConstraintLayout ctGradient, @NonNull LinearLayout layoutTextureScale,
            @NonNull RecyclerView rcColors, @NonNull RecyclerView rcGradient,
            @NonNull SeekBar seekbar, @NonNull SeekBar seekbarTextureScale,
            @NonNull TextView tvAlpha, @NonNull TextView tvBackground, @NonNull TextView tvColor,
            @NonNull TextView tvGradient, @NonNull TextView tvImage,
            @NonNull TextView tvScaleValue, @NonNull TextView tvTexture) {
        this.rootView = rootView;
        this.btnColorPicker = btnColorPicker;
        this.btnGradientPicker = btnGradientPicker;
        this.btnRemoveColor = btnRemoveColor;
        this.btnRemoveGradient = btnRemoveGradient;
        this.ctColors = ctColors;
        this.ctGradient = ctGradient;
        this.layoutTextureScale = layoutTextureScale;
        this.rcColors = rcColors;
        this.rcGradient = rcGradient;
        this.seekbar = seekbar;
        this.seekbarTextureScale = seekbarTextureScale;
        this.tvAlpha = tvAlpha;
        this.tvBackground = tvBackground;
        this.tvColor = tvColor;
        this.tvGradient = tvGradient;
        this.tvImage = tvImage;
        this.tvScaleValue = tvScaleValue;
        this.tvTexture = tvTexture;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because parent is dereferenced for addView.
     */
    @NonNull
    public static FragmentBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout's own root rather than
        // parent.
        View root = inflater.inflate(R.layout.fragment_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so on a missing view the new tree is left inside parent
        // when bind throws.
        return bind(root);
    }

    /**
     * Accepts a root of any View class, since the root is never cast; a missing child is the only
     * failure it reports. The lookup order below decides which id is named when several children
     * are missing.
     */
    @NonNull
    public static FragmentBackgroundBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.btn_color_picker;
            // A view found under this id but of another class throws ClassCastException at this
            // assignment, not the missing-view exception.
            ImageView btnColorPicker = ViewBindings.findChildViewById(rootView, id);
            if (btnColorPicker == null) {
                break missingId;
            }

            id = R.id.btn_gradient_picker;
            ImageView btnGradientPicker = ViewBindings.findChildViewById(rootView, id);
            if (btnGradientPicker == null) {
                break missingId;
            }

            id = R.id.btn_remove_color;
            ImageView btnRemoveColor = ViewBindings.findChildViewById(rootView, id);
            if (btnRemoveColor == null) {
                break missingId;
            }

            id = R.id.btn_remove_gradient;
            ImageView btnRemoveGradient = ViewBindings.findChildViewById(rootView, id);
            if (btnRemoveGradient == null) {
                break missingId;
            }

            id = R.id.ct_colors;
            ConstraintLayout ctColors = ViewBindings.findChildViewById(rootView, id);
            if (ctColors == null) {
                break missingId;
            }

            id = R.id.ct_gradient;
            ConstraintLayout ctGradient = ViewBindings.findChildViewById(rootView, id);
            if (ctGradient == null) {
                break missingId;
            }

            id = R.id.layout_texture_scale;
            LinearLayout layoutTextureScale = ViewBindings.findChildViewById(rootView, id);
            if (layoutTextureScale == null) {
                break missingId;
            }

            id = R.id.rc_colors;
            RecyclerView rcColors = ViewBindings.findChildViewById(rootView, id);
            if (rcColors == null) {
                break missingId;
            }

            id = R.id.rc_gradient;
            RecyclerView rcGradient = ViewBindings.findChildViewById(rootView, id);
            if (rcGradient == null) {
                break missingId;
            }

            // Two seek bars are looked up under distinct ids. Exchanging these two lookups would
            // bind each field to the other bar without any error.
            id = R.id.seekbar;
            SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.seekbarTextureScale;
            SeekBar seekbarTextureScale = ViewBindings.findChildViewById(rootView, id);
            if (seekbarTextureScale == null) {
                break missingId;
            }

            id = R.id.tv_alpha;
            TextView tvAlpha = ViewBindings.findChildViewById(rootView, id);
            if (tvAlpha == null) {
                break missingId;
            }

            id = R.id.tvBackground;
            TextView tvBackground = ViewBindings.findChildViewById(rootView, id);
            if (tvBackground == null) {
                break missingId;
            }

            id = R.id.tvColor;
            TextView tvColor = ViewBindings.findChildViewById(rootView, id);
            if (tvColor == null) {
                break missingId;
            }

            id = R.id.tvGradient;
            TextView tvGradient = ViewBindings.findChildViewById(rootView, id);
            if (tvGradient == null) {
                break missingId;
            }

            id = R.id.tvImage;
            TextView tvImage = ViewBindings.findChildViewById(rootView, id);
            if (tvImage == null) {
                break missingId;
            }

            id = R.id.tv_scale_value;
            TextView tvScaleValue = ViewBindings.findChildViewById(rootView, id);
            if (tvScaleValue == null) {
                break missingId;
            }

            id = R.id.tvTexture;
            TextView tvTexture = ViewBindings.findChildViewById(rootView, id);
            if (tvTexture == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups succeed. rootView is stored uncast, exactly
            // as passed in.
            return new FragmentBackgroundBinding(rootView, btnColorPicker, btnGradientPicker,
                    btnRemoveColor, btnRemoveGradient, ctColors, ctGradient, layoutTextureScale,
                    rcColors, rcGradient, seekbar, seekbarTextureScale, tvAlpha, tvBackground,
                    tvColor, tvGradient, tvImage, tvScaleValue, tvTexture);
        }
        // Example: if every view from btn_color_picker through seekbar is present but
        // seekbarTextureScale is absent, id equals R.id.seekbarTextureScale, and its resource name
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The throw leaves no partial binding behind: callers get either a complete binding or
        // none.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
