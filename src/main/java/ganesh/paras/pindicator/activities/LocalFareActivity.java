/*
 * Shows the fare from a chosen station to each of seventeen stations, and picks what to show in an
 * advert area based on connectivity. onCreate binds the views, loads a banner ad and fills the
 * station field's suggestions from getStationValues. Tapping submit runs checkFare, which compares
 * the field text with those labels and puts the matching fare array in the list. onResume
 * registers the screen for connectivity callbacks and onPause removes it. The first check and
 * every later callback both go through networkChanged, which shows the advert pager, the banner
 * ad, or neither.
 */
package ganesh.paras.pindicator.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;
import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Implements the connectivity listener interface so it can pass itself to AppController in
 * onResume and receive onNetworkConnectionChanged while in front.
 */
public class LocalFareActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {

    /**
     * Fields marked with BindView stay null until ButterKnife.bind runs in onCreate, so using them
     * earlier throws.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.bttnsubmit)
    Button mFare;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.fare_result_card)
    CardView mFareResultCard;
    @BindView(R.id.stationname)
    AutoCompleteTextView mStationName;
    /**
     * Set to this activity in onCreate and used as the context for the toast, the advert lookup
     * and the banner adapter.
     */
    Context mContext;
    /**
     * Rebuilt on every matched submit, wrapping whichever fare array matched; an unmatched submit
     * leaves the previous adapter in place.
     */
    ArrayAdapter<String> fareadapter;
    /**
     * Looked up with findViewById rather than bound; it must be set in onCreate because
     * networkChanged, first called from onResume, dereferences it.
     */
    private AutoScrollViewPager mViewPager;
    /**
     * Created and loaded in onCreate and destroyed in onDestroy; networkChanged only toggles its
     * visibility.
     */
    AdView adView;
    BannerAdapter mBackgroundPagerAdapter;
    /**
     * Starts as an empty list, so it is not null before the first networkChanged call, which
     * replaces it on every call.
     */
    List<Advertise> advertiseArrayList = new ArrayList<>();
    /**
     * Fare rows: each array lists all seventeen stations in the same order as getStationValues, as
     * "Name --> Rs. N", with the origin's own entry at Rs. 0. For example, picking Pune shows this
     * row, whose first entry is Pune at Rs. 0 and last is Lonavala at Rs. 15. Each pair of
     * stations appears in two rows, one per direction, and only the origin's row is read, so
     * changing a fare means editing both rows.
     */
    String[] pune={"Pune --> Rs. 0","Shivajinagar --> Rs. 5","Khadki --> Rs. 5","Dapodi --> Rs. 5",
            "Kasarwadi --> Rs. 5","Pimpri --> Rs. 5","Chinchwad --> Rs. 5","Akurdi --> Rs. 10",
            "Dehu Road --> Rs. 10","Begdaewadi --> Rs. 10",
            "Ghorawadi --> Rs. 10","Talegaon --> Rs. 10",
            "Vadgaon --> Rs. 10","Kanhe --> Rs. 10","Kamshet --> Rs. 15","Malavli --> Rs. 15",
            "Lonavala --> Rs. 15" };
     String[] shivajinagar={"Pune --> Rs. 5","Shivajinagar --> Rs. 0","Khadki --> Rs. 5","Dapodi --> Rs. 5",
            "Kasarwadi --> Rs. 5","Pimpri --> Rs. 5","Chinchwad --> Rs. 5","Akurdi --> Rs. 10",
            "Dehu Road --> Rs. 10","Begdaewadi --> Rs. 10",
            "Ghorawadi --> Rs. 10","Talegaon --> Rs. 10",
            "Vadgaon --> Rs. 10","Kanhe --> Rs. 10","Kamshet --> Rs. 10","Malavli --> Rs. 15",
            "Lonavala --> Rs. 15" };
     String[] khadki={"Pune --> Rs. 5","Shivajinagar --> Rs. 5","Khadki --> Rs. 0","Dapodi --> Rs. 5",
            "Kasarwadi --> Rs. 5","Pimpri --> Rs. 5","Chinchwad --> Rs. 5","Akurdi --> Rs. 5",
            "Dehu Road --> Rs. 10","Begdaewadi --> Rs. 10",
            "Ghorawadi --> Rs. 10","Talegaon --> Rs. 10",
            "Vadgaon --> Rs. 10","Kanhe --> Rs. 10","Kamshet --> Rs. 10","Malavli --> Rs. 15",
            "Lonavala --> Rs. 15" };
     String[] dapodi={"Pune --> Rs. 5","Shivajinagar --> Rs. 5","Khadki --> Rs. 5","Dapodi --> Rs. 0",
            "Kasarwadi --> Rs. 5","Pimpri --> Rs. 5","Chinchwad --> Rs. 5","Akurdi --> Rs. 5",
            "Dehu Road --> Rs. 10","Begdaewadi --> Rs. 10",
            "Ghorawadi --> Rs. 10","Talegaon --> Rs. 10",
            "Vadgaon --> Rs. 10","Kanhe --> Rs. 10","Kamshet --> Rs. 10","Malavli --> Rs. 15",
            "Lonavala --> Rs. 15" };
     String[] kasarwadi={"Pune --> Rs. 5","Shivajinagar --> Rs. 5","Khadki --> Rs. 5","Dapodi --> Rs. 5",
            "Kasarwadi --> Rs. 0","Pimpri --> Rs. 5","Chinchwad --> Rs. 5","Akurdi --> Rs. 5",
            "Dehu Road --> Rs. 5","Begdaewadi --> Rs. 10",
            "Ghorawadi --> Rs. 10","Talegaon --> Rs. 10",
            "Vadgaon --> Rs. 10","Kanhe --> Rs. 10","Kamshet --> Rs. 10","Malavli --> Rs. 10",
            "Lonavala --> Rs. 15" };
    String[] pimpri={"Pune --> Rs. 5","Shivajinagar --> Rs. 5","Khadki --> Rs. 5","Dapodi --> Rs. 5",
            "Kasarwadi --> Rs. 5","Pimpri --> Rs. 0","Chinchwad --> Rs. 5","Akurdi --> Rs. 5",
            "Dehu Road --> Rs. 5","Begdaewadi --> Rs. 5",
            "Ghorawadi --> Rs. 10","Talegaon --> Rs. 10",
            "Vadgaon --> Rs. 10","Kanhe --> Rs. 10","Kamshet --> Rs. 10","Malavli --> Rs. 10",
            "Lonavala --> Rs. 15" };
    String[] chinchwad={"Pune --> Rs. 10","Shivajinagar --> Rs. 5","Khadki --> Rs. 5","Dapodi --> Rs. 5",
            "Kasarwadi --> Rs. 5","Pimpri --> Rs. 5","Chinchwad --> Rs. 0","Akurdi --> Rs. 5",
            "Dehu Road --> Rs. 5","Begdaewadi --> Rs. 5",
            "Ghorawadi --> Rs. 5","Talegaon --> Rs. 10",
            "Vadgaon --> Rs. 10","Kanhe --> Rs. 10","Kamshet --> Rs. 10","Malavli --> Rs. 10",
            "Lonavala --> Rs. 15" };
    /**
     * Row for Akurdi; its Rs. 0 entry sits at index 7, matching Akurdi's position in
     * getStationValues.
     */
    String[] akrudi={"Pune --> Rs. 10","Shivajinagar --> Rs. 10","Khadki --> Rs. 5","Dapodi --> Rs. 5",
            "Kasarwadi --> Rs. 5","Pimpri --> Rs. 5","Chinchwad --> Rs. 5","Akurdi --> Rs. 0",
            "Dehu Road --> Rs. 5","Begdaewadi --> Rs. 5",
            "Ghorawadi --> Rs. 5","Talegaon --> Rs. 5",
            "Vadgaon --> Rs. 10","Kanhe --> Rs. 10","Kamshet --> Rs. 10","Malavli --> Rs. 10",
            "Lonavala --> Rs. 10" };
    String[] Dehuroad={"Pune --> Rs. 10","Shivajinagar --> Rs. 10","Khadki --> Rs. 10","Dapodi --> Rs. 10",
            "Kasarwadi --> Rs. 5","Pimpri --> Rs. 5","Chinchwad --> Rs. 5","Akurdi --> Rs. 5",
            "Dehu Road --> Rs. 0","Begdaewadi --> Rs. 5",
            "Ghorawadi --> Rs. 5","Talegaon --> Rs. 5",
            "Vadgaon --> Rs. 5","Kanhe --> Rs. 10","Kamshet --> Rs. 10","Malavli --> Rs. 10",
            "Lonavala --> Rs. 10" };
    String[] Begdaewadi={"Pune --> Rs. 10","Shivajinagar --> Rs. 10","Khadki --> Rs. 10","Dapodi --> Rs. 10",
            "Kasarwadi --> Rs. 10","Pimpri --> Rs. 5","Chinchwad --> Rs. 5","Akurdi --> Rs. 5",
            "Dehu Road --> Rs. 5","Begdaewadi --> Rs. 0",
            "Ghorawadi --> Rs. 5","Talegaon --> Rs. 5",
            "Vadgaon --> Rs. 5","Kanhe --> Rs. 5","Kamshet --> Rs. 10","Malavli --> Rs. 10",
            "Lonavala --> Rs. 10" };
    String[] Ghorawadi={"Pune --> Rs. 10","Shivajinagar --> Rs. 10","Khadki --> Rs. 10","Dapodi --> Rs. 10",
            "Kasarwadi --> Rs. 10","Pimpri --> Rs. 10","Chinchwad --> Rs. 5","Akurdi --> Rs. 5",
            "Dehu Road --> Rs. 5","Begdaewadi --> Rs. 5",
            "Ghorawadi --> Rs. 0","Talegaon --> Rs. 5",
            "Vadgaon --> Rs. 5","Kanhe --> Rs. 5","Kamshet --> Rs. 10","Malavli --> Rs. 10",
            "Lonavala --> Rs. 10" };
    String[] talegaon={"Pune --> Rs. 10","Shivajinagar --> Rs. 10","Khadki --> Rs. 10","Dapodi --> Rs. 10",
            "Kasarwadi --> Rs. 10","Pimpri --> Rs. 10","Chinchwad --> Rs. 10","Akurdi --> Rs. 5",
            "Dehu Road --> Rs. 5","Begdaewadi --> Rs. 5",
            "Ghorawadi --> Rs. 5","Talegaon --> Rs. 0",
            "Vadgaon --> Rs. 5","Kanhe --> Rs. 5","Kamshet --> Rs. 5","Malavli --> Rs. 10",
            "Lonavala --> Rs. 10" };
    String[] Vadgaon={"Pune --> Rs. 10","Shivajinagar --> Rs. 10","Khadki --> Rs. 10","Dapodi --> Rs. 10",
            "Kasarwadi --> Rs. 10","Pimpri --> Rs. 10","Chinchwad --> Rs. 10","Akurdi --> Rs. 10",
            "Dehu Road --> Rs. 5","Begdaewadi --> Rs. 5",
            "Ghorawadi --> Rs. 5","Talegaon --> Rs. 5",
            "Vadgaon --> Rs. 0","Kanhe --> Rs. 5","Kamshet --> Rs. 5","Malavli --> Rs. 10",
            "Lonavala --> Rs. 10" };
    String[] kanhe={"Pune --> Rs. 10","Shivajinagar --> Rs. 10","Khadki --> Rs. 10","Dapodi --> Rs. 10",
            "Kasarwadi --> Rs. 10","Pimpri --> Rs. 10","Chinchwad --> Rs. 10","Akurdi --> Rs. 10",
            "Dehu Road --> Rs. 10","Begdaewadi --> Rs. 5",
            "Ghorawadi --> Rs. 5","Talegaon --> Rs. 5",
            "Vadgaon --> Rs. 5","Kanhe --> Rs. 0","Kamshet --> Rs. 5","Malavli --> Rs. 5",
            "Lonavala --> Rs. 10" };
    String[] kamshet={"Pune --> Rs. 15","Shivajinagar --> Rs. 10","Khadki --> Rs. 10","Dapodi --> Rs. 10",
            "Kasarwadi --> Rs. 10","Pimpri --> Rs. 10","Chinchwad --> Rs. 10","Akurdi --> Rs. 10",
            "Dehu Road --> Rs. 10","Begdaewadi --> Rs. 10",
            "Ghorawadi --> Rs. 10","Talegaon --> Rs. 5",
            "Vadgaon --> Rs. 5","Kanhe --> Rs. 5","Kamshet --> Rs. 0","Malavli --> Rs. 5",
            "Lonavala --> Rs. 10" };
    String[] Malavli={"Pune --> Rs. 15","Shivajinagar --> Rs. 15","Khadki --> Rs. 10","Dapodi --> Rs. 10",
            "Kasarwadi --> Rs. 10","Pimpri --> Rs. 10","Chinchwad --> Rs. 10","Akurdi --> Rs. 10",
            "Dehu Road --> Rs. 10","Begdaewadi --> Rs. 10",
            "Ghorawadi --> Rs. 10","Talegaon --> Rs. 10",
            "Vadgaon --> Rs. 10","Kanhe --> Rs. 5","Kamshet --> Rs. 5","Malavli --> Rs. 0",
            "Lonavala --> Rs. 5" };
    /**
     * Row for the last station in the list, so its own Rs. 0 entry is the final element, at index
     * 16.
     */
    String[] Lonavala={"Pune --> Rs. 15","Shivajinagar --> Rs. 15","Khadki --> Rs. 15","Dapodi --> Rs. 15",
            "Kasarwadi --> Rs. 15","Pimpri --> Rs. 15","Chinchwad --> Rs. 15","Akurdi --> Rs. 10",
            "Dehu Road --> Rs. 10","Begdaewadi --> Rs. 10",
            "Ghorawadi --> Rs. 10","Talegaon --> Rs. 10",
            "Vadgaon --> Rs. 10","Kanhe --> Rs. 10","Kamshet --> Rs. 10","Malavli --> Rs. 5",
            "Lonavala --> Rs. 0" };


