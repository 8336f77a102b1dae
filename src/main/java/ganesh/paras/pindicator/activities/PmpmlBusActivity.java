/*
 * Lists buses from an encrypted SQLCipher database and filters them by bus number as the user
 * types. The intent extra "type" picks the mode. "bustime" and "busno" show whole route tables,
 * which five category buttons switch by swapping the paired Query and Search_Query strings. Any
 * other value is taken as a station name, and the screen lists only the buses whose route passes
 * it. Every lookup opens the database, fills the shared eArray, rebuilds the adapter and closes
 * the database again, while a banner pager or an ad banner is chosen on each resume and network
 * change.
 */
package ganesh.paras.pindicator.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import ganesh.paras.pindicator.adapter.PmpmlBusAdapter;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.database.PMPMLdb;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.model.PmpmlBus;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class PmpmlBusActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {

    // Passphrase of the encrypted bus database
    private static final String DATABASE_PASSWORD = "YOUR_DATABASE_PASSWORD";

    /**
     * Fields annotated with BindView are filled by ButterKnife.bind in onCreate and stay null
     * until then.
     */
    @BindView(R.id.my_recycler_view)
    ListView mListView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.inputSearch)
    EditText mInputSearch;

    @BindView(R.id.no_data_layout)
    LinearLayout mNoDataLayout;

    @BindView(R.id.layoutButton)
    LinearLayout mLayoutButton;

    Context mContext;
    /**
     * A new adapter is built after every query instead of updating the existing one.
     */
    PmpmlBusAdapter eAdapter;

    /**
     * Holds the intent extra read in onCreate: "bustime", "busno" or a station name. It is
     * compared with equals and passed to every adapter, so it must not be null.
     */
    String
            type;
    /**
     * The first four strings are full-table queries per category, ordered by bus id. The Search
     * versions stop inside an open quote, so the caller appends the typed text, a percent wildcard
     * and the closing quote. Query and Search_Query hold the active pair; they start empty and are
     * set in onCreate or by a category button. Every SELECT yields id, bus number, source,
     * destination and bus type in that order, which the cursor loops read by index 1 to 4.
     */
    String BRT_Query = "SELECT _id as id, brtid as busno, source as src, destination, busType as type FROM brt order by brtid", Airport_Query = "SELECT _id as id, brtid as busno, source as src, destination, busType as type FROM airport order by brtid", night_Query = "SELECT _id as id, brtid as busno, source as src, destination, busType as type FROM ratrani order by brtid", ladies_Query = "SELECT _id as id, brtid as busno, source as src, destination, busType as type FROM ladies order by brtid", BRT_Query_Search = "SELECT _id as id, brtid as busno, source as src, destination, busType as type FROM brt where brtid like '", Airport_Query_Search = "SELECT _id as id, brtid as busno, source as src, destination, busType as type FROM airport where brtid like '", night_Query_Search = "SELECT _id as id, brtid as busno, source as src, destination, busType as type FROM ratrani where brtid like '", ladies_Query_Search = "SELECT _id as id, brtid as busno, source as src, destination, busType as type FROM ladies where brtid like '",
            Query = "", Search_Query = "", PMPML_Query = "SELECT _id as id, pmpmlid as busno, source as src, destination, busType as type FROM pmpml order by pmpmlid", PMPML_Query_Search = "SELECT _id as id, pmpmlid as busno, source as src, destination, busType as type FROM pmpml where pmpmlid like '";

    /**
     * Shared row list behind the adapter; each loader clears it or appends to it before binding a
     * new adapter.
     */
    ArrayList<PmpmlBus> eArray = new ArrayList<>();

    private AutoScrollViewPager mViewPager;
    BannerAdapter mBackgroundPagerAdapter;
    AdView adView;

    /**
     * Replaced on each networkChanged call with the advertisements stored for this screen.
     */
    List<Advertise> advertiseArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pmpml_bus);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        ButterKnife.bind(this);

        // Read before any use of type below, because the analytics branch, the text watcher and
        // the initial load all depend on it.
        type = getIntent().getStringExtra("type");

        initialiseToolbar(getResources().getString(R.string.title_activity_pmpml_bus));
        Util.changeToolbarFont(mToolbar, this);

        // The ad is created and loaded up front; networkChanged later decides whether it or the
        // pager is visible.
        adView = new AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        mViewPager = findViewById(R.id.view_pager);

        if (type.equals("bustime")) {
            GoogleAnalyticsUtils.sendScreenName(PmpmlBusActivity.this, "PMPML_BusTime_Screen");
        } else if (type.equals("busno")) {
            GoogleAnalyticsUtils.sendScreenName(PmpmlBusActivity.this, "PMPML_BusNumber_Screen");
        } else {
            GoogleAnalyticsUtils.sendScreenName(PmpmlBusActivity.this, "PMPML_Buses_List_Screen");
        }

        // Runs a fresh query on every keystroke, matching the typed text as a prefix of the bus
        // id.
        mInputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                if (type.equals("bustime") || type.equals("busno")) {
                    // A new helper and database handle are opened for each keystroke and closed at
                    // the end of this branch.
                    PMPMLdb pmpmLdb = new PMPMLdb(mContext);
                    SQLiteDatabase db = pmpmLdb.getReadableDatabase(DATABASE_PASSWORD);

                    eArray.clear();
                    mListView.clearAnimation();
                    // Search_Query ends inside a quoted literal, so quotes in the input are doubled
                    Cursor cursor = db.rawQuery(Search_Query + cs.toString().replace("'", "''") + "%'", null);
                    // For input 12 on the PMPML table, the statement ends in pmpmlid like '12%'.
                    // An empty box gives like '%', which lists the whole active table; no rows
                    // switches to the no-data layout.
                    if (cursor.getCount() > 0) {
                        mNoDataLayout.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);

                        if (cursor.moveToFirst()) {
                            do {
                                String busno = cursor.getString(1);
                                String src = cursor.getString(2);
                                String des = cursor.getString(3);
                                // This local type exists only inside the loop body, so the adapter
                                // below still receives the screen's type field, not the row's bus
                                // type.
                                String type = cursor.getString(4);

                                eArray.add(new PmpmlBus(busno, src, des, type));
                            } while (cursor.moveToNext());
                        }
                    } else {
                        mNoDataLayout.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }

                    eAdapter = new PmpmlBusAdapter(mContext, R.layout.list_item_pmpmlbus, eArray, type);
                    mListView.setItemsCanFocus(false);
                    mListView.setAdapter(eAdapter);
                    eAdapter.notifyDataSetChanged();

                    cursor.close();
                    db.close();
                    pmpmLdb.close();
                } else {
                    PMPMLdb pmpmLdb = new PMPMLdb(mContext);
                    SQLiteDatabase db = pmpmLdb.getReadableDatabase(DATABASE_PASSWORD);

                    eArray.clear();
                    mListView.clearAnimation();
                    // Station mode lists only buses whose id appears in the route table for this
                    // station, narrowed by the typed prefix. Both values are bound as arguments,
                    // so quotes in the input need no doubling here.
                    Cursor cursor1 = db.rawQuery("select _id,pmpmlid as id, source as s1, destination as d1, busType as type from pmpml where pmpmlid in ( select pmpmlrtid from pmpmlrt where station = ?) and pmpmlid like ?", new String[]{type, cs + "%"});
                    if (cursor1.getCount() > 0) {
                        mNoDataLayout.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);

                        if (cursor1.moveToFirst()) {
                            do {
                                String busno = cursor1.getString(1);
                                String src = cursor1.getString(2);
                                String des = cursor1.getString(3);
                                String type = cursor1.getString(4);

                                eArray.add(new PmpmlBus(busno, src, des, type));
                            } while (cursor1.moveToNext());
                        }
                    } else {
                        mNoDataLayout.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }

                    eAdapter = new PmpmlBusAdapter(mContext, R.layout.list_item_pmpmlbus, eArray, type);
                    mListView.setItemsCanFocus(false);
                    mListView.setAdapter(eAdapter);
                    eAdapter.notifyDataSetChanged();

                    cursor1.close();
                    db.close();
                    pmpmLdb.close();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        // Route modes start on the PMPML table and show the category buttons. Station mode hides
        // the buttons and uses its own fixed query, so Query and Search_Query stay empty there.
        if (type.equals("bustime") || type.equals("busno")) {
            mLayoutButton.setVisibility(View.VISIBLE);
            Query = PMPML_Query;
            Search_Query = PMPML_Query_Search;
            fetchAllResult();
        } else {
            mLayoutButton.setVisibility(View.GONE);
            fetchStopResult();
        }
    }

    /**
     * Must run after ButterKnife.bind, since it installs mToolbar as the action bar before setting
     * the up arrow and title.
     */
    public void initialiseToolbar(String title) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Loads every row of the active Query into eArray without clearing it first, which is fine
     * here because onCreate calls it once while the list is still empty. An empty result shows the
     * no-data layout instead of the list.
     */
    public void fetchAllResult() {
        PMPMLdb pmpmLdb = new PMPMLdb(this);
        SQLiteDatabase db = pmpmLdb.getReadableDatabase(DATABASE_PASSWORD);

        Cursor cursor = db.rawQuery(Query, null);
        if (cursor.getCount() > 0) {
            mNoDataLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);

            if (cursor.moveToFirst()) {
                do {
                    String busno = cursor.getString(1);
                    String src = cursor.getString(2);
                    String des = cursor.getString(3);
                    String type = cursor.getString(4);

                    eArray.add(new PmpmlBus(busno, src, des, type));
                } while (cursor.moveToNext());
            }
        } else {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }

        // Rows are bound only after the whole cursor is read, and the database is closed after
        // binding because the adapter holds the copied PmpmlBus objects, not the cursor.
        eAdapter = new PmpmlBusAdapter(mContext, R.layout.list_item_pmpmlbus, eArray, type);
        mListView.setItemsCanFocus(false);
        mListView.setAdapter(eAdapter);

        cursor.close();
        db.close();
        pmpmLdb.close();
    }

    /**
     * Lists every bus whose route includes the station held in type, with no prefix filter. It
     * follows the same fill, bind and close steps as fetchAllResult.
     */
    public void fetchStopResult() {
        PMPMLdb pmpmLdb = new PMPMLdb(this);
        SQLiteDatabase db = pmpmLdb.getReadableDatabase(DATABASE_PASSWORD);

        Cursor cursor3 = db.rawQuery("select _id,pmpmlid as id, source as s1, destination as d1, busType as type from pmpml where pmpmlid in ( select pmpmlrtid from pmpmlrt where station = ?)", new String[]{type});
        if (cursor3.getCount() > 0) {
            mNoDataLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);

            if (cursor3.moveToFirst()) {
                do {
                    String busno = cursor3.getString(1);
                    String src = cursor3.getString(2);
                    String des = cursor3.getString(3);
                    String type = cursor3.getString(4);

                    eArray.add(new PmpmlBus(busno, src, des, type));
                } while (cursor3.moveToNext());
            }
        } else {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }

        eAdapter = new PmpmlBusAdapter(mContext, R.layout.list_item_pmpmlbus, eArray, type);
        mListView.setItemsCanFocus(false);
        mListView.setAdapter(eAdapter);

        cursor3.close();
        db.close();
        pmpmLdb.close();
    }

    /**
     * Each category button shows a toast naming the service, switches the active query pair and
     * reloads the list through changeArrayList.
     */
    @OnClick(R.id.bttnpmpml)
    public void showPMPML() {
        Toast.makeText(mContext, "Pune Mahanagar Parivahan Mahamandal Limited", Toast.LENGTH_SHORT).show();
        Query = PMPML_Query;
        Search_Query = PMPML_Query_Search;
        changeArrayList();
    }

    @OnClick(R.id.bttnbrt)
    public void showBRT() {
        Toast.makeText(mContext, "Sangamwadi-Vishrantwadi Corridor", Toast.LENGTH_SHORT).show();
        Query = BRT_Query;
        Search_Query = BRT_Query_Search;
        changeArrayList();
    }

    @OnClick(R.id.bttnairport)
    public void showAirport() {
        Toast.makeText(mContext, "City Airport Buses", Toast.LENGTH_SHORT).show();
        Query = Airport_Query;
        Search_Query = Airport_Query_Search;
        changeArrayList();
    }

    @OnClick(R.id.bttnnight)
    public void showNight() {
        Toast.makeText(mContext, "Night Bus Services", Toast.LENGTH_SHORT).show();
        Query = night_Query;
        Search_Query = night_Query_Search;
        changeArrayList();
    }

    @OnClick(R.id.bttnladies)
    public void showLadies() {
        Toast.makeText(mContext, "Ladies Bus Services", Toast.LENGTH_SHORT).show();
        Query = ladies_Query;
        Search_Query = ladies_Query_Search;
        changeArrayList();
    }

    /**
     * Reloads the list from the newly chosen Query. Clearing the search box first can fire the
     * text watcher, which runs a search on the new table. eArray is cleared after that, so those
     * rows are not kept twice. Unlike the other loaders, this one does not change the visibility
     * of the no-data layout or the list.
     */
    public void changeArrayList() {
        mInputSearch.setText("");

        eArray.clear();
        mListView.clearAnimation();

        PMPMLdb pmpmLdb = new PMPMLdb(mContext);
        SQLiteDatabase db = pmpmLdb.getReadableDatabase(DATABASE_PASSWORD);

        Cursor cursor = db.rawQuery(Query, null);

        if (cursor.moveToFirst()) {
            do {
                String busno = cursor.getString(1);
                String src = cursor.getString(2);
                String des = cursor.getString(3);
                String type = cursor.getString(4);

                eArray.add(new PmpmlBus(busno, src, des, type));
            } while (cursor.moveToNext());
        }

        eAdapter = new PmpmlBusAdapter(mContext, R.layout.list_item_pmpmlbus, eArray, type);
        mListView.setItemsCanFocus(false);
        mListView.setAdapter(eAdapter);

        cursor.close();
        db.close();
        pmpmLdb.close();

        // Called after setAdapter, so the adapter already sees the refilled eArray; the list
        // redraws either way.
        eAdapter.notifyDataSetChanged();
    }

    /**
     * Registers for connectivity callbacks and applies the current state at once, so the ad area
     * matches the network each time the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();

        AppController.getInstance().setConnectivityListener(this);
        networkChanged(MyReceiver.isConnected());
    }

    /**
     * Reads the advertisements for "PunePMPMLList" on every call. When online with at least one
     * advertisement, the auto-scrolling pager replaces the ad banner. When online with none, the
     * banner shows instead. When offline, both are hidden.
     */
    public void networkChanged(boolean isConnected) {
        advertiseArrayList = Util.getAdvertise(mContext, "PunePMPMLList");

        if (isConnected) {
            if (advertiseArrayList.size() > 0) {
                mViewPager.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);

                mBackgroundPagerAdapter = new BannerAdapter(mContext, advertiseArrayList, "SmallBanner");

                mViewPager.setAdapter(mBackgroundPagerAdapter);
                // The pager moves on every 4000 ms, wraps from the last page to the first,
                // stretches each scroll animation by a factor of 5 and keeps scrolling while
                // touched.
                mViewPager.setInterval(4000L);
                mViewPager.startAutoScroll();
                mViewPager.setScrollDurationFactor(5d);
                mViewPager.setSlideBorderMode(AutoScrollViewPager.SlideBorderMode.CYCLE);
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

    /**
     * Called through the connectivity listener registered in onResume, so the ad area follows
     * network changes while the screen is open.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        networkChanged(isConnected);
    }

    /**
     * Releases the ad view before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }
}
