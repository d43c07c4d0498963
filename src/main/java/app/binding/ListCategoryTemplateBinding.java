/*
 * Binds activity_list_category_template, which holds a collapsible banner, a pro button, a
 * container frame, a toolbar and a category title. bind checks these children by id in that order,
 * casts the root to ConstraintLayout, and throws a NullPointerException naming the first absent
 * child. inflate builds the tree from the layout resource and then hands its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.tormezo.MyCollapsibleBannerView;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class ListCategoryTemplateBinding implements ViewBinding {
    /**
     * The banner has a custom view type; findChildViewById returns it through a generic cast, so
     * the view with this id must be of that class or a ClassCastException follows.
     */
    @NonNull
    public final MyCollapsibleBannerView banner;
    @NonNull
    public final TextView btnGetPro;
    /**
     * Looked up with the Material library's container id rather than an app id, so the layout must
     * use that id name.
     */
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final ConstraintLayout root;
    
    public ListCategoryTemplateBinding(@NonNull ConstraintLayout root, @NonNull MyCollapsibleBannerView banner,
            @NonNull TextView btnGetPro, @NonNull FrameLayout container, @NonNull Toolbar toolbar,
            @NonNull TextView tvCategory) {
        this.root = root;
        this.banner = banner;
        this.btnGetPro = btnGetPro;
        this.container = container;
        this.toolbar = toolbar;
        this.tvCategory = tvCategory;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
    
    @NonNull
    public static ListCategoryTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ListCategoryTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Keeping attach false makes the inflater return the inflated root for bind; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_list_category_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ListCategoryTemplateBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; a missing one breaks out with its id.
        int id;
        // If banner and btn_get_pro are found but the container is not, the break leaves id at the
        // Material container id, and that name appears in the message.
        missingId: {
            id = R.id.banner;
            MyCollapsibleBannerView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.btn_get_pro;
            TextView btnGetPro = ViewBindings.findChildViewById(rootView, id);
            if (btnGetPro == null) {
                break missingId;
            }

            id = com.google.android.material.R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvCategory;
            TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes only after every child lookup has succeeded.
            return new ListCategoryTemplateBinding((ConstraintLayout) rootView, banner, btnGetPro, container, toolbar,
                    tvCategory);
        }
        // Converts the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
