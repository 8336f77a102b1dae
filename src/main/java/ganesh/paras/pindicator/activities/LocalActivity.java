/*
 * Loads the station names once from the encrypted local-train database into one adapter that
 * serves both the source and destination fields. A search first checks both names. It then queries
 * the trains that reach the destination after the source and fills trains and trainIds together. A
 * row tap looks up trainIds by position and opens LocalScheduleActivity with the pair that
 * produced the rows. Banners follow connectivity from onResume, and the ad view is released with
 * the activity.
 */
package ganesh.paras.pindicator.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.adapter.LocalTrainAdapter;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.database.localTrainDb;
import ganesh.paras.pindicator.model.LocalTrain;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Picks a source and destination from the local stations and lists the trains that stop at the
 * source and later at the destination, with their time at the source.
 */
public class LocalActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {
    Context mContext;
    Toolbar mToolbar;
    AutoCompleteTextView mSource, mDestination;
    ListView mTrainList;
    LinearLayout mNoDataLayout;
    /**
     * Filled once in onCreate. searchTrains accepts only exact, case-sensitive entries of this
     * list, compared after trimming.
     */
    ArrayList<String> stations = new ArrayList<>();
    /**
     * Rows shown by the list adapter. Index i always belongs to trainIds index i, because both
     * lists are cleared and appended together.
     */
    ArrayList<LocalTrain> trains = new ArrayList<>();
    /** local_train _id of each listed train, in list order. */
    ArrayList<String> trainIds = new ArrayList<>();
    /**
     * The pair from the last valid search. It is set only after validation passes, so a row tap
     * sends the pair that produced the rows on screen even if the fields were edited afterwards.
     */
    String source, destination;
    /**
     * Created and loaded in onCreate, handed to Util.showBanners on every connectivity update, and
     * destroyed in onDestroy.
     */
    AdView adView;
    private AutoScrollViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        GoogleAnalyticsUtils.sendScreenName(this, "Local_Screen");

        mToolbar = findViewById(R.id.toolbar);
        mSource = findViewById(R.id.local_source);
        mDestination = findViewById(R.id.local_destination);
        mTrainList = findViewById(R.id.local_train_list);
        mNoDataLayout = findViewById(R.id.no_data_layout);
        // Hidden until a search has run, so the screen shows no empty-result message before the
        // first search.
        mNoDataLayout.setVisibility(View.GONE);
        initialiseToolbar(getResources().getString(R.string.title_activity_local));
        Util.changeToolbarFont(mToolbar, this);

        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        mViewPager = findViewById(R.id.view_pager);

        // Read synchronously on the main thread. If the read fails the list is empty, and every
        // search is then rejected as an invalid source.
        stations = getStationList();
        // One adapter over one list, so both fields suggest exactly the names that searchTrains
        // will accept.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.list_item_auto, R.id.lblListItem, stations);
        mSource.setAdapter(adapter);
        mDestination.setAdapter(adapter);

