/*
 * Builds a yes/no confirmation dialog from a custom layout on top of an AlertDialog.Builder.
 * create inflates the layout, attaches it to the builder, and binds the title, the message and two
 * buttons through ButterKnife. The setters then fill the text views or store callbacks, and each
 * returns the instance so calls can be chained. show builds and displays the dialog. A tap on
 * either button runs the stored callback, if there is one, and then dismisses the dialog.
 */
package com.solvenor.postermaker.wiget;

import androidx.appcompat.app.AlertDialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class ExitConfirmDialog {
    public AlertDialog.Builder builder;
    public AlertDialog dialog;
    @BindView(R.id.tvTitle)
    public TextView mTvTitle;
    @BindView(R.id.tvConfirm)
    public TextView mTvMessage;
    public View.OnClickListener noListener;
    public View.OnClickListener yesListener;
    public View contentView;


    /**
     * Set by every create call, and every setter returns this field rather than this, so chained
     * calls reach the dialog made by the latest create.
     */
    private static ExitConfirmDialog instance;

    private ExitConfirmDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /**
     * Inflates with a null parent because the dialog window supplies the parent. A View can belong
     * to only one parent, so if the view already sits in one it is detached first. Binding must
     * come after inflation so the annotated fields are filled before any setter uses them.
     */
    private void inflateContentView() {
        if (contentView == null) {
            contentView = LayoutInflater.from(builder.getContext()).inflate(R.layout.layout_exit_confirm_dialog, null);
            builder.setView(contentView);
        }
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }

        ButterKnife.bind(this, contentView);
    }

    public static ExitConfirmDialog create(Context context) {
        instance = new ExitConfirmDialog(context);
        instance.inflateContentView();
        return instance;
    }

    /**
     * Resolves a string resource id through the builder's context; getString throws if the id does
     * not exist.
     */
    public ExitConfirmDialog setMessage(int message) {
        mTvMessage.setText(builder.getContext().getResources().getString(message));
        return instance;
    }

    public ExitConfirmDialog setMessage(String message) {
        mTvMessage.setText(message);
        return instance;
    }


    public ExitConfirmDialog setNoListener(View.OnClickListener listener) {
        this.noListener = listener;
        return instance;
    }

    public ExitConfirmDialog setYesListener(View.OnClickListener listener) {
        this.yesListener = listener;
        return instance;
    }

    public ExitConfirmDialog setTitle(int message) {
        mTvTitle.setText(builder.getContext().getResources().getString(message));
        return instance;
    }

    public ExitConfirmDialog setTitle(String title) {
        mTvTitle.setText(title);

        return instance;
    }

    public ExitConfirmDialog setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return instance;
    }

    /**
     * The title feature is turned off before show because window features must be requested before
     * content is added. The window's default background is replaced with a transparent one so only
     * the custom layout draws.
     */
    public void show() {
        dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    @OnClick(R.id.btnNo)
    public void onNoClick(View view) {
        // Runs the callback before dismissing, so the callback still sees the dialog showing. A
        // null callback just dismisses.
        if (noListener != null)
            noListener.onClick(view);
        dialog.dismiss();
    }

    @OnClick(R.id.btnYes)
    public void onYesClick(View view) {
        if (yesListener != null)
            yesListener.onClick(view);
        dialog.dismiss();
    }

}
