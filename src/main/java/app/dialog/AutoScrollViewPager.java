package app.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Pager that advances one page every AUTO_SCROLL_PERIOD_MS and animates each page change over a
 * fixed duration.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final long AUTO_SCROLL_PERIOD_MS = 5000; // Auto-scroll period in milliseconds
    public Timer timer;
    private boolean autoScrollStarted;
    private boolean resumeOnAttach;

    public AutoScrollViewPager(@NonNull Context context) {
        super(context);
        initScroller();
    }

    public AutoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    public final void initScroller() {
        timer = new Timer();

        try {
            // Replaces the ViewPager's scroller held in field "mScroller" by reflection; if the
            // field is absent or cannot be set, the failure is swallowed and the default scroller
            // and animation speed stay.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(getContext(), new AccelerateDecelerateInterpolator());
            // set the new Scroller to mScroller field;
            mScroller.set(this, scroller);
        } catch (NoSuchFieldException e) {

        } catch (IllegalArgumentException e) {

        } catch (IllegalAccessException e) {

        }
    }

    public void startAutoScroll() {
        // The first advance comes one full period after the call, then one every period. Calling
        // this twice schedules two tasks on the same timer, so pages would then advance twice per
        // period.
        timer.schedule(new AutoScrollTask(), AUTO_SCROLL_PERIOD_MS, AUTO_SCROLL_PERIOD_MS);
        autoScrollStarted = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            timer.schedule(new AutoScrollTask(), AUTO_SCROLL_PERIOD_MS, AUTO_SCROLL_PERIOD_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        timer.cancel();
        timer = new Timer();
        resumeOnAttach = autoScrollStarted;
        super.onDetachedFromWindow();
    }

    public class AutoScrollTask extends TimerTask {
        @Override
        public void run() {
            // The timer runs off the main thread, so the page change is posted to the UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    scrollToNextPage();
                }
            });
        }

        public final void scrollToNextPage() {
            // Wraps past the last page back to 0, e.g. with 4 pages, item 3 goes to (3 + 1) % 4 =
            // 0. An adapter with a count of 0 makes this throw ArithmeticException.
            setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
        }
    }

    /**
     * Override the Scroller instance with our own class so we can change the
     * duration
     */
    public class FixedDurationScroller extends Scroller {

        /**
         * Every scroll runs for this many milliseconds, whatever duration the caller passes.
         */
        public int mScrollDuration = 500;

        public FixedDurationScroller(Context context) {
            super(context);
        }

        public FixedDurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public FixedDurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The requested duration is ignored so that every page change animates at the same
            // speed.
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }
    }
}
