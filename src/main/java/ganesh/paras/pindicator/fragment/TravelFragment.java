/*
 * Builds a travel screen: it inflates the layout, binds its views, fills an auto-scrolling banner
 * pager and a horizontal event list from stored advertise records, and opens a travel-related
 * activity for each button. onCreateView creates both adapters over the shared lists mBannerList
 * and mEventList, and only then calls fetchBanner and fetchEvents. Those methods refill the lists
 * in place and notify the adapters, so the adapters must exist first. Banner taps come back
 * through the BannerClickListener callback registered on the banner adapter, which dials a number
 * or opens a web link. onPause and onResume keep the pager's page across a pause through
 * bannerCount.
 */
package ganesh.paras.pindicator.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.viewpagerindicator.CirclePageIndicator;

import ganesh.paras.pindicator.Interface.BannerClickListener;
import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.activities.AutoActivity;
import ganesh.paras.pindicator.activities.ExpressActivity;
import ganesh.paras.pindicator.activities.FlightActivity;
import ganesh.paras.pindicator.activities.LocalActivity;
import ganesh.paras.pindicator.activities.MSRTCActivity;
import ganesh.paras.pindicator.activities.PmpmlActivity;
import ganesh.paras.pindicator.activities.PoliceStationActivity;
import ganesh.paras.pindicator.activities.ShivneriActivity;
import ganesh.paras.pindicator.activities.TrafficActivity;
import ganesh.paras.pindicator.activities.TrafficFinesActivity;
import ganesh.paras.pindicator.adapter.EventAdapter;
import ganesh.paras.pindicator.adapter.HomeBannerAdapter;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.model.Banner;
import ganesh.paras.pindicator.utils.Connectivity;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.Util;
import ganesh.paras.pindicator.views.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class TravelFragment extends Fragment implements BannerClickListener {

     /**
      * Set from getActivity() in onCreateView. Every button handler starts its activity through
      * it, so handlers rely on onCreateView having run.
      */
     Context context;
    @BindView(R.id.view_pager)
    AutoScrollViewPager mViewPager;
    @BindView(R.id.view_pager_indicator)
    CirclePageIndicator mPageIndicator;
    @BindView(R.id.event_recycler_view)
    RecyclerView mEventRecyclerView;
    @BindView(R.id.txt_event_title)
    TextView mTxtEventTitle;
    @BindView(R.id.ll_event_title)
    LinearLayout mLLEventTitle;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.rr_banner_layout)
    RelativeLayout mBannerLayout;
    HomeBannerAdapter bannerAdapter;
    /**
     * The same list object is handed to HomeBannerAdapter. fetchBanner clears and refills it
     * rather than replacing it, so the adapter keeps seeing the current banners.
     */
    private List<Banner> mBannerList = new ArrayList<>();
    /**
     * Replaced on each fetchBanner call with the raw records read under the "TravelBanner" key.
     */
    List<Advertise> advertiseArrayList = new ArrayList<>();
    /**
     * Pager page saved in onPause and restored in onResume. It starts at 0, so a first resume
     * selects the first banner.
     */
    int bannerCount = 0;
    EventAdapter eventAdapter;
    /**
     * Backing list shared with EventAdapter and refilled in place by fetchEvents, like
     * mBannerList.
     */
    private List<Advertise> mEventList = new ArrayList<>();
    List<Advertise> eventArrayList = new ArrayList<>();


    public TravelFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle instance) {
        View v = inflater.inflate(R.layout.fragment_travel, null);  // Create the view using the fragment_travel layout
        // Must run before any bound field is touched; until then mViewPager and the other bound
        // fields are null.
        ButterKnife.bind(this, v);
        context = getActivity();
        GoogleAnalyticsUtils.sendScreenName(getActivity(), "Travel_Screen");

        bannerAdapter = new HomeBannerAdapter(getActivity(), mBannerList);
        mViewPager.setAdapter(bannerAdapter);
        // Registers this fragment as the banner click callback, so taps reach onBannerClick with
        // the tapped position.
        bannerAdapter.bannerClick(this);
        mViewPager.setAutoScroll(true);
        // Attached after the pager has its adapter, so the indicator reads the adapter's page
        // count.
        mPageIndicator.setViewPager(mViewPager);

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity());
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mEventRecyclerView.setHasFixedSize(true);
        mEventRecyclerView.setLayoutManager(horizontalLayoutManager);
        eventAdapter = new EventAdapter(getActivity(), mEventList);
        mEventRecyclerView.setAdapter(eventAdapter);

        // Called only after both adapters are created, because both fetch methods end by notifying
        // an adapter.
        fetchBanner();
        fetchEvents();


        return v;  // Return the view
    }

    /**
     * Each button handler logs an analytics event under "Main_Screen" with its own label, then
     * starts its activity from context.
     */
    @OnClick(R.id.bttnlocal)
    public void showLocal() {
        GoogleAnalyticsUtils.sendEvent(getActivity(), "Main_Screen", "On_Click", "Local");
        Intent local = new Intent(context, LocalActivity.class);
        context.startActivity(local);
    }

    @OnClick(R.id.bttnpmpml)
    public void showPmpml() {
        GoogleAnalyticsUtils.sendEvent(getActivity(), "Main_Screen", "On_Click", "PMPML");
        Intent pmpml = new Intent(context, PmpmlActivity.class);
        context.startActivity(pmpml);
    }

    @OnClick(R.id.bttnbus)
    public void showBus() {
        GoogleAnalyticsUtils.sendEvent(getActivity(), "Main_Screen", "On_Click", "Bus");
        Intent bus = new Intent(context, MSRTCActivity.class);
        context.startActivity(bus);
    }

    @OnClick(R.id.bttnshivneri)
    public void showShivneri() {
        GoogleAnalyticsUtils.sendEvent(getActivity(), "Main_Screen", "On_Click", "Shivneri");
        Intent shivneri = new Intent(context, ShivneriActivity.class);
        context.startActivity(shivneri);
    }

    @OnClick(R.id.bttnauto)
    public void showAuto() {
        GoogleAnalyticsUtils.sendEvent(getActivity(), "Main_Screen", "On_Click", "Auto");
        Intent auto = new Intent(context, AutoActivity.class);
        context.startActivity(auto);
    }

    @OnClick(R.id.bttnflight)
    public void showFlight() {

        // Flight is the only handler that checks connectivity. When offline it shows a dialog and
        // logs no event.
        if (Connectivity.isConnected(context)) {
            GoogleAnalyticsUtils.sendEvent(getActivity(), "Main_Screen", "On_Click", "Flight");
            Intent flight = new Intent(context, FlightActivity.class);
            context.startActivity(flight);
        } else {
            Util.noInternetDialog(context);
        }
    }

    @OnClick(R.id.bttnexpress)
    public void showExpress() {
        GoogleAnalyticsUtils.sendEvent(getActivity(), "Main_Screen", "On_Click", "Express");
        Intent express = new Intent(context, ExpressActivity.class);
        context.startActivity(express);
    }

    @OnClick(R.id.bttntraffic)
    public void showTraffic() {
        GoogleAnalyticsUtils.sendEvent(getActivity(), "Main_Screen", "On_Click", "Traffic");
        Intent traffic = new Intent(context, TrafficActivity.class);
        context.startActivity(traffic);
    }

    @OnClick(R.id.bttnPolice)
    public void showPolice() {
        GoogleAnalyticsUtils.sendEvent(getActivity(), "Main_Screen", "On_Click", "Police_Station");
        Intent police = new Intent(context, PoliceStationActivity.class);
        context.startActivity(police);
    }

    @OnClick(R.id.bttnRules)
    public void showFine() {
        GoogleAnalyticsUtils.sendEvent(getActivity(), "Main_Screen", "On_Click", "Fine");
        Intent fine = new Intent(context, TrafficFinesActivity.class);
        context.startActivity(fine);
    }

    public void fetchEvents() {

        // Reads records under the "TravelEvent" key. A non-empty result shows the title and list
        // and copies the records into mEventList. An empty one hides both, and mEventList and the
        // adapter are left unchanged.
        eventArrayList = Util.getAdvertise(getContext(), "TravelEvent");

        if (eventArrayList.size() > 0) {
            mLLEventTitle.setVisibility(View.VISIBLE);
            mEventRecyclerView.setVisibility(View.VISIBLE);
            mEventList.clear();
            mEventList.addAll(eventArrayList);
            eventAdapter.notifyDataSetChanged();
        } else {
            mLLEventTitle.setVisibility(View.GONE);
            mEventRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Turns each advertise record into one Banner, so three records give three pages. Each page's
     * link is the website, or the mobile number when the website is "NA".
     */
    public void fetchBanner() {

        advertiseArrayList = Util.getAdvertise(getContext(), "TravelBanner");

        if (advertiseArrayList.size() > 0) {

            // Cleared first so that repeated calls replace the banners instead of appending
            // duplicates.
            mBannerList.clear();
            mBannerLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < advertiseArrayList.size(); i++) {
                Banner b = new Banner();
                b.setImageUrl(advertiseArrayList.get(i).getImageUrl());

                // Advertisers without a website are reached by phone instead
                if (advertiseArrayList.get(i).getWebsite().equalsIgnoreCase("NA")) {
                    // The phone number becomes the link; onBannerClick dials it if it reads as a
                    // number.
                    b.setRedirectionLink(advertiseArrayList.get(i).getMobileNo());
                } else {
                    b.setRedirectionLink(advertiseArrayList.get(i).getWebsite());
                }
                // Every banner from this screen gets the same name.
                b.setBannerName("TravelBanners");
                mBannerList.add(b);
            }
        } else {
            // With no records only the layout is hidden; mBannerList keeps whatever an earlier
            // call put in it.
            mBannerLayout.setVisibility(View.GONE);
        }

        // Runs in both branches, so the pager always redraws from mBannerList.
        bannerAdapter.notifyDataSetChanged();
    }


    @Override
    public void onBannerClick(int position) {
        // The position indexes mBannerList directly, which is the adapter's own list, so adapter
        // positions and list indexes match.
        String url = mBannerList.get(position).getRedirectionLink();
        GoogleAnalyticsUtils.sendEvent(getActivity(), "Travel_Screen", "On_Banner_Click", mBannerList.get(position).getImageUrl().substring(31));
        // A numeric link is a phone number to dial: digits, with a leading '+', spaces or dashes
        if (url.matches("\\+?[0-9][0-9 -]*")) {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call.
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel: " + url));
            getContext().startActivity(dialIntent);
        } else {
            // Uri.parse does no validation. If no app handles the URI, startActivity throws
            // ActivityNotFoundException. A website stored without a scheme opens as http.
            if (Uri.parse(url).getScheme() == null) {
                url = "http://" + url;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            getContext().startActivity(intent);
        }
    }


    @Override
    public void onPause() {
        // Saves the visible page before the fragment pauses, so onResume can return the pager to
        // it.
        bannerCount = mViewPager.getCurrentItem();
        super.onPause();
    }

    @Override
    public void onResume() {
        mViewPager.setCurrentItem(bannerCount);
        super.onResume();
    }



}
