/*
 * Shows the tuition classes for the current city, fetched asynchronously and listed in a
 * RecyclerView, with a rotating banner or an ad chosen by connectivity. onCreate builds the views
 * and adapter and starts the first fetch. The callback either fills the shared list in place or
 * swaps to a no-data panel, and tapping that panel fetches again. onResume makes the activity the
 * app-wide connectivity listener, so networkChanged runs then and on each later change to show the
 * banner pager, the ad view, or neither, and onDestroy releases the ad view.
 */
package ganesh.paras.pindicator.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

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
import ganesh.paras.pindicator.adapter.TutionAdapter;
import ganesh.paras.pindicator.api.Client;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.model.Tution;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;
import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TutionActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {
    /**
     * Passed as the first argument of every list request this screen sends.
     */
    private static String tag = "getEducationList";
    @BindView(R.id.my_recycler_view)
    RecyclerView mRecyclerView;
    TutionAdapter tutionAdapter;
    /**
     * The adapter is given this same list object, so updates must change it in place rather than
     * assign a new list to the field.
     */
    List<Tution> tutionArrayList = new ArrayList<>();

    @BindView(R.id.progress_bar)
    ProgressBar mMaterialProgressBar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.no_data_layout)
    LinearLayout mNoDataLayout;

    AdView adView;
    private AutoScrollViewPager mViewPager;
    BannerAdapter mBackgroundPagerAdapter;
    Context mContext;
    List<Advertise> advertiseArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tution);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.mContext = this;
        GoogleAnalyticsUtils.sendScreenName(this, "Tution_Screen");
        // The ad view is added to banner_container by direct lookup and starts loading at once;
        // networkChanged later decides whether it stays visible.
        this.adView = new AdView(this, "YOUR_FB_PLACEMENT_ID_TUTION", AdSize.BANNER_HEIGHT_90);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(this.adView);
        this.adView.loadAd();
        this.mViewPager = findViewById(R.id.view_pager);

        // Must follow setContentView and come before the bound toolbar and recycler view are used
        // below.
        ButterKnife.bind(this);
        initialiseToolbar(getResources().getString(R.string.title_activity_tution));
        Util.changeToolbarFont(this.mToolbar, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView.setLayoutManager(layoutManager);

        tutionAdapter = new TutionAdapter(mContext,tutionArrayList);
        mRecyclerView.setAdapter(tutionAdapter);


        // The progress bar stays visible until one of the two callbacks hides it.
        fetchResult();
    }

    public void hideProgressDialog() {
        // INVISIBLE keeps the bar's layout space, so the views around it do not shift when it
        // disappears.
        this.mMaterialProgressBar.setVisibility(View.INVISIBLE);
    }

    public void initialiseToolbar(String title) {
        setSupportActionBar(this.mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button; the event is still passed to the
        // superclass, whose result is returned.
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
        // Sends tag, the category tution, NA and the city held in Util.city_name; Retrofit
        // delivers these callbacks on the main thread, so they can update views directly.
        Client.getResult().getEducationList(tag,"tution","NA", Util.city_name).enqueue(new Callback<Tution>() {
            @Override
            public void onResponse(Call<Tution> call, Response<Tution> response) {
                // A null body or null list counts as no data; an empty but non-null list takes
                // this branch and leaves an empty list on screen instead of the no-data panel.
                if (response.body() != null && response.body().getTutions()!= null) {
                    // clear and addAll keep the adapter's list reference valid, and
                    // notifyDataSetChanged then redraws every row.
                    tutionArrayList.clear();
                    tutionArrayList.addAll(response.body().getTutions());
                    tutionAdapter.notifyDataSetChanged();
                } else {
                    mNoDataLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<Tution> call, Throwable t) {
                // Network or conversion failures show the same no-data panel, which the user can
                // tap to retry.
                hideProgressDialog();
                mNoDataLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.bttnadd})
    public void bttnadd() {
        // Shows a toast, then opens the dialer with the number filled in; ACTION_DIAL does not
        // place the call itself, so no call permission is needed.
        GoogleAnalyticsUtils.sendEvent(this, "Tution_Screen", "On_Click", "Call_to_add");
        Toast.makeText(this.mContext, "Call on this number to add your coaching class details. Thank you !", Toast.LENGTH_LONG).show();
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel: 0000000000")));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registering here replaces any earlier listener, so this activity is the one notified
        // while it is in front; the current state is applied at once instead of waiting for the
        // next change.
        AppController.getInstance().setConnectivityListener(this);
        networkChanged(MyReceiver.isConnected());

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        networkChanged(isConnected);
    }

    public void networkChanged(boolean isConnected) {

        // Reads the stored ads under the key PuneTuition on every call, so each resume or
        // connectivity change builds a fresh adapter from current data.
        advertiseArrayList = Util.getAdvertise(mContext,"PuneTuition");
        // Three outcomes: online with ads shows the pager and hides the ad view, online without
        // ads shows the ad view, and offline hides both.
        if (isConnected){
            if (advertiseArrayList.size()>0){
                mViewPager.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
                mBackgroundPagerAdapter = new BannerAdapter(mContext, advertiseArrayList,"SmallBanner");
                mViewPager.setAdapter(mBackgroundPagerAdapter);
                // Pages advance every 4000 ms, each slide runs five times its default length, and
                // CYCLE wraps from the last page to the first with no border animation.
                mViewPager.setInterval(4000);
                mViewPager.startAutoScroll();
                mViewPager.setScrollDurationFactor(5.0); // make animation longer
                mViewPager.setSlideBorderMode(AutoScrollViewPager.SlideBorderMode.CYCLE); // enable cycling
                mViewPager.setBorderAnimation(false);
                mViewPager.setStopScrollWhenTouch(false); // disable stop when touch
            }else {
                mViewPager.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);
            }
        }else {
            mViewPager.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Retry path: restores the loading state and list visibility before fetching again, so a
     * second failure switches back to the no-data panel.
     */
    @OnClick({R.id.no_data_layout})
    public void noDataFound() {
        mMaterialProgressBar.setVisibility(View.VISIBLE);
        mNoDataLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        fetchResult();
    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed before the superclass teardown runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
