/*
 * Shows the PMPML buses that serve both stops named in the "source" and "destination" intent
 * extras. onCreate binds the views, reads the extras, sets up the toolbar, adds a 90-dp Audience
 * Network banner and titles the screen "source - destination". It then calls fetchResult once,
 * which queries the SQLCipher database on the main thread, fills eArray, and chooses between the
 * list and the no-data layout from the row count. onResume registers this activity as
 * AppController's connectivity listener, and each network state, the first one included, goes to
 * Util.showBanners so the banner pager and ad view follow the connection.
 */
package ganesh.paras.pindicator.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import net.sqlcipher.database.SQLiteDatabase;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.adapter.PmpmlBusAdapter;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.database.PMPMLdb;
import ganesh.paras.pindicator.model.PmpmlBus;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * The pmpml buses that stop at both the source and the destination stop, or the no-data layout.
 */
public class PmpmlBusStopListActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {

    ListView mListView;
    Toolbar mToolbar;
    LinearLayout mNoDataLayout;
    TextView mTitle;

    /**
     * Stop names taken from the intent. They form the title and are the two bound arguments of the
     * query, so they must match pmpmlrt.station exactly.
     */
    String source, destination;
    /**
     * Holds the query rows in pmpmlid order. The adapter is built on this same list, and nothing
     * clears it, so each fetchResult call appends to it.
     */
    ArrayList<PmpmlBus> eArray = new ArrayList<>();
    PmpmlBusAdapter eAdapter;
    Context mContext;
    private AutoScrollViewPager mViewPager;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pmpml_bus_stop_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        GoogleAnalyticsUtils.sendScreenName(this, "PMPML_AtoB_List_Screen");
        mListView = findViewById(R.id.my_recycler_view);
        mToolbar = findViewById(R.id.toolbar);
        mNoDataLayout = findViewById(R.id.no_data_layout);
        mTitle = findViewById(R.id.txt_title);
        source = getIntent().getStringExtra("source");
        destination = getIntent().getStringExtra("destination");
        initialiseToolbar(getResources().getString(R.string.title_activity_pmpml_bus_stop_list));
        Util.changeToolbarFont(mToolbar, this);

        // The banner is attached to banner_container and starts loading at once; onDestroy
        // releases it.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        // Only networkChanged uses the pager, passing it to Util.showBanners with the ad view.
        mViewPager = findViewById(R.id.view_pager);

        // For example, source "A" and destination "B" give the title "A - B".
        mTitle.setText(source + " - " + destination);
        fetchResult();
    }

    /**
     * Buses whose route has a pmpmlrt row for each of the two stops.
     */
    public void fetchResult() {
        // The helper, database and cursor are all opened and closed within this call, so nothing
        // stays open between calls.
        PMPMLdb pmpmLdb = new PMPMLdb(this);
        SQLiteDatabase db = pmpmLdb.getReadableDatabase("YOUR_DATABASE_PASSWORD");
        // The two IN tests are independent, so the order of the stations on the route plays no
        // part. Each pmpml row is listed at most once, however many pmpmlrt rows match it.
        Cursor cursor = db.rawQuery("select _id, pmpmlid, source, destination, busType from pmpml"
                + " where pmpmlid in (select pmpmlrtid from pmpmlrt where station = ?)"
                + " and pmpmlid in (select pmpmlrtid from pmpmlrt where station = ?) order by pmpmlid",
                new String[]{source, destination});
        while (cursor.moveToNext()) {
            // Column 0 (_id) is selected but not read. Columns 1 to 4 go to PmpmlBus in the order
            // pmpmlid, source, destination, busType.
            eArray.add(new PmpmlBus(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)));
        }
        // Everything is closed before the UI is updated, because the rows already live in eArray.
        cursor.close();
        db.close();
        pmpmLdb.close();

        // With zero rows, the no-data layout replaces the list, but the adapter below is still
        // attached to the empty list.
        if (eArray.size() > 0) {
            mNoDataLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
        // The row layout and the "busno" argument are passed to PmpmlBusAdapter unchanged.
        eAdapter = new PmpmlBusAdapter(mContext, R.layout.list_item_pmpmlbus, eArray, "busno");
        mListView.setAdapter(eAdapter);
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
        // This activity is registered again on every resume so that it receives the changes while
        // it is in front. The current state is then applied straight away, because a change that
        // happened while the activity was paused would not have reached it.
        AppController.getInstance().setConnectivityListener(this);
        networkChanged(MyReceiver.isConnected());
    }

    public void networkChanged(boolean isConnected) {
        Util.showBanners(mContext, mViewPager, adView, "PunePMPMLAtoBList", isConnected);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        networkChanged(isConnected);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
