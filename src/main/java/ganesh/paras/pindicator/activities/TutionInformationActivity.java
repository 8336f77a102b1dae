/*
 * Shows the details of one tuition class passed in through the launching intent, and offers
 * sharing, dialing and opening its website. onCreate reads the object once, binds the views, and
 * hides the description, call and website sections whose value is the marker NA; every later
 * handler reads from that same object. As on the list screen, onResume makes this activity the
 * connectivity listener, networkChanged chooses between a rotating banner, the ad view or neither,
 * and onDestroy releases the ad view.
 */
package ganesh.paras.pindicator.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.adapter.BannerAdapter;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.model.Tution;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;
import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class TutionInformationActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.txt_name)
    TextView mName;

    @BindView(R.id.txt_desc)
    TextView mDesc;

    @BindView(R.id.txt_address)
    TextView mAddress;

    @BindView(R.id.button_container)
    LinearLayout mCallLayout;
    @BindView(R.id.button_container1)
    LinearLayout mWebLayout;
    @BindView(R.id.txt_call)
    TextView mCall;

    @BindView(R.id.txt_website)
    TextView mWebsite;
    Context mContext;
    /**
     * Set once in onCreate from the intent extra; every handler below assumes it is non-null.
     */
    Tution tutionObj;

    AdView adView;
    private AutoScrollViewPager mViewPager;
    BannerAdapter mBackgroundPagerAdapter;
    List<Advertise> advertiseArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tution_information);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.mContext = this;
        // Binding comes before the extra is read and the toolbar is set up, since both steps use
        // bound fields.
        ButterKnife.bind(this);
        // The caller must put a Tution under the key TutionObject; the name, description, contact,
        // website and address reads below all depend on it.
        tutionObj =(Tution) getIntent().getSerializableExtra("TutionObject");
        initialiseToolbar(getResources().getString(R.string.title_activity_tution_information));
        Util.changeToolbarFont(this.mToolbar, this);

        GoogleAnalyticsUtils.sendScreenName(this, "Tution_Info_Screen");

        this.adView = new AdView(this, "YOUR_FB_PLACEMENT_ID_TUTION_INFO", AdSize.BANNER_HEIGHT_90);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(this.adView);
        this.adView.loadAd();

        this.mViewPager = findViewById(R.id.view_pager);

        mName.setText(tutionObj.getName());
        // The text NA marks an absent value, so the section is hidden instead of showing NA;
        // equals is called on each getter result, so those values must be non-null.
        if (tutionObj.getDescription().equals("NA")) {
            mDesc.setVisibility(View.GONE);
        }else {
            mDesc.setVisibility(View.VISIBLE);
            mDesc.setText(tutionObj.getDescription());
        }
        if (tutionObj.getContactNumber().equals("NA")) {
            mCallLayout.setVisibility(View.GONE);
        }else {
            mCallLayout.setVisibility(View.VISIBLE);
            mCall.setText(tutionObj.getContactNumber());
        }
        if (tutionObj.getWebsite().equals("NA")) {
            mWebLayout.setVisibility(View.GONE);
        }else {
            mWebLayout.setVisibility(View.VISIBLE);
            mWebsite.setText(tutionObj.getWebsite());
        }

        // The address has no NA check and is always shown as given.
        mAddress.setText(tutionObj.getAddress());
    }

    public void initialiseToolbar(String title) {
        setSupportActionBar(this.mToolbar);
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

    /**
     * Example: for a class named A at address B, the shared text is Tution Name : A, a newline,
     * Address : B, then two newlines.
     */
    @OnClick({R.id.share})
    public void share() {
        GoogleAnalyticsUtils.sendEvent(this.mContext, "Tution_Screen", "On_Click", "Share");

        String text = "Tution Name : " + tutionObj.getName() + "\n"
                + "Address : " + tutionObj.getAddress() + "\n\n";
        Util.shareText(this.mContext, text);
    }

    /**
     * Two views, the number text and a separate contact view, both dial through this one handler.
     */
    @OnClick({R.id.txt_call, R.id.txt_contact})
    public void callClass() {
        GoogleAnalyticsUtils.sendEvent(this.mContext, "Tution_Screen", "On_Click", "Call");
        contact();
    }

    public void contact() {
        // The number is appended after tel: and a space; ACTION_DIAL only fills in the dialer and
        // does not place the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel: " + tutionObj.getContactNumber())));
    }

    @OnClick({R.id.txt_website})
    public void callWebsite() {
        GoogleAnalyticsUtils.sendEvent(this.mContext, "Tution_Screen", "On_Click", "Website");
        // The website string is passed unchanged under the key url and the class name under title;
        // joining with an empty string turns a null name into the text null rather than a null
        // extra.
        String link =tutionObj.getWebsite();
        Bundle bundle = new Bundle();
        bundle.putString("url", link);
        bundle.putString("title",  "" +tutionObj.getName());
        Intent intent = new Intent(this.mContext, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        this.mContext.startActivity(intent);
    }



    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().setConnectivityListener(this);
        networkChanged(MyReceiver.isConnected());

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        networkChanged(isConnected);
    }

    public void networkChanged(boolean isConnected) {

        // Uses the key PuneTuitionInfo, so this screen's banner set is separate from the list
        // screen's.
        advertiseArrayList = Util.getAdvertise(mContext,"PuneTuitionInfo");
        // Same three outcomes as the list screen: the pager when online with ads, the ad view when
        // online without ads, and both hidden offline.
        if (isConnected){
            if (advertiseArrayList.size()>0){
                mViewPager.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
                mBackgroundPagerAdapter = new BannerAdapter(mContext, advertiseArrayList,"SmallBanner");
                mViewPager.setAdapter(mBackgroundPagerAdapter);
                // 4000 ms between pages, each slide five times its default length, and wrapping
                // from the last page back to the first.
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

    @Override
    protected void onDestroy() {
        // The ad view is destroyed before the superclass teardown runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
