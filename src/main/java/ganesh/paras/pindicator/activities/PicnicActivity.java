/*
 * Shows six place categories as buttons. Each button opens ListofPicnicPlacesActivity with the
 * category name as its "type" extra and logs the tap to analytics. Every button handler goes
 * through callToNext, so the logged label and the label passed on are the same string. The ad area
 * under the buttons is set in onResume: a carousel of stored advertisements when online and some
 * exist, a banner ad when online and none exist, and nothing when offline.
 */
package ganesh.paras.pindicator.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.adapter.BannerAdapter;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.utils.Connectivity;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;
import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class PicnicActivity extends AppCompatActivity{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.bttnagro)
    Button mAgro;
    @BindView(R.id.bttnfort)
    Button mFort;
    @BindView(R.id.bttnhillstation)
    Button mHillStation;
    @BindView(R.id.bttnpicnic)
    Button mPicnic;
    @BindView(R.id.bttnreligious)
    Button mReligious;
    @BindView(R.id.bttnpune)
    Button mPune;

    Context mContext;
    BannerAdapter mBackgroundPagerAdapter;
    private AutoScrollViewPager mViewPager;
    List<Advertise> advertiseArrayList = new ArrayList<>();
    AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picnic);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        GoogleAnalyticsUtils.sendScreenName(PicnicActivity.this,"Picnic_Screen");
        ButterKnife.bind(this);
        // Binding must come first because this call reads mToolbar.
        initialiseToolbar(""+getResources().getString(R.string.title_activity_picnic));
        Util.changeToolbarFont(mToolbar,this);

        // Created and loaded once. onResume only changes its visibility, and onDestroy releases
        // it.
        adView = new AdView(this, "YOUR_PICNIC_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        mViewPager = findViewById(R.id.view_pager);
    }

    public void initialiseToolbar(String title){
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow goes back, yet the method still returns the superclass result.
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.bttnagro)
    public void showAgro(){
        callToNext("Agro Tourism");
    }

    @OnClick(R.id.bttnfort)
    public void showFort(){
        callToNext("Fort");
    }

    @OnClick(R.id.bttnhillstation)
    public void showHillStation(){
        callToNext("Hill Station");
    }

    @OnClick(R.id.bttnpicnic)
    public void showPicnic(){
        callToNext("Picnic Spot");
    }

    @OnClick(R.id.bttnreligious)
    public void showReligious(){
        callToNext("Religious Places");
    }

    @OnClick(R.id.bttnpune)
    public void showPune(){
        callToNext("Pune");
    }

    /**
     * Example: the fort button passes "Fort", which becomes both the analytics event label and the
     * "type" extra that the list screen reads.
     */
    public void callToNext(String type){
        GoogleAnalyticsUtils.sendEvent(PicnicActivity.this, "Picnic_Screen", "On_Click", type);
        Intent intent = new Intent(mContext, ListofPicnicPlacesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is read again on each resume under the "PunePicnic1" key. Connectivity is
        // checked only here, so the ad area changes when the screen resumes, not when the network
        // changes while the screen is visible.
        advertiseArrayList= Util.getAdvertise(mContext,"PunePicnic1");
        if(Connectivity.isConnected(mContext)) {
            if(advertiseArrayList.size()>0) {
                mViewPager.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
                // Uses the "MediumBanner" layout variant. Pages advance every 4000 milliseconds
                // and wrap from the last page to the first.
                mBackgroundPagerAdapter = new BannerAdapter(mContext, advertiseArrayList, "MediumBanner");
                mViewPager.setAdapter(mBackgroundPagerAdapter);
                mViewPager.setInterval(4000);
                mViewPager.startAutoScroll();
                mViewPager.setScrollDurationFactor(5d);
                mViewPager.setSlideBorderMode(AutoScrollViewPager.SlideBorderMode.CYCLE);
                mViewPager.setBorderAnimation(false);
                mViewPager.setStopScrollWhenTouch(false);
            }
            else{
                adView.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.GONE);
            }
        }
        else{
            adView.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        }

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
