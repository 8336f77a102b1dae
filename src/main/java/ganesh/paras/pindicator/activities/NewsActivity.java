/*
 * Shows a scrolling list of news items parsed from an RSS feed, with an ad area below it. onCreate
 * reads the feed address and title from the launching intent, binds the views and starts a
 * loadRSSFeedItems task. The options menu and the no-data layout later point the same task at
 * other feeds. Each task parses the feed off the main thread, puts a fresh list and NewsAdapter
 * into the RecyclerView, and then shows either the list or the no-data layout depending on whether
 * newsArrayList has items. onResume and connectivity callbacks both go through networkChanged,
 * which shows an auto-scrolling carousel of stored advertisements, a banner ad, or neither.
 */
package ganesh.paras.pindicator.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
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
import ganesh.paras.pindicator.adapter.NewsAdapter;
import ganesh.paras.pindicator.api.RSSParser;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.model.News;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;
import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class NewsActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener{

    Context mContext;
    @BindView(R.id.progress_bar)
    ProgressBar mMaterialProgressBar;
    @BindView(R.id.my_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.no_data_layout)
    LinearLayout mNoDataLayout;
    BannerAdapter mBackgroundPagerAdapter;
    private AutoScrollViewPager mViewPager;
    private ProgressDialog pDialog;
    /**
     * Backing list for the RecyclerView. It is cleared before reloads and replaced as a whole when
     * a load returns items, so any holder of an older reference sees a stale list.
     */
    List<News> newsArrayList  = new ArrayList<>();
    NewsAdapter newsAdapter;
    /**
     * Static, so every instance of this screen shares it. onCreate overwrites it from the "url"
     * extra, and each menu choice overwrites it before reloading.
     */
    private static String feedUrl;
    RSSParser rssParser = new RSSParser();
    /**
     * Counts taps on the no-data layout for refresh and is never reset, so it only grows.
     */
    int count=0;
    List<Advertise> advertiseArrayList = new ArrayList<>();
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        GoogleAnalyticsUtils.sendScreenName(NewsActivity.this,"News_Screen");
        // Must run before initialiseToolbar and the RecyclerView setup below, because both read
        // the bound mToolbar and mRecyclerView fields.
        ButterKnife.bind(this);
        // The launching intent must carry extras with "url" and "title"; if it has no extras,
        // getExtras() returns null and this line throws.
        feedUrl = getIntent().getExtras().getString("url");
        initialiseToolbar(getIntent().getExtras().getString("title"));
        Util.changeToolbarFont(mToolbar,this);

        // The ad view is created and loaded once here. networkChanged only toggles its visibility,
        // and onDestroy releases it.
        adView = new AdView(this, "YOUR_NEWS_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        mViewPager = findViewById(R.id.view_pager);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // An adapter over the still-empty list gives the RecyclerView something to lay out until
        // the first load replaces it.
        newsAdapter = new NewsAdapter(mContext, newsArrayList);
        mRecyclerView.setAdapter(newsAdapter);

        new loadRSSFeedItems().execute(feedUrl);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_news, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's space in the layout, so the content does not
     * shift when the bar hides and shows.
     */
    public void hideProgressDialog() {
        mMaterialProgressBar.setVisibility(View.INVISIBLE);
    }

    public void showProgressDialog() {
        mMaterialProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Called again on every menu choice to retitle the toolbar, which registers it as the action
     * bar each time.
     */
    public void initialiseToolbar(String title){
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow goes back, then still returns the superclass result instead of true.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return super.onOptionsItemSelected(item);
        }
        // Every feed case takes the same steps: log the choice, point feedUrl at that section's
        // feed, retitle the toolbar, and reload through listViewChange. Returning true marks the
        // item handled, and ids that match no case fall through to the superclass.
        switch (item.getItemId()) {

            case R.id.action_india:
                GoogleAnalyticsUtils.sendEvent(NewsActivity.this, "News_Screen", "On_Click", "India_News");
                feedUrl="http://indianexpress.com/section/india/feed/";
                initialiseToolbar("India News");
                listViewChange();
                return true;

            case R.id.action_world:
                GoogleAnalyticsUtils.sendEvent(NewsActivity.this, "News_Screen", "On_Click", "World_News");
                feedUrl="http://indianexpress.com/section/world/feed/";
                initialiseToolbar("World News");
                listViewChange();
                return true;

            case R.id.action_pune:
                GoogleAnalyticsUtils.sendEvent(NewsActivity.this, "News_Screen", "On_Click", "Pune_News");
                feedUrl="http://www.indianexpress.com/section/cities/pune/feed/";
                initialiseToolbar("Pune News");
                listViewChange();
                return true;

            case R.id.action_sports:
                GoogleAnalyticsUtils.sendEvent(NewsActivity.this, "News_Screen", "On_Click", "Sports_News");
                feedUrl="http://indianexpress.com/section/sports/feed/";
                initialiseToolbar("Sport News");
                listViewChange();
                return true;

            case R.id.action_science:
                GoogleAnalyticsUtils.sendEvent(NewsActivity.this, "News_Screen", "On_Click", "Science_News");
                feedUrl="http://indianexpress.com/section/technology/feed/";
                initialiseToolbar("Science News");
                listViewChange();
                return true;

            case R.id.action_politics:
                GoogleAnalyticsUtils.sendEvent(NewsActivity.this, "News_Screen", "On_Click", "Politics_News");
                feedUrl="http://indianexpress.com/section/india/politics/feed/";
                initialiseToolbar("Politics News");
                listViewChange();
                return true;

            case R.id.action_bollywood:
                GoogleAnalyticsUtils.sendEvent(NewsActivity.this, "News_Screen", "On_Click", "Bollywood_News");
                feedUrl="http://indianexpress.com/section/entertainment/bollywood/feed/";
                initialiseToolbar("Bollywood News");
                listViewChange();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the shown items and starts an asynchronous load of the feed in feedUrl. The notify right
     * after shows the emptied list while the load runs. Loaded items arrive through a new adapter,
     * not this one.
     */
    public void listViewChange(){
        mMaterialProgressBar.setVisibility(View.VISIBLE);
        newsArrayList.clear();
        mRecyclerView.clearAnimation();
        new loadRSSFeedItems().execute(feedUrl);
        newsAdapter.notifyDataSetChanged();
    }

    // Each retry falls back to another feed; after three tries it gives up
    @OnClick(R.id.no_data_layout)
    public void refresh() {
        newsArrayList.clear();
        // Example: the first tap sets count to 1 and loads the India section, the second loads
        // sports and the third loads Bollywood. The fourth and later taps land in the else branch
        // and only show the error state. None of these fallbacks reads feedUrl.
        count++;
        if (count == 1) {
            fetchResult("http://indianexpress.com/section/india/feed/");
        } else if (count == 2) {
            fetchResult("http://indianexpress.com/section/sports/feed/");
        }  else if (count == 3) {
            fetchResult("http://indianexpress.com/section/entertainment/bollywood/feed/");
        }

        else {
            // Shows the no-data layout again so the retry target stays visible, and hides both the
            // spinner and the list.
            Toast.makeText(mContext, "Something wen't wrong! please try after some time", Toast.LENGTH_SHORT).show();
            mNoDataLayout.setVisibility(View.VISIBLE);
            hideProgressDialog();
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    public void fetchResult(String url) {
        // Sets the loading state before the task starts, so onPostExecute decides what is finally
        // shown.
        mNoDataLayout.setVisibility(View.GONE);
        showProgressDialog();
        mRecyclerView.setVisibility(View.VISIBLE);
        new loadRSSFeedItems().execute(url);
    }

    /**
     * Loads the feed at the first argument off the main thread. The parsed list replaces the
     * newsArrayList field on the main thread, so any adapter created earlier still holds the old
     * list.
     */
    class loadRSSFeedItems extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * getting all recent articles and showing them in listview
         * */
        @Override
        protected String doInBackground(String... args) {
            // rss feed url
            String url = args[0];

            // list of rss items, handed to the field on the main thread only
            final List<News> items = rssParser.getRSSFeedItems(url);
            // An empty parse posts nothing, so newsArrayList keeps its current contents. Reloads
            // clear it first, so onPostExecute then shows the no-data layout.
            if(items.size()>0) {
                // updating UI from Background Thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        /**
                         * Updating parsed Items into ListView
                         * */
                        newsArrayList = items;
                        // Setting a new adapter makes the RecyclerView rebind every row from the
                        // new list.
                        newsAdapter = new NewsAdapter(NewsActivity.this, newsArrayList);

                        // updating listview
                        mRecyclerView.setAdapter(newsAdapter);
                    }
                });
            }
            return null;
        }

        /**
         * After completing background task hide the progress bar
         * **/
        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after the update that doInBackground posted, and checks the
            // field that update replaced.
            if (newsArrayList.size() > 0) {
                mNoDataLayout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mNoDataLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
            hideProgressDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here sends later connectivity changes to onNetworkConnectionChanged. The
        // direct networkChanged call applies the current state without waiting for such a
        // callback.
        AppController.getInstance().setConnectivityListener(this);
        boolean isConnected = MyReceiver.isConnected();
        networkChanged(isConnected);
    }

    public void networkChanged(boolean isConnected){
        // Read again on every call, so the ad area follows the latest stored advertisement list
        // under the "PuneNews" key.
        advertiseArrayList = Util.getAdvertise(mContext,"PuneNews");
        // Three outcomes: online with stored advertisements shows the carousel and hides the
        // banner, online with none shows the banner, and offline hides both.
        if(isConnected) {

            if(advertiseArrayList.size()>0) {
                mViewPager.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
                mBackgroundPagerAdapter = new BannerAdapter(mContext, advertiseArrayList, "SmallBanner");
                mViewPager.setAdapter(mBackgroundPagerAdapter);
                // Pages advance every 4000 milliseconds. CYCLE wraps from the last page back to
                // the first, and touches do not stop the scrolling.
                mViewPager.setInterval(4000);
                mViewPager.startAutoScroll();
                mViewPager.setScrollDurationFactor(5d);
                mViewPager.setSlideBorderMode(AutoScrollViewPager.SlideBorderMode.CYCLE);
                mViewPager.setBorderAnimation(false);
                mViewPager.setStopScrollWhenTouch(false);
            }

            else{
                mViewPager.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);

            }

        }
        else{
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
        // Releases the ad view's resources before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
