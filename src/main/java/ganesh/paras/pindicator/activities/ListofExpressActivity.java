/*
 * Lists express trains that run from the source station to the destination station, both taken
 * from the intent, with each train's arrival time at the source. fetchResult reads the rows
 * synchronously from the SQLCipher express-train database into trains before the adapter is
 * attached. The list contents and the choice between list and no-data view are therefore settled
 * within onCreate. A row tap opens ExpressScheduleActivity for that train and station pair, and
 * the row's live button opens ExpressWebViewActivity.
 */
package ganesh.paras.pindicator.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.database.expressTrainDb;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Lists the express trains that stop at source and later at destination, with the time at source.
 * Expects the extras source, destination and type ("Individual").
 */
public class ListofExpressActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {
    Context mContext;
    Toolbar mToolbar;
    ListView mTrainList;
    LinearLayout mNoDataLayout;
    String source, destination, type;
    /** Each train as {trainid, trainname, arrival at source}. */
    ArrayList<String[]> trains = new ArrayList<>();
    AdView adView;
    private AutoScrollViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listof_express);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        GoogleAnalyticsUtils.sendScreenName(this, "Express_List_Screen");

        source = getIntent().getStringExtra("source");
        destination = getIntent().getStringExtra("destination");
        type = getIntent().getStringExtra("type");

        mToolbar = findViewById(R.id.toolbar);
        mTrainList = findViewById(R.id.express_train_list);
        mNoDataLayout = findViewById(R.id.no_data_layout);
        // The title is "source - destination"; a missing extra shows as the text "null".
        initialiseToolbar(source + " - " + destination);
        Util.changeToolbarFont(mToolbar, this);

        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        mViewPager = findViewById(R.id.view_pager);

        // This must run before setAdapter and the visibility check below, because both read
        // trains; ArrayAdapter keeps this same list rather than a copy.
        fetchResult();
        mTrainList.setAdapter(new ArrayAdapter<String[]>(mContext, R.layout.list_item_express_train, R.id.express_train_name, trains) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses the row and writes the array's toString into
                // express_train_name, which the next lines overwrite. For {"12345", "Some
                // Express", "06:10"} the name reads "12345 Some Express" and the time "06:10".
                View view = super.getView(position, convertView, parent);
                final String[] train = getItem(position);
                ((TextView) view.findViewById(R.id.express_train_name)).setText(train[0] + " " + train[1]);
                ((TextView) view.findViewById(R.id.express_train_time)).setText(train[2]);
                // The live action opens the one-train page: url carries the number, type the name.
                view.findViewById(R.id.express_train_live).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The analytics label is "Live_" followed by the train number.
                        GoogleAnalyticsUtils.sendEvent(ListofExpressActivity.this, "Express_List_Screen", "On_Click", "Live_" + train[0]);
                        Intent intent = new Intent(mContext, ExpressWebViewActivity.class);
                        intent.putExtra("url", train[0]);
                        intent.putExtra("type", train[1]);
                        startActivity(intent);
                    }
                });
                return view;
            }
        });
        mTrainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions match the adapter's, so the position indexes trains directly.
                String[] train = trains.get(position);
                Intent intent = new Intent(mContext, ExpressScheduleActivity.class);
                intent.putExtra("trainno", train[0]);
                intent.putExtra("trainname", train[1]);
                intent.putExtra("source", source);
                intent.putExtra("destination", destination);
                startActivity(intent);
            }
        });
        // Decided once here; trains is filled only in onCreate.
        mNoDataLayout.setVisibility(trains.isEmpty() ? View.VISIBLE : View.GONE);
        mTrainList.setVisibility(trains.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void fetchResult() {
        // Cleared first so that a repeated call replaces the rows rather than appending to them.
        trains.clear();
        try {
            expressTrainDb db = new expressTrainDb(this);
            // Any failure while opening or querying jumps to the catch below. trains is then left
            // empty, or partly filled if the failure came mid-loop.
            SQLiteDatabase myDb = db.getReadableDatabase("YOUR_DATABASE_PASSWORD");
            // The destination stop must come after the source stop: a later run day, or the same
            // day with a later arrival.
            Cursor results = myDb.rawQuery("select a.trainid, t.trainname, a.arrival from express a"
                    + " join express b on b.trainid = a.trainid join express_train t on t.trainid = a.trainid"
                    + " where a.stationname = ? and b.stationname = ?"
                    + " and (a.dateplus < b.dateplus or (a.dateplus = b.dateplus and a.arrival < b.arrival))"
                    + " order by a.arrival", new String[]{String.valueOf(source), String.valueOf(destination)});
            // Example: a train reaching the source on dateplus 0 at 22:00 and the destination on
            // dateplus 1 at 02:00 qualifies through the day test, even though 02:00 sorts before
            // 22:00. Rows come ordered by arrival at the source only, whatever the day.
            // String.valueOf turns a missing extra into the text "null", so the query still runs
            // and looks for that station name.
            while (results.moveToNext()) {
                // Column order trainid, trainname, arrival is the {number, name, time} layout the
                // adapter and click handlers index.
                trains.add(new String[]{results.getString(0), results.getString(1), results.getString(2)});
            }
            results.close();
            myDb.close();
            db.close();
        } catch (Exception ex) {
            // The exception message is shown in a long toast, and onCreate goes on with whatever
            // trains holds.
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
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
        // "PuneExpressList" is this screen's place key for Util.showBanners.
        Util.showBanners(mContext, mViewPager, adView, "PuneExpressList", isConnected);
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
