/*
 * Overrides only touch handling; the three constructors just pass through, so the view can be
 * built in code or inflated from layout XML.
 */
package ganesh.paras.pindicator.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that keeps its touch gestures (pan, zoom) from being taken by a scrolling parent.
 */
public class TouchWebView extends WebView {

    public TouchWebView(Context context) {
        super(context);
    }

    public TouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The request is made on every touch event, so the parent never intercepts mid-gesture and
        // the page's own panning and zooming receive every move.
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}