    /**
     * Sets up the layout, bound views, toolbar, banner ad and station suggestions; the fare list
     * stays empty until the first submit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_fare);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = LocalFareActivity.this;
        GoogleAnalyticsUtils.sendScreenName(LocalFareActivity.this, "Local_Fare_Screen");
        // Binding must follow setContentView, because the bound ids live in that layout. It must
        // also come before initialiseToolbar and the adapter setup, which use the bound views.
        ButterKnife.bind(this);
        initialiseToolbar(getResources().getString(R.string.title_activity_local_fare));
        Util.changeToolbarFont(mToolbar, LocalFareActivity.this);
        // The banner is added and loaded at once; whether it stays visible is decided later by
        // networkChanged from onResume.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        mViewPager = findViewById(R.id.view_pager);
        ArrayList<String> stations = new ArrayList<>();
        // These labels are the exact strings checkFare compares against, so the dropdown also
        // serves as the list of accepted inputs.
        ArrayList<String> stationnames= getStationValues();

        // ArrayAdapter's built-in filter narrows the suggestions by prefix as the user types;
        // list_item_auto is the row layout and lblListItem its text view.
        ArrayAdapter<String> namesadapter = new ArrayAdapter<String>(this,R.layout.list_item_auto,R.id.lblListItem,stationnames);

        mStationName.setAdapter(namesadapter);
        // Hidden until the first submit, when checkFare makes it visible.
        mFareResultCard.setVisibility(View.GONE);
    }

    /**
     * Returns a new list on each call, in the same order as the fare arrays: the label at index i
     * belongs to the array whose Rs. 0 entry is at index i. Renaming a label here also requires
     * changing the matching equals check in checkFare.
     */
    public ArrayList<String> getStationValues(){
        ArrayList<String> stationnn = new ArrayList<>();
        stationnn.add("Pune [PUNE]");
        stationnn.add("Shivajinagar [SVJR]");
        stationnn.add("Khadki [KK]");
        stationnn.add("Dapodi [DAPD]");
        stationnn.add("Kasarwadi [KSWD]");
        stationnn.add("Pimpri [PMP]");
        stationnn.add("Chinchwad [CCH]");
        stationnn.add("Akurdi [AKRD]");
        stationnn.add("Dehu Road [DEHR]");
        stationnn.add("Begdaewadi [BGWI]");
        stationnn.add("Ghorawadi [GRWD]");
        stationnn.add("Talegaon [TGN]");
        stationnn.add("Vadgaon [VDN]");
        stationnn.add("Kanhe [KNHE]");
        stationnn.add("Kamshet [KMST]");
        stationnn.add("Malavli [MVL]");
        stationnn.add("Lonavala [LNL]");
        return stationnn;
    }
    /**
     * Must run after ButterKnife.bind so that mToolbar is set. After setSupportActionBar installs
     * the toolbar, getSupportActionBar returns it, which enables the up arrow handled in
     * onOptionsItemSelected.
     */
    public void initialiseToolbar(String title) {
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reports android.R.id.home and goes through onBackPressed; the call then
        // falls through to the superclass, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Defers to the default back handling, which finishes this screen.
        super.onBackPressed();
    }

