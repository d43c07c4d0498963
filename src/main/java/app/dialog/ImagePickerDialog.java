/*
 * Lets the user pick between two image sources in an AlertDialog: the camera views fire option A
 * and the gallery views fire option B. create(Context) builds the instance, inflates the layout
 * and binds the four clickable views; callers then set message, title, both option listeners and
 * an optional dismiss listener before show() creates and displays the dialog. Each click runs the
 * matching listener and then dismisses the dialog, which in turn triggers the builder's dismiss
 * listener.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.binding.GalleryOrCameraDialogBinding;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class ImagePickerDialog {

    public static ImagePickerDialog instance;
    public GalleryOrCameraDialogBinding binding;
    public AlertDialog.Builder builder;
    public AlertDialog dialog;
    public View contentView;

    public View.OnClickListener optionAListener;
    public View.OnClickListener optionBListener;

    public static ImagePickerDialog create(Context context) {
        instance = new ImagePickerDialog(context);
        instance.setupView();
        return instance;
    }

    public ImagePickerDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public final void setupView() {
        if (contentView == null) {
            contentView = LayoutInflater.from(builder.getContext()).inflate(R.layout.layout_gallery_or_camera_dialog, null);
            binding = GalleryOrCameraDialogBinding.bind(contentView);
            builder.setView(contentView);
        }

        // Detaching from any earlier parent lets the builder add the view as dialog content
        // without a parent conflict.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }

        bindClickListeners();
    }

    /**
     * Action when Option A ui is clicked
     */
    public final void onOptionAClick(View view) {
        optionAListener.onClick(view);
        dialog.dismiss();
    }

    /**
     * action when Option B ui is clicked
     */
    public final void onOptionBClick(View view) {
        optionBListener.onClick(view);
        dialog.dismiss();
    }

    /**
     * Icon and label share one handler, so tapping either works; gallery maps to option B and
     * camera to option A.
     */
    public final void bindClickListeners() {
        binding.imgGallery.setOnClickListener(this::onOptionBClick);
        binding.tvLbGallery.setOnClickListener(this::onOptionBClick);

        binding.imgCamera.setOnClickListener(this::onOptionAClick);
        binding.tvLbCamera.setOnClickListener(this::onOptionAClick);
    }

    /**
     * set message with string resource id
     */
    public ImagePickerDialog setMessageResId(int resId) {
        // The message is written straight into the inflated view, so unlike the title it can
        // change before or after show().
        binding.tvMessage.setText(builder.getContext().getResources().getString(resId));
        return instance;
    }

    /**
     * set message with string
     */
    public ImagePickerDialog setMessage(String message) {
        binding.tvMessage.setText(message);
        return instance;
    }

    public ImagePickerDialog setOptionAListener(View.OnClickListener optionAListener) {
        this.optionAListener = optionAListener;
        return instance;
    }

    public ImagePickerDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Stored on the builder, so it must be set before show() to reach the created dialog; it
        // also fires after each option click, since those dismiss the dialog.
        builder.setOnDismissListener(listener);
        return instance;
    }

    public ImagePickerDialog setOptionBListener(View.OnClickListener optionBListener) {
        this.optionBListener = optionBListener;
        return instance;
    }

    /**
     * set title with string resource id
     */
    public ImagePickerDialog setTitleResId(int resId) {
        builder.setTitle(builder.getContext().getResources().getString(resId));
        return instance;
    }

    /**
     * set title with string
     */
    public ImagePickerDialog setTitle(String title) {
        builder.setTitle(title);
        return instance;
    }

    /**
     * show the dialog
     */
    public void show() {
        dialog = builder.create();
        dialog.show();
    }
}
