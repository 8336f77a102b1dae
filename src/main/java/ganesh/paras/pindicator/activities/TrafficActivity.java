/*
 * Shows the bus_traffic_contacts array in a ListView that a search box filters as the user types.
 * ButterKnife fills the annotated views during onCreate; the no-data layout is looked up by hand.
 * Every text change runs the ArrayAdapter's filter, and its completion callback shows either the
 * list or the no-data layout depending on the match count. A tap reads the entry at that position
 * of the filtered list and opens the dialer. Banners follow connectivity through Util.showBanners,
 * as on the other screens.
 */
package ganesh.paras.pindicator.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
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
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.Arrays;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Traffic police contacts, filtered as one types; a tap opens the dialer with the entry's number.
 */
public class TrafficActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {

    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.txt_title)
    TextView mTitle;
    @BindView(R.id.inputSearch)
    EditText mInputSearch;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    LinearLayout mNoDataLayout;
    ArrayAdapter<String> adapter;
    Context mContext;
    private AutoScrollViewPager mViewPager;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        GoogleAnalyticsUtils.sendScreenName(this, "Traffic_Screen");
        // Must run after setContentView and before initialiseToolbar, which uses mToolbar.
        ButterKnife.bind(this);
        mNoDataLayout = findViewById(R.id.no_data_layout);
        initialiseToolbar(getResources().getString(R.string.title_activity_traffic));
        Util.changeToolbarFont(mToolbar, this);

        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        mViewPager = findViewById(R.id.view_pager);

        // A fixed heading in the layout, separate from the toolbar title.
        mTitle.setText("Traffic police contacts");
        // A modifiable copy, because the adapter's filter rebuilds its list.
        adapter = new ArrayAdapter<String>(mContext, R.layout.list_item_flight, R.id.lblListItem,
                new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.bus_traffic_contacts))));
        // The list starts unfiltered, showing every contact.
        mListView.setAdapter(adapter);

        // getItemAtPosition reads from the adapter's current, possibly filtered, data, so the
        // position always matches the row that was tapped.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each entry is "name : number"; the number follows the last colon.
                String entry = (String) mListView.getItemAtPosition(position);
                // For "Control room : 12 34", the text after the last colon is " 12 34", and
                // removing the spaces gives "1234". With no colon, the whole entry is dialled.
                String number = entry.substring(entry.lastIndexOf(':') + 1).replace(" ", "");
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        mInputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ArrayAdapter's filter ignores case and keeps an entry when the entry, or any
                // space-separated word in it, starts with the typed text. For example, "co" keeps
                // "Control room : 1". Empty text restores the full list. The filter runs off the
                // main thread, and the listener is called back on it.
                adapter.getFilter().filter(s, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                        // Zero matches show the no-data layout instead of an empty list; any match
                        // brings the list back.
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
        networkChanged(MyReceiver.isConnected());
    }

    public void networkChanged(boolean isConnected) {
        Util.showBanners(mContext, mViewPager, adView, "PuneTraffic", isConnected);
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
