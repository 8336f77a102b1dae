/*
 * Shows food items from the API with one tab per category, read from a string array. The pager
 * adapter builds each page when the ViewPager asks for it. It inflates the page, attaches an empty
 * FoodAdapter, and starts a fetch for that page's category and the current Util.city_name. The
 * fetch callbacks update only that page's spinner, list and no-data view, and tapping the no-data
 * view runs the same fetch again. A page the pager destroys is discarded, so when it returns it is
 * rebuilt and fetched again. Resume registers for connectivity again and passes the state to
 * Util.showBanners.
 */
package ganesh.paras.pindicator.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.adapter.FoodAdapter;
import ganesh.paras.pindicator.api.Client;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.model.Food;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;
import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One tab per food category (R.array.other_food_categories); each page lists the API's food items
 * of that category for Util.city_name.
 */
public class FoodActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {

    /**
     * Sent as the first argument of every getFoodList call.
     */
    private static String tag = "getFoodList";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;

    Context mContext;
    String[] categories;
    AdView adView;
    private AutoScrollViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        GoogleAnalyticsUtils.sendScreenName(this, "Food_Screen");
        ButterKnife.bind(this);
        initialiseToolbar(getResources().getString(R.string.title_activity_food));
        Util.changeToolbarFont(mToolbar, this);

        adView = new AdView(this, "YOUR_FOOD_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        mViewPager = findViewById(R.id.view_pager);

        // categories must be loaded before setAdapter, because getCount and getPageTitle read it.
        categories = getResources().getStringArray(R.array.other_food_categories);
        viewPager.setAdapter(new FoodPagerAdapter());
        tabLayout.setupWithViewPager(viewPager);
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

    /**
     * One page per category: a list, a spinner and the tappable no-data view (a tap refetches).
     */
    class FoodPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The category count sets the tab count; an empty array gives a pager with no pages.
            return categories.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories[position];
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without attaching and then added by hand, because
            // instantiateItem must add its own view. That same view is returned as the key object
            // that isViewFromObject compares.
            View page = LayoutInflater.from(mContext).inflate(R.layout.other_page_food, container, false);
            container.addView(page);
            final String category = categories[position];
            final RecyclerView recyclerView = page.findViewById(R.id.my_recycler_view);
            final ProgressBar progressBar = page.findViewById(R.id.progress_bar);
            final LinearLayout noDataLayout = page.findViewById(R.id.no_data_layout);
            // Each page owns its list and adapter, and the adapter holds this same list. Changing
            // the list and then notifying is how rows appear.
            final List<Food> foodList = new ArrayList<>();
            final FoodAdapter foodAdapter = new FoodAdapter(mContext, foodList);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(foodAdapter);
            // The fetch is wrapped in a Runnable so the first load and every retry tap run exactly
            // the same steps.
            final Runnable fetch = new Runnable() {
                @Override
                public void run() {
                    // First it resets to the loading state: spinner on, no-data hidden and the
                    // list visible again, which undoes any earlier failure.
                    progressBar.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // category and Util.city_name are read each time fetch runs, so a retry uses
                    // whatever city is current at that moment.
                    Client.getResult().getFoodList(tag, category, Util.city_name).enqueue(new Callback<Food>() {
                        @Override
                        public void onResponse(Call<Food> call, Response<Food> response) {
                            progressBar.setVisibility(View.GONE);
                            // A null body, a null list and an empty list are all treated as no
                            // data. With Retrofit, a non-success status leaves body() null, so it
                            // lands here as well.
                            if (response.body() != null && response.body().getFood() != null
                                    && response.body().getFood().size() > 0) {
                                // The contents are replaced rather than appended, so a repeated
                                // fetch does not duplicate rows.
                                foodList.clear();
                                foodList.addAll(response.body().getFood());
                                foodAdapter.notifyDataSetChanged();
                            } else {
                                noDataLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Call<Food> call, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    });
                }
            };
            // The whole no-data view acts as the retry button; each tap starts a new request.
            noDataLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetch.run();
                }
            });
            // The first load starts as soon as the page is built, which can be before the user
            // ever opens that tab.
            fetch.run();
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // This only detaches the view. The next instantiateItem for this position builds a new
            // page and fetches again.
            container.removeView((View) object);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().setConnectivityListener(this);
        networkChanged(MyReceiver.isConnected());
    }

    public void networkChanged(boolean isConnected) {
        // "PuneFood" is this screen's place key for Util.showBanners.
        Util.showBanners(mContext, mViewPager, adView, "PuneFood", isConnected);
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
