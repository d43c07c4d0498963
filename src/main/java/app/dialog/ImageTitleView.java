/*
 * Inflates a button layout of an image and a text into this LinearLayout and fills both from XML
 * attributes. initViews runs from every constructor: it reads the styled attributes, sets the
 * image only when one is given and falls back to the app name for the title.
 */
package app.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.binding.MainMnButtonBinding;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;

import f.q0_2;

public class ImageTitleView extends LinearLayout {

    public MainMnButtonBinding binding;

    public ImageTitleView(Context context) {
        super(context);
        initViews(context, null);
    }

    public ImageTitleView(Context context, @q0_2 AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ImageTitleView(Context context, @q0_2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public final void initViews(Context context, AttributeSet attrs) {
        binding = MainMnButtonBinding.inflateAndAttach(LayoutInflater.from(context), this, true);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.solvenor.postermaker.R.styleable.ImageTitleView);
        // Index 0 is the image attribute; -1 marks it absent, leaving the layout's own image in
        // place.
        int imageResourceId = typedArray.getResourceId(0, -1);
        if (imageResourceId != -1) {
            binding.imageView.setImageResource(imageResourceId);
        }

        // Index 1 is the title string; without it the app name resource is shown.
        int titleTextResourceId = typedArray.getResourceId(1, R.string.app_name);
        binding.textView.setText(titleTextResourceId);

        // Recycling returns the TypedArray for reuse, so it must come after the last read.
        typedArray.recycle();
    }

}
