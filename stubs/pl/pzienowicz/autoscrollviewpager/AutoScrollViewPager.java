/*
 * Stand-in for pl.pzienowicz:autoscrollviewpager (not served by a registry here): a ViewPager
 * that moves to the next page every interval, with the members the app calls.
 */
package pl.pzienowicz.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {

    /** What happens at the last page: nothing (stop there) or a jump back to the first. */
    public enum SlideBorderMode { NONE, CYCLE }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500;
    private SlideBorderMode slideBorderMode = SlideBorderMode.NONE;
    private boolean borderAnimation = true;
    private boolean stopScrollWhenTouch = true;
    private boolean autoScroll;
    private boolean stoppedByTouch;
    private DurationScroller scroller;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            if (autoScroll) {
                handler.postDelayed(this, interval + (scroller == null ? 0 : scroller.getDuration()));
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    /** Multiplies the duration of a page change by the factor. */
    public void setScrollDurationFactor(double factor) {
        if (scroller == null) {
            scroller = new DurationScroller(getContext());
            try {
                Field field = ViewPager.class.getDeclaredField("mScroller");
                field.setAccessible(true);
                field.set(this, scroller);
            } catch (Exception e) {
                scroller = null;
                return;
            }
        }
        scroller.factor = factor;
    }

    public void setSlideBorderMode(SlideBorderMode mode) {
        this.slideBorderMode = mode;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    /** Moves one page on; at the last page a CYCLE pager goes back to the first. */
    public void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next < count) {
            setCurrentItem(next, true);
        } else if (slideBorderMode == SlideBorderMode.CYCLE) {
            setCurrentItem(0, borderAnimation);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && autoScroll) {
                stoppedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
                stoppedByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    private static class DurationScroller extends Scroller {
        double factor = 1;

        DurationScroller(Context context) {
            super(context, (Interpolator) null);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
