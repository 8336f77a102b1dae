/*
 * Shows the live train enquiry site in a WebView and steers its menu with injected JavaScript,
 * choosing the target from the intent's type extra. onCreate sets up the WebView, sets the toolbar
 * title and loads the site's start page. myWebViewClient then clicks the matching menu button each
 * time a page finishes; for a train number it also fills the form and presses Find. The progress
 * bar is shown from both clients and hidden only in onPageFinished. networkChanged switches the
 * banner space between the house advertise pager and the AdView, and runs on every resume and on
 * each connectivity change.
 */
package ganesh.paras.pindicator.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.TouchWebView;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;
import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class ExpressWebViewActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {

    Context mContext;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.webview)
    TouchWebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.share)
    ImageView mShare;
    /**
     * pageType picks both the toolbar title and the button that onPageFinished clicks; trainno is
     * set only when pageType matches none of the three fixed names.
     */
    String url,pageType,trainno;
    AdView adView;
    private AutoScrollViewPager mViewPager;
    BannerAdapter mBackgroundPagerAdapter;
    /**
     * Replaced on each networkChanged call by the entries stored under this screen's key.
     */
    List<Advertise> advertiseArrayList = new ArrayList<>();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_web_view);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        GoogleAnalyticsUtils.sendScreenName(ExpressWebViewActivity.this, "WebView_Screen");
        ButterKnife.bind(this);

        // Both reads assume the launching intent carries extras, and a missing type throws at the
        // equals checks below.
        url = getIntent().getExtras().getString("url");
        pageType = getIntent().getExtras().getString("type");

        // The AdView is added and loaded here, so networkChanged later only has to toggle its
        // visibility.
        adView = new AdView(this, "YOUR_WEBVIEW_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        mViewPager = findViewById(R.id.view_pager);

        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.requestDisallowInterceptTouchEvent(true);
        mWebView.setWebViewClient(new myWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClientDemo());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        WebSettings webSettings = mWebView.getSettings();
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Cached copies are used only while they are fresh, so a revisited page shows the current
        // status.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setEnableSmoothTransition(true);

        // Any other type is treated as a train number: the url extra then holds that number rather
        // than an address, and it is later typed into the site's form. Example: a type of
        // "Express" gives the title "Live Status of Express".
        if (pageType.equals("livetrainstatus")) {
            initialiseToolbar("Check Live Train Status");
        } else if (pageType.equals("trainbetweenstation")) {
            initialiseToolbar("Train between station");
        } else if (pageType.equals("livestationstatus")) {
            initialiseToolbar("Live Status of Stations");
        } else {
            initialiseToolbar("Live Status of " + pageType);
            trainno = url;
        }

        Util.changeToolbarFont(mToolbar, this);
        // The same start page is loaded for every type; which screen is reached is decided later
        // in onPageFinished.
        mWebView.loadUrl("https://enquiry.indianrail.gov.in/mntes/");
    }

    /**
     * Must run after ButterKnife.bind, because mToolbar is null before binding, and
     * getSupportActionBar() returns the toolbar only after setSupportActionBar has run.
     */
    public void initialiseToolbar(String title) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Makes the toolbar's up arrow act like the back key.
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
        GoogleAnalyticsUtils.sendEvent(this, "Express_WebView_Screen", "On_Click", "Share");
        Util.shareText(mContext, "Check out the live train status, Pune station status etc");
    }

    /**
     * onProgressChanged fires repeatedly during one load, so it only ever shows the bar, and not
     * for the final 100 that may come after the page finished. Hiding is left to onPageFinished.
     */
    private class WebChromeClientDemo extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (progress < 100) {
                showProgressDialog();
            }
        }
    }

    public void hideProgressDialog() {
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    public void showProgressDialog() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private class myWebViewClient extends WebViewClient {

        /**
         * Every link, on any host, loads in this same WebView, and returning true stops the
         * default handling of the link.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgressDialog();
            // This runs after every finished page, not only the start page, so for the three fixed
            // types the button click is sent again on each load and only takes effect on a page
            // that has that button.
            if (pageType.equals("livetrainstatus")) {
                view.loadUrl("javascript:document.querySelector('input[type=\"button\"][value=\"Spot your Train\"]').click();");
            } else if (pageType.equals("trainbetweenstation")) {
                view.loadUrl("javascript:document.querySelector('input[type=\"button\"][value=\"Trains B/w Stations\"]').click();");
            } else if (pageType.equals("livestationstatus")) {
                view.loadUrl("javascript:document.querySelector('input[type=\"button\"][value=\"Live Station\"]').click();");
            } else {
                // A train number takes two loads in turn: the start page gets the Spot your Train
                // click, and the page it leads to gets the number put into trainNo and Find
                // pressed. The URLs are compared ignoring case and must match in full, query
                // string included.
                if (url.equalsIgnoreCase("https://enquiry.indianrail.gov.in/mntes/")) {
                    view.loadUrl("javascript:document.querySelector('input[type=\"button\"][value=\"Spot your Train\"]').click();");
                }
                if (url.equalsIgnoreCase("https://enquiry.indianrail.gov.in/mntes/q?opt=MainMenu&subOpt=spotTrain&excpType=")) {
                    // Escape the train number so it stays inside the quoted JavaScript string
                    String number = String.valueOf(trainno).replace("\\", "\\\\").replace("'", "\\'");
                    view.loadUrl("javascript:document.querySelector('input[type=\"text\"][name=\"trainNo\"]').value = '" + number + "';document.querySelector('input[type=\"button\"][value=\"Find\"]').click();");
                }
            }
        }

        /**
         * Shows the bar as each load begins, and onProgressChanged keeps it up until
         * onPageFinished hides it.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showProgressDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key closes the screen; volume and other keys keep their own use.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish() closes the screen instead of stepping back through pages visited in the
            // WebView.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registering here sends later connectivity changes to onNetworkConnectionChanged, and the
        // direct call below applies the state at resume.
        AppController.getInstance().setConnectivityListener(this);

        boolean isConnected = MyReceiver.isConnected();

        networkChanged(isConnected);
    }

    /**
     * When connected with stored banners, the pager shows them, moving every 4000 ms and cycling
     * at the ends, and the AdView is hidden. When connected with none, the AdView shows instead.
     * When offline, both are hidden. Each call builds a new adapter and restarts auto-scroll.
     */
    public void networkChanged(boolean isConnected) {
        advertiseArrayList = Util.getAdvertise(mContext,"PuneWebView");
        if (isConnected) {
            if (advertiseArrayList.size() > 0) {
                mViewPager.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
                mBackgroundPagerAdapter = new BannerAdapter(mContext, advertiseArrayList, "SmallBanner");
                mViewPager.setAdapter(mBackgroundPagerAdapter);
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
        networkChanged(isConnected);
    }

    @Override
    protected void onDestroy() {
        // Releases the AdView before the activity is torn down; the null check covers a destroy
        // that comes before onCreate reached the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
