package com.solvenor.postermaker.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.binding.ViewItemToolBinding;

/** One entry of the editor's tools bar: an icon over a label, with an indicator while its tool is open. */
public class ItemToolView extends FrameLayout {
    private final ViewItemToolBinding binding;

    public ItemToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewItemToolBinding.inflate(LayoutInflater.from(context), this, true);
        // Starts unselected, so no indicator shows before the bar picks a tool.
        setItemSelected(false);
    }

    public void setItem(@DrawableRes int icon, @StringRes int label) {
        binding.img.setImageResource(icon);
        binding.tv.setText(label);
    }

    public void setItemSelected(boolean selected) {
        // INVISIBLE rather than GONE keeps the indicator's space, so the item does not shift when
        // it is selected.
        binding.indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        binding.container.setSelected(selected);
    }
}
