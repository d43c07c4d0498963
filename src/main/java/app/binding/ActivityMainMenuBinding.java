/*
 * Wraps the views of the main-menu layout in one object whose public final fields give typed
 * access to each view. inflate turns the layout resource into a view tree and hands it to bind.
 * bind looks up every required child by id in a fixed order. It either builds the binding from the
 * results or throws on the first view it cannot find. The root must be a DrawerLayout; getRoot
 * returns it, and it is also stored a second time as drawerLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.tormezo.MyCollapsibleBannerView;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Twenty-five public final fields: the root, the same root again as drawerLayout, and twenty-three
 * children that bind finds by id. Each is set once in the constructor, so a binding stays tied to
 * the tree it was built from.
 */
public final class ActivityMainMenuBinding implements ViewBinding {
    /**
     * The top view under which every lookup in bind searched. When built through bind it is the
     * same object as drawerLayout.
     */
    @NonNull
    public final DrawerLayout rootView;

    @NonNull
    public final MyCollapsibleBannerView banner;

    @NonNull
    public final Button btnResetPurchase;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ConstraintLayout clCreatePoster;

    @NonNull
    public final ConstraintLayout clMyDesign;

    @NonNull
    public final ConstraintLayout clMyPoster;

    @NonNull
    public final ConstraintLayout clTemplate;

    @NonNull
    public final ConstraintLayout content;

    /**
     * Not found by id: bind fills it by casting the root, so it is identical to rootView rather
     * than a separate child view.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final ImageView imgIconCreate;

    @NonNull
    public final ImageView imgIconMyDesign;

    @NonNull
    public final ImageView imgIconMyPoster;

    @NonNull
    public final ImageView imgIconTemplate;

    @NonNull
    public final NavigationView navView;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvCreatePoster;

    @NonNull
    public final TextView tvCreatePosterDes;

    @NonNull
    public final TextView tvMyDesign;

    @NonNull
    public final TextView tvMyPoster;

    @NonNull
    public final TextView tvStartCreate;

    @NonNull
    public final TextView tvStartTemplate;

    @NonNull
    public final TextView tvTemplate;

    @NonNull
    public final TextView tvTemplateDes;

    /**
     * Stores the references as given, with no checks; only bind ensures they come from one tree
     * and are non-null. Many parameters share a type, so a swapped pair of arguments would still
     * compile but bind the wrong views.
     */
    public ActivityMainMenuBinding(@NonNull DrawerLayout rootView,
            @NonNull MyCollapsibleBannerView banner, @NonNull Button btnResetPurchase,
            @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clCreatePoster,
            @NonNull ConstraintLayout clMyDesign, @NonNull ConstraintLayout clMyPoster,
            @NonNull ConstraintLayout clTemplate, @NonNull ConstraintLayout content,
            @NonNull DrawerLayout drawerLayout, @NonNull ImageView imgIconCreate,
            @NonNull ImageView imgIconMyDesign, @NonNull ImageView imgIconMyPoster,
            @NonNull ImageView imgIconTemplate, @NonNull NavigationView navView,
            @NonNull NestedScrollView nestedScrollView, @NonNull Toolbar toolbar,
            @NonNull TextView tvCreatePoster, @NonNull TextView tvCreatePosterDes,
            @NonNull TextView tvMyDesign, @NonNull TextView tvMyPoster,
            @NonNull TextView tvStartCreate, @NonNull TextView tvStartTemplate,
            @NonNull TextView tvTemplate, @NonNull TextView tvTemplateDes) {
        this.rootView = rootView;
        this.banner = banner;
        this.btnResetPurchase = btnResetPurchase;
        this.clContainer = clContainer;
        this.clCreatePoster = clCreatePoster;
        this.clMyDesign = clMyDesign;
        this.clMyPoster = clMyPoster;
        this.clTemplate = clTemplate;
        this.content = content;
        this.drawerLayout = drawerLayout;
        this.imgIconCreate = imgIconCreate;
        this.imgIconMyDesign = imgIconMyDesign;
        this.imgIconMyPoster = imgIconMyPoster;
        this.imgIconTemplate = imgIconTemplate;
        this.navView = navView;
        this.nestedScrollView = nestedScrollView;
        this.toolbar = toolbar;
        this.tvCreatePoster = tvCreatePoster;
        this.tvCreatePosterDes = tvCreatePosterDes;
        this.tvMyDesign = tvMyDesign;
        this.tvMyPoster = tvMyPoster;
        this.tvStartCreate = tvStartCreate;
        this.tvStartTemplate = tvStartTemplate;
        this.tvTemplate = tvTemplate;
        this.tvTemplateDes = tvTemplateDes;
    }

