/*
 * Binds the purchase screen layout into one object with a final field per view: a buy button, a
 * comparison ConstraintLayout, rows of ImageViews and TextViews, a progress bar and a separator.
 * bind walks the ids in a fixed order and stops at the first required view that is missing,
 * throwing a NullPointerException with that view's resource name. guideline and scrollView are
 * looked up without a check and may be null. The root is kept as a plain View, so no cast is made
 * and the layout's root may be any view type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class PurchaseActivityBinding implements ViewBinding {

    /**
     * Typed as View rather than a concrete layout class, which is why bind passes the root through
     * with no cast and getRoot returns View.
     */
    @NonNull
    public final View rootView;

    /**
     * Looked up first in bind, so when the layout holds none of these views the error names
     * btnBuy.
     */
    @NonNull
    public final AppCompatButton btnBuy;

    @NonNull
    public final ConstraintLayout clCompare;

    /**
     * Null whenever the inflated layout has no view with the guideline id; read it only behind a
     * null check.
     */
    @Nullable
    public final Guideline guideline;

    @NonNull
    public final ImageView imgClose;

    /**
     * The imgFree, imgIcon and imgPro groups, and tv1 to tv6 below, use the suffixes 1, 2, 3, 5
     * and 6. Each suffix is a separate required view with its own lookup in bind, and there is no
     * suffix 4 field.
     */
    @NonNull
    public final ImageView imgFree1;

    @NonNull
    public final ImageView imgFree2;

    @NonNull
    public final ImageView imgFree3;

    @NonNull
    public final ImageView imgFree5;

    @NonNull
    public final ImageView imgFree6;

    @NonNull
    public final ImageView imgIcon1;

    @NonNull
    public final ImageView imgIcon2;

    @NonNull
    public final ImageView imgIcon3;

    @NonNull
    public final ImageView imgIcon5;

    @NonNull
    public final ImageView imgIcon6;

    @NonNull
    public final ImageView imgPro1;

    @NonNull
    public final ImageView imgPro2;

    @NonNull
    public final ImageView imgPro3;

    @NonNull
    public final ImageView imgPro5;

    @NonNull
    public final ImageView imgPro6;

    @NonNull
    public final ImageView imgSubDes;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Bound from the id scroll, not scrollView, and null when that id is absent, so callers must
     * check it before use.
     */
    @Nullable
    public final ScrollView scrollView;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv5;

    @NonNull
    public final TextView tv6;

    @NonNull
    public final TextView tvFree;

    @NonNull
    public final TextView tvGetPremium;

    @NonNull
    public final TextView tvGuide;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvPro;

    @NonNull
    public final TextView tvSub2;

    @NonNull
    public final TextView tvSub3;

    @NonNull
    public final TextView tvSubDes;

    @NonNull
    public final TextView tvThen;

    @NonNull
    public final TextView tvTip;

    /**
     * Bound from the bare id view; searching the layout for separatorView will not find it.
     */
    @NonNull
    public final View separatorView;

    /**
     * Argument order must match the construction call in bind exactly. Most parameters share a
     * type, so swapping two of them still compiles and silently binds the wrong views.
     */
    public PurchaseActivityBinding(@NonNull View rootView,
                                   @NonNull AppCompatButton btnBuy,
                                   @NonNull ConstraintLayout clCompare,
                                   @Nullable Guideline guideline,
                                   @NonNull ImageView imgClose,
                                   @NonNull ImageView imgFree1,
                                   @NonNull ImageView imgFree2,
                                   @NonNull ImageView imgFree3,
                                   @NonNull ImageView imgFree5,
                                   @NonNull ImageView imgFree6,
                                   @NonNull ImageView imgIcon1,
                                   @NonNull ImageView imgIcon2,
                                   @NonNull ImageView imgIcon3,
                                   @NonNull ImageView imgIcon5,
                                   @NonNull ImageView imgIcon6,
                                   @NonNull ImageView imgPro1,
                                   @NonNull ImageView imgPro2,
                                   @NonNull ImageView imgPro3,
                                   @NonNull ImageView imgPro5,
                                   @NonNull ImageView imgPro6,
                                   @NonNull ImageView imgSubDes,
                                   @NonNull ProgressBar progressBar,
                                   @Nullable ScrollView scrollView,
                                   @NonNull TextView tv1,
                                   @NonNull TextView tv2,
                                   @NonNull TextView tv3,
                                   @NonNull TextView tv5,
                                   @NonNull TextView tv6,
                                   @NonNull TextView tvFree,
                                   @NonNull TextView tvGetPremium,
                                   @NonNull TextView tvGuide,
                                   @NonNull TextView tvPolicy,
                                   @NonNull TextView tvPro,
                                   @NonNull TextView tvSub2,
                                   @NonNull TextView tvSub3,
                                   @NonNull TextView tvSubDes,
                                   @NonNull TextView tvThen,
                                   @NonNull TextView tvTip,
                                   @NonNull View separatorView) {
        this.rootView = rootView;
        this.btnBuy = btnBuy;
        this.clCompare = clCompare;
        this.guideline = guideline;
        this.imgClose = imgClose;
        this.imgFree1 = imgFree1;
        this.imgFree2 = imgFree2;
        this.imgFree3 = imgFree3;
        this.imgFree5 = imgFree5;
        this.imgFree6 = imgFree6;
        this.imgIcon1 = imgIcon1;
        this.imgIcon2 = imgIcon2;
        this.imgIcon3 = imgIcon3;
        this.imgIcon5 = imgIcon5;
        this.imgIcon6 = imgIcon6;
        this.imgPro1 = imgPro1;
        this.imgPro2 = imgPro2;
        this.imgPro3 = imgPro3;
        this.imgPro5 = imgPro5;
        this.imgPro6 = imgPro6;
        this.imgSubDes = imgSubDes;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tvFree = tvFree;
        this.tvGetPremium = tvGetPremium;
        this.tvGuide = tvGuide;
        this.tvPolicy = tvPolicy;
        this.tvPro = tvPro;
        this.tvSub2 = tvSub2;
        this.tvSub3 = tvSub3;
        this.tvSubDes = tvSubDes;
        this.tvThen = tvThen;
        this.tvTip = tvTip;
        this.separatorView = separatorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root exactly as given to bind; callers needing a ViewGroup must cast it
        // themselves.
        return rootView;
    }

    @NonNull
    public static PurchaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurchaseActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only informs inflation; attachment is done by hand below, so attachToParent
        // true with a null parent calls addView on null.
        View root = inflater.inflate(R.layout.activity_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PurchaseActivityBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its id before searching, so a break leaves id naming the first
        // missing required view. For example, with btnBuy present and clCompare absent, the
        // message names clCompare even if later views are also absent.
        missingId:
        {
            id = R.id.btnBuy;
            AppCompatButton btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missingId;
            }

            id = R.id.clCompare;
            ConstraintLayout clCompare = ViewBindings.findChildViewById(rootView, id);
            if (clCompare == null) {
                break missingId;
            }

            // Optional view: absent in some layout variants
            id = R.id.guideline;
            // No null check follows and id is overwritten by the next lookup, so a missing
            // guideline never reaches the error message below.
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);

            // From here on every view except scrollView is required; each missing one breaks out
            // with id set to its own id.
            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.imgFree1;
            ImageView imgFree1 = ViewBindings.findChildViewById(rootView, id);
            if (imgFree1 == null) {
                break missingId;
            }

            id = R.id.imgFree2;
            ImageView imgFree2 = ViewBindings.findChildViewById(rootView, id);
            if (imgFree2 == null) {
                break missingId;
            }

            id = R.id.imgFree3;
            ImageView imgFree3 = ViewBindings.findChildViewById(rootView, id);
            if (imgFree3 == null) {
                break missingId;
            }

            id = R.id.imgFree5;
            ImageView imgFree5 = ViewBindings.findChildViewById(rootView, id);
            if (imgFree5 == null) {
                break missingId;
            }

            id = R.id.imgFree6;
            ImageView imgFree6 = ViewBindings.findChildViewById(rootView, id);
            if (imgFree6 == null) {
                break missingId;
            }

            id = R.id.imgIcon1;
            ImageView imgIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon1 == null) {
                break missingId;
            }

            id = R.id.imgIcon2;
            ImageView imgIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon2 == null) {
                break missingId;
            }

            id = R.id.imgIcon3;
            ImageView imgIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon3 == null) {
                break missingId;
            }

            id = R.id.imgIcon5;
            ImageView imgIcon5 = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon5 == null) {
                break missingId;
            }

            id = R.id.imgIcon6;
            ImageView imgIcon6 = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon6 == null) {
                break missingId;
            }

            id = R.id.imgPro1;
            ImageView imgPro1 = ViewBindings.findChildViewById(rootView, id);
            if (imgPro1 == null) {
                break missingId;
            }

            id = R.id.imgPro2;
            ImageView imgPro2 = ViewBindings.findChildViewById(rootView, id);
            if (imgPro2 == null) {
                break missingId;
            }

            id = R.id.imgPro3;
            ImageView imgPro3 = ViewBindings.findChildViewById(rootView, id);
            if (imgPro3 == null) {
                break missingId;
            }

            id = R.id.imgPro5;
            ImageView imgPro5 = ViewBindings.findChildViewById(rootView, id);
            if (imgPro5 == null) {
                break missingId;
            }

            id = R.id.imgPro6;
            ImageView imgPro6 = ViewBindings.findChildViewById(rootView, id);
            if (imgPro6 == null) {
                break missingId;
            }

            id = R.id.imgSubDes;
            ImageView imgSubDes = ViewBindings.findChildViewById(rootView, id);
            if (imgSubDes == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Optional view: absent in some layout variants
            id = R.id.scroll;
            // As with guideline, a null result is kept and passed to the constructor as is.
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv5;
            TextView tv5 = ViewBindings.findChildViewById(rootView, id);
            if (tv5 == null) {
                break missingId;
            }

            id = R.id.tv6;
            TextView tv6 = ViewBindings.findChildViewById(rootView, id);
            if (tv6 == null) {
                break missingId;
            }

            id = R.id.tvFree;
            TextView tvFree = ViewBindings.findChildViewById(rootView, id);
            if (tvFree == null) {
                break missingId;
            }

            id = R.id.tvGetPremium;
            TextView tvGetPremium = ViewBindings.findChildViewById(rootView, id);
            if (tvGetPremium == null) {
                break missingId;
            }

            // Field and id names differ for several views from here: tv_guide, tv_policy, tv_sub_2
            // and tv_sub_3 feed tvGuide, tvPolicy, tvSub2 and tvSub3. Renaming an id in the layout
            // therefore requires updating these lookups, not the fields.
            id = R.id.tv_guide;
            TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide == null) {
                break missingId;
            }

            id = R.id.tv_policy;
            TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) {
                break missingId;
            }

            id = R.id.tvPro;
            TextView tvPro = ViewBindings.findChildViewById(rootView, id);
            if (tvPro == null) {
                break missingId;
            }

            id = R.id.tv_sub_2;
            TextView tvSub2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSub2 == null) {
                break missingId;
            }

            id = R.id.tv_sub_3;
            TextView tvSub3 = ViewBindings.findChildViewById(rootView, id);
            if (tvSub3 == null) {
                break missingId;
            }

            id = R.id.tvSubDes;
            TextView tvSubDes = ViewBindings.findChildViewById(rootView, id);
            if (tvSubDes == null) {
                break missingId;
            }

            id = R.id.tvThen;
            TextView tvThen = ViewBindings.findChildViewById(rootView, id);
            if (tvThen == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The last required lookup; if only this view is missing, every earlier lookup has
            // already run before the exception.
            id = R.id.view;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            // The root goes in uncast, along with the two optional views that may be null; the
            // argument order mirrors the constructor parameter list.
            return new PurchaseActivityBinding(rootView, btnBuy, clCompare, guideline, imgClose,
                    imgFree1, imgFree2, imgFree3, imgFree5, imgFree6, imgIcon1, imgIcon2, imgIcon3,
                    imgIcon5, imgIcon6, imgPro1, imgPro2, imgPro3, imgPro5, imgPro6, imgSubDes,
                    progressBar, scrollView, tv1, tv2, tv3, tv5, tv6, tvFree, tvGetPremium,
                    tvGuide, tvPolicy, tvPro, tvSub2, tvSub3, tvSubDes, tvThen, tvTip, separatorView);
        }
        // Only reachable through a break; the stored int id is turned into its full resource name
        // so the exception identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
