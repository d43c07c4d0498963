/*
 * Asks for a custom export size that keeps a fixed aspect ratio, letting the user type either the
 * width or the height and deriving the other. show(Context) builds the instance, inflates the
 * layout and wires the width/height radio group and the two buttons; callers then set the ratio,
 * the allowed ranges and the size and cancel listeners, and call show(). Confirming checks the
 * typed side against its range: out-of-range or unparsable input shows a message and reports
 * onError, while valid input reaches onSizeSelected and closes the dialog. The default row cancels
 * through OnCancelListener.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import app.binding.SaveImageSizeDialogBinding;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class SaveImageSizeDialog {
    public static final String TAG = "rb.f1";
    public static final int DEFAULT_LIMIT = 10;
    public static SaveImageSizeDialog instance;
    public SaveImageSizeDialogBinding binding;

    public AlertDialog.Builder builder;
    public AlertDialog dialog;
    public View contentView;
    public SizeListener sizeListener;
    public OnCancelListener cancelListener;

    //customize save size
    public int width;
    public int height;
    public int ratioWidth;
    public int ratioHeight;
    public int minWidth;
    public int maxWidth;
    public int minHeight;
    public int maxHeight;
    /**
     * True while the width field is the editable one; it picks which side confirmSize parses and
     * which it derives.
     */
    public boolean useWidth = true;


    public SaveImageSizeDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static SaveImageSizeDialog show(Context context) {
        instance = new SaveImageSizeDialog(context);
        instance.setupView();
        return instance;
    }

    public final void setupView() {
        if (contentView == null) {
            contentView = LayoutInflater.from(builder.getContext()).inflate(R.layout.layout_save_image_size_dialog, null);
            binding = SaveImageSizeDialogBinding.bind(contentView);
            builder.setView(contentView);
        }

        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        binding.tvInvalidSize.setVisibility(View.INVISIBLE);

        binding.rbGroup.setOnCheckedChangeListener(this::onSizeModeChanged);
        // Width mode is selected at start, matching the default of useWidth.
        binding.rbGroup.check(R.id.rbWidth);

        bindButtons();
    }

    public final void showSizeError() {
        sizeListener.onError(new Exception("customize size out of range!"));

        // Both ranges are listed whichever side was typed, one per line, such as a width of 100 -
        // 4000 and a height of 100 - 3000.
        String message = builder.getContext().getResources().getString(R.string.width_must_be_in)
                + " " + minWidth + " - " + maxWidth
                + "\n" + builder.getContext().getResources().getString(R.string.height_must_be_in)
                + " " + minHeight + " - " + maxHeight;
        binding.tvInvalidSize.setText(message);
        binding.tvInvalidSize.setVisibility(View.VISIBLE);
    }

    public final void onSizeModeChanged(RadioGroup group, int checkedId) {
        // Any checked id other than rbWidth counts as height mode.
        if (checkedId == R.id.rbWidth) {
            useWidth = true;
            binding.edtCusHeight.setEnabled(false);
            binding.edtCusWidth.setEnabled(true);
        } else {
            useWidth = false;
            binding.edtCusHeight.setEnabled(true);
            binding.edtCusWidth.setEnabled(false);
        }
    }

    public final void onCancelClick(View view) {
        cancel();
    }

    public final void onConfirmClick(View view) {
        confirmSize();
    }

    public final void confirmSize() {
        try {
            if (useWidth) {
                int width = Integer.parseInt(binding.edtCusWidth.getText().toString());
                // Bounds are inclusive: with a range of 100 to 4000, both 100 and 4000 pass and 99
                // fails.
                if (width < minWidth || width > maxWidth) {
                    showSizeError();
                } else {
                    // The height follows the ratio and is truncated: with ratio 16:9, a width of
                    // 1000 gives 1000 × 9 / 16 = 562.5, so 562.
                    int cusHeight = (int) ((width * 1.0f * ratioHeight) / ratioWidth);
                    sizeListener.onSizeSelected(width, cusHeight);
                    dialog.dismiss();
                }
            } else {
                int height = Integer.parseInt(binding.edtCusHeight.getText().toString());
                if (height < minHeight || height > maxHeight) {
                    showSizeError();
                } else {
                    // Same rule from the other side: ratio 16:9 and height 900 give 900 × 16 / 9 =
                    // 1600.
                    int cusWidth = (int) ((height * 1.0f * ratioWidth) / ratioHeight);
                    sizeListener.onSizeSelected(cusWidth, height);
                    dialog.dismiss();
                }
            }
        } catch (NumberFormatException e) {
            // Empty or non-numeric text lands here and the dialog stays open.
            sizeListener.onError(e);
            binding.tvInvalidSize.setText(builder.getContext().getResources().getString(R.string.invalid_number_format));
            binding.tvInvalidSize.setVisibility(View.VISIBLE);
        }
    }

    public final void cancel() {
        // The cancel listener runs before the dialog is dismissed.
        cancelListener.onCancel();
        dialog.dismiss();
    }

    /**
     * If a minimum is above its maximum, no typed value on that side can pass the check in
     * confirmSize.
     */
    public SaveImageSizeDialog setSizeRange(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        return instance;
    }

    public SaveImageSizeDialog setRatio(int ratioWidth, int ratioHeight) {
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
        return instance;
    }

    public final void bindButtons() {
        binding.layoutDefault.setOnClickListener(this::onCancelClick);
        binding.btnApplyCustom.setOnClickListener(this::onConfirmClick);
    }

    public SaveImageSizeDialog setSizeListener(SizeListener sizeListener) {
        this.sizeListener = sizeListener;
        return instance;
    }

    public SaveImageSizeDialog setCancelListener(OnCancelListener onCancelListener) {
        this.cancelListener = onCancelListener;
        return instance;
    }

    /**
     * set title with string resource id
     */
    public SaveImageSizeDialog setTitleResId(int resId) {
        builder.setTitle(builder.getContext().getResources().getString(resId));
        return instance;
    }

    /**
     * set title with string
     */
    public SaveImageSizeDialog setTitle(String title) {
        builder.setTitle(title);
        return instance;
    }

    @SuppressLint("DefaultLocale")
    public void show() {
        dialog = builder.create();
        // The default label is written when show() runs, so setRatio must come first; ratio
        // 1080:1920 reads "1080 * 1920".
        binding.tvSizeDefault.setText(String.format("%d * %d", ratioWidth, ratioHeight));

        // requestWindowFeature must be called before show() adds the window content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    public interface SizeListener {

        void onSizeSelected(int width, int height);

        void onError(Exception e);
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
