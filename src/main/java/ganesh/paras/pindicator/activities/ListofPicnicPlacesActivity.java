/*
 * Reads place names for one picnic category synchronously from the SQLCipher picnic database
 * during onCreate. It then shows them in a simple list or, when none are found, the no-data view.
 * The category arrives in the intent. It titles the toolbar, filters the query and is passed on
 * with the tapped name. The adapter and the click handler share placeList, which is filled once
 * before the adapter is attached. Resume registers for connectivity again and hands the state to
 * Util.showBanners with this screen's place key.
 */
package ganesh.paras.pindicator.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.database.picnicDb;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Lists the picnicDb places of the category in the "type" extra; a tap opens
 * PicnicInformationActivity with "type" and "placename".
 */
public class ListofPicnicPlacesActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {

    Context mContext;
    Toolbar mToolbar;
    ListView mListView;
    LinearLayout mNoDataLayout;
    String type;
    /**
     * Filled by fetchResult in _id order; the adapter and the click handler both index into it by
     * position.
     */
    List<String> placeList = new ArrayList<>();
    AdView adView;
    private AutoScrollViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listof_picnic_places);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        GoogleAnalyticsUtils.sendScreenName(this, "Picnic_List_Screen");
        mToolbar = findViewById(R.id.toolbar);
        mListView = findViewById(R.id.other_list_places);
        mNoDataLayout = findViewById(R.id.no_data_layout);
        type = getIntent().getStringExtra("type");
        // Prefixing with "" turns a null extra into the title "null" instead of passing null.
        initialiseToolbar("" + type);
        Util.changeToolbarFont(mToolbar, this);

        adView = new AdView(this, "YOUR_PICNIC_LIST_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        mViewPager = findViewById(R.id.view_pager);

        // This must run before setAdapter and the empty check below, because both depend on
        // placeList.
        fetchResult();
        mListView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, placeList));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The place name itself is the analytics label.
                GoogleAnalyticsUtils.sendEvent(ListofPicnicPlacesActivity.this, "Picnic_List_Screen", "On_Click", placeList.get(position));
                Intent intent = new Intent(mContext, PicnicInformationActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("placename", placeList.get(position));
                startActivity(intent);
            }
        });
        // No place of that category: the no-data view instead of an empty list
        if (placeList.isEmpty()) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mNoDataLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends to placeList without clearing it; in this screen it runs once, from onCreate.
     */
    public void fetchResult() {
        try {
            picnicDb mDbHelper = new picnicDb(mContext);
            SQLiteDatabase database = mDbHelper.getReadableDatabase("YOUR_DB_PASSWORD");
            // ORDER BY _id keeps the table's id order. The category is bound as a parameter, and
            // "" + type makes a null extra the string "null".
            Cursor cursor = database.rawQuery("SELECT picnicname FROM picnic WHERE catname = ? ORDER BY _id",
                    new String[]{"" + type});
            while (cursor.moveToNext()) {
                // Only the first column, picnicname, is read; each row adds one name.
                placeList.add(cursor.getString(0));
            }
            cursor.close();
            database.close();
            mDbHelper.close();
        } catch (Exception e) {
            // Any failure shows its message in a long toast and leaves placeList with whatever was
            // read before it. The list is empty if the failure came before the first row, and the
            // no-data view then shows.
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
        AppController.getInstance().setConnectivityListener(this);
        networkChanged(MyReceiver.isConnected());
    }

    public void networkChanged(boolean isConnected) {
        // "PunePicnicList" is this screen's place key for Util.showBanners.
        Util.showBanners(mContext, mViewPager, adView, "PunePicnicList", isConnected);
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
