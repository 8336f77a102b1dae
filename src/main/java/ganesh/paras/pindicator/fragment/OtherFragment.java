/*
 * Fragment that shows a pager of advert banners and launches the city screens. onCreateView binds
 * the views, gives the adapter the shared mBannerList, attaches the indicator and fills the list
 * through fetchBanner. onResume refills the list and restores the page saved in onPause. A banner
 * tap goes through onBannerClick, which dials or opens a link depending on the stored string. The
 * buttons go through open, showPlaces and showNews, each of which logs an analytics event and
 * starts an activity, passing "type" or "url" and "title" extras where needed.
 */
package ganesh.paras.pindicator.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.viewpagerindicator.CirclePageIndicator;

import ganesh.paras.pindicator.Interface.BannerClickListener;
import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.activities.FestivalActivity;
import ganesh.paras.pindicator.activities.FoodActivity;
import ganesh.paras.pindicator.activities.ListofPicnicPlacesActivity;
import ganesh.paras.pindicator.activities.MovieActivity;
import ganesh.paras.pindicator.activities.NatakActivity;
import ganesh.paras.pindicator.activities.NewsActivity;
import ganesh.paras.pindicator.activities.TutionActivity;
import ganesh.paras.pindicator.activities.WebViewActivity;
import ganesh.paras.pindicator.adapter.HomeBannerAdapter;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.model.Banner;
import ganesh.paras.pindicator.utils.Connectivity;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.Util;
import ganesh.paras.pindicator.views.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Other screen: a banner pager filled from the "OtherBanner" adverts, plus buttons for the city
 * screens (natak, movies, food, places, news...).
 */
public class OtherFragment extends Fragment implements BannerClickListener {

    /**
     * Set to the hosting activity in onCreateView; every click handler starts activities through
     * it, so they rely on the view having been created.
     */
    Context context;
    @BindView(R.id.rr_banner_layout)
    RelativeLayout mBannerLayout;
    @BindView(R.id.view_pager)
    AutoScrollViewPager mViewPager;
    @BindView(R.id.view_pager_indicator)
    CirclePageIndicator mPageIndicator;
    /**
     * Created in onCreateView; fetchBanner calls notifyDataSetChanged on it, so fetchBanner must
     * not run before onCreateView.
     */
    HomeBannerAdapter bannerAdapter;
    // Given to the adapter once; only cleared and refilled.
    private List<Banner> mBannerList = new ArrayList<>();
    /**
     * Replaced on each fetchBanner by the list Util.getAdvertise returns for "OtherBanner".
     */
    List<Advertise> advertiseArrayList = new ArrayList<>();
    /**
     * Page index saved in onPause and restored in onResume; it lives only in this field, not in
     * saved instance state.
     */
    int bannerCount = 0;

