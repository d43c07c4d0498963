/*
 * Shows a modal dialog with width and height fields and passes a positive integer pair to a
 * RatioListener. The static show(Context) builds an instance, inflates the layout into the builder
 * and wires the OK button; callers then chain setters and call the instance show(), which creates
 * the AlertDialog that confirmRatio later dismisses. On OK, unparsable text or a value below 1
 * leaves the dialog open with a message and reports onError, while a valid pair reaches
 * onRatioSelected and closes the dialog. On tablets the content height is derived from the screen
 * width.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import app.binding.DialogCustomRatioBinding;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class CustomRatioDialog {

    /**
     * Set by show(Context) to the dialog it builds; the chained setters return this reference.
     */
    public static CustomRatioDialog instance;
    public Context context;
    public DialogCustomRatioBinding binding;

    public AlertDialog.Builder builder;
    public AlertDialog dialog;
    public View contentView;
    public RatioListener ratioListener;
    public Boolean isTablet = false;


    public CustomRatioDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static CustomRatioDialog show(Context context) {
        instance = new CustomRatioDialog(context);
        instance.setupView();
        return instance;
    }

    public final void setupView() {
        if (contentView == null) {
            contentView = LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_custom_ratio, null);
            binding = DialogCustomRatioBinding.bind(contentView);
            builder.setView(contentView);
        }

        // A view that already has a parent cannot be added to another one, so any earlier parent
        // is detached before the dialog attaches it.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }

        binding.invalidSizeText.setVisibility(View.INVISIBLE);

        binding.btnOk.setOnClickListener(this::onConfirmClick);
    }

    public final void onConfirmClick(View view) {
        confirmRatio();
    }

    public final void confirmRatio() {
        try {
            // Empty or non-numeric text, or a value beyond int range, throws NumberFormatException
            // and is handled by the catch below.
            int width = Integer.parseInt(binding.widthField.getText().toString());
            int height = Integer.parseInt(binding.heightField.getText().toString());
            // Width 16 with height 0 fails here, while 16 and 9 passes; negative values fail too.
            if (width < 1 || height < 1) {
                String message = builder.getContext().getResources().getString(R.string.ratio_must_be_not_less_than_1);
                binding.invalidSizeText.setVisibility(View.VISIBLE);
                binding.invalidSizeText.setText(message);

                ratioListener.onError(new Exception("Invalid ratio"));
            } else {
                binding.invalidSizeText.setVisibility(View.GONE);
                ratioListener.onRatioSelected(width, height);
                // dialog is only assigned in show(), so OK can close it only after show() has run.
                dialog.dismiss();
            }
        } catch (NumberFormatException e) {
            String message = builder.getContext().getResources().getString(R.string.invalid_number_format);
            binding.invalidSizeText.setVisibility(View.VISIBLE);
            binding.invalidSizeText.setText(message);

            ratioListener.onError(e);
        }
    }

    public CustomRatioDialog setTablet(Boolean tablet) {
        isTablet = tablet;
        return this;
    }

    public CustomRatioDialog setRatioListener(RatioListener ratioListener) {
        this.ratioListener = ratioListener;
        return instance;
    }

    public CustomRatioDialog setTitleResId(int resId) {
        builder.setTitle(builder.getContext().getResources().getString(resId));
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

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The value given to setTablet is replaced here by the boolean resource, so the resource
        // alone decides this branch.
        isTablet = context.getResources().getBoolean(R.bool.is_tablet);
        if (!isTablet) {
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // A display 1200 px wide gives 1200 × 0.6 = 720 px, truncated to int.
        int height = (int) (metrics.widthPixels * 0.6f);
        ViewGroup.LayoutParams params = binding.mainLayout.getLayoutParams();
        params.height = height;
        binding.mainLayout.setLayoutParams(params);
    }

    public interface RatioListener {
        void onRatioSelected(int ratioWidth, int ratioHeight);

        void onError(Exception e);
    }


}
