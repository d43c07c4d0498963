/*
 * Wires the save-design and save-image views in the source layout to the builder's two click
 * handlers; no fields are bound. The views are kept so unbind can remove their listeners, and
 * calling unbind twice throws IllegalStateException.
 */
package com.solvenor.postermaker.wiget;

import a.b.i;
import a.b.y0;

import android.view.View;

import b.c.c_2;
import b.c.g_2;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class SaveOptionDialogBuilder_ViewBinding implements Unbinder {
    private SaveOptionDialogBuilder target;
    private View saveDesignView;
    private View saveImageView;

    @y0
    public SaveOptionDialogBuilder_ViewBinding( final SaveOptionDialogBuilder target, View source) {
        this.target = target;
        saveDesignView = g_2.e(source, R.id.viewSaveDesign, "method 'onTvSaveDesignClick'");
        saveDesignView.setOnClickListener(new c_2() {
            @Override
            public void a(View view) {
                target.onTvSaveDesignClick(view);
            }
        });
        saveImageView = g_2.e(source, R.id.viewSaveImage, "method 'onTvSaveImageClick'");
        saveImageView.setOnClickListener(new c_2() {
            @Override
            public void a(View view) {
                target.onTvSaveImageClick(view);
            }
        });
    }

    @Override
    @i
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeat call hits the check above.
        target = null;
        saveDesignView.setOnClickListener(null);
        saveDesignView = null;
        saveImageView.setOnClickListener(null);
        saveImageView = null;
    }
}
