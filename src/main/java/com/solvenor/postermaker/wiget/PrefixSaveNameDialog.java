/*
 * Builds an alert dialog that asks for a name prefix, checks it and hands the trimmed text to an
 * OnSaveListener. newInstance creates the builder and inflates and binds the input layout; the
 * setters then set the title and listener, and show3 creates and displays the dialog. The setters
 * return the static instance, which is the object just built when they are chained right after
 * newInstance.
 */
package com.solvenor.postermaker.wiget;

import androidx.appcompat.app.AlertDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class PrefixSaveNameDialog {
    private static final String TAG = PrefixSaveNameDialog.class.getName();
    private static PrefixSaveNameDialog instance;
    public AlertDialog.Builder builder;
    public View dialogView;
    public AlertDialog dialog;
    public OnSaveListener listener;
    @BindView(R.id.edtPrefix)
    public EditText edtPrefix;

    private PrefixSaveNameDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /**
     * dialogView is null on a fresh object, so the layout is inflated once and set on the builder.
     */
    private void initView() {
        if (dialogView == null) {
            dialogView = LayoutInflater.from(builder.getContext()).inflate(R.layout.layout_input_prefix, null);
            builder.setView(dialogView);
        }
        // Detaches the view from any earlier parent, so the dialog can add it again without a
        // child-already-has-parent exception.
        if (dialogView.getParent() != null) {
            ((ViewGroup) dialogView.getParent()).removeView(dialogView);
        }
        ButterKnife.bind(this, dialogView);
    }


    public static PrefixSaveNameDialog newInstance(Context context) {
        instance = new PrefixSaveNameDialog(context);
        instance.initView();
        return instance;
    }

    public PrefixSaveNameDialog setListener(OnSaveListener listener) {
        this.listener = listener;
        return instance;
    }

    public PrefixSaveNameDialog setTitleRes(int titleId) {
        builder.setTitle(builder.getContext().getResources().getString(titleId));
        return instance;
    }

    public PrefixSaveNameDialog setTitle(String title) {
        builder.setTitle(title);
        return instance;
    }


    @SuppressLint("DefaultLocale")
    public void show3() {
        // The dialog field is set only here, so onSaveClick's dismiss needs show3 to have run
        // first.
        dialog = builder.create();
        dialog.requestWindowFeature(1);
        dialog.show();
    }


    @OnClick(R.id.imgClear)
    public void onClearClick() {
        edtPrefix.setText("");
    }

    @OnClick(R.id.btnSave)
    public void onSaveClick() {
        String prefixName = edtPrefix.getText().toString();
        // Blank or whitespace-only input shows a toast and keeps the dialog open; otherwise, for
        // example, "  draft " is passed on as "draft".
        if (prefixName.trim().isEmpty()) {
            Toast.makeText(builder.getContext(), "Invalid Prefix Name!", Toast.LENGTH_SHORT).show();
        } else {
            listener.onSave(prefixName.trim());
            dialog.dismiss();
        }
    }


    public interface OnSaveListener {
        void onSave(String prefixName);
    }
}
