/*
 * Shows a paged, vertically scrolling list of movies for the city in Util.city_name, fetched
 * through Client.getResult().getPaginateMovieList, with an ad area above it that switches between
 * an advert pager and a Facebook banner. onCreate binds the views, builds the list and asks for
 * page 0. The scroll listener asks for the next page when the list reaches its bottom and
 * canLoadMore is set. fetchResult's callbacks then append rows, turn paging back on or off, and
 * show the no-data layout when page 0 yields nothing; tapping that layout starts again from page
 * 0. onResume and connectivity callbacks run networkChanged to choose which ad view is visible.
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
import ganesh.paras.pindicator.adapter.MovieAdapter;
import ganesh.paras.pindicator.api.Client;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.model.Movie;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;
import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MovieActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.my_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar mMaterialProgressBar;
    @BindView(R.id.no_data_layout)
    LinearLayout mNoDataLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    Context mContext;
    MovieAdapter movieAdapter;
    /**
     * Backing list shared with movieAdapter. fetchResult appends each page here and then notifies
     * the adapter. The list is never reassigned or cleared, only grown.
     */
    List<Movie> movieArrayList = new ArrayList<>();
    /**
     * Zero-based page that fetchResult requests. It is raised before each further fetch and
     * lowered again if that fetch fails. So if page 3 fails, pageNumber goes back to 2 and the
     * next scroll to the bottom asks for page 3 again.
     */
    int pageNumber = 0;
    /**
     * Request tag sent as the first argument of every paging call.
     */
    private static String tag = "getPaginateMovieList";
    /**
     * Gate for the scroll listener. It is false while a page is in flight or after a short last
     * page, and true after a full page, an empty reply or a failure. It starts false, so no scroll
     * fetch can run alongside the first fetch from onCreate.
     */
    boolean canLoadMore = false;
    AdView adView;
    /**
     * Reloaded from Util.getAdvertise on each networkChanged call; when it is non-empty it feeds
     * the advert pager instead of the ad view.
     */
    List<Advertise> advertiseArrayList = new ArrayList<>();

    private AutoScrollViewPager mViewPager;
    BannerAdapter mBackgroundPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);

        //Made the screen fix in portrait mode
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mContext = this;
        GoogleAnalyticsUtils.sendScreenName(this,"Movie_Screen");

        ButterKnife.bind(this);

        //set the title
        initialiseToolbar("Latest Movie");

        //Change the font of toolbar
        Util.changeToolbarFont(mToolbar,this);

        //Show Facebook Admob
        adView = new AdView(this, "FB_MOVIE_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        //viewpager widget
        mViewPager = findViewById(R.id.view_pager);

        //recycler view and its layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Item changes never resize the RecyclerView itself, so it can skip re-measuring its own
        // bounds.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);

        //Instantiate the adapter
        movieAdapter = new MovieAdapter(mContext,movieArrayList);
        mRecyclerView.setAdapter(movieAdapter);

        // Runs on every scroll step. canScrollVertically(1) returning false means the list cannot
        // move further down, so its last row is on screen.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (!mRecyclerView.canScrollVertically(1)
                        && canLoadMore) {

                    // No other page is asked for until this one has answered.
                    canLoadMore = false;
                    pageNumber++;
                    fetchResult();
                    // The small bottom progressBar marks a later page loading, while the
                    // full-screen mMaterialProgressBar is kept hidden.
                    progressBar.setVisibility(View.VISIBLE);
                    hideProgressDialog();
                }
            }
        });

        //fetch the result from internet
        fetchResult();
    }

    /**
     * Must run after ButterKnife.bind so that mToolbar is set. It turns on the up arrow, which
     * onOptionsItemSelected routes to onBackPressed.
     */
    public void initialiseToolbar(String title){
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //go back on back button press
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void hideProgressDialog(){
        mMaterialProgressBar.setVisibility(View.INVISIBLE);
    }


    public void showProgressDialog(){
        mMaterialProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the current pageNumber for Util.city_name asynchronously. Only these callbacks set
     * canLoadMore back to true; noDataFound and the scroll listener only clear it.
     */
    public void fetchResult(){

        Call<Movie> call = Client.getResult()
                .getPaginateMovieList(tag,pageNumber,Util.city_name);
        call.enqueue(new Callback<Movie>() {
            @Override
            public void onResponse(Call<Movie> call, Response<Movie> response) {
                // Both branches of a received reply hide the bottom spinner first.
                progressBar.setVisibility(View.GONE);
                if (response.body() != null && response.body().getMovie() != null) {

                    // A page with fewer than 10 movies is taken as the last. A reply with 10 rows
                    // turns paging back on, while one with 7 rows leaves it off, so no further
                    // page is requested.
                    if(response.body().getMovie().size() < 10){
                        canLoadMore = false;
                    }else{
                        canLoadMore = true;
                    }

                    movieArrayList.addAll(response.body().getMovie());

                    movieAdapter.notifyDataSetChanged();
                } else {

                    // A missing body or movie list still turns paging back on, but only the first
                    // page switches to the no-data layout.
                    canLoadMore = true;

                    if (pageNumber == 0) {
                        mNoDataLayout.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<Movie> call, Throwable t) {
                // Paging stays enabled after a failure, so scrolling to the bottom again requests
                // the failed page once more.
                canLoadMore = true;
                progressBar.setVisibility(View.GONE);

                hideProgressDialog();

                // A failed first page shows the no-data layout, which retries through noDataFound
                // when tapped. A failed later page steps pageNumber back, so the next scroll asks
                // for the same page.
                if(pageNumber == 0) {
                    mNoDataLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    pageNumber--;
                }
            }
        });
    }

    /**
     * Goes back to page 0 and shows the full-screen spinner, then fetches again; canLoadMore stays
     * false until that reply arrives. Rows already in movieArrayList are kept, because the list is
     * not cleared here.
     */
    @OnClick(R.id.no_data_layout)
    public void noDataFound(){
        mNoDataLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        pageNumber = 0;
        progressBar.setVisibility(View.GONE);
        canLoadMore = false;
        mMaterialProgressBar.setVisibility(View.VISIBLE);
        fetchResult();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //using AppController set ConnectivityReceiverListener
        AppController.getInstance().setConnectivityListener(this);
        boolean isConnected = MyReceiver.isConnected();
        networkChanged(isConnected);
    }

    /**
     * Online with adverts, it shows the auto-scrolling pager and hides the ad view. Online without
     * adverts, it shows the ad view, and offline it hides both. Each call builds a new
     * BannerAdapter from a freshly loaded list.
     */
    public void networkChanged(boolean connection){

    //Get the Advertise Object
    advertiseArrayList = Util.getAdvertise(mContext,"PuneMovie");
        if(connection){
        if(advertiseArrayList.size()>0){
            mViewPager.setVisibility(View.VISIBLE);
            adView.setVisibility(View.GONE);

            mBackgroundPagerAdapter = new BannerAdapter(mContext,advertiseArrayList,"SmallBanner");
            mViewPager.setAdapter(mBackgroundPagerAdapter);
            // Pages advance on a fixed interval and loop at the ends (CYCLE, no border animation).
            // They keep scrolling even while touched.
            mViewPager.setInterval(4000);
            mViewPager.startAutoScroll();
            mViewPager.setScrollDurationFactor(5);
            mViewPager.setSlideBorderMode(AutoScrollViewPager.SlideBorderMode.CYCLE);
            mViewPager.setBorderAnimation(false);
            mViewPager.setStopScrollWhenTouch(false);

        }else{
            mViewPager.setVisibility(View.GONE);
            adView.setVisibility(View.VISIBLE);
        }
    }else {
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
        // Releases the ad view before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
