/*
 * Subclass of the library pager that adds only setAutoScroll, which maps a boolean to the start or
 * stop call. The constructors just pass through, for building in code and for layout inflation.
 */
package ganesh.paras.pindicator.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The banner pager: an auto-scrolling ViewPager that can be switched on and off in one call.
 */
public class AutoScrollViewPager extends pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager {

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoScroll(boolean autoScroll) {
        if (autoScroll) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }
}
