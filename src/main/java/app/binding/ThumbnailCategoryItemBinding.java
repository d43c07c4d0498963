/*
 * Binds the item_thumbnail_category layout, a ConstraintLayout root with a thumbnail ImageView and
 * an img_pro ImageView. Both inflate overloads route the inflated tree through bind. bind returns
 * a binding only when both images exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThumbnailCategoryItemBinding implements ViewBinding {
    @NonNull
    public final ImageView imgPro;
    @NonNull
    public final ImageView imgThumbnail;
    @NonNull
    public final ConstraintLayout root;

    public ThumbnailCategoryItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2) {
        this.root = constraintLayout;
        this.imgPro = imageView;
        this.imgThumbnail = imageView2;
    }

    @NonNull
    public static ThumbnailCategoryItemBinding bind(@NonNull View rootView) {
        // img_pro is checked before img_thumbnail, and i records the current ID. If both are
        // missing, the message names img_pro.
        int i = R.id.img_pro;
        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.img_pro);
        if (imageView != null) {
            i = R.id.img_thumbnail;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.img_thumbnail);
            if (imageView2 != null) {
                // The constructor takes imgPro before imgThumbnail, matching the lookup order.
                return new ThumbnailCategoryItemBinding((ConstraintLayout) rootView, imageView, imageView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static ThumbnailCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThumbnailCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated unattached so the returned view is the item root bind casts. When z is true it
        // is added to viewGroup, which must then be non-null.
        View inflate = inflater.inflate(R.layout.item_thumbnail_category, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
