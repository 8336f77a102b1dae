/*
 * Shows the bus_traffic_fines array as a plain list inside activity_fixed_list, with no filter and
 * no click handling. ButterKnife fills the list and toolbar in onCreate, and that must happen
 * before initialiseToolbar uses the toolbar. A 90-dp banner is added and loaded during creation
 * and released in onDestroy. onResume registers this screen for connectivity changes and passes
 * each state to Util.showBanners.
 */
package ganesh.paras.pindicator.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Traffic fines list, a fixed list in bus_arrays.xml.
 */
public class TrafficFinesActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {

    /**
     * Stays null until ButterKnife.bind runs.
     */
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    ArrayAdapter<String> adapter;
    Context mContext;
    private AutoScrollViewPager mViewPager;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        GoogleAnalyticsUtils.sendScreenName(this, "Traffic_Fines_Screen");
        // Must come after setContentView, so the ids exist, and before initialiseToolbar.
        ButterKnife.bind(this);
        initialiseToolbar(getResources().getString(R.string.title_activity_traffic_fines));
        Util.changeToolbarFont(mToolbar, this);

        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        mViewPager = findViewById(R.id.view_pager);

        // Given a plain array, ArrayAdapter works on a fixed-size list, so add or remove calls on
        // this adapter would throw. That holds only because nothing here filters or edits the
        // list.
        adapter = new ArrayAdapter<String>(mContext, R.layout.list_item_flight, R.id.lblListItem, getResources().getStringArray(R.array.bus_traffic_fines));
        mListView.setAdapter(adapter);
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
        // Applies the current network state at once, since changes while the screen was paused did
        // not reach it.
        AppController.getInstance().setConnectivityListener(this);
        networkChanged(MyReceiver.isConnected());
    }

    public void networkChanged(boolean isConnected) {
        Util.showBanners(mContext, mViewPager, adView, "PuneTrafficFines", isConnected);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        networkChanged(isConnected);
    }

    @Override
    protected void onDestroy() {
        // The ad view is released before super.onDestroy tears the activity down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
