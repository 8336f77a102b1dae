/*
 * Shows one job passed in the launching Intent, fills the detail text views from it, and lets the
 * user open its apply link or share a short summary. onCreate binds the views, reads the Job and
 * creates the banner AdView, in that order, before any field is read. The AdView and the
 * AutoScrollViewPager share the banner area. networkChanged runs on every onResume and on each
 * connectivity callback, and it picks which of the two is visible. The AdView is released in
 * onDestroy.
 */
package ganesh.paras.pindicator.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import ganesh.paras.pindicator.model.Job;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;
import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class JobInformationActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {
    // Variable Declaration
    Context mContext;
    /**
     * Created once in onCreate, made visible by networkChanged only when the device is online and
     * no local advertisements exist, and destroyed in onDestroy.
     */
    AdView adView;
    /**
     * Read from the Intent extra "JobObject" in onCreate; the text fields, the apply-link click
     * and share all read it, so it must be set before any of them run.
     */
    Job jobObj;
    BannerAdapter mBackgroundPagerAdapter;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.txt_job_title)
    TextView mJobTitle;
    @BindView(R.id.txt_cmp_name)
    TextView mCompanyName;
    @BindView(R.id.txt_job_location)
    TextView mLocation;
    @BindView(R.id.txt_exp_sal)
    TextView mSalExp;
    @BindView(R.id.txt_job_skill)
    TextView mSkill;
    @BindView(R.id.txt_job_desc)
    TextView mDescription;
    @BindView(R.id.txt_pubdate)
    TextView mPubDate;
    @BindView(R.id.txt_applylink)
    TextView mApplyLink;
    /**
     * Looked up with findViewById rather than bound; it shows local advertisements in place of the
     * AdView.
     */
    private AutoScrollViewPager mViewPager;
    /**
     * Replaced on every networkChanged call by the list Util.getAdvertise returns for
     * "PuneJobInfo".
     */
    List<Advertise> advertiseArrayList = new ArrayList<>();

    // Called When Activity Is Created
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and findViewById, or neither has views to
        // find.
        setContentView(R.layout.activity_job_information);

        // Disable Landscape Mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Initiate Context variable
        mContext = this;

        // Initiate Butter Knife
        ButterKnife.bind(this);

        // Send Screen Name to Google Analytics
        GoogleAnalyticsUtils.sendScreenName(this, "Job_Info_Screen");

        // Get Data From Previous Activity
        jobObj = (Job) getIntent().getSerializableExtra("JobObject");

        // The banner is loaded here, but whether it is shown is decided later by networkChanged in
        // onResume, which follows onCreate.
        adView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID_JOB_INFO", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        mViewPager = findViewById(R.id.view_pager);

        //Set Title In Toolbar
        initialiseToolbar(getResources().getString(R.string.title_activity_job_information));

        // Change Font of Title
        Util.changeToolbarFont(mToolbar, this);

        // Each line adds a label before the job value; for example, experience "2" and salary "5
        // LPA" give "Exp : 2    Salary : 5 LPA".
        mJobTitle.setText(jobObj.getJobName());
        mCompanyName.setText(jobObj.getCompanyName());
        mLocation.setText("Location : " + jobObj.getJobLocation());
        mSalExp.setText("Exp : " + jobObj.getTotalExp() + "    Salary : " + jobObj.getSalary());
        mSkill.setText("Skills : " + jobObj.getKeySkills());
        mDescription.setText("Description : " + jobObj.getJobDescription());
        mPubDate.setText(jobObj.getPubDate());
        // An apply link equal to "NA" marks a walk-in drive, so the label reads "Walk-In Drive";
        // any other value reads "Apply Link". The click listener below repeats the same test.
        if(jobObj.getApplyLink().equals("NA")) {
            mApplyLink.setText("Walk-In Drive");
        }
        else {
            mApplyLink.setText("Apply Link");
        }

        // For "NA" it logs a WalkIn event and shows a toast. Otherwise it logs Apply_Link and
        // opens WebViewActivity with the link under "url" and the title "Job details".
        mApplyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(jobObj.getApplyLink().equals("NA")) {
                    GoogleAnalyticsUtils.sendEvent(JobInformationActivity.this, "Job_Info_Screen", "On_Click", "WalkIn");
                    Toast.makeText(mContext, "It's an Walkin drive", Toast.LENGTH_LONG).show();
                }
                else {
                    GoogleAnalyticsUtils.sendEvent(JobInformationActivity.this, "Job_Info_Screen", "On_Click", "Apply_Link");
                    Bundle basket = new Bundle();
                    basket.putString("url",jobObj.getApplyLink());
                    basket.putString("title","Job details");
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    // With FLAG_ACTIVITY_NEW_TASK, Android starts WebViewActivity in a new task,
                    // or in an existing task with a matching affinity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(basket);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    /**
     * Method to set Title to toolbar
     */
    public void initialiseToolbar(String title) {
        // setSupportActionBar must come first so the following getSupportActionBar calls configure
        // this toolbar.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    // To Enable Back button On Toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is treated like the system back button and closes this screen;
        // the superclass result is still returned.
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

    /**
     * Sends a one-line summary through Util.shareText; a job named "Tester" at company "XYZ" gives
     * "Tester required for XYZ" followed by a newline.
     */
    @OnClick(R.id.share)
    public void share() {
        GoogleAnalyticsUtils.sendEvent(this, "Job_Info_Screen", "On_Click", "Share");
        StringBuilder message = new StringBuilder();
        message.append(jobObj.getJobName() + " required for " + jobObj.getCompanyName() + "\n");
        Util.shareText(mContext, message.toString());
    }

    // Checking Connectivity of Device When Activity is Visible
    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the connectivity listener each time it becomes visible, then
        // applies the current state at once instead of waiting for a change.
        AppController.getInstance().setConnectivityListener(this);
        boolean isConnected = MyReceiver.isConnected();
        networkChanged(isConnected);
    }

    // Display Ads On the Basics Of Network Connectivity
    public void networkChanged(boolean isConnected) {
        // Three outcomes follow. Online with advertisements shows the pager and hides the AdView.
        // Online with none shows the AdView. Offline hides both.
        advertiseArrayList = Util.getAdvertise(mContext, "PuneJobInfo");
        if (isConnected) {
            if (advertiseArrayList.size() > 0) {
                mViewPager.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
                // A fresh adapter is built on every call. The pager moves every 4000 ms with
                // scrolls slowed by a factor of 5, and it cycles back to the start at the end. It
                // keeps scrolling while touched.
                mBackgroundPagerAdapter = new BannerAdapter(mContext, advertiseArrayList, "SmallBanner");
                mViewPager.setAdapter(mBackgroundPagerAdapter);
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
            mViewPager.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
    }

    // Reflect Changes When Changes In Network Occur
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Reuses networkChanged so a connectivity change gives the same banner choice as resuming.
        networkChanged(isConnected);
    }

    // FaceBook AdView On Destroy Of Activity
    @Override
    protected void onDestroy() {
        // The AdView is destroyed before the activity's own teardown runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

    }

}