    public OtherFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle instance) {
        // Inflated with no parent, so the root's layout attributes from the XML are not resolved
        // against the container.
        View v = inflater.inflate(R.layout.fragment_other, null);
        // Must run before any @BindView field is used; it also wires the @OnClick methods below.
        ButterKnife.bind(this, v);
        context = getActivity();
        GoogleAnalyticsUtils.sendScreenName(getActivity(), "Other_Screen");

        // The adapter keeps this list reference, which is why fetchBanner fills it in place
        // instead of assigning a new list.
        bannerAdapter = new HomeBannerAdapter(getActivity(), mBannerList);
        mViewPager.setAdapter(bannerAdapter);
        bannerAdapter.bannerClick(this);
        mViewPager.setAutoScroll(true);
        // After setAdapter: the indicator throws on a pager without adapter.
        mPageIndicator.setViewPager(mViewPager);

        // fetchBanner runs here and again in onResume, so the first display fills the list twice;
        // the clear() at the start of a non-empty fetch keeps the second pass from adding
        // duplicates.
        fetchBanner();
        return v;
    }

    public void fetchBanner() {
        advertiseArrayList = Util.getAdvertise(getContext(), "OtherBanner");
        if (advertiseArrayList.size() > 0) {
            mBannerList.clear();
            mBannerLayout.setVisibility(View.VISIBLE);
            // Each advert becomes one Banner in the same order, so pager position i is advert i.
            // An advert with website "NA" and mobileNo "12345 67890" gets that number as its link,
            // which onBannerClick then dials.
            for (int i = 0; i < advertiseArrayList.size(); i++) {
                Banner b = new Banner();
                b.setImageUrl(advertiseArrayList.get(i).getImageUrl());
                // Advertisers without a website are reached by phone
                if (advertiseArrayList.get(i).getWebsite().equalsIgnoreCase("NA")) {
                    b.setRedirectionLink(advertiseArrayList.get(i).getMobileNo());
                } else {
                    b.setRedirectionLink(advertiseArrayList.get(i).getWebsite());
                }
                b.setBannerName("OtherBanners");
                mBannerList.add(b);
            }
        } else {
            mBannerLayout.setVisibility(View.GONE);
        }
        // Called on both branches, so the pager reflects the list after every fetch.
        bannerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBannerClick(int position) {
        // position indexes mBannerList, the same list the adapter shows.
        String url = mBannerList.get(position).getRedirectionLink();
        GoogleAnalyticsUtils.sendEvent(getActivity(), "Other_Screen", "On_Banner_Click", mBannerList.get(position).getImageUrl());
        // A numeric link is a phone number to dial: digits, with a leading '+', spaces or dashes
        if (url.matches("\\+?[0-9][0-9 -]*")) {
            getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel: " + url)));
        } else {
            // A website stored without a scheme opens as http
            if (Uri.parse(url).getScheme() == null) {
                url = "http://" + url;
            }
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Shared by the buttons that need no extras: it logs the label as an On_Click event and starts
     * the given activity.
     */
    private void open(String label, Class<?> screen) {
        GoogleAnalyticsUtils.sendEvent(getActivity(), "Other_Screen", "On_Click", label);
        context.startActivity(new Intent(context, screen));
    }

    @OnClick(R.id.bttnnatak)
    public void showNatak() {
        open("Natak", NatakActivity.class);
    }

    @OnClick(R.id.bttnfestival)
    public void showfestival() {
        open("Festival", FestivalActivity.class);
    }

    @OnClick(R.id.bttnmovie)
    public void showMovie() {
        open("Movie", MovieActivity.class);
    }

    @OnClick(R.id.bttncollege)
    public void showcollege() {
        open("College", TutionActivity.class);
    }

    @OnClick(R.id.bttnFood)
    public void showFood() {
        open("Food", FoodActivity.class);
    }

    @OnClick(R.id.bttnemergency)
    public void showemergency() {
        GoogleAnalyticsUtils.sendEvent(getActivity(), "Other_Screen", "On_Click", "Emergency");
        // Shows a dialog instead of starting a screen, so it bypasses open.
        Util.emergencyHelpDialog(context);
    }

    @OnClick(R.id.bttnpuneri)
    public void showpuneri() {
        GoogleAnalyticsUtils.sendEvent(getActivity(), "Other_Screen", "On_Click", "Puneri");
        // Same image search as PicnicInformationActivity.showImage
        if (Connectivity.isConnected(context)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://www.google.co.in/search?hl=en&site=imghp&tbm=isch&q=Puneri Pati");
            bundle.putString("title", "Puneri Pati");
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            Util.noInternetDialog(context);
        }
    }

    // Place categories: the same "type" labels as PicnicActivity.callToNext
    @OnClick(R.id.bttnagro)
    public void showAgro() {
        showPlaces("Agro Tourism");
    }

    @OnClick(R.id.bttnfort)
    public void showFort() {
        showPlaces("Fort");
    }

    @OnClick(R.id.bttnhillstation)
    public void showHillStation() {
        showPlaces("Hill Station");
    }

    @OnClick(R.id.bttnpicnic)
    public void showPicnic() {
        showPlaces("Picnic Spot");
    }

    @OnClick(R.id.bttnreligious)
    public void showReligious() {
        showPlaces("Religious Places");
    }

    @OnClick(R.id.bttnpune)
    public void showPune() {
        showPlaces("Pune");
    }

    /**
     * ListofPicnicPlacesActivity receives the label as the "type" extra; the fort button, for
     * example, sends "Fort".
     */
    public void showPlaces(String type) {
        GoogleAnalyticsUtils.sendEvent(getActivity(), "Other_Screen", "On_Click", type);
        Intent intent = new Intent(context, ListofPicnicPlacesActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    // News feeds: the ones NewsActivity's menu names
    @OnClick(R.id.btnall)
    public void allnews() {
        showNews("http://indianexpress.com/section/india/feed/", "India News");
    }

    @OnClick(R.id.btnsports)
    public void sportsnews() {
        showNews("http://indianexpress.com/section/sports/feed/", "Sport News");
    }

    @OnClick(R.id.btnpolitics)
    public void politicsnews() {
        showNews("http://indianexpress.com/section/india/politics/feed/", "Politics News");
    }

    @OnClick(R.id.btntech)
    public void technews() {
        showNews("http://indianexpress.com/section/technology/feed/", "Science News");
    }

    @OnClick(R.id.btnbollywood)
    public void bollywoodnews() {
        showNews("http://indianexpress.com/section/entertainment/bollywood/feed/", "Bollywood News");
    }

    @OnClick(R.id.btnpune)
    public void punenews() {
        showNews("http://www.indianexpress.com/section/cities/pune/feed/", "Pune News");
    }

    /**
     * The feed address and the screen title travel as the "url" and "title" extras, and the title
     * also labels the analytics event.
     */
    public void showNews(String url, String title) {
        GoogleAnalyticsUtils.sendEvent(getActivity(), "Other_Screen", "On_Click", title);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onPause() {
        // Read before super.onPause, while the pager still holds its current page.
        bannerCount = mViewPager.getCurrentItem();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Adverts fetched at app start may arrive after this tab was created: read them again
        fetchBanner();
        // Restored after fetchBanner, so the pages exist again when the index is applied.
        mViewPager.setCurrentItem(bannerCount);
        super.onResume();
    }
}
