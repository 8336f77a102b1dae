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
import ganesh.paras.pindicator.adapter.JobAdapter;
import ganesh.paras.pindicator.api.Client;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.model.Job;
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
 * Lists jobs for Util.city_name one request at a time, and listens for connectivity changes to
 * switch between the banner pager and the Facebook ad.
 */
public class JobActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {

    // Variable Declaration
    private static String tag = "getPaginateJobList";
    AdView adView;
    BannerAdapter mBackgroundPagerAdapter;
    Context mContext;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.no_data_layout)
    LinearLayout mNoDataLayout;
    @BindView(R.id.progress_bar)
    ProgressBar mMaterialProgressBar;
    @BindView(R.id.my_recycler_view)
    RecyclerView mRecyclerView;
    JobAdapter jobAdapter;
    private AutoScrollViewPager mViewPager;

    /**
     * Shared with jobAdapter. Rows are appended to this same object, so replacing it would leave
     * the adapter showing the old list.
     */
    List<Job> jobArrayList = new ArrayList<>();

    // Pagination Variable Declaration
    int pageNumber = -1;
    boolean isLoading = false; // flag for Check Loading View is Displayed
    boolean allItemsLoaded = false; // flag for All the Data Loaded
    List<Advertise> advertiseArrayList = new ArrayList<>();

    // Called When Activity Is Created
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job);

        // Disable Landscape Mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Initiate Context variable
        mContext = this;

        // Initiate Butter Knife
        ButterKnife.bind(this);

        // Send Screen Name to Google Analytics
        GoogleAnalyticsUtils.sendScreenName(this, "Job_Screen");

        // networkChanged toggles this view's visibility from onResume, so it must be created here
        // before the activity resumes.
        adView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID_JOB", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        mViewPager = findViewById(R.id.view_pager);

        //Set Title In Toolbar
        initialiseToolbar(getResources().getString(R.string.title_activity_job));

        // Change Font of Title
        Util.changeToolbarFont(mToolbar, this);

        //Layout Manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter holds the same list instance that fetchResult appends to.
        jobAdapter = new JobAdapter(mContext, jobArrayList);
        mRecyclerView.setAdapter(jobAdapter);

        // Runs after the adapter is attached so notifyDataSetChanged in the callback reaches it.
        fetchResult();
    }

    /**
     * Hides the Loading dialog
     */
    public void hideProgressDialog() {
        mMaterialProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Method to set Title to toolbar
     */
    public void initialiseToolbar(String title) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    // To Enable Back button On Toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // When Back Button is Pressed This method is Called
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // To Get Job List From Server
    public void fetchResult() {
        // The request is asynchronous and sends the current pageNumber and city. Retrofit on
        // Android delivers the callbacks on the main thread, so views can be touched there.
        Client.getResult().getPaginateJobList(tag, pageNumber, Util.city_name).enqueue(new Callback<Job>() {
            @Override
            public void onResponse(Call<Job> call, Response<Job> response) {
                // A missing body and a missing job list are both treated as the end of the data.
                if (response.body() != null && response.body().getJob() != null) {
                    isLoading = false;
                    // For example, 7 jobs returned means the end was reached. A final page of
                    // exactly 10 leaves allItemsLoaded false.
                    if (response.body().getJob().size() < 10) { // If fewer than 10 jobs are returned then All the Data is Loaded
                        allItemsLoaded = true;
                    }
                    // Appends rather than replaces, so rows from earlier pages stay on screen.
                    jobArrayList.addAll(response.body().getJob());
                    jobAdapter.notifyDataSetChanged();
                } else {
                    allItemsLoaded = true;
                    // The empty-state layout replaces the list only on the first request, page -1
                    // (the whole list). In every other case already loaded rows stay visible.
                    if (pageNumber == -1) {
                        mNoDataLayout.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
                // The progress bar is hidden whichever branch ran.
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<Job> call, Throwable t) {
                hideProgressDialog();
                // A failure is treated like the end of data, so allItemsLoaded stays true until
                // noDataFound resets it.
                allItemsLoaded = true;
                isLoading = false;
                if (pageNumber == -1) {
                    mNoDataLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.no_data_layout)
    public void noDataFound() {
        // Restores the initial paging state, with pageNumber -1 and both flags false, shows the
        // list again and fetches it anew with the progress bar showing.
        mNoDataLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        pageNumber = -1;
        isLoading = false;
        allItemsLoaded = false;
        mMaterialProgressBar.setVisibility(View.VISIBLE);
        fetchResult();
    }

    // Checking Connectivity of Device When Activity is Visible
    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen each time it becomes visible, so connectivity callbacks go to the
        // activity in front.
        AppController.getInstance().setConnectivityListener(this);
        boolean isConnected = MyReceiver.isConnected();
        networkChanged(isConnected);
    }

    // Display Ads On the Basics Of Network Connectivity
    public void networkChanged(boolean isConnected) {
        // Banners are read again on every call under the key "PuneJob". An empty list falls back
        // to the Facebook ad.
        advertiseArrayList = Util.getAdvertise(mContext, "PuneJob");
        if (isConnected) {
            if (advertiseArrayList.size() > 0) {
                mViewPager.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
                mBackgroundPagerAdapter = new BannerAdapter(mContext, advertiseArrayList, "SmallBanner");
                mViewPager.setAdapter(mBackgroundPagerAdapter);
                // Slides change every 4000 ms. CYCLE wraps from the last banner to the first, and
                // touching the pager does not stop scrolling.
                mViewPager.setInterval(4000);
                mViewPager.startAutoScroll();
                mViewPager.setScrollDurationFactor(5d);
                mViewPager.setSlideBorderMode(AutoScrollViewPager.SlideBorderMode.CYCLE);
                mViewPager.setBorderAnimation(false);
                mViewPager.setStopScrollWhenTouch(false);
            } else {
                mViewPager.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);
            }
        } else {
            // When offline, both the banner pager and the ad are hidden.
            mViewPager.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
    }

    // Reflect Changes When Changes In Network Occur
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        networkChanged(isConnected);
    }

    // FaceBook AdView On Destroy Of Activity
    @Override
    protected void onDestroy() {
        // Releases the Facebook ad before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

    }

}
