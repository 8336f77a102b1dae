/*
 * Flight screen with two tabs, arrivals and departures. Both pages are inflated and their requests
 * started in onCreate. A small pager adapter only attaches and detaches those prebuilt views. Each
 * getFlightList call runs asynchronously and its callbacks touch only its own page's list and
 * no-data view, so the two pages can finish in either order. Resume registers for connectivity
 * again and forwards the state to Util.showBanners.
 */
package ganesh.paras.pindicator.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.api.Client;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.model.Flight;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Two tabs, arrivals and departures, each listing the flights the API holds for the city.
 */
public class FlightActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {

    /**
     * Sent as the first argument of every getFlightList call.
     */
    private static String tag = "getFlightList";
    /** Page order: the API type of each tab, then its title. */
    private static final String[] TYPES = {"arrival", "departure"};
    /**
     * Must have the same length as TYPES, because getPageTitle indexes it with positions bounded
     * by pages.length, which equals TYPES.length.
     */
    private static final String[] TITLES = {"Arrival", "Departure"};

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;

    /**
     * One view per tab, built once and kept for the activity's lifetime. Detached pages therefore
     * keep their loaded rows when shown again.
     */
    View[] pages = new View[TYPES.length];
    Context mContext;
    private AutoScrollViewPager mViewPager;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        GoogleAnalyticsUtils.sendScreenName(this, "Flight_Screen");
        ButterKnife.bind(this);
        initialiseToolbar(getResources().getString(R.string.title_activity_flight));
        Util.changeToolbarFont(mToolbar, this);

        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        mViewPager = findViewById(R.id.view_pager);

        // Both pages are built and loaded up front; the pager only shows them.
        for (int i = 0; i < TYPES.length; i++) {
            // The pager is passed as parent only for layout parameters; the view is attached later
            // by instantiateItem.
            pages[i] = LayoutInflater.from(mContext).inflate(R.layout.bus_flight_page, viewPager, false);
            loadFlights(TYPES[i], pages[i]);
        }
        // The adapter never inflates anything; it returns the prebuilt page for each position, and
        // that page is also its key object for isViewFromObject.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // The tabs take their labels from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Fills one page with "flight no - airline" and "place | time | status" rows, or shows its
     * no-data layout when the list is empty or the call fails.
     */
    public void loadFlights(final String type, final View page) {
        final ListView list = page.findViewById(R.id.listView);
        final View noData = page.findViewById(R.id.no_data_layout);
        // The no-data view stays hidden until one of the callbacks decides what this page shows.
        noData.setVisibility(View.GONE);
        Client.getResult().getFlightList(tag, type, Util.city_name).enqueue(new Callback<Flight>() {
            @Override
            public void onResponse(Call<Flight> call, Response<Flight> response) {
                ArrayList<String> rows = new ArrayList<>();
                // A non-success status, a null body or a missing flight list all leave rows empty.
                // They then end in the same no-data display as an empty list.
                if (response.isSuccessful() && response.body() != null && response.body().getFlight() != null) {
                    // For example, an arrival with flightNo "AB 12", airline "X", place "Delhi",
                    // time "10:30" and status "Landed" gives "AB 12 - X" on one line and "From
                    // Delhi | 10:30 | Landed" on the next.
                    String way = type.equals("arrival") ? "From " : "To ";
                    for (Flight flight : response.body().getFlight()) {
                        rows.add(flight.getFlightNo() + " - " + flight.getAirline() + "\n" + way + flight.getPlace()
                                + " | " + flight.getTime() + " | " + flight.getStatus());
                    }
                }
                // A new adapter is set on each response, so the list shows only this call's rows.
                list.setAdapter(new ArrayAdapter<String>(mContext, R.layout.list_item_flight, R.id.lblListItem, rows));
                // Exactly one of the no-data view and the list is visible after a response.
                noData.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                list.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<Flight> call, Throwable t) {
                // On a failed call the page shows its no-data view, and a short toast reports the
                // error.
                noData.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
                Toast.makeText(mContext, R.string.retrofit_error_msg, Toast.LENGTH_SHORT).show();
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
        // "PuneFlight" is this screen's place key for Util.showBanners.
        Util.showBanners(mContext, mViewPager, adView, "PuneFlight", isConnected);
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
