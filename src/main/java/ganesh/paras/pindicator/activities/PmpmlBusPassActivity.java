/*
 * Shows the bus_pass_centres string array as a scrolling list, one text row per entry, under a
 * toolbar with an up arrow. ButterKnife injects the list and toolbar, while the banner container
 * and pager are looked up directly. A banner ad is created and loaded in onCreate and destroyed in
 * onDestroy. onResume registers for connectivity changes and applies the current state to the
 * banners under the key "PunePMPMLPass".
 */
package ganesh.paras.pindicator.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.Util;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * PMPML pass centres, a fixed list in bus_arrays.xml.
 */
public class PmpmlBusPassActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {

    @BindView(R.id.my_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    Context mContext;
    private AutoScrollViewPager mViewPager;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pmpml_bus_pass);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        GoogleAnalyticsUtils.sendScreenName(this, "PMPML_Pass_Center_Screen");
        // Must follow setContentView, so the ids exist, and must come before initialiseToolbar,
        // which reads mToolbar.
        ButterKnife.bind(this);
        initialiseToolbar(getResources().getString(R.string.title_activity_pmpml_bus_pass));
        Util.changeToolbarFont(mToolbar, this);

        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        mViewPager = findViewById(R.id.view_pager);

        // A RecyclerView shows nothing without a layout manager; this one stacks the rows
        // vertically.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The array is read once, and the adapter keeps it without ever changing it.
        mRecyclerView.setAdapter(new PassAdapter(getResources().getStringArray(R.array.bus_pass_centres)));
    }

    /**
     * One list_item_flight row per pass centre.
     */
    static class PassAdapter extends RecyclerView.Adapter<PassAdapter.Holder> {
        /**
         * Row i shows centres[i], and the array length is the row count, so an empty array gives
         * an empty list.
         */
        private final String[] centres;

        PassAdapter(String[] centres) {
            this.centres = centres;
        }

        /**
         * Caches the row's lblListItem so binding does not search the row again.
         */
        static class Holder extends RecyclerView.ViewHolder {
            TextView text;

            Holder(View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.lblListItem);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With attachToRoot false the RecyclerView adds the row itself; parent supplies only
            // the layout parameters.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_flight, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.text.setText(centres[position]);
        }

        @Override
        public int getItemCount() {
            return centres.length;
        }
    }

    public void initialiseToolbar(String title) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back key, and the item still reaches super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers on every resume so this screen gets connectivity changes while in front,
        // then applies the present state at once.
        AppController.getInstance().setConnectivityListener(this);
        networkChanged(MyReceiver.isConnected());
    }

    public void networkChanged(boolean isConnected) {
        Util.showBanners(mContext, mViewPager, adView, "PunePMPMLPass", isConnected);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        networkChanged(isConnected);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            // Releases the banner's resources when the activity ends.
            adView.destroy();
        }
        super.onDestroy();
    }
}
