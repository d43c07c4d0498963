/*
 * Binds a GradientPickerActivity's preview, colour pickers, gradient-type radio buttons, direction
 * arrows, radial seek bar and apply button. Views that need both a field and a click handler are
 * found once with findRequiredView, cast into the field, and also kept in a binding-local field,
 * so unbind() can remove their listeners later. Eight views get debounced click listeners, seven
 * of them with activity fields and the apply button without one. unbind() nulls all sixteen
 * activity fields, then clears each listener, and throws if run a second time.
 */
package com.solvenor.postermaker.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class GradientPickerActivity_ViewBinding implements Unbinder {
    /**
     * Each viewX field below holds a clicked view only so unbind() can remove its listener.
     */
    private GradientPickerActivity target;
    private View viewImgDirDownLeft;
    private View viewImgDirDownRight;
    private View viewImgEndColor;
    private View viewImgDirDown;
    private View viewImgDirRight;
    private View viewBtnApply;
    private View viewImgSwap;
    private View viewImgStartColor;

    @UiThread
    public GradientPickerActivity_ViewBinding(GradientPickerActivity gradientPickerActivity) {
        // The decor view is the lookup root here, so setContentView must already have run.
        this(gradientPickerActivity, gradientPickerActivity.getWindow().getDecorView());
    }

    @UiThread
    public GradientPickerActivity_ViewBinding(final GradientPickerActivity gradientPickerActivity, View view) {
        this.target = gradientPickerActivity;
        gradientPickerActivity.imgPreview = Utils.findRequiredViewAsType(view, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
        // The description names both the field and the method, so the error for a missing view
        // mentions both uses.
        View startColorView = Utils.findRequiredView(view, R.id.imgStartColor, "field 'imgStartColor' and method 'onImgStartColorClick'");
        // castView checks that the found view is an ImageView, so a layout using another type
        // fails here.
        gradientPickerActivity.imgStartColor = Utils.castView(startColorView, R.id.imgStartColor, "field 'imgStartColor'", ImageView.class);
        this.viewImgStartColor = startColorView;
        startColorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handlers on this activity take no arguments, so the clicked view is not
                // passed on.
                gradientPickerActivity.onImgStartColorClick();
            }
        });
        View endColorView = Utils.findRequiredView(view, R.id.imgEndColor, "field 'imgEndColor' and method 'onImgEndColorClick'");
        gradientPickerActivity.imgEndColor = Utils.castView(endColorView, R.id.imgEndColor, "field 'imgEndColor'", ImageView.class);
        this.viewImgEndColor = endColorView;
        endColorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                gradientPickerActivity.onImgEndColorClick();
            }
        });
        View swapView = Utils.findRequiredView(view, R.id.imgSwap, "field 'imgSwap' and method 'onImgSwapClick'");
        gradientPickerActivity.imgSwap = Utils.castView(swapView, R.id.imgSwap, "field 'imgSwap'", ImageView.class);
        this.viewImgSwap = swapView;
        swapView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                gradientPickerActivity.onImgSwapClick();
            }
        });
        // The radio group, buttons and containers only get fields; any listeners on them are set
        // elsewhere.
        gradientPickerActivity.radioGroup = Utils.findRequiredViewAsType(view, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        gradientPickerActivity.rbLinear = Utils.findRequiredViewAsType(view, R.id.rbLinear, "field 'rbLinear'", RadioButton.class);
        gradientPickerActivity.rbRadial = Utils.findRequiredViewAsType(view, R.id.rbRadial, "field 'rbRadial'", RadioButton.class);
        gradientPickerActivity.layout_linear_direction = Utils.findRequiredViewAsType(view, R.id.layout_linear_direction, "field 'layout_linear_direction'", LinearLayout.class);
        gradientPickerActivity.layout_radial_radius = Utils.findRequiredViewAsType(view, R.id.layout_radial_radius, "field 'layout_radial_radius'", LinearLayout.class);
        View dirDownView = Utils.findRequiredView(view, R.id.imgDirDown, "field 'imgDirDown' and method 'onImgDirDownClick'");
        gradientPickerActivity.imgDirDown = Utils.castView(dirDownView, R.id.imgDirDown, "field 'imgDirDown'", ImageView.class);
        this.viewImgDirDown = dirDownView;
        dirDownView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                gradientPickerActivity.onImgDirDownClick();
            }
        });
        // Each direction arrow is bound in the same three steps: find it, cast it into the field,
        // and keep it for unbind().
        View dirRightView = Utils.findRequiredView(view, R.id.imgDirRight, "field 'imgDirRight' and method 'onImgDirRightClick'");
        gradientPickerActivity.imgDirRight = Utils.castView(dirRightView, R.id.imgDirRight, "field 'imgDirRight'", ImageView.class);
        this.viewImgDirRight = dirRightView;
        dirRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                gradientPickerActivity.onImgDirRightClick();
            }
        });
        // The handler name is onImgDirDownLeftDownClick, and the call must match it exactly.
        View dirDownLeftView = Utils.findRequiredView(view, R.id.imgDirDownLeft, "field 'imgDirDownLeft' and method 'onImgDirDownLeftDownClick'");
        gradientPickerActivity.imgDirDownLeft = Utils.castView(dirDownLeftView, R.id.imgDirDownLeft, "field 'imgDirDownLeft'", ImageView.class);
        this.viewImgDirDownLeft = dirDownLeftView;
        dirDownLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                gradientPickerActivity.onImgDirDownLeftDownClick();
            }
        });
        // The id is imgDirDownRigh while the field is imgDirDownRight, so the layout must carry
        // that exact id.
        View dirDownRightView = Utils.findRequiredView(view, R.id.imgDirDownRigh, "field 'imgDirDownRight' and method 'onImgDirDownRightClick'");
        gradientPickerActivity.imgDirDownRight = Utils.castView(dirDownRightView, R.id.imgDirDownRigh, "field 'imgDirDownRight'", ImageView.class);
        this.viewImgDirDownRight = dirDownRightView;
        dirDownRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                gradientPickerActivity.onImgDirDownRightClick();
            }
        });
        gradientPickerActivity.seekBarRadial = Utils.findRequiredViewAsType(view, R.id.seekBarRadial, "field 'seekBarRadial'", SeekBar.class);
        gradientPickerActivity.layout_preview = Utils.findRequiredViewAsType(view, R.id.layout_preview, "field 'layout_preview'", ConstraintLayout.class);
        gradientPickerActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The apply button has no activity field, so this local reference is the only one unbind()
        // can reach.
        View applyView = Utils.findRequiredView(view, R.id.btnApply, "method 'onBtnApplyClick'");
        this.viewBtnApply = applyView;
        applyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                gradientPickerActivity.onBtnApplyClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GradientPickerActivity gradientPickerActivity = this.target;
        if (gradientPickerActivity != null) {
            // Nulling target first turns any later call into the IllegalStateException below.
            this.target = null;
            gradientPickerActivity.imgPreview = null;
            gradientPickerActivity.imgStartColor = null;
            gradientPickerActivity.imgEndColor = null;
            gradientPickerActivity.imgSwap = null;
            gradientPickerActivity.radioGroup = null;
            gradientPickerActivity.rbLinear = null;
            gradientPickerActivity.rbRadial = null;
            gradientPickerActivity.layout_linear_direction = null;
            gradientPickerActivity.layout_radial_radius = null;
            gradientPickerActivity.imgDirDown = null;
            gradientPickerActivity.imgDirRight = null;
            gradientPickerActivity.imgDirDownLeft = null;
            gradientPickerActivity.imgDirDownRight = null;
            gradientPickerActivity.seekBarRadial = null;
            gradientPickerActivity.layout_preview = null;
            gradientPickerActivity.toolbar = null;
            // The activity fields are already null, so listeners are removed through the binding's
            // own references. Each listener is cleared before its reference is dropped, because a
            // null reference could no longer reach the view.
            this.viewImgStartColor.setOnClickListener(null);
            this.viewImgStartColor = null;
            this.viewImgEndColor.setOnClickListener(null);
            this.viewImgEndColor = null;
            this.viewImgSwap.setOnClickListener(null);
            this.viewImgSwap = null;
            this.viewImgDirDown.setOnClickListener(null);
            this.viewImgDirDown = null;
            this.viewImgDirRight.setOnClickListener(null);
            this.viewImgDirRight = null;
            this.viewImgDirDownLeft.setOnClickListener(null);
            this.viewImgDirDownLeft = null;
            this.viewImgDirDownRight.setOnClickListener(null);
            this.viewImgDirDownRight = null;
            this.viewBtnApply.setOnClickListener(null);
            this.viewBtnApply = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
