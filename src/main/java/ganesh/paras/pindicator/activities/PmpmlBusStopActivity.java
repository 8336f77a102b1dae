/*
 * Reads every distinct stop name from the PMPML database into stops and shows them through an
 * ArrayAdapter that is filtered as the search text changes. A filter result of zero swaps the list
 * for the no-data layout, and any other count swaps it back. Banners, connectivity and the ad
 * view's lifecycle work as on the other screens, under the key "PunePMPMLStop".
 */
package ganesh.paras.pindicator.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.database.PMPMLdb;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Lists every PMPML stop, filtered as one types. A tap opens PmpmlBusActivity in station mode
 * with the stop as its "type".
 */
public class PmpmlBusStopActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {

    ListView mListView;
    Toolbar mToolbar;
    EditText mInputSearch;
    LinearLayout mNoDataLayout;

    Context mContext;
    ArrayAdapter<String> adapter;
    /**
     * Filled by fetchStops before the adapter is created; the adapter is built over this same
     * list.
     */
    ArrayList<String> stops = new ArrayList<>();

    private AutoScrollViewPager mViewPager;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pmpml_bus_stop);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        GoogleAnalyticsUtils.sendScreenName(this, "PMPML_BusStop_Screen");
        mListView = findViewById(R.id.listView);
        mToolbar = findViewById(R.id.toolbar);
        mInputSearch = findViewById(R.id.inputSearch);
        mNoDataLayout = findViewById(R.id.no_data_layout);
        initialiseToolbar(getResources().getString(R.string.title_activity_pmpml_bus_stop));
        Util.changeToolbarFont(mToolbar, this);

        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        mViewPager = findViewById(R.id.view_pager);

        // Must run before the empty check below, or the screen would always start in the no-data
        // state.
        fetchStops();
        adapter = new ArrayAdapter<String>(mContext, R.layout.list_item_flight, R.id.lblListItem, stops);
        mListView.setAdapter(adapter);
        // Only the empty case changes the list's visibility; otherwise the list keeps its default
        // from the layout.
        if (stops.isEmpty()) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mNoDataLayout.setVisibility(View.GONE);
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read through the adapter, so a filtered position gives the stop tapped.
                String station = (String) mListView.getItemAtPosition(position);
                Intent intent = new Intent(mContext, PmpmlBusActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type", station);
                mContext.startActivity(intent);
            }
        });

        mInputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ArrayAdapter's built-in filter keeps names whose text, or a space-separated word
                // in it, starts with the typed text, ignoring case. For example, "sta" keeps "Bus
                // Station" through its second word. Empty text restores the full list.
                adapter.getFilter().filter(s, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                        // Zero matches hide the list; any match shows it again, undoing an earlier
                        // empty result.
                        if (count == 0) {
                            mNoDataLayout.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        } else {
                            mNoDataLayout.setVisibility(View.GONE);
                            mListView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void fetchStops() {
        try {
            PMPMLdb pmpmLdb = new PMPMLdb(this);
            SQLiteDatabase db = pmpmLdb.getReadableDatabase("YOUR_DATABASE_PASSWORD");
            // distinct yields each stop once however many rows name it, sorted by SQLite's default
            // text comparison.
            Cursor cursor = db.rawQuery("select distinct station from pmpmlrt order by station", null);
            while (cursor.moveToNext()) {
                stops.add(cursor.getString(0));
            }
            cursor.close();
            db.close();
            pmpmLdb.close();
        } catch (Exception e) {
            // A failure shows its message and leaves stops with the rows read before it. If that
            // is none, the no-data layout is shown.
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void initialiseToolbar(String title) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume, then refreshed at once with the current connection state.
        AppController.getInstance().setConnectivityListener(this);
        networkChanged(MyReceiver.isConnected());
    }

    public void networkChanged(boolean isConnected) {
        Util.showBanners(mContext, mViewPager, adView, "PunePMPMLStop", isConnected);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        networkChanged(isConnected);
    }

    @Override
    protected void onDestroy() {
        // Releases the ad view created in onCreate.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
