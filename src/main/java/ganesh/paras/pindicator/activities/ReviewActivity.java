/*
 * Fetches reviews through Retrofit for the "type" and "code" extras and shows them in a
 * RecyclerView. onCreate binds the adapter to reviewArrayList once, so later results only replace
 * that list's contents and notify the adapter. Each fetchResult call shows the progress bar and
 * the list, then its asynchronous callback either fills the list or calls showNoData. A tap on the
 * no-data layout starts fetchResult again. As on the other screens, onResume registers for
 * connectivity changes and passes the state to Util.showBanners.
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

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.adapter.ReviewAdapter;
import ganesh.paras.pindicator.api.Client;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.model.Review;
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
 * Reviews the API holds for the "type" and "code" extras (e.g. "Movie" and a movie id). No
 * reviews, or a failed call, shows the no-data view; a tap on it asks again.
 */
public class ReviewActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {

    /**
     * Passed as the first argument of every getReviewList request.
     */
    private static String tag = "getReviewList";
    Context mContext;
    Toolbar mToolbar;
    RecyclerView mRecyclerView;
    ProgressBar mProgressBar;
    LinearLayout mNoDataLayout;
    String type, code;
    /**
     * This is the only list the adapter holds. It is refilled in place instead of being replaced,
     * so the adapter keeps seeing the same object.
     */
    List<Review> reviewArrayList = new ArrayList<>();
    ReviewAdapter reviewAdapter;
    AdView adView;
    private AutoScrollViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        GoogleAnalyticsUtils.sendScreenName(this, "Review_Screen");
        mToolbar = findViewById(R.id.toolbar);
        mRecyclerView = findViewById(R.id.my_recycler_view);
        mProgressBar = findViewById(R.id.progress_bar);
        mNoDataLayout = findViewById(R.id.no_data_layout);
        type = getIntent().getStringExtra("type");
        code = getIntent().getStringExtra("code");
        initialiseToolbar(getResources().getString(R.string.title_activity_review));
        Util.changeToolbarFont(mToolbar, this);

        adView = new AdView(this, "YOUR_REVIEW_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        mViewPager = findViewById(R.id.view_pager);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created over the still-empty list before the first fetch.
        reviewAdapter = new ReviewAdapter(mContext, reviewArrayList);
        mRecyclerView.setAdapter(reviewAdapter);
        // A tap on the no-data view repeats the whole request.
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchResult();
            }
        });
        fetchResult();
    }

    public void fetchResult() {
        // The loading state is reset first, so a retry moves the screen from no-data back to the
        // progress bar over the list.
        mProgressBar.setVisibility(View.VISIBLE);
        mNoDataLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // enqueue returns at once. On Android, Retrofit runs the callback on the main thread,
        // which is why it can change views directly.
        Client.getResult().getReviewList(tag, type, code).enqueue(new Callback<Review>() {
            @Override
            public void onResponse(Call<Review> call, Response<Review> response) {
                mProgressBar.setVisibility(View.GONE);
                // A null body, a null review list and an empty list all lead to showNoData.
                // Reviews from an earlier success stay in the list, but the list is hidden.
                if (response.body() != null && response.body().getReview() != null
                        && response.body().getReview().size() > 0) {
                    // Clearing before adding means a retry replaces the earlier results instead of
                    // adding to them.
                    reviewArrayList.clear();
                    reviewArrayList.addAll(response.body().getReview());
                    reviewAdapter.notifyDataSetChanged();
                } else {
                    showNoData();
                }
            }

            @Override
            public void onFailure(Call<Review> call, Throwable t) {
                // On a failed call the progress bar is hidden here, because showNoData does not
                // touch it.
                mProgressBar.setVisibility(View.GONE);
                showNoData();
            }
        });
    }

    /**
     * Only swaps the list for the no-data view. Callers hide the progress bar themselves.
     */
    public void showNoData() {
        mNoDataLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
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
        // Registering on each resume makes this screen the receiver of changes while it is in
        // front. The current state is applied at once.
        AppController.getInstance().setConnectivityListener(this);
        networkChanged(MyReceiver.isConnected());
    }

    public void networkChanged(boolean isConnected) {
        Util.showBanners(mContext, mViewPager, adView, "PuneReview", isConnected);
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
