/*
 * Shows one tappable ratio option with a title and a lock icon, and reports taps through a
 * SizeGroupView.GroupListener. With directSelect true the icon shows and a tap calls
 * onAction(true, null); with it false the icon hides and a tap opens CustomRatioDialog, turning
 * the entered width and height into a PosterRatio for onRatioSelected. The XML constructors use an
 * empty title and directSelect true.
 */
package app.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.xiaopo.flying.sticker.model.PosterRatio;

import app.binding.CustomizeRatioBinding;

import androidx.annotation.Nullable;

public class RatioChoiceView extends LinearLayout {

    public CustomizeRatioBinding binding;
    public SizeGroupView.GroupListener listener;

    public boolean directSelect = true;

    public RatioChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context, "", true);
    }

    public RatioChoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, "", true);
    }

    public RatioChoiceView(Context context, String title, boolean directSelect) {
        super(context);
        setup(context, title, directSelect);
    }

    public RatioChoiceView(Context context, int resId, boolean directSelect) {
        super(context);
        setupFromResource(context, resId, directSelect);
    }

    public final void setupFromResource(Context context, int resId, boolean directSelect) {
        setup(context, getContext().getResources().getString(resId), directSelect);
    }

    public final void setup(Context context, String title, boolean directSelect) {
        this.directSelect = directSelect;

        // Inflated with attachToParent true, so the layout's root becomes this view's child.
        binding = CustomizeRatioBinding.inflate(
                LayoutInflater.from(context),
                this,
                true);
        binding.tvGroupTitle.setText(title);

        if (directSelect) {
            binding.imgLock.setVisibility(VISIBLE);
        } else {
            binding.imgLock.setVisibility(GONE);
        }

        binding.rootLayout.setOnClickListener(this::onClicked);
    }


    public final void onClicked(View view) {
        dispatchSelection();
    }

    public final void dispatchSelection() {
        if (directSelect) {
            if (listener != null) {
                // A direct choice carries no ratio, matching the nullable parameter of onAction.
                listener.onAction(true, null);
            }
        } else {
            openCustomRatioDialog();
        }
    }

    public void openCustomRatioDialog() {
        // A new dialog is built per tap; it shows its own text for bad input, and onError here
        // does nothing.
        CustomRatioDialog.show(getContext()).setRatioListener(new CustomRatioDialog.RatioListener() {
            @Override
            public void onRatioSelected(int ratioWidth, int ratioHeight) {
                // The check runs when the ratio arrives, so a listener set after the dialog opened
                // is still used.
                if (listener != null) {
                    PosterRatio ratio = new PosterRatio(ratioWidth, ratioHeight);
                    listener.onRatioSelected(ratio);
                }
            }

            @Override
            public void onError(Exception e) {
            }
        }).show();
    }

    public void setListener(SizeGroupView.GroupListener listener) {
        this.listener = listener;
    }
}
