/*
 * Shows a Pune local train's timetable from a SQLCipher database and overlays its live running
 * status on it. onCreate reads the train's row id from the intent and calls fetchResult, which
 * fills the list and sets trainno_live and sch; later steps depend on both. onResume and
 * connectivity callbacks go through networkChanged, which either shows the offline layout or calls
 * fetchScheduleInternet, then getWhere. getWhere's JSON response sets the source, destination,
 * current station, delay text and seek bar, and when the train is late it rebuilds the list with
 * shifted times through updateListView. A second route, fetchScheduleInternet1, drives an enquiry
 * web page in the WebView with chained JavaScript polls and passes the page HTML to
 * MyJavaScriptInterface, which parses it with Jsoup into the same views.
 */
package ganesh.paras.pindicator.activities;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.adapter.BannerAdapter;
import ganesh.paras.pindicator.adapter.LocalTrainAdapter;
import ganesh.paras.pindicator.api.RestClient;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.database.localTrainDb;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.model.LocalTrain;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.LoadingDialog;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONObject;
import org.jsoup.Jsoup;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocalScheduleActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {
    public static int repeat_live;
    /**
     * State of the WebView route, kept in a static so it is shared by every instance. It is "0"
     * before the form is filled, "1" after onPageFinished sends the Find click, and "2" after the
     * day button is clicked. onPageFinished acts only while it is "0", so later loads of the same
     * URL do not submit the form again.
     */
    static String step = "0";
    AdView adView;
    /**
     * date is dd-MM-yyyy, set by fetchScheduleInternet and sent in getWhere's query. trainno_live
     * is the train number that fetchResult reads from local_train, and both live routes use it.
     */
    String date, trainno_live;
    /**
     * Name of the page's submit button that check_loading_first clicks, either "jToday" or
     * "jYesterday", chosen in fetchScheduleInternet1.
     */
    String button = "";
    /**
     * Station codes in schedule order, appended by fetchResult. Index 0 is shown as the source,
     * the last entry as the destination, and a station's position drives the seek bar.
     */
    ArrayList<String> sch = new ArrayList<>();
    boolean load = false;
    /**
     * Number of WebView load errors retried so far; processHTML resets it to 0 once a page has
     * been read.
     */
    int cnt = 0;
    Context mContext;
    /**
     * The _id of a local_train row taken from the intent, not the train number; fetchResult turns
     * it into trainno_live.
     */
    String trainno;
    /**
     * Timetable rows as loaded, each holding a station code and a scheduled time. updateListView
     * reads them to build a new list and leaves this one unchanged.
     */
    ArrayList<LocalTrain> eTrainArray = new ArrayList<>();
    /**
     * Intent extras; a list row whose displayed station text equals either one is highlighted.
     */
    String source, destination;
    LocalTrainAdapter eTrainAdapter;
    List<Advertise> advertiseArrayList = new ArrayList<>();
    BannerAdapter mBackgroundPagerAdapter;
    @BindView(R.id.seekBar)
    SeekBar mSeekbar;
    @BindView(R.id.src)
    TextView mSrc;
    @BindView(R.id.delaytime)
    TextView mDelayTime;
    @BindView(R.id.lastudpate)
    TextView mLastUpdate;
    @BindView(R.id.dest)
    TextView mDest;
    @BindView(R.id.curr)
    TextView mCurr;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.txt_title)
    TextView mTxtErrorTitle;
    @BindView(R.id.txt_setting)
    TextView mTxtSetting;
    @BindView(R.id.www)
    WebView wv;
    @BindView(R.id.my_recycler_view)
    ListView mListView;
    @BindView(R.id.live_result_card)
    CardView mLiveResultCard;
    @BindView(R.id.latime)
    TextView mActualTime;
    @BindView(R.id.progress_bar_layout)
    LinearLayout mProgressBarLayout;
    @BindView(R.id.no_internet_layout)
    LinearLayout mNoInternetLayout;
    @BindView(R.id.progress_bar)
    ProgressBar mMaterialProgressBar;
    @BindView(R.id.internet_layout)
    LinearLayout mInternetLayout;
    private AutoScrollViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_schedule);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = LocalScheduleActivity.this;
        GoogleAnalyticsUtils.sendScreenName(this, "Local_Schedule_Screen");
        // Binding must follow setContentView and come before any @BindView field is used below.
        ButterKnife.bind(this);

        trainno = getIntent().getStringExtra("trainno");
        source = getIntent().getStringExtra("source");
        destination = getIntent().getStringExtra("destination");

        // The banner is created and loaded at once; networkChanged later decides whether it or the
        // house-ad pager is visible.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        mViewPager = findViewById(R.id.view_pager);
        initialiseToolbar(getResources().getString(R.string.title_activity_local_schedule));
        Util.changeToolbarFont(mToolbar, this);
        // Hides only the spinner view; the surrounding progress layout's visibility is set by the
        // network and response handlers.
        hideProgressDialog();
        repeat_live = 0;
        // Disabled so the user cannot drag it; only code moves the bar.
        mSeekbar.setEnabled(false);

        // Runs before onResume, so trainno_live and sch already exist when networkChanged starts a
        // live fetch.
        fetchResult();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here makes onNetworkConnectionChanged receive changes; the current state is
        // applied at once, so every resume also starts a new live fetch while online.
        AppController.getInstance().setConnectivityListener(this);
        boolean isConnected = MyReceiver.isConnected();
        networkChanged(isConnected);
    }

    public void networkChanged(boolean isConnected) {
        // House ads are reloaded on each call. When any exist, they replace the banner ad in a
        // pager that scrolls every 4000 ms and wraps from the last slide to the first.
        advertiseArrayList = Util.getAdvertise(mContext, "PuneLocalSchedule");
        if (isConnected) {
            mProgressBarLayout.setVisibility(View.VISIBLE);
            mInternetLayout.setVisibility(View.GONE);
            mNoInternetLayout.setVisibility(View.GONE);
            if (advertiseArrayList.size() > 0) {
                mViewPager.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
                mBackgroundPagerAdapter = new BannerAdapter(mContext, advertiseArrayList, "SmallBanner");
                mViewPager.setAdapter(mBackgroundPagerAdapter);

                mViewPager.setInterval(4000);
                mViewPager.startAutoScroll();

                mViewPager.setScrollDurationFactor(5);

                mViewPager.setSlideBorderMode(AutoScrollViewPager.SlideBorderMode.CYCLE);
                mViewPager.setBorderAnimation(false);
                mViewPager.setStopScrollWhenTouch(false);
            } else {
                mViewPager.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);
            }
            // Both ad branches then fetch the live status; the progress layout stays visible until
            // getWhere's response swaps the layouts.
            fetchScheduleInternet();
        } else {
            mViewPager.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
            mProgressBarLayout.setVisibility(View.GONE);
            mInternetLayout.setVisibility(View.GONE);
            // Offline: both ad views are hidden and the no-internet layout is shown. The label
            // "Settings" is what showSetting checks to open system settings instead of retrying.
            mTxtErrorTitle.setText("Seems like you are offline at the moment. Connect with Internet to get live status of local train");
            mTxtSetting.setText("Settings");
            mNoInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    public void initialiseToolbar(String title) {
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar set on the line above, so these calls act on
        // mToolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow ends the screen the same way the back key does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    public void hideProgressDialog() {
        mMaterialProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads the timetable for the intent's row id. The first query maps that _id to the train
     * number in trainno_live, and the second uses the same subquery to read each stop's station
     * code and arrival time in cursor order. Each stop becomes a LocalTrain with an empty third
     * field and an "NA" flag, and its code is also added to sch. Any exception, such as no row for
     * the id, is swallowed, and the list is then left without an adapter.
     */
    public void fetchResult() {
        try {
            eTrainArray.clear();
            localTrainDb trainDbhelper = new localTrainDb(mContext);
            // The database is opened with a passphrase and closed at the end of the try block.
            SQLiteDatabase db = trainDbhelper.getReadableDatabase("YOUR_DATABASE_PASSWORD");

            Cursor trainCursor = db.rawQuery("select trainno from local_train where _id=?", new String[]{trainno});
            // Assumes the id matches a row; otherwise getString throws and the catch below ends
            // the method.
            trainCursor.moveToFirst();
            trainno_live = trainCursor.getString(0);
            trainCursor.close();

            Cursor scheduleCursor = db.rawQuery("SELECT _id, stnCode, arrTime FROM local_schedule where trainNo= (select trainno from local_train where _id=?)", new String[]{trainno});

            if (scheduleCursor.moveToFirst()) {
                do {
                    sch.add(scheduleCursor.getString(1));
                    String stationName = scheduleCursor.getString(1);
                    String stationTime = scheduleCursor.getString(2);
                    eTrainArray.add(new LocalTrain(stationName, stationTime, "", "NA"));

                } while (scheduleCursor.moveToNext());
            }
            scheduleCursor.close();
            // Rows whose station text equals source or destination get black text on light gray;
            // all others get dark gray text on the shadow drawable. Both branches set all three
            // properties because ListView recycles convertView, and a recycled highlighted row
            // must be reset.
            eTrainAdapter = new LocalTrainAdapter(mContext, R.layout.list_item_local_schedule, eTrainArray, false) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    //Get the current item from ListView
                    View view = super.getView(position, convertView, parent);
                    TextView stationNameView = view.findViewById(R.id.lname);
                    TextView scheduleTime = view.findViewById(R.id.ltime);
                    String rowStation = stationNameView.getText().toString();
                    if (rowStation.equals(source) || rowStation.equals(destination)) {
                        stationNameView.setTextColor(getResources().getColor(R.color.black));
                        scheduleTime.setTextColor(getResources().getColor(R.color.black));
                        view.setBackgroundColor(getResources().getColor(R.color.gray_light));
                    } else {
                        stationNameView.setTextColor(getResources().getColor(R.color.gray_dark));
                        scheduleTime.setTextColor(getResources().getColor(R.color.gray_dark));
                        view.setBackgroundResource(R.drawable.button_rectangle_shadow);
                    }

                    return view;
                }
            };
            // Row children do not take focus, so the list itself keeps item selection.
            mListView.setItemsCanFocus(false);
            mListView.setAdapter(eTrainAdapter);
            db.close();
            trainDbhelper.close();
        } catch (Exception ignored) {

        }
    }

    /**
     * Starts the WebView route. It resets step to "0" so onPageFinished fills the form once, and
     * stops any load in progress. It then picks the day button: "jYesterday" when the train's
     * departure hour is 22 or later and the current hour is before 3, otherwise "jToday". Example:
     * a 23:10 departure checked at 01:30 picks yesterday, while a 21:50 departure at 01:30 picks
     * today.
     */
    public void fetchScheduleInternet1() {
        load = false;
        LocalScheduleActivity.step = "0";
        wv.stopLoading();
        Calendar cal = Calendar.getInstance();
        // Formats the time as HH:mm and keeps the part before the colon, giving 0 to 23.
        int currentHour = Integer.parseInt(new SimpleDateFormat("HH:mm").format(cal.getTime()).split(":")[0]);
        localTrainDb trainDbhelper = new localTrainDb(mContext);
        SQLiteDatabase db = trainDbhelper.getReadableDatabase("YOUR_DATABASE_PASSWORD");
        // Uses the departure time of the first row the query returns for trainno_live; the hour
        // before the colon is compared with 22.
        Cursor depCursor = db.rawQuery("select depTime from local_schedule where trainno=?", new String[]{trainno_live});
        depCursor.moveToFirst();
        if (Integer.parseInt(depCursor.getString(0).split(":")[0]) >= 22 && currentHour < 3) {
            Date today = new Date();
            Date yesterday = new Date(today.getTime() - (1000 * 60 * 60 * 24));
            button = "jYesterday";
        } else {
            button = "jToday";
        }
        depCursor.close();
        db.close();
        trainDbhelper.close();
        mProgressBarLayout.setVisibility(View.VISIBLE);
        mInternetLayout.setVisibility(View.GONE);
        mNoInternetLayout.setVisibility(View.GONE);
        // JavaScript must be on for the injected javascript: URLs and for evaluateJavascript. The
        // interface object is exposed to page scripts as window.HTMLOUT, which check_loading_final
        // calls with the page HTML.
        wv.setWebViewClient(new myWebViewClient());
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setDisplayZoomControls(false);
        wv.setWebChromeClient(new WebChromeClient());
        wv.getSettings().setJavaScriptEnabled(true);
        wv.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
        wv.getSettings().setDomStorageEnabled(true);
        wv.loadUrl("https://enquiry.indianrail.gov.in/mntes/");
    }

    /**
     * Polls the jStation field 100 ms after each call, on the looper of the thread that calls it.
     * evaluateJavascript returns the value JSON-encoded, so an empty field arrives as a quoted
     * empty string and a missing one as null. In both of those cases the field is given a fixed
     * value and the poll repeats. Once the value contains false, the chosen day button is clicked,
     * step becomes "2" and check_loading_final takes over. Any other value ends the chain without
     * another poll.
     */
    public void check_loading_first() {
        final Handler h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {
                wv.evaluateJavascript("document.getElementById(\"jStation\").value;", new ValueCallback<String>() {
                    @Override

                    public void onReceiveValue(String value) {
                        if (value.contains("false")) {
                            wv.loadUrl("javascript:(function() { document.querySelector('input[type=\"submit\"][name=\"" + button + "\"]').click();})()");
                            LocalScheduleActivity.step = "2";
                            check_loading_final();
                        } else if (value.equalsIgnoreCase("\"\"")) {
                            wv.loadUrl("javascript:(function() { document.getElementById(\"jStation\").value='PUNE#false';})()");
                            check_loading_first();
                        } else if (value.equalsIgnoreCase("null")) {
                            wv.loadUrl("javascript:(function() { document.getElementById(\"jStation\").value='PUNE#false';})()");
                            check_loading_first();
                        }
                    }
                });
            }
        }, 100);
    }

    /**
     * Polls the ResTab element every 500 ms. Results containing false or null, or lacking "Train
     * Name", schedule another poll. When the table holds "Train Name", the whole document's HTML,
     * wrapped in head tags, is passed to HTMLOUT.processHTML and polling stops.
     */
    public void check_loading_final() {
        final Handler h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {
                wv.evaluateJavascript("document.getElementById(\"ResTab\").innerHTML;", new ValueCallback<String>() {
                    @Override

                    public void onReceiveValue(String value) {
                        if (value.contains("false")) {
                            check_loading_final();
                        } else if (value.contains("null")) {
                            check_loading_final();
                        } else if (value.contains("Train Name")) {
                            wv.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                        } else {
                            check_loading_final();
                        }
                    }
                });
            }
        }, 500);
    }

    @OnClick(R.id.txt_retry)
    public void refreshLiveStatus() {
        GoogleAnalyticsUtils.sendEvent(this, "Local_Schedule_Screen", "On_Click", "Refresh_live_status");
        Toast.makeText(mContext, "Fetching Live Status..", Toast.LENGTH_SHORT).show();
        fetchScheduleInternet();
    }

    @OnClick(R.id.txt_setting)
    public void showSetting() {
        // The label doubles as a mode flag: networkChanged sets "Settings" when offline and the
        // error paths set "Retry", so one view either opens system settings or fetches again.
        if (mTxtSetting.getText().toString().equals("Settings")) {
            startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
        } else {
            fetchScheduleInternet();
        }
    }

    /**
     * Maps a station code to its display name; an unknown code comes back unchanged, so
     * comparisons still work on raw codes. Both LNL and LNLX map to Lonavala, so a round trip
     * through nametocode turns LNLX into LNL. A null code makes the switch throw
     * NullPointerException.
     */
    public String codetoname(String code) {
        String result = "";
        switch (code) {
            case "PUNE":
                result = "Pune";
                break;
            case "SVJR":
                result = "Shivajinagar";
                break;
            case "KK":
                result = "Khadki";
                break;
            case "DAPD":
                result = "Dapodi";
                break;
            case "KSWD":
                result = "Kasarwadi";
                break;
            case "PMP":
                result = "Pimpri";
                break;
            case "CCH":
                result = "Chinchwad";
                break;
            case "AKRD":
                result = "Akurdi";
                break;
            case "DEHR":
                result = "Dehu Road";
                break;
            case "BGWI":
                result = "Begdaewadi";
                break;
            case "GRWD":
                result = "Ghorawadi";
                break;
            case "TGN":
                result = "Talegaon";
                break;
            case "VDN":
                result = "Vadgaon";
                break;
            case "KNHE":
                result = "Kanhe";
                break;
            case "KMST":
                result = "Kamshet";
                break;
            case "MVL":
                result = "Malavli";
                break;
            case "LNL":
                result = "Lonavala";
                break;
            case "HDP":
                result = "Hadapsar";
                break;
            case "MJBK":
                result = "Manjari Budruk";
                break;
            case "LONI":
                result = "Loni";
                break;
            case "URI":
                result = "Uruli";
                break;
            case "YT":
                result = "Yevat";
                break;
            case "KTT":
                result = "Khutbav";
                break;
            case "KDG":
                result = "Kedgaon";
                break;
            case "KDTN":
                result = "Kadethan";
                break;
            case "PAA":
                result = "Patas";
                break;
            case "DD":
                result = "Daund";
                break;
            case "LNLX":
                result = "Lonavala";
                break;
            default:
                result = code;
                break;
        }
        return result;
    }

    /**
     * Maps a display name back to a code, returning unknown names unchanged; "Lonavala" gives LNL,
     * never LNLX.
     */
    public String nametocode(String name) {
        String result = "";
        switch (name) {
            case "Pune":
                result = "PUNE";
                break;
            case "Shivajinagar":
                result = "SVJR";
                break;
            case "Khadki":
                result = "KK";
                break;
            case "Dapodi":
                result = "DAPD";
                break;
            case "Kasarwadi":
                result = "KSWD";
                break;
            case "Pimpri":
                result = "PMP";
                break;
            case "Chinchwad":
                result = "CCH";
                break;
            case "Akurdi":
                result = "AKRD";
                break;
            case "Dehu Road":
                result = "DEHR";
                break;
            case "Begdaewadi":
                result = "BGWI";
                break;
            case "Ghorawadi":
                result = "GRWD";
                break;
            case "Talegaon":
                result = "TGN";
                break;
            case "Vadgaon":
                result = "VDN";
                break;
            case "Kanhe":
                result = "KNHE";
                break;
            case "Kamshet":
                result = "KMST";
                break;
            case "Malavli":
                result = "MVL";
                break;
            case "Lonavala":
                result = "LNL";
                break;
            case "Hadapsar":
                result = "HDP";
                break;
            case "Manjari Budruk":
                result = "MJBK";
                break;
            case "Loni":
                result = "LONI";
                break;
            case "Uruli":
                result = "URI";
                break;
            case "Yevat":
                result = "YT";
                break;
            case "Khutbav":
                result = "KTT";
                break;
            case "Kedgaon":
                result = "KDG";
                break;
            case "Kadethan":
                result = "KDTN";
                break;
            case "Patas":
                result = "PAA";
                break;
            case "Daund":
                result = "DD";
                break;
            default:
                result = name;
                break;
        }
        return result;
    }

    /**
     * Animates from 0 up to the target over 1000 ms and sets the bar on each frame, so every
     * update replays from the start rather than from the current position. Callers pass at most
     * 95, and 5 for not-departed or cancelled trains.
     */
    public void seekbaranimation(int progress) {
        ValueAnimator animator = ValueAnimator.ofInt(0, progress);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                mSeekbar.setProgress(value);
            }
        });
        animator.start();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called through the listener registered in onResume.
        networkChanged(isConnected);
    }

    //update listview according to update
    public void updateListView(String name, String delay) {
        // add_mins gives each row from the match onward its shifted time: a stop at 08:15 with
        // delay "12" shows 08:27.
        ArrayList<LocalTrain> updateTrainArray = new ArrayList<>();
        boolean found = false;
        // Rows from the first match onward get the delayed time and the "show" flag; rows before
        // it keep "NA". If no row matches, every row is "NA". Rows hold station codes and name is
        // a station name, so each row is compared by its name.
        for (int i = 0; i < eTrainArray.size(); i++) {
            if (name.equals(codetoname(eTrainArray.get(i).getTrainName()))) {
                found = true;
            }
            if (found) {
                updateTrainArray.add(new LocalTrain(eTrainArray.get(i).getTrainName(), eTrainArray.get(i).getTraintime(), add_mins(eTrainArray.get(i).getTraintime(), delay), "show"));
            } else {
                updateTrainArray.add(new LocalTrain(eTrainArray.get(i).getTrainName(), eTrainArray.get(i).getTraintime(), "NA", "NA"));
            }
        }

        // A new adapter replaces the old one. The source and destination are checked first, so if
        // the train is at one of them that row keeps the black highlight. Otherwise the row for
        // the current station is red on a separate light gray, and the rest use the default style.
        eTrainAdapter = new LocalTrainAdapter(mContext, R.layout.list_item_local_schedule, updateTrainArray, true) {
            public View getView(int position, View convertView, ViewGroup parent) {
                //Get the current item from ListView
                View view = super.getView(position, convertView, parent);
                TextView stationNameView = view.findViewById(R.id.lname);
                TextView scheduleTime = view.findViewById(R.id.ltime);
                String rowStation = stationNameView.getText().toString();
                if (rowStation.equals(source) || rowStation.equals(destination)) {
                    stationNameView.setTextColor(getResources().getColor(R.color.black));
                    scheduleTime.setTextColor(getResources().getColor(R.color.black));
                    view.setBackgroundColor(getResources().getColor(R.color.gray_light));
                } else if (codetoname(rowStation).equals(name)) {
                    stationNameView.setTextColor(getResources().getColor(R.color.red_400));
                    scheduleTime.setTextColor(getResources().getColor(R.color.red_400));
                    view.setBackgroundColor(getResources().getColor(R.color.gray_light_perks));
                } else {
                    stationNameView.setTextColor(getResources().getColor(R.color.gray_dark));
                    scheduleTime.setTextColor(getResources().getColor(R.color.gray_dark));
                    view.setBackgroundResource(R.drawable.button_rectangle_shadow);
                }
                return view;
            }
        };
        // The actual-time column is shown once delayed times exist.
        mActualTime.setVisibility(View.VISIBLE);
        mListView.setAdapter(eTrainAdapter);
    }

    /**
     * Parses HH:mm, adds the delay in minutes through Calendar and formats back to HH:mm. The
     * parsed date is a fixed day, so crossing midnight wraps: 23:50 plus 20 gives 00:10. An
     * unparseable time returns null, and a non-numeric delay throws NumberFormatException to the
     * caller.
     */
    public String add_mins(String time1, String delay) {
        String result = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date d1 = sdf.parse(time1);
            Calendar cal = Calendar.getInstance();
            cal.setTime(d1);
            cal.add(Calendar.MINUTE, Integer.parseInt(delay));
            result = sdf.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * REST route. It uses the same rule as fetchScheduleInternet1: a train departing at 22:00 or
     * later, checked before 03:00, is looked up under the previous day's date. For example, a
     * 22:40 train checked at 00:15 sends yesterday's date. It expects at least one schedule row
     * for trainno_live, which fetchResult sets.
     */
    public void fetchScheduleInternet() {
        Calendar cal = Calendar.getInstance();
        int currentHour = Integer.parseInt(new SimpleDateFormat("HH:mm").format(cal.getTime()).split(":")[0]);
        localTrainDb trainDbhelper = new localTrainDb(mContext);
        SQLiteDatabase db = trainDbhelper.getReadableDatabase("YOUR_DATABASE_PASSWORD");
        Cursor depCursor = db.rawQuery("select depTime from local_schedule where trainno=?", new String[]{trainno_live});
        depCursor.moveToFirst();
        if (Integer.parseInt(depCursor.getString(0).split(":")[0]) >= 22 && currentHour < 3) {
            Date today = new Date();
            // One day in milliseconds is 86,400,000, which fits in an int (maximum 2,147,483,647),
            // so the product does not overflow.
            Date yesterday = new Date(today.getTime() - (1000 * 60 * 60 * 24));
            date = new SimpleDateFormat("dd-MM-yyyy").format(yesterday);
        } else {
            date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        }
        depCursor.close();
        db.close();
        trainDbhelper.close();
        mProgressBarLayout.setVisibility(View.VISIBLE);
        mInternetLayout.setVisibility(View.GONE);
        mNoInternetLayout.setVisibility(View.GONE);
        getWhere();
    }

    public void getWhere() {
        // The loading dialog opens before the call is queued and is cancelled in both callbacks.
        // Retrofit delivers these callbacks on the Android main thread, so views are touched
        // directly.
        RestClient.GitApiInterface service = RestClient.getWhere();
        LoadingDialog.showLoadingDialog(mContext, "Loading");
        Call<String> call = service.getlivetrain("cache/live_status?train_no=" + trainno_live + "&lang=en&date=" + date + "&appVersion=5.9.3");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    LoadingDialog.cancelLoading();
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // With a "running status" key: "end" shows the train as arrived with the
                        // bar at 95, "cancelled" puts the bar at 5, and "running" fills in the
                        // details. Without the key, a curStn means not departed. Any other status
                        // leaves the progress layout showing.
                        if (jsonObject.has("running status")) {
                            String runningStatus = jsonObject.getString("running status");
                            if (runningStatus.equalsIgnoreCase("end")) {
                                mSrc.setText(codetoname(sch.get(0)));
                                mDest.setText(codetoname(sch.get(sch.size() - 1)));
                                mProgressBarLayout.setVisibility(View.GONE);
                                mInternetLayout.setVisibility(View.VISIBLE);
                                mNoInternetLayout.setVisibility(View.GONE);
                                mCurr.setVisibility(View.VISIBLE);
                                mLastUpdate.setVisibility(View.GONE);
                                mDelayTime.setVisibility(View.GONE);
                                mCurr.setText("Train reached destination");
                                seekbaranimation(95);
                            } else if (runningStatus.equalsIgnoreCase("cancelled")) {
                                mSrc.setText(codetoname(sch.get(0)));
                                mDest.setText(codetoname(sch.get(sch.size() - 1)));
                                mProgressBarLayout.setVisibility(View.GONE);
                                mInternetLayout.setVisibility(View.VISIBLE);
                                mNoInternetLayout.setVisibility(View.GONE);
                                mCurr.setVisibility(View.VISIBLE);
                                mLastUpdate.setVisibility(View.GONE);
                                mDelayTime.setVisibility(View.GONE);
                                mCurr.setText("Train is cancelled");
                                mSeekbar.setProgress(5);
                            } else if (runningStatus.equalsIgnoreCase("running")) {
                                mSrc.setText(codetoname(sch.get(0)));
                                mDest.setText(codetoname(sch.get(sch.size() - 1)));
                                mProgressBarLayout.setVisibility(View.GONE);
                                mInternetLayout.setVisibility(View.VISIBLE);
                                mNoInternetLayout.setVisibility(View.GONE);
                                mCurr.setVisibility(View.VISIBLE);
                                mDelayTime.setVisibility(View.VISIBLE);
                                mLastUpdate.setVisibility(View.VISIBLE);
                                if (jsonObject.has("curStn")) {
                                    if (jsonObject.has("delay")) {
                                        // Delay text is set only when the key exists, but the
                                        // later check reads "delay" directly; if the key is
                                        // missing, a JSONException reaches the catch below.
                                        if (jsonObject.getInt("delay") == 0) {
                                            mDelayTime.setText("Running Status: Right Time");
                                        } else {
                                            mDelayTime.setText("Running Status: " + jsonObject.getInt("delay") + " min late");
                                        }
                                    }

                                    mCurr.setText(codetoname(jsonObject.getString("curStn")));
                                    mCurr.setTypeface(null, Typeface.BOLD);
                                    mCurr.setTextColor(Color.parseColor("#008000"));

                                    // progress is the 1-based position of the last matching stop,
                                    // with both sides passed through codetoname. Example: 10 stops
                                    // with the current one at index 3 gives progress 4 and a bar
                                    // of 4*95/10 = 38 by integer division. A station not in sch
                                    // leaves the bar at 0.
                                    int tot_sch = sch.size();
                                    int progress = 0;
                                    for (int x = 0; x < sch.size(); x++) {
                                        if (codetoname(sch.get(x)).equalsIgnoreCase(codetoname(jsonObject.getString("curStn")))) {
                                            progress = x + 1;
                                        }
                                    }
                                    int barProgress = (progress * 95) / tot_sch;
                                    seekbaranimation(barProgress);
                                    mLastUpdate.setText(jsonObject.getString("lastUpdated"));
                                    if (jsonObject.getInt("delay") > 0) {
                                        Toast.makeText(mContext, "Train is " + jsonObject.getInt("delay") + " min late at " + codetoname(jsonObject.getString("curStn")) + " station.", Toast.LENGTH_SHORT).show();
                                        // The list is rebuilt only when the train is late; the
                                        // delay is passed as a string for add_mins.
                                        updateListView(codetoname(jsonObject.getString("curStn")), jsonObject.getInt("delay") + "");
                                    } else {
                                        Toast.makeText(mContext, "Train is on right time at " + codetoname(jsonObject.getString("curStn")) + " station.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } else {
                            if (jsonObject.has("curStn")) {
                                mSrc.setText(codetoname(sch.get(0)));
                                mDest.setText(codetoname(sch.get(sch.size() - 1)));
                                mProgressBarLayout.setVisibility(View.GONE);
                                mInternetLayout.setVisibility(View.VISIBLE);
                                mNoInternetLayout.setVisibility(View.GONE);
                                mCurr.setVisibility(View.VISIBLE);
                                mLastUpdate.setVisibility(View.GONE);
                                mDelayTime.setVisibility(View.GONE);
                                mCurr.setText("Train not departed");
                                mSeekbar.setProgress(5);
                            }
                        }
                    } else {
                        // An error status leaves the body null; it ends as a failed request does.
                        onFailure(call, null);
                    }
                } catch (Exception e) {
                    // Bad JSON, a missing key or an empty sch ends up here; it shows a toast and
                    // leaves the layouts as they were.
                    Toast.makeText(mContext, "Error. Please try Again!!!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(mContext, "Error. Please try Again!!!", Toast.LENGTH_LONG).show();
                // As a page that could not be read: the retry layout replaces the progress layout.
                LoadingDialog.cancelLoading();
                mProgressBarLayout.setVisibility(View.GONE);
                mTxtErrorTitle.setText("Error while fetching live status.Please try again!!!");
                mTxtSetting.setText("Retry");
                mNoInternetLayout.setVisibility(View.VISIBLE);
            }

        });
    }

    @Override
    protected void onDestroy() {
        // The ad view is released before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Drives the form on the enquiry page. Only a finished load of that exact URL while step is
     * "0" writes trainno_live into the trainNo field, clicks Find and starts polling. Moving step
     * to "1" stops later loads from repeating this.
     */
    private class myWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (url.equalsIgnoreCase("https://enquiry.indianrail.gov.in/mntes/")) {
                if (LocalScheduleActivity.step.equalsIgnoreCase("0")) {
                    wv.loadUrl("javascript:(function() { document.getElementById('trainNo').value = '" + trainno_live + "';})()");
                    wv.loadUrl("javascript:(function() { document.querySelector('input[type=\"button\"][value=\"Find\"]').click();})()");
                    check_loading_first();
                    LocalScheduleActivity.step = "1";
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // At most five load errors trigger a retry, each one through the REST route; cnt
            // returns to 0 when processHTML reads a page.
            if (cnt < 5) {
                cnt++;
                fetchScheduleInternet();
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default implementation cancels the load on an SSL error.
            super.onReceivedSslError(view, handler, error);
        }
    }

    class MyJavaScriptInterface {
        @JavascriptInterface
        public void processHTML(final String html) {
            // JavaScript calls arrive on a WebView background thread, so all view changes are
            // posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    org.jsoup.select.Elements resultTables = Jsoup.parse(html).select("table[id=ResTab]");
                    if (resultTables.size() > 0) {
                        Log.d("qwer: ", resultTables.toString());
                    }

                    // "Next Stoppage Station" marks a running train. The cell after the one
                    // containing "Last Location" is parsed: currentStn is the text inside the
                    // first parentheses, and delay is the text after "Delayed by" up to the first
                    // period. For "X (CCH) Delayed by 12 Min. ..." this gives "CCH" and "12 Min".
                    if (html.contains("Next Stoppage Station")) {
                        cnt = 0;
                        org.jsoup.select.Elements tdElements = Jsoup.parse(html).select("table[id=ResTab]").get(0).getElementsByTag("td");
                        String runningHTML;
                        String currentStn = "";
                        String delay = "";
                        for (int i = 0; i < tdElements.size(); i++) {
                            if (tdElements.get(i).text().contains("Last Location")) {
                                runningHTML = tdElements.get(i + 1).text();
                                if (runningHTML.contains("(")) {
                                    currentStn = runningHTML.split("\\(")[1].split("\\)")[0];
                                }
                                if (runningHTML.contains("Delayed by")) {
                                    delay = runningHTML.split("Delayed by")[1].trim().split("\\.")[0];
                                } else if (runningHTML.contains("No Delay")) {
                                    delay = "No Delay";
                                }
                            }
                        }
                        mSrc.setText(codetoname(sch.get(0)));
                        mDest.setText(codetoname(sch.get(sch.size() - 1)));
                        mProgressBarLayout.setVisibility(View.GONE);
                        mInternetLayout.setVisibility(View.VISIBLE);
                        mNoInternetLayout.setVisibility(View.GONE);
                        mCurr.setVisibility(View.VISIBLE);
                        mDelayTime.setVisibility(View.VISIBLE);
                        mLastUpdate.setVisibility(View.VISIBLE);
                        if (delay.contains("Min") || delay.contains("Hrs")) {
                            mDelayTime.setText("Running Status : " + delay + " late");
                        } else if (delay.contains("No Delay")) {
                            mDelayTime.setText("Running Status : Right Time");
                        }
                        // Only codes longer than one character are turned into names; anything
                        // shorter leaves the current station blank, and the bar then stays at 0.
                        if (currentStn.length() > 1) {
                            currentStn = codetoname(currentStn);
                        } else currentStn = "";
                        mCurr.setText(currentStn);
                        mCurr.setTypeface(null, Typeface.BOLD);
                        mCurr.setTextColor(Color.parseColor("#008000"));
                        // Same progress rule as the REST route: the 1-based position of the last
                        // matching stop, times 95, divided by the number of stops.
                        int tot_sch = sch.size();
                        int progress = 0;
                        for (int x = 0; x < sch.size(); x++) {
                            if (codetoname(sch.get(x)).equalsIgnoreCase(currentStn)) {
                                progress = x + 1;
                            }
                        }
                        mCurr.setText(currentStn);
                        mCurr.setTypeface(null, Typeface.BOLD);
                        mCurr.setTextColor(Color.parseColor("#008000"));
                        int barProgress = (progress * 95) / tot_sch;
                        seekbaranimation(barProgress);
                        if (html.contains("Updated on :")) {
                            // Takes the text between "Updated on :" and the next closing font tag,
                            // then keeps only what follows its first ">", trimmed.
                            String lasttime = html.split("Updated on \\:")[1].split("\\<\\/font\\>")[0];
                            if (lasttime.contains(">")) {
                                lasttime = lasttime.split("\\>")[1].trim();
                                mLastUpdate.setText("Last updated : " + lasttime);
                            }
                        }
                        if (delay.contains("Min") || delay.contains("Hrs")) {
                            Toast.makeText(mContext, "Train is " + delay + " late at " + currentStn + " station.", Toast.LENGTH_SHORT).show();
                            if (delay.contains("Min")) {
                                // "12 Min" becomes "12" minutes for updateListView.
                                String delayMins = delay.split("Min")[0].trim();
                                updateListView(currentStn, delayMins);
                            }
                            if (delay.contains("Hrs")) {
                                // An hours value such as "1:25 Hrs" splits into 1 and 25 and
                                // becomes 1*60+25 = 85 minutes. If the text holds both Min and
                                // Hrs, both branches run and this one rebuilds the list last.
                                String[] del = delay.split("Hrs");
                                String[] del_list = del[0].trim().split("\\:");
                                delay = "" + (Integer.parseInt(del_list[0]) * 60 + Integer.parseInt(del_list[1]));
                                updateListView(currentStn, delay);
                            }
                        } else if (delay.contains("No Delay")) {
                            Toast.makeText(mContext, "Train is right time at " + currentStn + " station.", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Markers are checked in order: not started, cancelled, "Last Location"
                        // (here without a next stop, so arrived), waiting, then no result table
                        // (not departed). Anything else hides the ads and shows the Retry layout.
                        cnt = 0;
                        if (html.contains("Yet to start from Train Source")) {
                            mSrc.setText(codetoname(sch.get(0)));
                            mDest.setText(codetoname(sch.get(sch.size() - 1)));
                            mProgressBarLayout.setVisibility(View.GONE);
                            mInternetLayout.setVisibility(View.VISIBLE);
                            mNoInternetLayout.setVisibility(View.GONE);
                            mCurr.setVisibility(View.VISIBLE);
                            mLastUpdate.setVisibility(View.GONE);
                            mDelayTime.setVisibility(View.GONE);
                            mCurr.setText("Train not departed");
                            mSeekbar.setProgress(5);
                        } else if (html.contains("is <b>Cancelled</b>.")) {
                            mSrc.setText(codetoname(sch.get(0)));
                            mDest.setText(codetoname(sch.get(sch.size() - 1)));
                            mProgressBarLayout.setVisibility(View.GONE);
                            mInternetLayout.setVisibility(View.VISIBLE);
                            mNoInternetLayout.setVisibility(View.GONE);
                            mCurr.setVisibility(View.VISIBLE);
                            mLastUpdate.setVisibility(View.GONE);
                            mDelayTime.setVisibility(View.GONE);
                            mCurr.setText("Train is cancelled");
                            mSeekbar.setProgress(5);
                        } else if (html.contains("Last Location")) {
                            mSrc.setText(codetoname(sch.get(0)));
                            mDest.setText(codetoname(sch.get(sch.size() - 1)));
                            mProgressBarLayout.setVisibility(View.GONE);
                            mInternetLayout.setVisibility(View.VISIBLE);
                            mNoInternetLayout.setVisibility(View.GONE);
                            mCurr.setVisibility(View.VISIBLE);
                            mLastUpdate.setVisibility(View.GONE);
                            mDelayTime.setVisibility(View.GONE);
                            mCurr.setText("Train reached destination");
                            seekbaranimation(95);
                        } else if (html.contains("Waiting for update")) {
                            mSrc.setText(codetoname(sch.get(0)));
                            mDest.setText(codetoname(sch.get(sch.size() - 1)));
                            mProgressBarLayout.setVisibility(View.GONE);
                            mInternetLayout.setVisibility(View.VISIBLE);
                            mNoInternetLayout.setVisibility(View.GONE);
                            mCurr.setVisibility(View.VISIBLE);
                            mLastUpdate.setVisibility(View.GONE);
                            mDelayTime.setVisibility(View.GONE);
                            mCurr.setText("Train not departed");
                            mSeekbar.setProgress(5);
                        } else if (Jsoup.parse(html).select("table[id=ResTab]").size() == 0) {
                            mSrc.setText(codetoname(sch.get(0)));
                            mDest.setText(codetoname(sch.get(sch.size() - 1)));
                            mProgressBarLayout.setVisibility(View.GONE);
                            mInternetLayout.setVisibility(View.VISIBLE);
                            mNoInternetLayout.setVisibility(View.GONE);
                            mCurr.setVisibility(View.VISIBLE);
                            mLastUpdate.setVisibility(View.GONE);
                            mDelayTime.setVisibility(View.GONE);
                            mCurr.setText("Train not departed");
                            mSeekbar.setProgress(5);
                        } else {
                            mViewPager.setVisibility(View.GONE);
                            adView.setVisibility(View.GONE);
                            mProgressBarLayout.setVisibility(View.GONE);
                            mInternetLayout.setVisibility(View.GONE);
                            mTxtErrorTitle.setText("Error while fetching live status.Please try again!!!");
                            mTxtSetting.setText("Retry");
                            mNoInternetLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

        }
    }
}
