/*
 * Shows a dialog offering the camera or the gallery as an image source, built from a custom layout
 * on an AlertDialog.Builder. create inflates and binds the layout. The setters store the message,
 * title, dismiss listener and the two click callbacks, and return the instance for chaining; show2
 * then builds and displays the dialog. The camera icon and its label both go to onCameraClick, and
 * the gallery icon and its label go to onGalleryClick; each runs its callback and then dismisses.
 * The title and the dismiss listener live on the builder, so they take effect only if set before
 * show2.
 */
package com.solvenor.postermaker.wiget;

import androidx.appcompat.app.AlertDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class GalleryOrCameraDialog {
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private View.OnClickListener cameraListener;
    private View.OnClickListener galleryListener;
    private View contentView;


    @BindView(R.id.tvMessage)
    public TextView tvMessage;
    @BindView(R.id.imgCamera)
    public ImageView imgCamera;
    @BindView(R.id.imgGallery)
    public ImageView imgGallery;
    /**
     * Replaced on every create call, and every setter returns this field, so chained calls reach
     * the dialog from the latest create.
     */
    private static GalleryOrCameraDialog instance;

    private GalleryOrCameraDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /**
     * Inflates with a null parent and detaches the view from any existing parent, because a View
     * can have only one parent. Binding then fills tvMessage and both image fields and wires the
     * four click targets.
     */
    private void inflateContentView() {
        if (contentView == null) {
            contentView = LayoutInflater.from(builder.getContext()).inflate(R.layout.layout_gallery_or_camera_dialog, null);
            builder.setView(contentView);
        }
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }

        ButterKnife.bind(this, contentView);
    }

    public static GalleryOrCameraDialog create(Context context) {
        instance = new GalleryOrCameraDialog(context);
        instance.inflateContentView();
        return instance;
    }

    public GalleryOrCameraDialog setMessage(int message) {
        tvMessage.setText(builder.getContext().getResources().getString(message));
        return instance;
    }

    public GalleryOrCameraDialog setMessage(String message) {
        tvMessage.setText(message);
        return instance;
    }


    public GalleryOrCameraDialog setCameraListener(View.OnClickListener listener) {
        this.cameraListener = listener;
        return instance;
    }

    /**
     * Stored on the builder, so it applies to the dialog that the next show2 creates. It fires
     * however the dialog closes, including after a camera or gallery tap dismisses it.
     */
    public GalleryOrCameraDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        builder.setOnDismissListener(listener);
        return instance;
    }

    public GalleryOrCameraDialog setGalleryListener(View.OnClickListener listener) {
        this.galleryListener = listener;
        return instance;
    }

    /**
     * Unlike the message, the title goes to the builder's own title bar, not to a view in the
     * custom layout.
     */
    public GalleryOrCameraDialog setTitle(int message) {
        builder.setTitle(builder.getContext().getResources().getString(message));
        return instance;
    }

    public GalleryOrCameraDialog setTitle(String title) {
        builder.setTitle(title);

        return instance;
    }

    public void show2() {
        dialog = builder.create();
        dialog.show();
    }

    @OnClick({R.id.imgCamera, R.id.tvLbCamera})
    public void onCameraClick(View view) {
        // The listener is called without a null check, so setCameraListener needs a listener
        // before the dialog is shown.
        cameraListener.onClick(view);
        dialog.dismiss();
    }

    @OnClick({R.id.imgGallery, R.id.tvLbGallery})
    public void onGalleryClick(View view) {
        // The same precondition applies here: setGalleryListener must have been given a listener.
        galleryListener.onClick(view);
        dialog.dismiss();
    }


}
