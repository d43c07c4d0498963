/*
 * Connects SaveImageSizeDialog to its inflated layout: the constructor fills each of the dialog's
 * view fields from the source view by id and wires the default row and apply button to the
 * dialog's click handlers. It keeps those two clickable views so unbind can remove their
 * listeners. unbind nulls the dialog's fields and its own references, and a second unbind throws.
 */
package com.solvenor.postermaker.wiget;

import a.b.i;
import a.b.y0;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import b.c.c_2;
import b.c.g_2;

import butterknife.Unbinder;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class SaveImageSizeDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private SaveImageSizeDialog target;
    private View layoutDefaultView;
    private View applyCustomView;

    @y0
    public SaveImageSizeDialog_ViewBinding( final SaveImageSizeDialog target, View source) {
        this.target = target;
        // Each lookup is given the source view, the id, a text naming the field, and the class the
        // field expects.
        target.rbGroup = g_2.f(source, R.id.rbGroup, "field 'rbGroup'", RadioGroup.class);
        target.rbWidth = g_2.f(source, R.id.rbWidth, "field 'rbWidth'", RadioButton.class);
        target.rbHeight = g_2.f(source, R.id.rbHeight, "field 'rbHeight'", RadioButton.class);
        target.mEdtCusWidth = g_2.f(source, R.id.edtCusWidth, "field 'mEdtCusWidth'", EditText.class);
        target.mEdtCusHeight = g_2.f(source, R.id.edtCusHeight, "field 'mEdtCusHeight'", EditText.class);
        target.mTvInvalidSize = g_2.f(source, R.id.tvInvalidSize, "field 'mTvInvalidSize'", TextView.class);
        // The default row is both a field and a click target, so it is looked up once and then
        // given its field type.
        View view = g_2.e(source, R.id.layout_default, "field 'layout_default' and method 'onDefaultClick'");
        target.layout_default = g_2.c(view, R.id.layout_default, "field 'layout_default'", LinearLayout.class);
        layoutDefaultView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View view) {
                target.onDefaultClick(view);
            }
        });
        target.tvSizeDefault = g_2.f(source, R.id.tvSizeDefault, "field 'tvSizeDefault'", TextView.class);
        // The apply button has no field; only the view carrying its listener is kept.
        view = g_2.e(source, R.id.btnApplyCustom, "method 'onBtnCustomApplyClick'");
        applyCustomView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View view) {
                target.onBtnCustomApplyClick(view);
            }
        });
    }

    @Override
    @i
    public void unbind() {
        // Copied to a local before the field is nulled, so the dialog's fields can still be
        // cleared through it.
        SaveImageSizeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rbGroup = null;
        target.rbWidth = null;
        target.rbHeight = null;
        target.mEdtCusWidth = null;
        target.mEdtCusHeight = null;
        target.mTvInvalidSize = null;
        target.layout_default = null;
        target.tvSizeDefault = null;

        // Removing the listeners stops later taps from reaching the dialog after unbinding.
        layoutDefaultView.setOnClickListener(null);
        layoutDefaultView = null;
        applyCustomView.setOnClickListener(null);
        applyCustomView = null;
    }
}
