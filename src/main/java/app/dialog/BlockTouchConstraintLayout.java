package app.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout that keeps touches from falling through to the views behind it, for example for
 * overlays.
 */
public class BlockTouchConstraintLayout extends ConstraintLayout {

    public BlockTouchConstraintLayout(Context context) {
        super(context);
    }

    public BlockTouchConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockTouchConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consume every touch that reaches this layout so it is not passed
        // on to the views underneath.

        return true;
    }
}
