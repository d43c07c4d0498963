/*
 * Compound button that inflates a fixed layout into itself, binds its root, icon and label, and
 * fills the icon and label from MainMenuButton styleable attributes. Every constructor goes
 * through init; the code-only constructor passes null attributes, so the defaults apply.
 */
package com.solvenor.postermaker.wiget;

import androidx.annotation.Nullable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

public class MainMenuButton extends LinearLayout {

    @BindView(R.id.layout_root)
    public ConstraintLayout layout_root;
    @BindView(R.id.imageView)
    public ImageView mImageView;
    @BindView(R.id.textView)
    public TextView mTextView;


    public MainMenuButton(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout's views under this LinearLayout before
        // binding looks them up.
        View view = inflate(context, R.layout.layout_main_mn_button, this);
        ButterKnife.bind(this, view);

        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MainMenuButton);
        // Index 0 of the styleable; -1 marks an absent attribute, and in that case the image from
        // the layout stays.
        int image = a.getResourceId(0, -1);
        if (image != -1) {
            mImageView.setImageResource(image);
        }
        // Index 1; without it the label falls back to the app name string.
        int title = a.getResourceId(1, R.string.app_name);
        mTextView.setText(title);
        // Recycled after both reads; the TypedArray must not be used afterward.
        a.recycle();
    }


    public MainMenuButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MainMenuButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

}
