/*
 * Binds a banner layout consisting of a ConstraintLayout root, one ImageView and one description
 * TextView. The inflate overloads create the root and pass it to bind. bind finds img, then tvDes,
 * and returns a binding with final references to the root and both children. Any missing child
 * makes bind throw a NullPointerException carrying that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public final class PurchaseBannerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView tvDes;

    public PurchaseBannerBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ImageView img,
                                 @NonNull TextView tvDes) {
        this.rootView = rootView;
        this.img = img;
        this.tvDes = tvDes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PurchaseBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurchaseBannerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // addView is called directly when attachToParent is true, so a null parent is allowed only
        // when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_purchase_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PurchaseBannerBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress; a break leaves it at the first absent child, img
        // before tvDes.
        missingId:
        {
            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.tvDes;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            // The root is cast unchecked, so a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new PurchaseBannerBinding((ConstraintLayout) rootView, img, tvDes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
