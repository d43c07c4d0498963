/*
 * Shows a dialog where the user picks an output size: either the fixed default size, or a custom
 * width or height whose other side comes from the default size's ratio. create builds the object
 * and inflates and binds the layout, the setters store ranges, defaults, listeners and title, and
 * show builds and displays the dialog. Radio buttons choose which side is typed. Apply checks that
 * side against its range and reports through CustomSizeListener, while tapping the default row
 * reports through DefaultSizeListener, and both success paths dismiss the dialog. Range, default
 * size and listeners must be set before the user taps, since both click handlers read them.
 */
package com.solvenor.postermaker.wiget;

import a.c.b.d_2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class SaveImageSizeDialog {
    private static final String TAG = "com.solvenor.postermaker.wiget.SaveImageSizeDialog";
    public int dialogWidth, dialogHeight;
    public d_2 alertDialog;
    public View contentView;
    public CustomSizeListener sizeListener;
    public DefaultSizeListener defaultListener;
    public d_2.a_2 builder;
    @BindView(R.id.rbGroup)
    public RadioGroup rbGroup;
    @BindView(R.id.rbWidth)
    public RadioButton rbWidth;
    @BindView(R.id.rbHeight)
    public RadioButton rbHeight;
    @BindView(R.id.edtCusWidth)
    public EditText mEdtCusWidth;
    @BindView(R.id.edtCusHeight)
    public EditText mEdtCusHeight;
    @BindView(R.id.tvInvalidSize)
    public TextView mTvInvalidSize;
    @BindView(R.id.layout_default)
    public LinearLayout layout_default;
    @BindView(R.id.tvSizeDefault)
    public TextView tvSizeDefault;
    /**
     * Inclusive bounds checked by onBtnCustomApplyClick; they stay 0 until setCustomSizeRange is
     * called, so with no range only 0 passes.
     */
    private int minWidth;
    private int maxWidth;
    private int minHeight;
    private int maxHeight;
    /**
     * Fixed size shown in tvSizeDefault and used as the ratio for custom sizes; both stay 0 until
     * setDefaultSize is called.
     */
    private int defaultWidth, defaultHeight;
    /**
     * True when the width field is the one being typed; starts true to match the check of rbWidth
     * at the end of setupView.
     */
    private boolean widthSelected = true;
    /**
     * Replaced by every create call; each setter returns this shared object rather than this, so a
     * chain works on the dialog made by the latest create.
     */
    private static SaveImageSizeDialog instance;
    public static final int MAX_COUNT = 10;

    private SaveImageSizeDialog(Context context) {
        builder = new d_2.a_2(context);
    }

    private void setupView() {
        // The layout is inflated once per object and handed to the builder as its content.
        if (contentView == null) {
            contentView = LayoutInflater.from(builder.getContext()).inflate(R.layout.layout_save_image_size_dialog, null);
            builder.setView(contentView);
        }
        // Detaching the view from any earlier parent lets it be attached again when a dialog is
        // built from it.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // Fills the @BindView fields and click handlers through SaveImageSizeDialog_ViewBinding;
        // the lines below use those fields, so binding must come first.
        ButterKnife.bind(this, contentView);
        mTvInvalidSize.setVisibility(View.INVISIBLE);
        // Only one edit field is enabled at a time, matching widthSelected, so the apply handler
        // reads the field the user could type into.
        rbGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rbWidth) {
                    widthSelected = true;
                    mEdtCusHeight.setEnabled(false);
                    mEdtCusWidth.setEnabled(true);
                } else {
                    widthSelected = false;
                    mEdtCusHeight.setEnabled(true);
                    mEdtCusWidth.setEnabled(false);
                }
            }
        });
        // Starts the dialog in width mode.
        rbGroup.check(R.id.rbWidth);
    }

    private void showInvalidSizeMessage() {
        // The listener hears of the error before the message shows; both ranges are listed
        // whichever side was typed, as the width text with min - max and the height text with min
        // - max on two lines.
        sizeListener.onError(new Exception("customize size out of range!"));
        String textError = builder.getContext().getResources().getString(R.string.width_must_be_in) + " " + minWidth + " - " + maxWidth + "\n";
        textError += builder.getContext().getResources().getString(R.string.height_must_be_in) + " " + minHeight + " - " + maxHeight;
        mTvInvalidSize.setText(textError);
        mTvInvalidSize.setVisibility(View.VISIBLE);
    }

    /**
     * Each call makes a fresh object with a new builder and view and replaces the shared instance.
     */
    public static SaveImageSizeDialog create(Context context) {
        instance = new SaveImageSizeDialog(context);
        instance.setupView();
        return instance;
    }

    /**
     * Stores the inclusive bounds the apply handler checks the typed side against.
     */
    public SaveImageSizeDialog setCustomSizeRange(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        return instance;
    }

    public SaveImageSizeDialog setDefaultSize(int width, int height) {
        defaultWidth = width;
        defaultHeight = height;
        return instance;
    }

    public SaveImageSizeDialog setSizeListener(CustomSizeListener sizeListener) {
        this.sizeListener = sizeListener;
        return instance;
    }

    public SaveImageSizeDialog setDefaultListener(DefaultSizeListener listener) {
        this.defaultListener = listener;
        return instance;
    }

    public SaveImageSizeDialog setTitleRes(int titleRes) {
        builder.setTitle(builder.getContext().getResources().getString(titleRes));
        return instance;
    }

    public SaveImageSizeDialog setTitle(String title) {
        builder.setTitle(title);
        return instance;
    }

    @SuppressLint("DefaultLocale")
    public void show() {
        // A new dialog is created on each call and kept in alertDialog so the click handlers can
        // dismiss it; a 1280 by 720 default is shown as "1280 * 720".
        alertDialog = builder.create();
        tvSizeDefault.setText(String.format("%d * %d", defaultWidth, defaultHeight));
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
    }

    @OnClick(R.id.btnApplyCustom)
    public void onBtnCustomApplyClick(View view) {
        try {
            // Only the enabled side is parsed and range-checked; the other side is computed and
            // never checked against its own range.
            if (widthSelected) {
                // Empty or non-numeric text throws NumberFormatException, handled at the end, and
                // the dialog stays open.
                int setWidth = Integer.parseInt(mEdtCusWidth.getText().toString());
                if (setWidth < minWidth || setWidth > maxWidth) {
                    showInvalidSizeMessage();
                    return;
                }
                // keep the aspect ratio of the default size
                int setHeight = (int) (1.0f * setWidth * defaultHeight / defaultWidth);
                // With a 1280 by 720 default and width 641, the height is 641 * 720 / 1280 =
                // 360.5625 in float, cut to 360 by the int cast; the dialog closes only after the
                // listener has the size.
                sizeListener.onSizeSelected(setWidth, setHeight);
                alertDialog.dismiss();
            } else {
                int setHeight = Integer.parseInt(mEdtCusHeight.getText().toString());
                if (setHeight < minHeight || setHeight > maxHeight) {
                    showInvalidSizeMessage();
                    return;
                }
                // Same ratio from the other side: a 1280 by 720 default and height 360 give width
                // 360 * 1280 / 720 = 640.
                int setWidth = (int) (1.0f * setHeight * defaultWidth / defaultHeight);
                sizeListener.onSizeSelected(setWidth, setHeight);
                alertDialog.dismiss();
            }
        } catch (NumberFormatException exception) {
            // The listener gets the parse error, and the format message replaces any range message
            // shown before.
            sizeListener.onError(exception);
            mTvInvalidSize.setText(builder.getContext().getResources().getString(R.string.invalid_number_format));
            mTvInvalidSize.setVisibility(View.VISIBLE);

        }

    }

    @OnClick(R.id.layout_default)
    public void onDefaultClick(View view) {
        // No size is passed; the handler only signals the choice before dismissing.
        defaultListener.onDefaultSelected();
        alertDialog.dismiss();
    }

    /**
     * Gets the computed size on success, or an exception for out-of-range or unparseable input;
     * onError may fire several times while the dialog stays open.
     */
    public interface CustomSizeListener {
        void onError(Exception exception);

        void onSizeSelected(int width, int height);
    }

    public interface DefaultSizeListener {
        void onDefaultSelected();
    }

}
