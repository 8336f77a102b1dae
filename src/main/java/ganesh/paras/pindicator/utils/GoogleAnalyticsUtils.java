/*
 * Callers report screens and events through these two static calls, and each call becomes one
 * info-level log line under the same tag.
 */
package ganesh.paras.pindicator.utils;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Analytics, which is not available here: screen names and events are only
 * written to the log (tag "Analytics"), nothing is sent anywhere.
 */
public class GoogleAnalyticsUtils {

    private static final String TAG = "Analytics";

    public static void sendScreenName(Context context, String screenName) {
        Log.i(TAG, "screen: " + screenName);
    }

    /**
     * For category "Travel", action "Open" and label "Bus", the line reads "event: Travel / Open /
     * Bus"; null parts print as "null".
     */
    public static void sendEvent(Context context, String category, String action, String label) {
        Log.i(TAG, "event: " + category + " / " + action + " / " + label);
    }
}
