/*
 * Wires a BackgroundFragment to its layout view. The constructor looks up three controls by id and
 * stores them in the fragment's public fields. It then finds five tab views and gives each a
 * debouncing click listener that calls the matching fragment method. The tab views are kept in
 * fields here so that unbind can detach their listeners. unbind tears everything down once: it
 * clears the fragment's fields, removes each listener and throws if it is called a second time.
 */
package com.solvenor.postermaker.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class BackgroundFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private BackgroundFragment target;

    /**
     * This field and the four view fields below are kept only so unbind can remove the click
     * listeners set in the constructor.
     */
    private View tvBackgroundView;

    private View tvTextureView;

    private View tvImageView;

    private View tvGradientView;

    private View tvColorView;

    @UiThread
    public BackgroundFragment_ViewBinding(final BackgroundFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is missing from source or the view has another
        // class, so the layout must contain all eight ids used here.
        target.mSeekbarAlpha = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbarAlpha'", SeekBar.class);
        target.layout_texture_scale = Utils.findRequiredViewAsType(source, R.id.layout_texture_scale, "field 'layout_texture_scale'", LinearLayout.class);
        target.mSeekBarTextureScale = Utils.findRequiredViewAsType(source, R.id.seekbarTextureScale, "field 'mSeekBarTextureScale'", SeekBar.class);
        // The quoted text only names the target method in the error raised when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.tvBackground, "method 'onTvBackgroundClick'");
        tvBackgroundView = view;
        // The debouncing listener ignores further clicks until the main thread has handled this
        // one, so a quick double tap reaches onTvBackgroundClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvBackgroundClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTexture, "method 'onTvTextureClick'");
        tvTextureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvTextureClick();
            }
        });
        // Forwards to oTvImageClick, so the fragment method must keep exactly that name.
        view = Utils.findRequiredView(source, R.id.tvImage, "method 'oTvImageClick'");
        tvImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oTvImageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGradient, "method 'onTvGradientClick'");
        tvGradientView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvGradientClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvColor, "method 'onTvColorClick'");
        tvColorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvColorClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared, so the rest of the teardown can still
        // reach the fragment.
        BackgroundFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field first makes any later unbind call fail the check above.
        this.target = null;

        // The fragment keeps no references to the unbound layout's views.
        target.mSeekbarAlpha = null;
        target.layout_texture_scale = null;
        target.mSeekBarTextureScale = null;

        // Removing each listener stops a later click from reaching the fragment after unbind.
        tvBackgroundView.setOnClickListener(null);
        tvBackgroundView = null;
        tvTextureView.setOnClickListener(null);
        tvTextureView = null;
        tvImageView.setOnClickListener(null);
        tvImageView = null;
        tvGradientView.setOnClickListener(null);
        tvGradientView = null;
        tvColorView.setOnClickListener(null);
        tvColorView = null;
    }
}
