/*
 * Lists police stations from the bus_police_stations array through FixedListActivity and adds a
 * dial action to each row. The constructor hands the base class a screen name, title, row layout,
 * array and a tag string. onCreate attaches the click listener after super.onCreate.
 */
package ganesh.paras.pindicator.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import ganesh.paras.pindicator.R;

/**
 * Police stations with their numbers; a tap opens the dialer with the station's number.
 */
public class PoliceStationActivity extends FixedListActivity {

    public PoliceStationActivity() {
        super("Police_Station_Screen", R.string.title_activity_police_station, R.layout.list_item_flight, R.array.bus_police_stations, "PunePolice");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each entry is "name : number"; the number follows the last colon.
                String entry = (String) mListView.getItemAtPosition(position);
                // For "Station : 12 34", the text after the last colon is " 12 34", and removing
                // the spaces gives "1234". With no colon, lastIndexOf returns -1 and the whole
                // entry is used.
                String number = entry.substring(entry.lastIndexOf(':') + 1).replace(" ", "");
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                // NEW_TASK is set because the intent is started through mContext.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }
}
