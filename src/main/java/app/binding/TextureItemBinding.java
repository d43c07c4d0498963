/*
 * Binds the item_texture layout, a ConstraintLayout root holding the texture ImageView and a lock
 * ImageView. Both inflate overloads pass the inflated tree to bind. bind requires both images
 * before it builds the binding.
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

public final class TextureItemBinding implements ViewBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imgLock;
    @NonNull
    public final ConstraintLayout root;

    public TextureItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView2, @NonNull ImageView imageView3) {
        this.root = constraintLayout;
        this.imageView = imageView2;
        this.imgLock = imageView3;
    }

    @NonNull
    public static TextureItemBinding bind(@NonNull View rootView) {
        // i moves from imageView to imgLock only once the first is found, so the exception names
        // whichever image is missing first.
        int i = R.id.imageView;
        ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.imageView);
        if (imageView2 != null) {
            i = R.id.imgLock;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, R.id.imgLock);
            if (imageView3 != null) {
                return new TextureItemBinding((ConstraintLayout) rootView, imageView2, imageView3);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static TextureItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the item root is returned for bind. When z is true the view is
        // attached to viewGroup, which must not be null.
        View inflate = inflater.inflate(R.layout.item_texture, viewGroup, false);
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
