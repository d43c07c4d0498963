/*
 * Binds the views of the fragment_art_editor_2 layout, including three included sub-layouts that
 * are wrapped in their own binding classes. bind looks up two menu buttons, the three include
 * roots, a menu layout and an opacity label. It calls the matching binding's bind on each include
 * root, so the children inside that include are checked too. A missing view anywhere in this tree
 * ends binding with a NullPointerException that names it. The root is kept as a plain View and is
 * not cast to any layout type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class ArtEditorBinding implements ViewBinding {
    @NonNull
    public final TextView btn3DEffect;
    @NonNull
    public final TextView btnControls;
    /**
     * These nested bindings hold the views under each include; reach those children through these
     * fields rather than by searching from root.
     */
    @NonNull
    public final FragmentArt3dEffectBinding fragmentArt3dEffect;
    @NonNull
    public final FragmentArtColorBinding fragmentArtColor;
    @NonNull
    public final ArtControlBinding fragmentArtControl;
    @NonNull
    public final LinearLayout layoutArtEditorMenu;
    @NonNull
    public final TextView tvColorOpacity;
    @NonNull
    public final View root;
    
    public ArtEditorBinding(@NonNull View root, @NonNull TextView btn3DEffect, @NonNull TextView btnControls,
            @NonNull FragmentArt3dEffectBinding fragmentArt3dEffect,
            @NonNull FragmentArtColorBinding fragmentArtColor, @NonNull ArtControlBinding fragmentArtControl,
            @NonNull LinearLayout layoutArtEditorMenu, @NonNull TextView tvColorOpacity) {
        this.root = root;
        this.btn3DEffect = btn3DEffect;
        this.btnControls = btnControls;
        this.fragmentArt3dEffect = fragmentArt3dEffect;
        this.fragmentArtColor = fragmentArtColor;
        this.fragmentArtControl = fragmentArtControl;
        this.layoutArtEditorMenu = layoutArtEditorMenu;
        this.tvColorOpacity = tvColorOpacity;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
    
    @NonNull
    public static ArtEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ArtEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching returns the inflated root rather than parent,
        // so bind works on the right view; when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_art_editor_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ArtEditorBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; a missing one breaks out with its id.
        int id;
        // The labeled block lets each failed lookup jump to the shared error path while id still
        // holds the view that was missing.
        missingId: {
            id = R.id.btn3DEffect;
            TextView btn3DEffect = ViewBindings.findChildViewById(rootView, id);
            if (btn3DEffect == null) {
                break missingId;
            }

            id = R.id.btnControls;
            TextView btnControls = ViewBindings.findChildViewById(rootView, id);
            if (btnControls == null) {
                break missingId;
            }

            id = R.id.fragmentArt3dEffect;
            View fragmentArt3dEffect = ViewBindings.findChildViewById(rootView, id);
            if (fragmentArt3dEffect == null) {
                break missingId;
            }
            // The nested bind checks the include's own children and may throw with one of their
            // ids before any of the remaining views here are looked up.
            FragmentArt3dEffectBinding binding_fragmentArt3dEffect = FragmentArt3dEffectBinding.bind(fragmentArt3dEffect);

            id = R.id.fragmentArtColor;
            View fragmentArtColor = ViewBindings.findChildViewById(rootView, id);
            if (fragmentArtColor == null) {
                break missingId;
            }
            FragmentArtColorBinding binding_fragmentArtColor = FragmentArtColorBinding.bind(fragmentArtColor);

            id = R.id.fragmentArtControl;
            View fragmentArtControl = ViewBindings.findChildViewById(rootView, id);
            if (fragmentArtControl == null) {
                break missingId;
            }
            // ArtControlBinding.bind casts this include root to ConstraintLayout, so the top view
            // of the included layout must be one.
            ArtControlBinding binding_fragmentArtControl = ArtControlBinding.bind(fragmentArtControl);

            // The id uses underscores while the field uses camelCase; only the id has to match the
            // layout.
            id = R.id.layout_art_editor_menu;
            LinearLayout layoutArtEditorMenu = ViewBindings.findChildViewById(rootView, id);
            if (layoutArtEditorMenu == null) {
                break missingId;
            }

            id = R.id.tvColorOpacity;
            TextView tvColorOpacity = ViewBindings.findChildViewById(rootView, id);
            if (tvColorOpacity == null) {
                break missingId;
            }

            // The uncast rootView is stored as root, so getRoot returns exactly the view that was
            // passed in.
            return new ArtEditorBinding(rootView, btn3DEffect, btnControls, binding_fragmentArt3dEffect,
                    binding_fragmentArtColor, binding_fragmentArtControl, layoutArtEditorMenu, tvColorOpacity);
        }
        // Reached only through a break, with id naming the first view in this layout that was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
