/*
 * Shows the auto-rickshaw fare list by handing FixedListActivity its screen name, title, row
 * layout, fare array and banner place key.
 */
package ganesh.paras.pindicator.activities;

import ganesh.paras.pindicator.R;

/**
 * Auto-rickshaw fare chart by distance, in LocalFareActivity's "x --> Rs. n" rows.
 */
public class AutoActivity extends FixedListActivity {

    public AutoActivity() {
        super("Auto_Fare_Screen", R.string.title_activity_auto, R.layout.list_item_auto, R.array.bus_auto_fares, "PuneAuto");
    }
}
