/*
 * Binds the gallery-or-camera dialog layout: the constructor looks up the message, the two icons
 * and their two labels under a LinearLayout root. There is no inflate method, so callers inflate
 * the layout and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

/** View binding of layout_gallery_or_camera_dialog: a message over a gallery and a camera choice. */
public final class GalleryOrCameraDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvMessage;
    public final ImageView imgGallery;
    public final TextView tvLbGallery;
    public final ImageView imgCamera;
    public final TextView tvLbCamera;

    private GalleryOrCameraDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each field takes findViewById's result as it is; an id missing from the layout leaves
        // that field null.
        tvMessage = rootView.findViewById(R.id.tvMessage);
        imgGallery = rootView.findViewById(R.id.imgGallery);
        tvLbGallery = rootView.findViewById(R.id.tvLbGallery);
        imgCamera = rootView.findViewById(R.id.imgCamera);
        tvLbCamera = rootView.findViewById(R.id.tvLbCamera);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static GalleryOrCameraDialogBinding bind(View view) {
        // The cast needs a LinearLayout root; any other view throws ClassCastException.
        return new GalleryOrCameraDialogBinding((LinearLayout) view);
    }
}
