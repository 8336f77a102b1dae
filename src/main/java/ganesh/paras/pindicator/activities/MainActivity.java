/*
 * Builds a three-tab pager over Travel, Reel and Other fragments, with an options menu leading to
 * JobActivity and PicnicActivity. On each creation it asks the advert service for the adverts of
 * Util.city_name. A usable reply is saved through Util.storeAdvertise. If the Travel tab already
 * has a view, that tab then reloads its banner and events. TabAdapter records the Travel fragment
 * whenever the pager creates or restores it, which is how the reply reaches that tab.
 */
package ganesh.paras.pindicator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.api.Client;
import ganesh.paras.pindicator.fragment.OtherFragment;
import ganesh.paras.pindicator.fragment.ReelFragment;
import ganesh.paras.pindicator.fragment.TravelFragment;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: Travel, Reel and Other tabs, a menu to Jobs and Picnic, and the advert list
 * fetched once per start and stored for every screen's banners.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Sent as the first argument of getAdvertiseList.
     */
    private static final String tag = "getAdvertiseList";
    Toolbar mToolbar;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    /**
     * Set only by TabAdapter.instantiateItem, and null until the pager has produced the Travel
     * tab.
     */
    TravelFragment travelFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        GoogleAnalyticsUtils.sendScreenName(this, "Main_Screen");

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // Works only after setSupportActionBar above.
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        Util.changeToolbarFont(mToolbar, this);

        mViewPager = findViewById(R.id.shell_tab_pager);
        mViewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        // With three tabs, a limit of 2 keeps every tab's fragment alive whichever tab is
        // selected.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout = findViewById(R.id.shell_tabs);
        // The tab labels come from TabAdapter.getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);

        // Runs on every onCreate, including recreation, because nothing here checks
        // savedInstanceState.
        fetchAdvertise();
    }

    // Fetches the city's adverts and stores them; a failure keeps the last stored list
    public void fetchAdvertise() {
        // Retrofit on Android delivers both callbacks on the main thread, so the reply can touch
        // the fragment directly.
        Client.getResult().getAdvertiseList(tag, Util.city_name).enqueue(new Callback<Advertise>() {
            @Override
            public void onResponse(Call<Advertise> call, Response<Advertise> response) {
                // An empty body, or a body without an advert list, is ignored like a failure, so
                // the stored list stays.
                if (response.body() != null && response.body().getAdvertise() != null) {
                    Util.storeAdvertise(MainActivity.this, response.body().getAdvertise());
                    // The Travel tab read the store before the answer came: let it read again.
                    if (travelFragment != null && travelFragment.getView() != null) {
                        travelFragment.fetchBanner();
                        travelFragment.fetchEvents();
                    }
                }
            }

            @Override
            public void onFailure(Call<Advertise> call, Throwable t) {
                // Only logged; the request is not repeated until the next onCreate.
                Log.w("MainActivity", "adverts not fetched", t);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A handled item returns true at once. Any other id goes to the default handling.
        int id = item.getItemId();
        if (id == R.id.action_job) {
            GoogleAnalyticsUtils.sendEvent(this, "Main_Screen", "On_Click", "Job");
            startActivity(new Intent(this, JobActivity.class));
            return true;
        } else if (id == R.id.action_picnic) {
            GoogleAnalyticsUtils.sendEvent(this, "Main_Screen", "On_Click", "Picnic");
            startActivity(new Intent(this, PicnicActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class TabAdapter extends FragmentPagerAdapter {

        TabAdapter(FragmentManager fm) {
            // Only the selected tab's fragment reaches the resumed state; the others stop at
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 0 is Travel and 1 is Reel; every other position gets Other, and getCount
            // allows only position 2 beyond these.
            if (position == 0) {
                return new TravelFragment();
            } else if (position == 1) {
                return new ReelFragment();
            }
            return new OtherFragment();
        }

        // Keeps the Travel tab, also when the manager restores it instead of calling getItem
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // super returns the fragment the manager already holds for this position when there is
            // one, and otherwise one from getItem.
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof TravelFragment) {
                travelFragment = (TravelFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must agree with getItem and getPageTitle, which both treat any position past 1 as
            // the Other tab.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.shell_tab_travel);
            } else if (position == 1) {
                return getString(R.string.shell_tab_reel);
            }
            return getString(R.string.shell_tab_other);
        }
    }
}
