/*
 * Asks the user for a custom width and height in a dialog and passes the pair to a
 * RatioInputListener. create builds a new object, inflates the input layout into its
 * AlertDialog.Builder and binds the fields; the setters then configure the builder, and show
 * builds and displays the dialog. The apply button parses both fields: valid values go to
 * onRatioSet and close the dialog, while bad input shows a message and goes to onError with the
 * dialog left open. setListener and show must both run before apply is tapped, because onApply
 * uses the listener and the dialog.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class CustomRatioDialog {

    /**
     * Set by create; the chained setters return this stored object.
     */
    private static CustomRatioDialog instance;
    private AlertDialog dialog;
    private View view;
    private AlertDialog.Builder builder;
    private RatioInputListener listener;
    @BindView(R.id.edtWidth)
    public EditText edtWidth;
    @BindView(R.id.edtHeight)
    public EditText edtHeight;
    @BindView(R.id.tvInvalidSize)
    public TextView tvInvalidSize;

    public interface RatioInputListener {
        void onError(Exception e);

        void onRatioSet(int width, int height);
    }

    private CustomRatioDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    private void setupView() {
        if (view == null) {
            // Inflated without a parent because the builder places it into the dialog when the
            // dialog is built.
            view = LayoutInflater.from(builder.getContext()).inflate(R.layout.layout_custom_ratio_input_dialog, null);
            builder.setView(view);
        }
        // Detach the reused view from any previous dialog before binding it again
        if (view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);
        ButterKnife.bind(this, view);
        // The error line starts INVISIBLE, which keeps its space in the layout, until onApply has
        // a message to show.
        tvInvalidSize.setVisibility(View.INVISIBLE);
    }

    public static CustomRatioDialog create(Context context) {
        instance = new CustomRatioDialog(context);
        instance.setupView();
        return instance;
    }

    public CustomRatioDialog setListener(RatioInputListener listener) {
        this.listener = listener;
        return instance;
    }

    public CustomRatioDialog setTitleRes(int titleRes) {
        builder.setTitle(builder.getContext().getResources().getString(titleRes));
        return instance;
    }

    public CustomRatioDialog setTitle(String title) {
        builder.setTitle(title);
        return instance;
    }

    public void show() {
        dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        Window window = dialog.getWindow();
        // The window exists once show has run; a transparent background leaves only the inflated
        // layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick(R.id.btnApplyCustom)
    public void onApply() {
        try {
            // Empty or non-numeric text, or a value beyond int range such as 3000000000, throws
            // NumberFormatException and is handled by the catch below.
            int width = Integer.parseInt(edtWidth.getText().toString());
            int height = Integer.parseInt(edtHeight.getText().toString());
            // Zero and negative values are rejected: 16 and 9 pass, while 0 and 9 show the
            // not-less-than-one message.
            if (width >= 1 && height >= 1) {
                tvInvalidSize.setVisibility(View.GONE);
                listener.onRatioSet(width, height);
                // Dismissing only on success keeps the dialog open after an error so the user can
                // correct the numbers.
                dialog.dismiss();
            } else {
                String message = builder.getContext().getResources().getString(R.string.ratio_must_be_not_less_than_1);
                tvInvalidSize.setVisibility(View.VISIBLE);
                tvInvalidSize.setText(message);
                listener.onError(new Exception("Invalid ratio"));
            }
        } catch (NumberFormatException e) {
            String message = builder.getContext().getResources().getString(R.string.invalid_number_format);
            tvInvalidSize.setVisibility(View.VISIBLE);
            tvInvalidSize.setText(message);
            listener.onError(e);
        }
    }
}
