/*
 * Binds layout_text_background, which holds color and texture controls, two recycler lists, a
 * transparency seek bar with its label, and three shadow views that may be absent. bind searches
 * the children in a fixed order and casts the root to LinearLayout partway through. A missing
 * required view raises a NullPointerException with its resource name, while a missing optional
 * view leaves its argument null. The constructor receives both root and layoutBackground from that
 * single cast.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;


/**
 * Holds the views of layout_text_background. Three shadow fields may be null, because the layoutBackground
 * is allowed to leave those views out.
 */
public final class TextBackgroundBinding implements ViewBinding {
    /**
     * Looked up by R.id.btn_pick_color; several fields here are named differently from their ids,
     * such as btnOpenBackground from R.id.imgRemoveTexture and recyclerBackgrounds from
     * R.id.recyclerTexture.
     */
    @NonNull
    public final ImageView btnBackgroundColorPicker;
    @NonNull
    public final ImageView btnOpenBackground;
    /**
     * Callers must null-check this field and the other two nullable fields before using them.
     */
    @Nullable
    public final ImageView imgTextShadowColorPalette;
    @Nullable
    public final ImageView imgTextShadowColorPicker;
    @Nullable
    public final View lineTextShadowLinePicker;
    @NonNull
    public final RecyclerView recyclerBackgroundColors;
    @NonNull
    public final RecyclerView recyclerBackgrounds;
    /**
     * Found by R.id.sbBGTransparent; its label tvBackgroundAlpha comes from R.id.tv_transparent.
     */
    @NonNull
    public final SeekBar seekbarBackgroundAlpha;
    @NonNull
    public final TextView tvBackgroundAlpha;
    @NonNull
    public final LinearLayout layoutBackground;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView imgTransparent;
    
    /**
     * The arguments come in a different order than the fields: imgTransparent is passed before
     * layoutBackground, and lineTextShadowLinePicker comes after it.
     */
    public TextBackgroundBinding(@NonNull LinearLayout root, @NonNull ImageView btnBackgroundColorPicker,
            @NonNull ImageView btnOpenBackground, @Nullable ImageView imgTextShadowColorPalette,
            @Nullable ImageView imgTextShadowColorPicker, @NonNull ImageView imgTransparent,
            @NonNull LinearLayout layoutBackground, @Nullable View lineTextShadowLinePicker,
            @NonNull RecyclerView recyclerBackgroundColors, @NonNull RecyclerView recyclerBackgrounds, @NonNull SeekBar seekbarBackgroundAlpha,
            @NonNull TextView tvBackgroundAlpha) {
        this.root = root;
        this.btnBackgroundColorPicker = btnBackgroundColorPicker;
        this.btnOpenBackground = btnOpenBackground;
        this.imgTextShadowColorPalette = imgTextShadowColorPalette;
        this.imgTextShadowColorPicker = imgTextShadowColorPicker;
        this.imgTransparent = imgTransparent;
        this.layoutBackground = layoutBackground;
        this.lineTextShadowLinePicker = lineTextShadowLinePicker;
        this.recyclerBackgroundColors = recyclerBackgroundColors;
        this.recyclerBackgrounds = recyclerBackgrounds;
        this.seekbarBackgroundAlpha = seekbarBackgroundAlpha;
        this.tvBackgroundAlpha = tvBackgroundAlpha;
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
        // Inflating without attaching returns the inflated LinearLayout for bind; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_text_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static TextBackgroundBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; a missing one breaks out with its id.
        // The shadow palette, shadow picker and line picker are optional and may be null.
        int id;
        // id is reassigned before every lookup, including the optional ones, so it always holds
        // the id currently being searched for.
        missingId: {
            id = R.id.btn_pick_color;
            ImageView btnBackgroundColorPicker = ViewBindings.findChildViewById(rootView, id);
            if (btnBackgroundColorPicker == null) {
                break missingId;
            }

            id = R.id.imgRemoveTexture;
            ImageView btnOpenBackground = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenBackground == null) {
                break missingId;
            }

            id = R.id.imgTextShadowColorPalette;
            // No null check, so a layoutBackground without this view still binds and the field is left null.
            ImageView imgTextShadowColorPalette = ViewBindings.findChildViewById(rootView, id);

            // Like the palette view, this lookup has no check; the next required lookup overwrites
            // id, so a later failure still reports the right name.
            id = R.id.imgTextShadowColorPicker;
            ImageView imgTextShadowColorPicker = ViewBindings.findChildViewById(rootView, id);

            id = R.id.img_transparent;
            ImageView imgTransparent = ViewBindings.findChildViewById(rootView, id);
            if (imgTransparent == null) {
                break missingId;
            }

            // Cast after img_transparent is found; a root that is not a LinearLayout throws
            // ClassCastException here, and the same object is passed below as both root and
            // layoutBackground.
            LinearLayout layoutBackground = (LinearLayout) rootView;

            // Optional as well; this may be null and is stored as is.
            id = R.id.lineTextShadowLinePicker;
            View lineTextShadowLinePicker = ViewBindings.findChildViewById(rootView, id);

            // For example, if rc_colors is missing, the break leaves id at R.id.rc_colors and the
            // message names it; the optional lookups never break, so their ids never reach the
            // error path.
            id = R.id.rc_colors;
            RecyclerView recyclerBackgroundColors = ViewBindings.findChildViewById(rootView, id);
            if (recyclerBackgroundColors == null) {
                break missingId;
            }

            id = R.id.recyclerTexture;
            RecyclerView recyclerBackgrounds = ViewBindings.findChildViewById(rootView, id);
            if (recyclerBackgrounds == null) {
                break missingId;
            }

            id = R.id.sbBGTransparent;
            SeekBar seekbarBackgroundAlpha = ViewBindings.findChildViewById(rootView, id);
            if (seekbarBackgroundAlpha == null) {
                break missingId;
            }

            id = R.id.tv_transparent;
            TextView tvBackgroundAlpha = ViewBindings.findChildViewById(rootView, id);
            if (tvBackgroundAlpha == null) {
                break missingId;
            }

            // The nullable shadow views are passed through unchanged, so a layout without them
            // still yields a binding.
            return new TextBackgroundBinding((LinearLayout) rootView, btnBackgroundColorPicker, btnOpenBackground,
                    imgTextShadowColorPalette, imgTextShadowColorPicker, imgTransparent, layoutBackground,
                    lineTextShadowLinePicker, recyclerBackgroundColors, recyclerBackgrounds, seekbarBackgroundAlpha, tvBackgroundAlpha);
        }
        // Reached only through a break from a required lookup, with id naming that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
