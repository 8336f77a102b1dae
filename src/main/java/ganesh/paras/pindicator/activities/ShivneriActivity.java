package ganesh.paras.pindicator.activities;

import ganesh.paras.pindicator.R;

/**
 * Shivneri (MSRTC air-conditioned) bus timetable, a fixed list in bus_arrays.xml.
 */
public class ShivneriActivity extends FixedListActivity {

    public ShivneriActivity() {
        super("Shivneri_Screen", R.string.title_activity_shivneri, R.layout.list_item_flight, R.array.bus_shivneri_timetable, "PuneShivneri");
    }
}
