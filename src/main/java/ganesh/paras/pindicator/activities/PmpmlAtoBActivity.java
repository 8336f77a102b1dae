/*
 * A portrait screen where the user picks a source and a destination bus stop from the same stop
 * list and starts a route search, with an ad area below. onCreate binds the views, sets up the
 * toolbar, loads a banner ad and fills both auto-complete fields from getStopList. getStopList
 * reads the distinct station names from an encrypted local database. The is_src and is_dest flags
 * record dropdown picks, and searchResult checks them against a fresh stop list before it opens
 * PmpmlBusStopListActivity with both names. onResume and the connectivity callback both run
 * networkChanged, which shows a rotating pager of Advertise items, the ad view, or neither.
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
import android.widget.Button;
import android.widget.LinearLayout;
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
import ganesh.paras.pindicator.database.PMPMLdb;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class PmpmlAtoBActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener{

    @BindView(R.id.sourceAuto)
    AutoCompleteTextView mSource;

    @BindView(R.id.descAuto)
    AutoCompleteTextView mDestination;

    @BindView(R.id.bttnpost)
    Button mSearch;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    Context mContext;

    private AutoScrollViewPager mViewPager;
    BannerAdapter mBackgroundPagerAdapter;
    /**
     * Reloaded on every networkChanged call, so it always reflects the latest Util.getAdvertise
     * result.
     */
    List<Advertise> advertiseArrayList = new ArrayList<>();
    AdView adView;
    /**
     * Set only when a suggestion is picked from the dropdown, and cleared at search time when the
     * field no longer holds a stop of the list; typed text alone never enables the search.
     */
    boolean is_src,is_dest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pmpml_ato_b);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext =this;
        GoogleAnalyticsUtils.sendScreenName(this, "PMPML_AtoB_Screen");
        // Must follow setContentView, since binding looks views up in the content; it must also
        // come before initialiseToolbar, which uses mToolbar.
        ButterKnife.bind(this);
        initialiseToolbar(""+getResources().getString(R.string.title_activity_pmpml_ato_b));
        Util.changeToolbarFont(mToolbar,this);
        // The ad view is created and starts loading at once, but networkChanged later decides
        // whether it is visible.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        mViewPager = findViewById(R.id.view_pager);
        ArrayList<String> mlist = new ArrayList<String>();
        mlist = getStopList();
        // One adapter serves both fields, so source and destination suggest the same sorted stop
        // names.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,android.R.layout.select_dialog_item,mlist);
        mSource.setAdapter(adapter);
        mDestination.setAdapter(adapter);//set the adapter
        mSource.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                is_src = true;
            }
        });
        mDestination.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                is_dest = true;

            }
        });
    }

    public void initialiseToolbar(String title){
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow acts like Back, and the event is still passed on to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @OnClick(R.id.bttnpost)
    public void searchResult(){
        GoogleAnalyticsUtils.sendEvent(this, "PMPML_AtoB_Screen", "On_Click", "Search_Bus");
        String source = mSource.getText().toString();
        String destination = mDestination.getText().toString();
        // A pick counts only while its field still holds a stop of the list.
        ArrayList<String> stops = getStopList();
        is_src = is_src && stops.contains(source);
        is_dest = is_dest && stops.contains(destination);
        // The error goes to the first field that lacks a picked suggestion.
        if (is_src && is_dest){
        // Once both picks are confirmed, these length checks only fail for an empty name, which an
        // empty stop name in the database would allow.
        if(source.length()>0){
            if(destination.length()>0){
                // For example, if the same stop is picked in both fields, the error is placed on
                // the destination field and no search starts.
                if (!source.equals(destination)){
                    Intent intent = new Intent(mContext, PmpmlBusStopListActivity.class);
                    // The intent is started from this activity's context, yet it is flagged to run
                    // as a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("source",source);
                    intent.putExtra("destination",destination);
                    mContext.startActivity(intent);
                }
                else {
                    mDestination.setError("Please specify a valid names");
                }
            }
            else {
                mDestination.setError("Please specify a valid destination name");
            }
        }
        else {
            mSource.setError("Please specify a valid source name");
        }
        }
        else if (is_src) {
            mDestination.setError("Please specify a valid destination name");
        }
        else {
            mSource.setError("Please specify a valid source name");
        }
    }

    /**
     * Returns the names sorted and without duplicates. If opening or querying the database throws,
     * the message is shown as a toast and whatever was collected so far is returned, possibly an
     * empty list; an empty list makes every search fail on the source field.
     */
    public ArrayList<String> getStopList(){
        ArrayList<String> stopList = new ArrayList<String>();
        try {
            PMPMLdb pmpmludb = new PMPMLdb(this);
            // The database is encrypted with SQLCipher, so it has to be opened with this password,
            // and each call opens and closes it again.
            SQLiteDatabase db = pmpmludb.getReadableDatabase("YOUR_DATABASE_PASSWORD");
            String query = "select distinct station from pmpmlrt order by station";
            Cursor cursor = db.rawQuery(query, null);
            while (cursor.moveToNext()) {
                String station = cursor.getString(0);
                stopList.add(station);
            }
            cursor.close();
            db.close();
            pmpmludb.close();
        } catch (Exception e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();

        }
        return stopList;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
        // Runs once right away, because the listener only reports later changes and the ad area
        // must match the current state on each resume.
        networkChanged(MyReceiver.isConnected());
    }

    public void networkChanged(boolean isConnected){
        advertiseArrayList = Util.getAdvertise(mContext,"PunePMPMLAtoB");
        // Offline, both ad areas are hidden. Online, the pager is shown only if there are adverts,
        // and otherwise the banner ad is shown.
        if(isConnected) {
            if(advertiseArrayList.size()>0) {
                mViewPager.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
                mBackgroundPagerAdapter = new BannerAdapter(mContext, advertiseArrayList,"SmallBanner");
                mViewPager.setAdapter(mBackgroundPagerAdapter);
                // Each page shows for 4000 ms. CYCLE wraps from the last page back to the first,
                // and touching the pager does not stop the auto-scroll.
                mViewPager.setInterval(4000);
                mViewPager.startAutoScroll();
                mViewPager.setScrollDurationFactor(5);
                mViewPager.setSlideBorderMode(AutoScrollViewPager.SlideBorderMode.CYCLE);
                mViewPager.setBorderAnimation(false);
                mViewPager.setStopScrollWhenTouch(false);
            }else{
                mViewPager.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);
            }
        }
        else {
            mViewPager.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        networkChanged(isConnected);
    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed before super.onDestroy to release its resources while the
        // activity still exists.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
