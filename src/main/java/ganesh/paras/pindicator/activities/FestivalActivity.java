/*
 * Lists festivals for the current city, loading them page by page from the API as the user
 * scrolls. fetchResult asks for the page in pageNumber and appends the results. Its callbacks set
 * canLoadMore, which gates the scroll listener so that only one page request is out at a time. If
 * the first page fails or returns nothing, the list is swapped for the no-data layout, and tapping
 * that layout starts again from page 0. Banner space follows networkChanged, which runs on resume
 * and on each connectivity change.
 */
package ganesh.paras.pindicator.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.adapter.BannerAdapter;
import ganesh.paras.pindicator.adapter.FestivalAdapter;
import ganesh.paras.pindicator.api.Client;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.model.Festival;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;
import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FestivalActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {

    Context mContext;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.my_recycler_view)
    RecyclerView mRecyclerView;
    FestivalAdapter festivalAdapter;
    /**
     * Each page is appended to this list, which is handed to the adapter in onCreate.
     */
    List<Festival> festivalArrayList = new ArrayList<>();
    /**
     * mMaterialProgressBar covers the first load, and progressBar marks a later page being
     * fetched.
     */
    @BindView(R.id.progress_bar)
    ProgressBar mMaterialProgressBar;
    @BindView(R.id.no_data_layout)
    LinearLayout mNoDataLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Sent as the first argument of every page request.
     */
    private static String tag = "getPaginateFestivalList";
    /**
     * Pages count from 0, and canLoadMore starts false so no scroll can start a fetch before the
     * first page answers.
     */
    int pageNumber = 0;
    boolean canLoadMore = false;
    AdView adView;
    private AutoScrollViewPager mViewPager;
    BannerAdapter mBackgroundPagerAdapter;
    List<Advertise> advertiseArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_festival);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        ButterKnife.bind(this);
        GoogleAnalyticsUtils.sendScreenName(FestivalActivity.this, "Festival_Screen");

        adView = new AdView(this, "YOUR_FESTIVAL_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        mViewPager = findViewById(R.id.view_pager);

        initialiseToolbar(getResources().getString(R.string.title_activity_festival));
        Util.changeToolbarFont(mToolbar, this);

        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(llm);
        festivalAdapter = new FestivalAdapter(mContext, festivalArrayList);
        mRecyclerView.setAdapter(festivalAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot move further down, that is,
                // at the bottom.
                if (!mRecyclerView.canScrollVertically(1) && canLoadMore) {
                    // No other page is asked for until this one has answered.
                    canLoadMore = false;
                    pageNumber++;
                    fetchResult();
                    // fetchResult only queues the call, and its callback, which hides the bottom
                    // bar again, runs after these lines.
                    hideProgressDialog();
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        fetchResult();
    }

    public void hideProgressDialog() {
        mMaterialProgressBar.setVisibility(View.INVISIBLE);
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void fetchResult() {
        // Util.city_name is read when each request is made, so every page uses the city current at
        // that moment.
        Call<Festival> call = Client.getResult().getPaginateFestivalList(tag, pageNumber, Util.city_name);
        call.enqueue(new Callback<Festival>() {
            @Override
            public void onResponse(Call<Festival> call, Response<Festival> response) {
                progressBar.setVisibility(View.GONE);
                if (response.body() != null && response.body().getFestival() != null) {
                    // A page with fewer than 10 items is taken as the last. Example: pages 0 and 1
                    // return 10 each, so canLoadMore stays true; page 2 returns 4, so reaching the
                    // bottom fetches nothing more.
                    if (response.body().getFestival().size() < 10) {
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                    }
                    festivalArrayList.addAll(response.body().getFestival());
                    festivalAdapter.notifyDataSetChanged();
                } else {
                    // An empty body still allows more loading; on a later page pageNumber stays
                    // advanced, so if page 3 comes back empty the next scroll asks for page 4.
                    canLoadMore = true;
                    progressBar.setVisibility(View.GONE);
                    if (pageNumber == 0) {
                        mNoDataLayout.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
                hideProgressDialog();
            }
            @Override
            public void onFailure(Call<Festival> call, Throwable t) {
                // A failure on page 0 shows the no-data layout, which also acts as the retry
                // button. A later page is asked for again on the next scroll to the bottom.
                canLoadMore = true;
                progressBar.setVisibility(View.GONE);
                hideProgressDialog();
                if (pageNumber == 0) {
                    mNoDataLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    // Stepping back makes the next scroll ask for the same page again: if page 2
                    // fails, pageNumber becomes 1 and the next scroll requests page 2.
                    pageNumber--;
                }
            }
        });
    }

    @OnClick(R.id.no_data_layout)
    public void noDataFound() {
        mNoDataLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        pageNumber = 0;
        progressBar.setVisibility(View.GONE);
        mMaterialProgressBar.setVisibility(View.VISIBLE);
        canLoadMore = false;
        fetchResult();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registering here sends later connectivity changes to onNetworkConnectionChanged, and the
        // direct call applies the state at resume.
        AppController.getInstance().setConnectivityListener(this);

        boolean isConnected = MyReceiver.isConnected();

        networkChanged(isConnected);
    }

    /**
     * Chooses the banner source. When online, stored house banners go in the pager, which moves
     * every 4000 ms; when online with none stored, the AdView shows; when offline, neither shows.
     */
    public void networkChanged(boolean isConnected) {
        advertiseArrayList = Util.getAdvertise(mContext,"PuneFestival");
        if (isConnected) {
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
        } else {
            mViewPager.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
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
