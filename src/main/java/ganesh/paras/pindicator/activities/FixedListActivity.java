/*
 * Base screen that shows one fixed string array from resources as a list, under the same toolbar
 * and banner area as the other screens. A subclass passes all its settings through this
 * constructor, which stores them in final fields before onCreate runs. onCreate then uses them for
 * the analytics screen name, the title, the row layout and the array. Each resume registers for
 * connectivity again and passes the current state, with the subclass's place key, to
 * Util.showBanners.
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

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * A plain screen showing one fixed list of arrays.xml, with the toolbar and the banner area of
 * the other screens; each subclass names its list, title, analytics screen and advert place.
 */
public abstract class FixedListActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {

    private final String screenName;
    private final int titleRes;
    private final int rowLayout;
    private final int arrayRes;
    /**
     * Place key passed to Util.showBanners; AutoActivity, for example, passes "PuneAuto".
     */
    private final String place;

    ListView mListView;
    Toolbar mToolbar;
    ArrayAdapter<String> adapter;
    Context mContext;
    private AutoScrollViewPager mViewPager;
    AdView adView;

    /**
     * The system creates activities through a no-argument constructor. Each subclass therefore
     * needs a public no-argument constructor that calls this one, as AutoActivity does.
     */
    protected FixedListActivity(String screenName, int titleRes, int rowLayout, int arrayRes, String place) {
        this.screenName = screenName;
        this.titleRes = titleRes;
        this.rowLayout = rowLayout;
        this.arrayRes = arrayRes;
        this.place = place;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        GoogleAnalyticsUtils.sendScreenName(this, screenName);
        mListView = findViewById(R.id.listView);
        mToolbar = findViewById(R.id.toolbar);
        initialiseToolbar(getResources().getString(titleRes));
        Util.changeToolbarFont(mToolbar, this);

        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        mViewPager = findViewById(R.id.view_pager);

        // Every row layout must contain a TextView with id lblListItem, because ArrayAdapter
        // writes each string into it. The list order is the array order.
        adapter = new ArrayAdapter<String>(mContext, rowLayout, R.id.lblListItem, getResources().getStringArray(arrayRes));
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
        AppController.getInstance().setConnectivityListener(this);
        // The current state is applied immediately, so the banner area is correct before any
        // connectivity change arrives.
        networkChanged(MyReceiver.isConnected());
    }

    public void networkChanged(boolean isConnected) {
        Util.showBanners(mContext, mViewPager, adView, place, isConnected);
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
