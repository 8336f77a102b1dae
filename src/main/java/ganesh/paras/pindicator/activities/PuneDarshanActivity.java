/*
 * Shows the bus_pune_darshan array as a fixed list; the constructor only gives FixedListActivity
 * its screen name, title, layout, array and tag.
 */
package ganesh.paras.pindicator.activities;

import ganesh.paras.pindicator.R;

/**
 * Details of the PMPML Pune Darshan tour, a fixed list in bus_arrays.xml.
 */
public class PuneDarshanActivity extends FixedListActivity {

    public PuneDarshanActivity() {
        super("PMPML_PuneDarshan_Screen", R.string.title_activity_pune_darshan, R.layout.list_item_flight, R.array.bus_pune_darshan, "PunePMPMLDarshan");
    }
}
