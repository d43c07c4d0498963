/*
 * Offers two actions, open and delete, in an AlertDialog built around an inflated layout.
 * show(Context) creates the instance and binds both text views; callers set the two listeners and
 * an optional title, then call show(), which creates and displays the dialog. Each click first
 * runs the caller's listener with the clicked view and then dismisses the dialog, so both
 * listeners and show() are needed before the user taps.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.binding.LayoutDesignFileActionDialogBinding;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class DesignFileActionDialog {

    public static DesignFileActionDialog instance;
    public LayoutDesignFileActionDialogBinding binding;

    public AlertDialog.Builder builder;
    public AlertDialog dialog;
    public View contentView;

    public View.OnClickListener openListener;
    public View.OnClickListener deleteListener;


    public static DesignFileActionDialog show(Context context) {
        instance = new DesignFileActionDialog(context);
        instance.setupView();
        return instance;
    }

    public DesignFileActionDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public final void setupView() {
        if (contentView == null) {
            contentView = LayoutInflater.from(builder.getContext()).inflate(R.layout.layout_design_file_action_dialog, null);
            binding = LayoutDesignFileActionDialogBinding.bind(contentView);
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
     * Action when Delete ui is clicked
     */
    public final void onDeleteClick(View view) {
        // The clicked view is handed to the caller unchanged, and the dialog closes only after the
        // listener returns.
        deleteListener.onClick(view);
        dialog.dismiss();
    }

    /**
     * action when Open ui is clicked
     */
    public final void onOpenClick(View view) {
        openListener.onClick(view);
        dialog.dismiss();
    }

    public final void bindClickListeners() {
        binding.tvOpen.setOnClickListener(this::onOpenClick);
        binding.tvDelete.setOnClickListener(this::onDeleteClick);
    }


    public DesignFileActionDialog setDeleteListener(View.OnClickListener deleteListener) {
        this.deleteListener = deleteListener;
        return instance;
    }


    public DesignFileActionDialog setOpenListener(View.OnClickListener openListener) {
        this.openListener = openListener;
        return instance;
    }

    /**
     * Titles are stored on the builder, so they only reach the dialog when set before show() calls
     * create.
     */
    public DesignFileActionDialog setTitleResId(int resId) {
        builder.setTitle(builder.getContext().getResources().getString(resId));
        return instance;
    }

    public DesignFileActionDialog setTitle(String title) {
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