    /**
     * Runs on each tap of the submit button. For example, the text "Kamshet [KMST]" matches its
     * branch and the list gets the kamshet row, starting with "Pune --> Rs. 15" and with "Kamshet
     * --> Rs. 0" at position 14.
     */
    @OnClick(R.id.bttnsubmit)
    public void checkFare() {
        // The card is made visible before the input is checked, so on rejected input it stays
        // shown with whatever list was there before, or an empty one on the first tap.
        mFareResultCard.setVisibility(View.VISIBLE);
        // Hides the soft keyboard only when some view has focus, since its window token is needed
        // for the call.
        final View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Empty text is flagged on the field itself; non-empty text that matches no label gets a
        // toast instead.
        if (mStationName.getText().toString().length() > 0) {
            String stattionname = mStationName.getText().toString();
            // Matching uses equals, so it is exact and case-sensitive: "Pune" alone, "pune [PUNE]"
            // or a trailing space all fall through to the toast branch, and the previous list
            // stays in place.
            if (stattionname.equals("Pune [PUNE]")) {
                // Each branch installs a fresh adapter for its row; clearAnimation first stops any
                // animation running on the list.
                fareadapter = new ArrayAdapter<String>(this, R.layout.list_item_auto, R.id.lblListItem, pune);
                mListView.clearAnimation();
                mListView.setAdapter(fareadapter);
                fareadapter.notifyDataSetChanged();
            } else if (stattionname.equals("Shivajinagar [SVJR]")) {
                fareadapter = new ArrayAdapter<String>(this, R.layout.list_item_auto, R.id.lblListItem, shivajinagar);
                mListView.clearAnimation();
                mListView.setAdapter(fareadapter);
                fareadapter.notifyDataSetChanged();
            } else if (stattionname.equals("Khadki [KK]")) {
                fareadapter = new ArrayAdapter<String>(this, R.layout.list_item_auto, R.id.lblListItem, khadki);
                mListView.clearAnimation();
                mListView.setAdapter(fareadapter);
                fareadapter.notifyDataSetChanged();
            } else if (stattionname.equals("Dapodi [DAPD]")) {
                fareadapter = new ArrayAdapter<String>(this, R.layout.list_item_auto, R.id.lblListItem, dapodi);
                mListView.clearAnimation();
                mListView.setAdapter(fareadapter);
                fareadapter.notifyDataSetChanged();
            }else if (stattionname.equals("Kasarwadi [KSWD]")) {
                fareadapter = new ArrayAdapter<String>(this, R.layout.list_item_auto, R.id.lblListItem, kasarwadi);
                mListView.clearAnimation();
                mListView.setAdapter(fareadapter);
                fareadapter.notifyDataSetChanged();
            }else if (stattionname.equals("Pimpri [PMP]")) {
                fareadapter = new ArrayAdapter<String>(this, R.layout.list_item_auto, R.id.lblListItem, pimpri);
                mListView.clearAnimation();
                mListView.setAdapter(fareadapter);
                fareadapter.notifyDataSetChanged();
            }else if (stattionname.equals("Chinchwad [CCH]")) {
                fareadapter = new ArrayAdapter<String>(this, R.layout.list_item_auto, R.id.lblListItem, chinchwad);
                mListView.clearAnimation();
                mListView.setAdapter(fareadapter);
                fareadapter.notifyDataSetChanged();
            }else if (stattionname.equals("Akurdi [AKRD]")) {
                fareadapter = new ArrayAdapter<String>(this, R.layout.list_item_auto, R.id.lblListItem, akrudi);
                mListView.clearAnimation();
                mListView.setAdapter(fareadapter);
                fareadapter.notifyDataSetChanged();
            }else if (stattionname.equals("Dehu Road [DEHR]")) {
                fareadapter = new ArrayAdapter<String>(this, R.layout.list_item_auto, R.id.lblListItem, Dehuroad);
                mListView.clearAnimation();
                mListView.setAdapter(fareadapter);
                fareadapter.notifyDataSetChanged();
            }else if (stattionname.equals("Begdaewadi [BGWI]")) {
                fareadapter = new ArrayAdapter<String>(this, R.layout.list_item_auto, R.id.lblListItem, Begdaewadi);
                mListView.clearAnimation();
                mListView.setAdapter(fareadapter);
                fareadapter.notifyDataSetChanged();
            }else if (stattionname.equals("Ghorawadi [GRWD]")) {
                fareadapter = new ArrayAdapter<String>(this, R.layout.list_item_auto, R.id.lblListItem, Ghorawadi);
                mListView.clearAnimation();
                mListView.setAdapter(fareadapter);
                fareadapter.notifyDataSetChanged();
            }else if (stattionname.equals("Talegaon [TGN]")) {
                fareadapter = new ArrayAdapter<String>(this, R.layout.list_item_auto, R.id.lblListItem, talegaon);
                mListView.clearAnimation();
                mListView.setAdapter(fareadapter);
                fareadapter.notifyDataSetChanged();
            }else if (stattionname.equals("Vadgaon [VDN]")) {
                fareadapter = new ArrayAdapter<String>(this, R.layout.list_item_auto, R.id.lblListItem, Vadgaon);
                mListView.clearAnimation();
                mListView.setAdapter(fareadapter);
                fareadapter.notifyDataSetChanged();
            }else if (stattionname.equals("Kanhe [KNHE]")) {
                fareadapter = new ArrayAdapter<String>(this, R.layout.list_item_auto, R.id.lblListItem, kanhe);
                mListView.clearAnimation();
                mListView.setAdapter(fareadapter);
                fareadapter.notifyDataSetChanged();
            }else if (stattionname.equals("Kamshet [KMST]")) {
                fareadapter = new ArrayAdapter<String>(this, R.layout.list_item_auto, R.id.lblListItem, kamshet);
                mListView.clearAnimation();
                mListView.setAdapter(fareadapter);
                fareadapter.notifyDataSetChanged();
            }else if (stattionname.equals("Malavli [MVL]")) {
                fareadapter = new ArrayAdapter<String>(this, R.layout.list_item_auto, R.id.lblListItem, Malavli);
                mListView.clearAnimation();
                mListView.setAdapter(fareadapter);
                fareadapter.notifyDataSetChanged();
            }else if (stattionname.equals("Lonavala [LNL]")) {
                fareadapter = new ArrayAdapter<String>(this, R.layout.list_item_auto, R.id.lblListItem, Lonavala);
                mListView.clearAnimation();
                mListView.setAdapter(fareadapter);
                fareadapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, "Please specify a correct station name", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Shows the error icon and message on the station field; nothing else changes.
            mStationName.setError("Please specify a valid station name");
        }
    }

    @Override
    protected void onResume() {
        // Registers before reading the current state, so the screen receives later changes and is
        // also updated at once through networkChanged.
        super.onResume();
        AppController.getInstance().setConnectivityListener(this);
        boolean isConnected = MyReceiver.isConnected();
        networkChanged(isConnected);
    }

    @Override
    protected void onPause() {
        // No connectivity callbacks reach this screen once it leaves the front; onResume
        // registers it again.
        AppController.getInstance().setConnectivityListener(null);
        super.onPause();
    }

    /**
     * Shared by onResume and the connectivity callback. The advert list stored under
     * "PuneLocalFare" is fetched first, whatever the state. Online with adverts, the pager is
     * shown and the banner hidden; online with none, the banner is shown; offline, both are
     * hidden.
     */
    public void networkChanged(boolean isConnected) {
        advertiseArrayList = Util.getAdvertise(mContext, "PuneLocalFare");
        if (isConnected) {
            if (advertiseArrayList.size() > 0) {
                mViewPager.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
                // A new adapter over the latest list is built and set on every call that reaches
                // this branch, so repeated callbacks replace the pager's adapter each time.
                mBackgroundPagerAdapter = new BannerAdapter(mContext, advertiseArrayList, "SmallBanner");
                mViewPager.setAdapter(mBackgroundPagerAdapter);

                // Pages advance every 4000 ms and the scroll animation is stretched by a factor of
                // 5. CYCLE mode wraps from the last page back to the first, and touching the pager
                // does not stop the scrolling.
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
        } else {
            mViewPager.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Connectivity changes while the screen is in front take the same path as the check in
        // onResume.
        networkChanged(isConnected);
    }

    @Override
    protected void onDestroy() {
        // adView is null if onCreate did not reach its construction; when present, it is released
        // before super.onDestroy.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