    /**
     * Covariant override returning DrawerLayout rather than View, so callers can use drawer
     * methods on the root without a cast.
     */
    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the returned tree has no container until the
     * caller places getRoot somewhere.
     */
    @NonNull
    public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced directly
     * for addView.
     */
    @NonNull
    public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, so the inflater returns the layout's own root rather
        // than parent. Any attaching is then done by hand just below.
        View root = inflater.inflate(R.layout.activity_main_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a required view is missing, the tree is already inside
        // parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Works on any already-inflated tree, not only one made by inflate. The first null result
     * stops the search, so only the first missing view in this order is reported, even when
     * several are absent.
     */
    @NonNull
    public static ActivityMainMenuBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // break missingId skips the rest of this block, including its final return, and lands on
        // the throw below. The block cannot end any other way because its last statement returns.
        missingId: {
            id = R.id.banner;
            // findChildViewById returns null when no descendant has the id. Its generic result is
            // cast to the declared variable type, so a view of another class under this id throws
            // ClassCastException here instead of producing the missing-view message.
            MyCollapsibleBannerView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.btnResetPurchase;
            Button btnResetPurchase = ViewBindings.findChildViewById(rootView, id);
            if (btnResetPurchase == null) {
                break missingId;
            }

            id = R.id.clContainer;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.clCreatePoster;
            ConstraintLayout clCreatePoster = ViewBindings.findChildViewById(rootView, id);
            if (clCreatePoster == null) {
                break missingId;
            }

            id = R.id.clMyDesign;
            ConstraintLayout clMyDesign = ViewBindings.findChildViewById(rootView, id);
            if (clMyDesign == null) {
                break missingId;
            }

            id = R.id.clMyPoster;
            ConstraintLayout clMyPoster = ViewBindings.findChildViewById(rootView, id);
            if (clMyPoster == null) {
                break missingId;
            }

            id = R.id.clTemplate;
            ConstraintLayout clTemplate = ViewBindings.findChildViewById(rootView, id);
            if (clTemplate == null) {
                break missingId;
            }

            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The root is cast rather than looked up. A root that is not a DrawerLayout fails here
            // with ClassCastException, and only after the eight lookups above have already passed.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.imgIconCreate;
            ImageView imgIconCreate = ViewBindings.findChildViewById(rootView, id);
            if (imgIconCreate == null) {
                break missingId;
            }

            id = R.id.imgIconMyDesign;
            ImageView imgIconMyDesign = ViewBindings.findChildViewById(rootView, id);
            if (imgIconMyDesign == null) {
                break missingId;
            }

            id = R.id.imgIconMyPoster;
            ImageView imgIconMyPoster = ViewBindings.findChildViewById(rootView, id);
            if (imgIconMyPoster == null) {
                break missingId;
            }

            id = R.id.imgIconTemplate;
            ImageView imgIconTemplate = ViewBindings.findChildViewById(rootView, id);
            if (imgIconTemplate == null) {
                break missingId;
            }

            id = R.id.navView;
            NavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvCreatePoster;
            TextView tvCreatePoster = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatePoster == null) {
                break missingId;
            }

            id = R.id.tvCreatePosterDes;
            TextView tvCreatePosterDes = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatePosterDes == null) {
                break missingId;
            }

            id = R.id.tvMyDesign;
            TextView tvMyDesign = ViewBindings.findChildViewById(rootView, id);
            if (tvMyDesign == null) {
                break missingId;
            }

            id = R.id.tvMyPoster;
            TextView tvMyPoster = ViewBindings.findChildViewById(rootView, id);
            if (tvMyPoster == null) {
                break missingId;
            }

            id = R.id.tvStartCreate;
            TextView tvStartCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvStartCreate == null) {
                break missingId;
            }

            id = R.id.tvStartTemplate;
            TextView tvStartTemplate = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTemplate == null) {
                break missingId;
            }

            id = R.id.tvTemplate;
            TextView tvTemplate = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplate == null) {
                break missingId;
            }

            id = R.id.tvTemplateDes;
            TextView tvTemplateDes = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateDes == null) {
                break missingId;
            }

            // Reached only when all 23 lookups returned non-null. The root goes in twice, once as
            // rootView and again through drawerLayout.
            return new ActivityMainMenuBinding((DrawerLayout) rootView, banner, btnResetPurchase,
                    clContainer, clCreatePoster, clMyDesign, clMyPoster, clTemplate, content,
                    drawerLayout, imgIconCreate, imgIconMyDesign, imgIconMyPoster, imgIconTemplate,
                    navView, nestedScrollView, toolbar, tvCreatePoster, tvCreatePosterDes,
                    tvMyDesign, tvMyPoster, tvStartCreate, tvStartTemplate, tvTemplate,
                    tvTemplateDes);
        }
        // id still holds the last id tried, which is the one that failed. Example: if banner is
        // found but btnResetPurchase is not, id equals R.id.btnResetPurchase, and the message ends
        // with that id's full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so code that catches it for this
        // case will also catch unrelated null errors.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
