/*
 * Shows one image full-size, with the URL and toolbar title taken from the "url" and "title"
 * extras that FoodInformationActivity.foodImage supplies. Glide loads the image under a progress
 * bar that is hidden whether the load succeeds or fails. The share icon shares fixed promotional
 * text, not the image. The banner logic matches the food screen, using the "PuneImageZoom" key.
 * onResume registers this activity with AppController and calls networkChanged, which chooses
 * between the advertisement pager, the AdView, or neither on every connectivity change.
 */
package ganesh.paras.pindicator.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.adapter.BannerAdapter;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;
import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Implements ConnectivityReceiverListener so AppController can call onNetworkConnectionChanged
 * after onResume has registered this activity.
 */
public class ImageZoomActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener{

    Context mContext;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.imageURL)
    ImageView mImage;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * Both are read from the launching Intent's extras in onCreate.
     */
    String url, toolbarTitle;

    private AutoScrollViewPager mViewPager;
    BannerAdapter mBackgroundPagerAdapter;
    List<Advertise> advertiseArrayList = new ArrayList<>();
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;//Initialise context

        /*Google Analytics Tracking Screen*/
        GoogleAnalyticsUtils.sendScreenName(this,"Image_Zoom_Screen");

        // Must run before initialiseToolbar below, because that method uses the bound mToolbar.
        ButterKnife.bind(this);
        // getExtras() is dereferenced directly, so this screen expects to be started with a bundle
        // holding these keys.
        url = getIntent().getExtras().getString("url");
        toolbarTitle = getIntent().getExtras().getString("title");
        // Unlike the food screen, the toolbar shows the passed title here.
        initialiseToolbar(toolbarTitle);
        Util.changeToolbarFont(mToolbar, ImageZoomActivity.this);

        // Added to banner_container and loaded here; networkChanged later switches only its
        // visibility, and onDestroy releases it.
        adView = new AdView(this, "YOUR_IMAGE_ZOOM_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Found by hand and used only by networkChanged, which first runs from onResume after this
        // line.
        mViewPager = findViewById(R.id.view_pager);

        // No crop is applied, so the image is shown as the ImageView scales it. Both listener
        // callbacks hide the progress bar, and returning false lets Glide finish setting the
        // target.
        Glide.with(mContext)
                .load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .placeholder(R.mipmap.ic_default)
                .into(mImage);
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

    @OnClick(R.id.share)
    public void share() {
        /*Google Analytics Tracking Event*/
        GoogleAnalyticsUtils.sendEvent(this,"Image_Zoom_Screen","On_Click","Share");
        // Three fixed lines, each ending in a newline; neither the image URL nor the title is
        // included.
        String msg = "";
        msg += "#Mustforapunekar " + "\n";
        msg += "Finally Life in Pune became easy/easiest way to access available resources. " + "\n";
        msg += "The most intuitive, useful and simple to use your Best / Smart City Guide to finding a Local time, PMPML Bus time and schedule, Express Trains Time, Auto fares, Job, Natak, News, Movie, Alerts, Emergency Contacts, Picnic Places etc in Pune. " + "\n";

        Util.shareText(mContext,msg);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
        // Checked on every resume, so the banner reflects changes made while this screen was
        // paused.
        boolean isConnected = MyReceiver.isConnected();
        networkChanged(isConnected);
    }

    /**
     * Reloads the "PuneImageZoom" advertisements on each call. When connected with advertisements,
     * the pager is shown and the AdView is hidden. When connected without any, only the AdView is
     * shown. When offline, both are hidden.
     */
    public void networkChanged(boolean isConnected) {
        advertiseArrayList = Util.getAdvertise(mContext, "PuneImageZoom");
        if (isConnected) {
            if (advertiseArrayList.size() > 0) {
                mViewPager.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
                mBackgroundPagerAdapter = new BannerAdapter(mContext, advertiseArrayList, "SmallBanner");
                mViewPager.setAdapter(mBackgroundPagerAdapter);
                // 4000 ms per page, slides slowed by a factor of 5, wrapping from last to first,
                // and touch does not pause scrolling.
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
        // Invoked through the listener registered in onResume on each connectivity change.
        networkChanged(isConnected);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before super tears the activity down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
