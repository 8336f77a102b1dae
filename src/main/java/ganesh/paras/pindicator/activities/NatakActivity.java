/*
 * Shows a paged list of plays for the current city, with a banner area above it that shows either
 * a rotating advertisement pager or a Facebook banner. onCreate binds the views, sets up the list
 * and a scroll listener, and asks for page 0. fetchResult() sends an asynchronous request whose
 * callback appends the results, decides whether more pages exist and toggles the progress and
 * no-data views. pageNumber and canLoadMore are shared by the scroll listener, the callback and
 * the no-data retry; canLoadMore stays false while a request is outstanding, so only one page is
 * requested at a time. onResume and every connectivity change run networkChanged(), which chooses
 * which banner shows.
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
import ganesh.paras.pindicator.adapter.NatakAdapter;
import ganesh.paras.pindicator.api.Client;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.model.Natak;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;
import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NatakActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {

    /**
     * Passed as the first argument of every list request.
     */
    private static String tag = "getPaginateNatakList";
    @BindView(R.id.progress_bar)
    ProgressBar mMaterialProgressBar;
    @BindView(R.id.no_data_layout)
    LinearLayout mNoDataLayout;

    @BindView(R.id.my_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * The adapter shares this list, so each page is appended here and the adapter is notified
     * rather than given a new list.
     */
    List<Natak> natakArrayList = new ArrayList<>();
    Context mContext;
    NatakAdapter natakAdapter;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Zero-based page currently requested; page 0 alone decides whether the empty view replaces
     * the list.
     */
    int pageNumber = 0;
    /**
     * Starts false so scrolling cannot trigger a request before the first page has answered.
     */
    boolean canLoadMore = false;

    List<Advertise> advertiseArrayList = new ArrayList<>();
    private AutoScrollViewPager mViewPager;
    BannerAdapter mBackgroundPagerAdapter;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_natak);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mContext = this;
        GoogleAnalyticsUtils.sendScreenName(NatakActivity.this, "Natak_Screen");
        // Must run before initialiseToolbar and the list setup, which use the bound fields.
        ButterKnife.bind(this);

        initialiseToolbar(getResources().getString(R.string.title_activity_natak));
        Util.changeToolbarFont(mToolbar, this);

        // facebook ads logic
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        mViewPager = findViewById(R.id.view_pager);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        natakAdapter = new NatakAdapter(mContext, natakArrayList);
        mRecyclerView.setAdapter(natakAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // load the next page once the bottom of the list is reached
                if (!mRecyclerView.canScrollVertically(1)) {
                    if (canLoadMore) {
                        // No other page is asked for until this one has answered.
                        canLoadMore = false;
                        pageNumber++;
                        fetchResult();
                        // Swaps the initial loader for the paging progress bar while the later
                        // page loads.
                        hideProgressDialog();
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // First request, for page 0; canLoadMore is still false, so no scroll can start a second
        // request alongside it.
        fetchResult();
    }

    public void hideProgressDialog() {
        mMaterialProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * getSupportActionBar() is non-null here because setSupportActionBar was just called with the
     * bound toolbar.
     */
    public void initialiseToolbar(String titleText) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(titleText);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Makes the toolbar's up arrow act like the Back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Requests whatever pageNumber holds at call time, so callers set pageNumber before calling.
     */
    public void fetchResult() {
        // Util.city_name is read on each call, so every page uses the city value current at that
        // moment.
        Call<Natak> call = Client.getResult().getPaginateNatakList(tag, pageNumber, Util.city_name);
        call.enqueue(new Callback<Natak>() {
            @Override
            public void onResponse(Call<Natak> call, Response<Natak> response) {
                progressBar.setVisibility(View.GONE);

                if (response.body() != null && response.body().getNatak() != null) {
                    // A page with fewer than 10 entries counts as the last: 7 items stop further
                    // paging, while exactly 10 let the next scroll to the bottom request
                    // pageNumber+1.
                    if (response.body().getNatak().size() < 10) {
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                    }

                    natakArrayList.addAll(response.body().getNatak());
                    natakAdapter.notifyDataSetChanged();
                } else {
                    // An empty body leaves paging enabled without stepping pageNumber back, so the
                    // next scroll to the bottom asks for the following page.
                    canLoadMore = true;
                    progressBar.setVisibility(View.GONE);
                    // Only an empty first page swaps the list for the no-data view; an empty later
                    // page leaves the rows already loaded on screen.
                    if (pageNumber == 0) {
                        mNoDataLayout.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
                // Runs on every response, so the initial loader is hidden whatever the outcome.
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<Natak> call, Throwable t) {
                canLoadMore = true;
                progressBar.setVisibility(View.GONE);
                hideProgressDialog();
                // A failed first page shows the tappable no-data view, and a tap retries. A failed
                // later page is asked for again on the next scroll to the bottom.
                if (pageNumber == 0) {
                    mNoDataLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    pageNumber--;
                }
            }
        });
    }


    /**
     * Bound as the no-data view's click handler; restarts loading from page 0.
     */
    @OnClick(R.id.no_data_layout)
    public void noDataFound() {
        mNoDataLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        pageNumber = 0;
        progressBar.setVisibility(View.GONE);
        // Blocks scroll-triggered loads until this retry has answered.
        canLoadMore = false;
        mMaterialProgressBar.setVisibility(View.VISIBLE);
        fetchResult();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
        // Re-evaluates the banner with the current connection status on each resume, not only when
        // a change is reported.
        networkChanged(MyReceiver.isConnected());
    }

    public void networkChanged(boolean isConnected) {
        // Ads are read again under the "PuneNatak" key on every call, and the pager adapter is
        // rebuilt from them each time.
        advertiseArrayList = Util.getAdvertise(mContext, "PuneNatak");
        if (isConnected) {
            // With ads present, the pager replaces the Facebook banner; with none, the banner
            // shows; offline, both are hidden.
            if (advertiseArrayList.size() > 0) {
                mViewPager.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);

                mBackgroundPagerAdapter = new BannerAdapter(mContext, advertiseArrayList, "SmallBanner");
                mViewPager.setAdapter(mBackgroundPagerAdapter);

                // Each slide stays for 4000 ms, and a scroll duration factor of 5 slows the swipe
                // animation between slides.
                mViewPager.setInterval(4000);
                mViewPager.startAutoScroll();
                mViewPager.setScrollDurationFactor(5);
                // change slide border mode to cycle
                mViewPager.setSlideBorderMode(AutoScrollViewPager.SlideBorderMode.CYCLE);
                // disable border cross animation
                mViewPager.setBorderAnimation(false);
                // keep autoscrolling when touching the view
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
        // Releases the Facebook ad view before teardown; the null check covers an activity
        // destroyed before adView was assigned.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }
}
