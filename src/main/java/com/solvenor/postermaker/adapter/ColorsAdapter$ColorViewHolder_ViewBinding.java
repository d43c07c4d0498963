/*
 * Connects a ColorsAdapter cell holder to its item view. The constructor finds the required img
 * view, stores it in the holder's mImg field and routes its clicks to the holder's onClick through
 * a debouncing click listener; unbind undoes both steps.
 */
package com.solvenor.postermaker.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class ColorsAdapter$ColorViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public ColorsAdapter$ColorViewHolder_ViewBinding(final ColorsAdapter.ColorViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img, "field 'mImg' and method 'onClick'");
        target.mImg = Utils.c(view, R.id.img, "field 'mImg'", ImageView.class);
        // Kept so that unbind can later detach the click listener from this same view.
        c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ColorsAdapter.ColorViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImg = null;

        // Removing the listener stops the view from calling onClick on a holder whose bindings are
        // gone.
        c.setOnClickListener(null);
        c = null;
    }

    private ColorsAdapter.ColorViewHolder target;

    private View c;
}
