/*
 * A menu screen for PMPML bus features: each button logs an analytics event and starts a screen
 * with the NEW_TASK flag. PmpmlBusActivity serves two buttons, told apart by a "type" extra of
 * "busno" or "bustime". onCreate sets up the toolbar and a banner ad. onResume chooses between the
 * advert carousel for "PunePMPML1", the ad view, or neither, from the connection state at that
 * moment. onPause stops the carousel and onDestroy releases the ad.
 */
package ganesh.paras.pindicator.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class PmpmlActivity extends AppCompatActivity {
    Context mContext;
    BannerAdapter mBackgroundPagerAdapter;
    List<Advertise> mAdvertiseArrayList = new ArrayList<>();

    @BindView(R.id.bttnnumber)
    Button mNumber;
    @BindView(R.id.bttntime)
    Button mTime;
    @BindView(R.id.bttnstop)
    Button mStop;
    @BindView(R.id.bttnatob)
    Button mAtoB;
    @BindView(R.id.help)
    ImageView mHelp;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Created and loaded in onCreate; onResume only changes its visibility.
     */
    AdView adView;
    /**
     * Found in onCreate and used in onResume and onPause, which always run after it is set.
     */
    private AutoScrollViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pmpml);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        GoogleAnalyticsUtils.sendScreenName(this, "PMPML_Screen");
        ButterKnife.bind(this);
        // The toolbar title comes from the title_activity_pmpml string resource.
        initialiseToolbar("" + getResources().getString(R.string.title_activity_pmpml));
        Util.changeToolbarFont(mToolbar, this);
        //Facebook Ads
        adView = new AdView(this, "YOUR_FB_PLACEMENT_ID_PMPML", AdSize.BANNER_HEIGHT_90);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);


        // Request an ad
        adView.loadAd();

        mViewPager = findViewById(R.id.view_pager);
    }

    public void initialiseToolbar(String title) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @OnClick(R.id.bttnnumber)
    public void showNumber() {
        GoogleAnalyticsUtils.sendEvent(this, "PMPML_Screen", "On_Click", "Bus_Number");
        Intent intent = new Intent(mContext, PmpmlBusActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tells PmpmlBusActivity to search by bus number; showTime sends "bustime" to the same
        // screen.
        intent.putExtra("type", "busno");
        mContext.startActivity(intent);
    }

    @OnClick(R.id.bttntime)
    public void showTime() {
        GoogleAnalyticsUtils.sendEvent(this, "PMPML_Screen", "On_Click", "Bus_Time");
        Intent intent = new Intent(mContext, PmpmlBusActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", "bustime");
        mContext.startActivity(intent);
    }

    @OnClick(R.id.bttnatob)
    public void showAtoB() {
        GoogleAnalyticsUtils.sendEvent(this, "PMPML_Screen", "On_Click", "A_to_B");
        // The from-to route screen gets no extras.
        Intent intent = new Intent(mContext, PmpmlAtoBActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @OnClick(R.id.bttnstop)
    public void showStop() {
        GoogleAnalyticsUtils.sendEvent(this, "PMPML_Screen", "On_Click", "Bus_Stop");
        Intent intent = new Intent(mContext, PmpmlBusStopActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Two views, help and passCenter, both open the same help dialog built by
     * Util.pmpmlHelpDialog.
     */
    @OnClick({R.id.help, R.id.passCenter})
    public void helpLine() {
        GoogleAnalyticsUtils.sendEvent(this, "Pmpml_Screen", "On_Click", "Help");
        Util.pmpmlHelpDialog(mContext);
    }

    /**
     * Opens PmpmlBusPassActivity when the view with id passLayout is tapped.
     */
    @OnClick(R.id.passLayout)
    public void passCenter() {
        GoogleAnalyticsUtils.sendEvent(this, "PMPML_Screen", "On_Click", "Pass_Center");
        Intent i = new Intent(mContext, PmpmlBusPassActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
    }

    @OnClick(R.id.puneDarshan)
    public void puneDarshan() {
        GoogleAnalyticsUtils.sendEvent(this, "PMPML_Screen", "On_Click", "Pune_Darshan");
        Intent i = new Intent(mContext, PuneDarshanActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isConnected;
        // Unlike a listener, connectivity is checked only here, so a change while the screen is
        // visible shows up at the next resume.
        mAdvertiseArrayList = Util.getAdvertise(mContext, "PunePMPML1");
        isConnected = Connectivity.isConnected(mContext);
        if (isConnected) {
            // A non-empty advert list takes the place of the ad view.
            if (mAdvertiseArrayList.size() > 0) {
                mViewPager.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
                // A new adapter is built on each resume from the list just loaded.
                mBackgroundPagerAdapter = new BannerAdapter(mContext, mAdvertiseArrayList, "SmallBanner");
                mViewPager.setAdapter(mBackgroundPagerAdapter);
                // Slides change every 4000 ms with a fivefold slower scroll and wrap from last to
                // first, and keep moving when touched; onPause stops them.
                mViewPager.setInterval(4000);
                mViewPager.startAutoScroll();
                mViewPager.setScrollDurationFactor(5);
                mViewPager.setSlideBorderMode(AutoScrollViewPager.SlideBorderMode.CYCLE);
                mViewPager.setBorderAnimation(false);
                mViewPager.setStopScrollWhenTouch(false);
            } else {
                // With no adverts, the ad view is shown alone.
                adView.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.GONE);


            }
        } else {
            // Offline, both banner areas are hidden.
            adView.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onPause() {
        // The banners stop moving while the screen is hidden; onResume starts them again.
        mViewPager.stopAutoScroll();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            // The ad view is released before super.onDestroy.
            adView.destroy();
        }

        super.onDestroy();
    }
}
