/*
 * Holds a single StickerView and sizes it to the largest box of the current PosterRatio that fits
 * inside this view's padded area, then centres it there. Setting a new ratio requests a layout, so
 * onMeasure works out the child size again and onLayout places it. The framework calls onMeasure
 * before onLayout, and onLayout relies on the child's measured size from that call.
 */
package com.xiaopo.flying.sticker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cutewallpaperstudio.thumbnail.maker.thumbnail.creator.R;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.model.PosterRatio;

/** Holds the StickerView (id stickerView), centred at the largest size of the poster's ratio that fits. */
public class PosterContainterView extends FrameLayout {
    private final StickerView stickerView;
    private PosterRatio posterRatio = new PosterRatio(1, 1);

    public PosterContainterView(Context context) {
        this(context, null);
    }

    public PosterContainterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stickerView = new StickerView(context);
        // Gives the child a fixed id, so other code can find it by id.
        stickerView.setId(R.id.stickerView);
        addView(stickerView);
    }

    public StickerView getStickerView() {
        return stickerView;
    }

    public PosterRatio getPosterRatio() {
        return posterRatio;
    }

    public void setPosterRatio(PosterRatio posterRatio) {
        this.posterRatio = posterRatio;
        // Triggers onMeasure and onLayout again, so the new shape takes effect.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so the container has its own measured size before the child's size is derived
        // from it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        float ratio = posterRatio.getRatio();
        int childWidth = width;
        // Tries full width first. Example: a 1000-wide area at 16:9 gives a height of 563. If only
        // 500 is available, the height becomes 500 and the width round(888.9) = 889.
        int childHeight = Math.round(width / ratio);
        if (childHeight > height) {
            childHeight = height;
            childWidth = Math.round(height * ratio);
        }
        // EXACTLY forces the child to the computed size whatever it would ask for.
        stickerView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = stickerView;
        // Halves the space left over on each axis to centre the child within the padding.
        int x = getPaddingLeft() + (right - left - getPaddingLeft() - getPaddingRight() - child.getMeasuredWidth()) / 2;
        int y = getPaddingTop() + (bottom - top - getPaddingTop() - getPaddingBottom() - child.getMeasuredHeight()) / 2;
        child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
    }
}
