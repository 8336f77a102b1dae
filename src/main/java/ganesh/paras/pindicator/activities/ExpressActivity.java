/*
 * Express-train menu screen. On creation it sets up the toolbar, adds a banner AdView, and wires
 * five buttons to other screens. Two buttons open ExpressStationActivity with a "type" of incoming
 * or outgoing, with Pune Junction fixed as the destination or the source. The other three open
 * ExpressWebViewActivity with an empty url and a page type. On every resume it registers as the
 * app's connectivity listener and passes the current network state to Util.showBanners; later
 * changes arrive through onNetworkConnectionChanged and take the same path.
 */
package ganesh.paras.pindicator.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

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
 * Express menu: trains coming to Pune, trains leaving Pune, and the three live enquiry pages.
 */
public class ExpressActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {
    Context mContext;
    Toolbar mToolbar;
    AdView adView;
    private AutoScrollViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        GoogleAnalyticsUtils.sendScreenName(this, "Express_Screen");
        mToolbar = findViewById(R.id.toolbar);
        initialiseToolbar(getResources().getString(R.string.title_activity_express));
        Util.changeToolbarFont(mToolbar, this);

        // The ad view is created, attached to the banner container and loaded once here, and
        // onDestroy releases it.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        // mViewPager is never filled by this screen; it is only handed to Util.showBanners
        // together with the ad view.
        mViewPager = findViewById(R.id.view_pager);

        findViewById(R.id.express_incoming).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ExpressStationActivity.class);
                // The incoming button supplies a destination extra and no source, and the outgoing
                // button below does the reverse.
                intent.putExtra("type", "incoming");
                intent.putExtra("destination", "Pune Junction");
                startActivity(intent);
            }
        });
        findViewById(R.id.express_outgoing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ExpressStationActivity.class);
                intent.putExtra("type", "outgoing");
                intent.putExtra("source", "Pune Junction");
                startActivity(intent);
            }
        });
        // The three live buttons differ only in the type string, which is also used as the
        // analytics event label.
        setLivePage(R.id.express_live_train, "livetrainstatus");
        setLivePage(R.id.express_between_station, "trainbetweenstation");
        setLivePage(R.id.express_live_station, "livestationstatus");
    }

    /** The button opens ExpressWebViewActivity on the given page type. */
    private void setLivePage(int id, final String type) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleAnalyticsUtils.sendEvent(ExpressActivity.this, "Express_Screen", "On_Click", type);
                Intent intent = new Intent(mContext, ExpressWebViewActivity.class);
                // From this screen the url extra is always empty. Only ListofExpressActivity's
                // live button puts a train number in it.
                intent.putExtra("url", "");
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
    }

    public void initialiseToolbar(String title) {
        // setSupportActionBar must run first, because the getSupportActionBar calls below read the
        // bar it installs.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts like the back button. The call still falls through to
            // super, whose result is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the screen is registered again after the user comes back
        // from another screen.
        AppController.getInstance().setConnectivityListener(this);
        // The current state is applied at once instead of waiting for the next connectivity
        // change.
        networkChanged(MyReceiver.isConnected());
    }

    public void networkChanged(boolean isConnected) {
        Util.showBanners(mContext, mViewPager, adView, "PuneExpress", isConnected);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        networkChanged(isConnected);
    }

    @Override
    protected void onDestroy() {
        // adView is null only if onCreate stopped before it was created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
