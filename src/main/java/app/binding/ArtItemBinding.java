/*
 * Holds an art item's root view and its two images, found by id under the given root. There is no
 * inflate step, so the caller inflates the layout and passes its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

/** Binding for R.layout.item_art: the art image and its lock mark. */
public final class ArtItemBinding implements ViewBinding {
    private final View root;
    public final ImageView imageView;
    public final ImageView imgLock;

    private ArtItemBinding(View root, ImageView imageView, ImageView imgLock) {
        this.root = root;
        this.imageView = imageView;
        this.imgLock = imgLock;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static ArtItemBinding bind(@NonNull View rootView) {
        // Each field takes findViewById's result as it is, so an id missing from the layout leaves
        // that field null.
        return new ArtItemBinding(rootView, rootView.findViewById(R.id.imageView), rootView.findViewById(R.id.imgLock));
    }
}
