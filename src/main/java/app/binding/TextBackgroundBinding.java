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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import uz.shift.colorpicker.LineColorPicker;

/**
 * Holds the views of layout_text_background. Three shadow fields may be null, because the layout
 * is allowed to leave those views out.
 */
public final class TextBackgroundBinding implements ViewBinding {
    @NonNull
    public final ImageView btnPickColor;
    @NonNull
    public final ImageView imgRemoveTexture;
    /**
     * May be null; bind does not require this view.
     */
    @Nullable
    public final ImageView imgTextShadowColorPalette;
    @Nullable
    public final ImageView imgTextShadowColorPicker;
    /**
     * May be null; bind does not require this picker.
     */
    @Nullable
    public final LineColorPicker lineTextShadowLinePicker;
    @NonNull
    public final RecyclerView rcColors;
    @NonNull
    public final RecyclerView recyclerTexture;
    @NonNull
    public final SeekBar sbBGTransparent;
    @NonNull
    public final TextView tvTransparent;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView imgTransparent;
    
    public TextBackgroundBinding(@NonNull LinearLayout root, @NonNull ImageView btnPickColor,
            @NonNull ImageView imgRemoveTexture, @Nullable ImageView imgTextShadowColorPalette,
            @Nullable ImageView imgTextShadowColorPicker, @NonNull ImageView imgTransparent,
            @NonNull LinearLayout layout, @Nullable LineColorPicker lineTextShadowLinePicker,
            @NonNull RecyclerView rcColors, @NonNull RecyclerView recyclerTexture, @NonNull SeekBar sbBGTransparent,
            @NonNull TextView tvTransparent) {
        this.root = root;
        this.btnPickColor = btnPickColor;
        this.imgRemoveTexture = imgRemoveTexture;
        this.imgTextShadowColorPalette = imgTextShadowColorPalette;
        this.imgTextShadowColorPicker = imgTextShadowColorPicker;
        this.imgTransparent = imgTransparent;
        this.layout = layout;
        this.lineTextShadowLinePicker = lineTextShadowLinePicker;
        this.rcColors = rcColors;
        this.recyclerTexture = recyclerTexture;
        this.sbBGTransparent = sbBGTransparent;
        this.tvTransparent = tvTransparent;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
    
    @NonNull
    public static TextBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static TextBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached during inflation, so the inflated root comes back; it is attached
        // afterwards only if asked.
        View root = inflater.inflate(R.layout.layout_text_background, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static TextBackgroundBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; a missing one breaks out with its id.
        // The shadow palette, shadow picker and line picker are optional and may be null.
        int id;
        missingId: {
            id = R.id.btn_pick_color;
            ImageView btnPickColor = ViewBindings.findChildViewById(rootView, id);
            if (btnPickColor == null) {
                break missingId;
            }

            id = R.id.imgRemoveTexture;
            ImageView imgRemoveTexture = ViewBindings.findChildViewById(rootView, id);
            if (imgRemoveTexture == null) {
                break missingId;
            }

            id = R.id.imgTextShadowColorPalette;
            // No null check, so a layout without this view still binds and the field is left null.
            ImageView imgTextShadowColorPalette = ViewBindings.findChildViewById(rootView, id);

            // This id is overwritten by the next one, so it is never reported as missing.
            id = R.id.imgTextShadowColorPicker;
            ImageView imgTextShadowColorPicker = ViewBindings.findChildViewById(rootView, id);

            id = R.id.img_transparent;
            ImageView imgTransparent = ViewBindings.findChildViewById(rootView, id);
            if (imgTransparent == null) {
                break missingId;
            }

            // The cast runs partway through the lookups, so a root that is not a LinearLayout
            // fails only after the first three required views are found.
            LinearLayout layout = (LinearLayout) rootView;

            id = R.id.lineTextShadowLinePicker;
            // Optional lookup; its id is never used in the error message, because the next
            // assignment replaces it before any break.
            LineColorPicker lineTextShadowLinePicker = ViewBindings.findChildViewById(rootView, id);

            id = R.id.rc_colors;
            RecyclerView rcColors = ViewBindings.findChildViewById(rootView, id);
            if (rcColors == null) {
                break missingId;
            }

            id = R.id.recyclerTexture;
            RecyclerView recyclerTexture = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTexture == null) {
                break missingId;
            }

            id = R.id.sbBGTransparent;
            SeekBar sbBGTransparent = ViewBindings.findChildViewById(rootView, id);
            if (sbBGTransparent == null) {
                break missingId;
            }

            id = R.id.tv_transparent;
            TextView tvTransparent = ViewBindings.findChildViewById(rootView, id);
            if (tvTransparent == null) {
                break missingId;
            }

            return new TextBackgroundBinding((LinearLayout) rootView, btnPickColor, imgRemoveTexture,
                    imgTextShadowColorPalette, imgTextShadowColorPicker, imgTransparent, layout,
                    lineTextShadowLinePicker, rcColors, recyclerTexture, sbBGTransparent, tvTransparent);
        }
        // Only required views can reach this point; id is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
