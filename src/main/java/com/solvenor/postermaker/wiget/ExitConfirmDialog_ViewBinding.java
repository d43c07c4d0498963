/*
 * Connects an ExitConfirmDialog to its inflated layout. The constructor looks up the message and
 * title text views and stores them in the dialog's fields. It also looks up both buttons and
 * routes their clicks to onYesClick and onNoClick. unbind reverses all of this once, clearing the
 * fields and the listeners.
 */
package com.solvenor.postermaker.wiget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class ExitConfirmDialog_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private ExitConfirmDialog target;

    /**
     * Button references kept only so unbind can remove their click listeners.
     */
    private View btnNoView;
    private View btnYesView;

    @UiThread
    public ExitConfirmDialog_ViewBinding(final ExitConfirmDialog target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view is not a TextView, so the layout
        // and the field types must stay in step.
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'mTvMessage'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnYes, "method 'onYesClick'");
        btnYesView = view;
        // The debouncing listener lets a burst of taps within one frame through only once, so a
        // double tap cannot run the callback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onYesClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNo, "method 'onNoClick'");
        btnNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExitConfirmDialog target = this.target;
        // A second unbind fails here instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMessage = null;
        target.mTvTitle = null;

        btnYesView.setOnClickListener(null);
        btnYesView = null;
        btnNoView.setOnClickListener(null);
        btnNoView = null;
    }
}