        findViewById(R.id.local_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTrains();
            }
        });
        findViewById(R.id.local_fare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleAnalyticsUtils.sendEvent(LocalActivity.this, "Local_Screen", "On_Click", "Fare");
                startActivity(new Intent(mContext, LocalFareActivity.class));
            }
        });
        mTrainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, LocalScheduleActivity.class);
                // position indexes trainIds directly, which relies on trainIds matching the order
                // of the adapter's trains list.
                intent.putExtra("trainno", trainIds.get(position));
                intent.putExtra("source", source);
                intent.putExtra("destination", destination);
                startActivity(intent);
            }
        });
    }

    public void initialiseToolbar(String title) {
        setSupportActionBar(mToolbar);
        // getSupportActionBar() returns the toolbar only after setSupportActionBar above, so this
        // order is required.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /** Stations in line order (first appearance in the schedule). */
    public ArrayList<String> getStationList() {
        ArrayList<String> list = new ArrayList<>();
        try {
            localTrainDb trainDbhelper = new localTrainDb(mContext);
            SQLiteDatabase db = trainDbhelper.getReadableDatabase("YOUR_DATABASE_PASSWORD");
            // Grouping by code and ordering by the smallest _id lists each station once. For
            // example, a station whose first row is _id 3 comes before one first seen at _id 10.
            Cursor cursor = db.rawQuery("select stnCode from local_schedule group by stnCode order by min(_id)", null);
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            cursor.close();
            db.close();
            trainDbhelper.close();
        } catch (Exception e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return list;
    }

    public void searchTrains() {
        GoogleAnalyticsUtils.sendEvent(this, "Local_Screen", "On_Click", "Search_Train");
        String src = mSource.getText().toString().trim();
        String dest = mDestination.getText().toString().trim();
        // Only names from the station list are accepted, as typed or picked.
        if (!stations.contains(src)) {
            mSource.setError("Please specify a valid source name");
            return;
        }
        if (!stations.contains(dest)) {
            mDestination.setError("Please specify a valid destination name");
            return;
        }
        // Both names are valid at this point. Choosing the same station twice is reported on the
        // destination field.
        if (src.equals(dest)) {
            mDestination.setError("Please specify a valid names");
            return;
        }
        source = src;
        destination = dest;
        // Cleared before the query runs, so a failed query leaves an empty list and brings up the
        // no-data layout.
        trains.clear();
        trainIds.clear();
        try {
            localTrainDb trainDbhelper = new localTrainDb(mContext);
            SQLiteDatabase db = trainDbhelper.getReadableDatabase("YOUR_DATABASE_PASSWORD");
            // Trains stopping at the source and at a later stop at the destination, with the
            // train's last station and the time at the source.
            Cursor cursor = db.rawQuery("select t._id, t.trainno, s.arrTime, (select stnCode from local_schedule where trainNo = t.trainno order by _id desc limit 1)"
                    + " from local_train t join local_schedule s on s.trainNo = t.trainno join local_schedule d on d.trainNo = t.trainno"
                    + " where s.stnCode = ? and d.stnCode = ? and s._id < d._id order by s.arrTime", new String[]{source, destination});
            // Columns are _id, train number, time at the source and last stop, in that order.
            // Example: a train with the source at schedule _id 40 and the destination at _id 45 is
            // listed. The reverse search fails s._id < d._id and omits it. The last stop is the
            // train's highest-_id schedule row.
            while (cursor.moveToNext()) {
                trainIds.add(cursor.getString(0));
                // A train T whose last stop is X is labelled "T (to X)". The time at the source
                // goes in as the second argument.
                trains.add(new LocalTrain(cursor.getString(1) + " (to " + cursor.getString(3) + ")", cursor.getString(2), "", "NA"));
            }
            cursor.close();
            db.close();
            trainDbhelper.close();
        } catch (Exception e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // A fresh adapter is set on every search, always over the same trains list.
        mTrainList.setAdapter(new LocalTrainAdapter(mContext, R.layout.list_item_local_schedule, trains, false));
        // The no-data layout and the list always have opposite visibility, chosen by whether any
        // train was found.
        mNoDataLayout.setVisibility(trains.isEmpty() ? View.VISIBLE : View.GONE);
        mTrainList.setVisibility(trains.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on every resume makes this screen the connectivity listener while it is in
        // front. The current state is applied immediately, so banners match the connection when
        // the user returns, not only after the next change.
        AppController.getInstance().setConnectivityListener(this);
        networkChanged(MyReceiver.isConnected());
    }

    public void networkChanged(boolean isConnected) {
        // Both connectivity paths end here, passing the key "PuneLocal" along with the ad view and
        // the pager.
        Util.showBanners(mContext, mViewPager, adView, "PuneLocal", isConnected);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        networkChanged(isConnected);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner's resources before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
