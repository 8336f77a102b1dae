/*
 * Passes FixedListActivity the label "MSRTC_Screen", the MSRTC title, list_item_flight, the
 * bus_msrtc_timetable array and "PuneMSRTC"; it adds no behaviour of its own.
 */
package ganesh.paras.pindicator.activities;

import ganesh.paras.pindicator.R;

/**
 * MSRTC bus timetable from Pune, a fixed list in bus_arrays.xml.
 */
public class MSRTCActivity extends FixedListActivity {

    public MSRTCActivity() {
        super("MSRTC_Screen", R.string.title_activity_msrtc, R.layout.list_item_flight, R.array.bus_msrtc_timetable, "PuneMSRTC");
    }
}
