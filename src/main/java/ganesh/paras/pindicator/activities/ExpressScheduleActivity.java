/*
 * Shows the stop-by-stop timetable of one express train, read from an encrypted SQLCipher
 * database, and highlights the rows for the rider's source and destination stations. The train
 * number, train name, source and destination arrive as intent extras. onCreate binds the views,
 * adds and loads the banner ad, sets up the toolbar and then calls fetchResult, which fills the
 * list and scrolls it. onResume registers the activity for connectivity callbacks, and
 * networkChanged decides whether the rotating in-app banner, the ad view or neither is visible.
 */
package ganesh.paras.pindicator.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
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

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Implements the connectivity listener so that AppController can call onNetworkConnectionChanged
 * once onResume has registered this activity.
 */
public class ExpressScheduleActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {
    @BindView(R.id.my_recycler_view)
    ListView mListView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progress_bar)
    ProgressBar mMaterialProgressBar;

    /**
     * trainno is the key for both queries, and source and destination are compared with station
     * names to pick the highlighted rows.
     */
    String trainno, trainname, source, destination;
    Context mContext;
    private AutoScrollViewPager mViewPager;
    BannerAdapter mBackgroundPagerAdapter;
    /**
     * Replaced on every networkChanged call with a fresh list for the "PuneExpressSchedule" key.
     */
    List<Advertise> advertiseArrayList = new ArrayList<>();
    /**
     * Created and loaded in onCreate, shown or hidden by networkChanged, and destroyed in
     * onDestroy.
     */
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_schedule);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;

        GoogleAnalyticsUtils.sendScreenName(ExpressScheduleActivity.this, "Express_Schedule_Screen");
        // Binding must happen before hideProgressDialog and fetchResult, because both of them use
        // the bound list and progress bar fields.
        ButterKnife.bind(this);

        trainno = getIntent().getStringExtra("trainno");
        trainname = getIntent().getStringExtra("trainname");
        source = getIntent().getStringExtra("source");
        destination = getIntent().getStringExtra("destination");

        adView = new AdView(this, "YOUR_EXPRESS_SCHEDULE_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();



        mViewPager = findViewById(R.id.view_pager);


        // Concatenating with "" turns a missing train name into the text "null" instead of passing
        // null as the title.
        initialiseToolbar(trainname + "");
        Util.changeToolbarFont(mToolbar, this);
        // The progress bar is hidden before fetchResult, which runs its queries synchronously on
        // this thread.
        hideProgressDialog();

        fetchResult();

    }

    public void initialiseToolbar(String title) {

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow is handled as a normal back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    public void hideProgressDialog() {
        mMaterialProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the database with its password and binds the train's stops to the list through a
     * SimpleCursorAdapter. A second count query then picks the row to scroll to, and any exception
     * is shown as a long toast.
     */
    public void fetchResult() {

        try {
            expressTrainDb db = new expressTrainDb(this);

            SQLiteDatabase myDb = db.getReadableDatabase("YOUR_DATABASE_PASSWORD");

            // String.valueOf on a null String gives "null", so a missing extra matches no train
            // and the list stays empty.
            String trainId = String.valueOf(trainno);
            String station = String.valueOf(source);

            // The _id column is selected because CursorAdapter-based adapters require it, even
            // though it is not displayed.
            Cursor results = myDb.rawQuery("SELECT _id, stationname, arrival, dateplus from express where trainid = ?", new String[]{trainId});

            String[] from = {"stationname", "arrival", "dateplus"};
            int[] to = {R.id.lname, R.id.ltime, R.id.lday};

            // The adapter keeps reading rows from this cursor as the list scrolls, so the cursor
            // is handed over rather than closed here.
            @SuppressWarnings("deprecation")
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.list_item_express_schedule, results, from, to) {

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView txtName = view.findViewById(R.id.lname);
                    TextView txtTime = view.findViewById(R.id.ltime);
                    TextView txtDay = view.findViewById(R.id.lday);

                    // Reads the name that super.getView just bound, and compares it with the
                    // extras by exact, case-sensitive equality.
                    String stationName = txtName.getText().toString();
                    if (stationName.equals(source) || stationName.equals(destination)) {
                        txtName.setTextColor(getResources().getColor(R.color.white));
                        txtTime.setTextColor(getResources().getColor(R.color.white));
                        txtDay.setTextColor(getResources().getColor(R.color.white));
                        view.setBackgroundColor(getResources().getColor(R.color.gray_dark));
                    } else {
                        txtName.setTextColor(getResources().getColor(R.color.gray_dark));
                        txtTime.setTextColor(getResources().getColor(R.color.gray_dark));
                        txtDay.setTextColor(getResources().getColor(R.color.gray_dark));
                        view.setBackgroundResource(R.drawable.button_rectangle_shadow);
                    }


                    return view;
                }
            };

            mListView.setAdapter(adapter);
            // Count the stops before the source station so the list can scroll to it
            results = myDb.rawQuery("select count(*) from (select * from express where arrival<(select arrival from express where trainid=? AND stationname = ?) AND trainid=? AND datePlus<=(select datePlus from express where trainid=? AND stationname =?) UNION select * from express where trainid=? AND datePlus<(select datePlus from express where trainid=? AND stationname =?))",
                    new String[]{trainId, station, trainId, trainId, station, trainId, trainId, station});

            // The count query always returns one row. For example, two stops on day 0 before a
            // source arriving on day 0 give a count of 2, so setSelection(2) brings zero-based row
            // 2 to the top. If the source name is not found, the subqueries yield NULL, every
            // comparison fails, the count is 0 and the list stays at the top.
            results.moveToFirst();
            int position = Integer.parseInt(results.getString(0));
            results.close();


            mListView.setSelection(position);


            myDb.close();

            db.close();

        } catch (Exception ex) {

            // A failure before setAdapter leaves the list empty, and the only sign of it is this
            // toast.
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The listener is set again on every resume because ExpressStationActivity also sets
        // itself as the listener on resume.
        AppController.getInstance().setConnectivityListener(this);

        boolean isConnected = MyReceiver.isConnected();
        // Applies the current connection state right away, so the banner area is correct without
        // waiting for a change callback.
        networkChanged(isConnected);


    }

    /**
     * Online with stored ads, the pager shows them and the ad view is hidden. Online with none,
     * the ad view shows instead. Offline, both are hidden.
     */
    public void networkChanged(boolean isConnected) {

        advertiseArrayList = Util.getAdvertise(mContext, "PuneExpressSchedule");
        if (isConnected) {

            if (advertiseArrayList.size() > 0) {
                mViewPager.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
                // A new adapter is built on each call, so an ad list that changed between calls is
                // picked up.
                mBackgroundPagerAdapter = new BannerAdapter(mContext, advertiseArrayList,"SmallBanner");
                mViewPager.setAdapter(mBackgroundPagerAdapter);
                // Pages turn every 4000 ms, and CYCLE mode wraps the pager from the last page back
                // to the first.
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
    public void helpLine() {
        // The click is logged to analytics first, then the express help dialog opens.
        GoogleAnalyticsUtils.sendEvent(ExpressScheduleActivity.this, "Express_Schedule_Screen", "On_Click", "Help");
        Util.expressHelpDialog(mContext);
    }

    @Override
    protected void onDestroy() {
        // Releases the ad view created in onCreate before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }
}
