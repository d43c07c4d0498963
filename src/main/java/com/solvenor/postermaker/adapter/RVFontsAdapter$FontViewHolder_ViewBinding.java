/*
 * Connects a font row holder to its layout: the constructor looks up the text view by id in the
 * row's view and stores it on the holder, and unbind clears that field so the row's view is no
 * longer referenced.
 */
package com.solvenor.postermaker.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class RVFontsAdapter$FontViewHolder_ViewBinding implements Unbinder {
    private RVFontsAdapter.FontViewHolder target;

    @UiThread
    public RVFontsAdapter$FontViewHolder_ViewBinding(RVFontsAdapter.FontViewHolder target,
                                                     View source) {
        this.target = target;

        target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RVFontsAdapter.FontViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the holder reference first makes any second unbind call throw instead of
        // silently doing nothing.
        this.target = null;

        target.tvText = null;
    }
}
