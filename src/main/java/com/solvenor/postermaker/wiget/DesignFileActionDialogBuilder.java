/*
 * Builds a dialog with open and delete actions, each forwarding the clicked view to a
 * caller-supplied listener and then closing the dialog. create makes a new object, inflates the
 * action layout into the builder and binds the two click handlers. The setters configure the title
 * and listeners, and show builds and displays the dialog. Both listeners must be set and show
 * called before an action is tapped, because the handlers call the listener and dismiss the dialog
 * directly.
 */
package com.solvenor.postermaker.wiget;

import androidx.appcompat.app.AlertDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

/*
 * Action dialog includes:
 * - Open
 * - Delete
 * */
public class DesignFileActionDialogBuilder {

    /**
     * Set by create; every setter returns this stored object for chaining.
     */
    private static DesignFileActionDialogBuilder instance;
    public AlertDialog dialog;
    public View view;
    public AlertDialog.Builder builder;
    public View.OnClickListener openListener;
    public View.OnClickListener deleteListener;


    private DesignFileActionDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    private void setupView() {
        if (view == null) {
            // Inflated without a parent because the builder attaches it when the dialog is built.
            view = LayoutInflater.from(builder.getContext()).inflate(R.layout.layout_design_file_action_dialog, null);
            builder.setView(view);
        }
        // Detach the reused view from any previous dialog before binding it again
        if (view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);
        ButterKnife.bind(this, view);
    }

    public static DesignFileActionDialogBuilder create(Context context) {
        instance = new DesignFileActionDialogBuilder(context);
        instance.setupView();
        return instance;
    }

    public DesignFileActionDialogBuilder setDeleteListener(View.OnClickListener deleteListener) {
        this.deleteListener = deleteListener;
        return instance;
    }

    public DesignFileActionDialogBuilder setOpenListener(View.OnClickListener openListener) {
        this.openListener = openListener;
        return instance;
    }

    public DesignFileActionDialogBuilder setTitleRes(int titleRes) {
        builder.setTitle(builder.getContext().getResources().getString(titleRes));
        return instance;
    }

    public DesignFileActionDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return instance;
    }

    public void show() {
        dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.tvOpen)
    public void onTvOpenClick(View v) {
        // The listener runs before dismiss, so it gets the tapped view while the dialog is still
        // showing.
        openListener.onClick(v);
        dialog.dismiss();
    }

    @OnClick(R.id.tvDelete)
    public void onTvDeleteClick(View v) {
        deleteListener.onClick(v);
        // Closing happens after the delete listener returns, matching the open action's order.
        dialog.dismiss();
    }
}
