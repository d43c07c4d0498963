/*
 * Offers saving either as a design or as an image, in an AlertDialog whose window is full width
 * with a transparent background. show(Context) builds the instance, inflates the layout and binds
 * the two buttons by id; callers set both listeners and call show(). Each button runs its listener
 * and then dismisses the dialog. On tablets, once the dialog is visible, the content's main layout
 * is narrowed to 60 percent of the screen width.
 */
package app.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class SaveOptionDialog {

    public static SaveOptionDialog instance;

    public Context context;
    public AlertDialog dialog;
    public AlertDialog.Builder builder;
    public View contentView;

    public View.OnClickListener designListener;
    public View.OnClickListener imageListener;

    public SaveOptionDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static SaveOptionDialog show(Context context) {
        instance = new SaveOptionDialog(context);
        instance.setupView();
        return instance;
    }

    public final void setupView() {
        if (contentView == null) {
            contentView = LayoutInflater.from(builder.getContext()).inflate(R.layout.layout_save_option_dialog, null);
            builder.setView(contentView);
        }
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // Views are looked up by id instead of through a binding, so both ids must exist in the
        // inflated layout.
        contentView.findViewById(R.id.btn_save_design).setOnClickListener(this::onDesignClick);
        contentView.findViewById(R.id.btn_save_image).setOnClickListener(this::onImageClick);
    }

    /**
     * Action when Design ui is clicked
     */
    public final void onDesignClick(View view) {
        designListener.onClick(view);
        dialog.dismiss();
    }

    /**
     * action when Image ui is clicked
     */
    public final void onImageClick(View view) {
        imageListener.onClick(view);
        dialog.dismiss();
    }

    public SaveOptionDialog setDesignListener(View.OnClickListener designListener) {
        this.designListener = designListener;
        return instance;
    }

    public SaveOptionDialog setImageListener(View.OnClickListener imageListener) {
        this.imageListener = imageListener;
        return instance;
    }

    /**
     * set title with string resource id
     */
    public SaveOptionDialog setTitleResId(int resId) {
        builder.setTitle(builder.getContext().getResources().getString(resId));
        return instance;
    }

    /**
     * set title with string
     */
    public SaveOptionDialog setTitle(String title) {
        builder.setTitle(title);
        return instance;

    }

    /**
     * show the dialog
     */
    public void show() {
        dialog = builder.create();
        // The feature request and window settings are applied before show(), so the dialog first
        // appears full width with a clear background.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();

        //Fix dialog width on large screen
        if (!context.getResources().getBoolean(R.bool.is_tablet)) {
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // A screen 1600 px wide gives 1600 × 0.6 = 960 px, truncated to int.
        int width = (int) (metrics.widthPixels * 0.6f);
        // Only main_layout's width changes; the window keeps the MATCH_PARENT width set above.
        ViewGroup.LayoutParams params = contentView.findViewById(R.id.main_layout).getLayoutParams();
        params.width = width;
        contentView.findViewById(R.id.main_layout).setLayoutParams(params);
    }

}
