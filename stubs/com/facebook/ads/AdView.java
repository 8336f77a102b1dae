/*
 * Stand-in for Facebook Audience Network's AdView (the ad service cannot be had here).
 * A plain view that shows a grey placeholder box of the ad's height with the word "Ad";
 * loadAd and destroy do no network work.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdView extends TextView {

    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
        setTextColor(Color.rgb(0x42, 0x42, 0x42));
        int px = (int) (adSize.getHeight() * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, px));
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
