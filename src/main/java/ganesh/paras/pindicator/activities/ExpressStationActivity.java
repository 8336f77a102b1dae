/*
 * Lists every distinct station name in the express table except "Pune Junction", and lets the
 * rider narrow the list by typing. Tapping a name opens ListofExpressActivity. The tapped name
 * becomes the destination when the "type" extra is "outgoing", or the source when it is
 * "incoming". The other end comes from this screen's own source or destination extra. fetchResult
 * fills the station list before the adapter is created. The search box filters through that
 * adapter and swaps the list for a no-data view when nothing matches. The banner and ad logic in
 * onResume and networkChanged matches ExpressScheduleActivity, but uses the "PuneExpressStation"
 * ad key.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.adapter.BannerAdapter;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.database.expressTrainDb;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class ExpressStationActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.inputSearch)
    EditText mInputSearch;
    @BindView(R.id.txt_title)
    TextView mTitle;
    @BindView(R.id.rLayout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.no_data_layout)
    LinearLayout mNoDataLayout;
    List<Advertise> advertiseArrayList = new ArrayList<>();
    Context mContext;
    ArrayAdapter<String> adapter;
    private AutoScrollViewPager mViewPager;
    BannerAdapter mBackgroundPagerAdapter;
    /**
     * Filled once by fetchResult, then wrapped by the ArrayAdapter, which filters a copy of it
     * while keeping this list intact.
     */
    ArrayList<String> stations;

    /**
     * type must be "incoming" or "outgoing". Any other value leaves the title unset and passes
     * both extras through unchanged on a tap.
     */
    String source, destination, type;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_station);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        stations = new ArrayList<>();

        ButterKnife.bind(this);

        source = getIntent().getStringExtra("source");
        destination = getIntent().getStringExtra("destination");
        type = getIntent().getStringExtra("type");
        initialiseToolbar(getResources().getString(R.string.title_activity_express_station));
        Util.changeToolbarFont(mToolbar, this);


        adView = new AdView(this, "YOUR_EXPRESS_STATION_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();


        mViewPager = findViewById(R.id.view_pager);

        // The type extra must be present, because a null type makes this equals call throw.
        if (type.equals("incoming")) {
            GoogleAnalyticsUtils.sendScreenName(ExpressStationActivity.this, "Express_Incoming_Screen");
            mTitle.setText("You are at ?");
        }else if(type.equals("outgoing")){
            GoogleAnalyticsUtils.sendScreenName(ExpressStationActivity.this, "Express_Outgoing_Screen");
            mTitle.setText("Where you want to go ?");
        }

        // stations is filled before the adapter wraps it, so every station shows on first layout
        // without calling notifyDataSetChanged.
        fetchResult();
        // Each station string is shown in the lblListItem text view inside the list_item_flight
        // layout.
        adapter = new ArrayAdapter<String>(mContext, R.layout.list_item_flight, R.id.lblListItem, stations);
        mListView.setAdapter(adapter);

        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // getItemAtPosition reads from the adapter's current filtered list, so the
                // position refers to what the rider can actually see.
                String station = (String) mListView.getItemAtPosition(position);
                // For example, with type "outgoing", tapping a station makes it the destination
                // while source keeps its extra value.
                if (type.equals("outgoing"))
                    destination = "" + station;
                else if (type.equals("incoming"))
                    source = "" + station;

                Intent intent = new Intent(mContext, ListofExpressActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Concatenating with "" turns a null extra into the text "null" rather than
                // putting a null value in the intent.
                intent.putExtra("source", "" + source);
                intent.putExtra("destination", "" + destination);
                intent.putExtra("type", "Individual");
                mContext.startActivity(intent);
            }
        });


        mInputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // ArrayAdapter filters off the UI thread, matching names that start with the typed
                // text or contain a word that does, ignoring case. The listener then receives the
                // number of matches.
                adapter.getFilter().filter(s, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                        // A count of 0 swaps in the no-data layout. Clearing the box restores the
                        // full list, so the list comes back unless stations is empty.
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
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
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
    public void onBackPressed() {

        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The listener is set on every resume because ExpressScheduleActivity also sets itself as
        // the listener on resume.
        AppController.getInstance().setConnectivityListener(this);

        boolean isConnected = MyReceiver.isConnected();
        networkChanged(isConnected);


    }


    /**
     * Shows stored ads in the pager when online and some exist, the ad view when online with none,
     * and neither when offline.
     */
    public void networkChanged(boolean isConnected) {
        advertiseArrayList = Util.getAdvertise(mContext,"PuneExpressStation");
        if (isConnected) {


            if (advertiseArrayList.size() > 0) {
                mViewPager.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
                mBackgroundPagerAdapter = new BannerAdapter(mContext, advertiseArrayList,"SmallBanner");
                mViewPager.setAdapter(mBackgroundPagerAdapter);
                // Pages turn every 4000 ms, and CYCLE mode wraps the pager back to the first page.
                mViewPager.setInterval(4000);
                mViewPager.startAutoScroll();
                mViewPager.setScrollDurationFactor(5); // make
                // SLEDING
                // SLOW
                mViewPager
                        .setSlideBorderMode(AutoScrollViewPager.SlideBorderMode.CYCLE);
                mViewPager.setBorderAnimation(false);
                mViewPager.setStopScrollWhenTouch(false);
            } else {
                mViewPager.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);
            }

        } else {
            mViewPager.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        networkChanged(isConnected);
    }

    @OnClick(R.id.help)
    public void helpLine(){
        // The click is logged under the station screen's name before the shared express help
        // dialog opens.
        GoogleAnalyticsUtils.sendEvent(ExpressStationActivity.this, "Express_Station_Screen", "On_Click", "Help");
        Util.expressHelpDialog(mContext);
    }



    /**
     * DISTINCT collapses the many rows that each station has across trains into one name. Errors
     * show as a toast and leave stations empty.
     */
    public void fetchResult() {

        try {
            expressTrainDb db = new expressTrainDb(this);

            SQLiteDatabase myDb = db.getReadableDatabase("YOUR_DATABASE_PASSWORD");


            Cursor results = myDb.rawQuery("SELECT distinct stationname from express", null);
            // On an empty result, getCount is 0, so the loop body never reads from the
            // unpositioned cursor.
            results.moveToFirst();

            for (int i = 0; i < results.getCount(); i++) {

                // The exact, case-sensitive name "Pune Junction" is left out, and every other name
                // is added in cursor order.
                if(!results.getString(0).equals("Pune Junction"))
                stations.add(results.getString(0));
                results.moveToNext();
            }
            results.close();


            // All names are copied into stations before the cursor and database are closed, so the
            // list does not depend on them.
            myDb.close();

            db.close();

        } catch (Exception ex) {

            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            // Releases the ad view created in onCreate.
            adView.destroy();
        }

        super.onDestroy();
    }
}
