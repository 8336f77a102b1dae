/*
 * Loads the "url" extra in a WebView and titles the toolbar with the "title" extra. The
 * WebViewClient keeps every followed link inside the view and shows the progress bar from page
 * start to page finish. Both the Back button and the toolbar's up arrow step back through the
 * WebView history before the activity is left. Banners follow connectivity through
 * Util.showBanners, as on the other screens.
 */
package ganesh.paras.pindicator.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Loads the "url" extra in a WebView under a toolbar titled with the "title" extra. Followed links
 * stay inside this WebView.
 */
public class WebViewActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {

    Context mContext;
    Toolbar mToolbar;
    WebView mWebView;
    ProgressBar mProgressBar;
    String url, toolbarTitle;
    AdView adView;
    private AutoScrollViewPager mViewPager;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        GoogleAnalyticsUtils.sendScreenName(this, "WebView_Screen");
        mToolbar = findViewById(R.id.toolbar);
        mWebView = findViewById(R.id.webview);
        mProgressBar = findViewById(R.id.progress_bar);
        url = getIntent().getStringExtra("url");
        toolbarTitle = getIntent().getStringExtra("title");
        // Concatenating with "" turns a missing extra into the text "null" instead of passing
        // null.
        initialiseToolbar("" + toolbarTitle);
        Util.changeToolbarFont(mToolbar, this);

        adView = new AdView(this, "YOUR_WEBVIEW_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        mViewPager = findViewById(R.id.view_pager);

        // Pages can run scripts and can be zoomed with pinch gestures or the built-in zoom
        // controls.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // and adds it to the history that onBackPressed walks.
                view.loadUrl(link);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String link, Bitmap favicon) {
                super.onPageStarted(view, link, favicon);
                // Shown for every page start, including redirects and pages loaded through the
                // history.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String link) {
                super.onPageFinished(view, link);
                // Hidden again when the page finishes, whether or not it loaded.
                mProgressBar.setVisibility(View.GONE);
            }
        });
        // As with the title, a missing "url" extra becomes the string "null".
        mWebView.loadUrl("" + url);
    }

    public void initialiseToolbar(String title) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // onBackPressed is overridden below, so the up arrow also goes back through the WebView
        // history first.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the pages opened inside the WebView
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().setConnectivityListener(this);
        networkChanged(MyReceiver.isConnected());
    }

    public void networkChanged(boolean isConnected) {
        Util.showBanners(mContext, mViewPager, adView, "PuneWebView", isConnected);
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
