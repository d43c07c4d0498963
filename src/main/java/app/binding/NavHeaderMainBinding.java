/*
 * Binds the nav_header_main layout, exposing an ImageView and the app-name TextView under a
 * ConstraintLayout root. Both inflate overloads hand the inflated tree to bind. bind requires both
 * children before it builds the binding.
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

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NavHeaderMainBinding implements ViewBinding {
    @NonNull
    public final ImageView imgLeft;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView tvAppName;

    public NavHeaderMainBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.imgLeft = imageView;
        this.tvAppName = textView;
    }

    @NonNull
    public static NavHeaderMainBinding bind(@NonNull View rootView) {
        // i starts as imgLeft and switches to tvAppName only after imgLeft is found. The exception
        // therefore names whichever of the two is missing first.
        int i = R.id.imgLeft;
        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imgLeft);
        if (imageView != null) {
            i = R.id.tvAppName;
            TextView textView = ViewBindings.findChildViewById(rootView, R.id.tvAppName);
            if (textView != null) {
                return new NavHeaderMainBinding((ConstraintLayout) rootView, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false keeps the returned view the layout root bind casts. z
        // true adds it to viewGroup afterwards, which must then be non-null.
        View inflate = inflater.inflate(R.layout.nav_header_main, viewGroup, false);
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
