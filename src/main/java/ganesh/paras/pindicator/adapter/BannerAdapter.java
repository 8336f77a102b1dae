/*
 * Supplies a banner pager with one page per Advertise in mList. Each page is inflated from
 * shell_page_banner and its image is loaded by Glide. mSize decides how the image is scaled and
 * forms part of the click's analytics label; the tap itself goes through openAdvertise. That
 * method is static and needs only a Context and an Advertise. instantiateItem adds each page to
 * the container and returns the page view itself as its key, which isViewFromObject compares
 * against, and destroyItem removes it again.
 */
package ganesh.paras.pindicator.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;

import java.util.List;

/**
 * Pages of advert images for a screen's banner pager. A tap opens the advert's website, or dials
 * its number when the website is "NA".
 */
public class BannerAdapter extends PagerAdapter {

    /**
     * Kept as passed. If the caller changes the list's size, the pager needs notifyDataSetChanged.
     */
    private final Context mContext;
    private final List<Advertise> mList;
    // "SmallBanner" or "MediumBanner"
    private final String mSize;

    /**
     * The size should be "SmallBanner" or "MediumBanner"; any other value gets the small banner's
     * FIT_XY scaling.
     */
    public BannerAdapter(Context context, List<Advertise> list, String size) {
        mContext = context;
        mList = list;
        mSize = size;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key object from instantiateItem is the page view, so identity is the test.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated without attaching; the page is added to the container only after it is filled
        // in.
        View page = LayoutInflater.from(mContext).inflate(R.layout.shell_page_banner, container, false);
        ImageView image = page.findViewById(R.id.shell_banner_image);
        // A medium banner is taller and is cropped; a small one is stretched over the strip.
        image.setScaleType("MediumBanner".equals(mSize) ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
        final Advertise advertise = mList.get(position);
        // The default icon shows until the image arrives.
        Glide.with(mContext).load(advertise.getImageUrl()).placeholder(R.mipmap.ic_default).into(image);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is the size, an underscore and the advert's place, as in
                // "SmallBanner_" followed by the place.
                GoogleAnalyticsUtils.sendEvent(mContext, "Banner", "On_Click", mSize + "_" + advertise.getPlace());
                openAdvertise(mContext, advertise);
            }
        });
        // The pager expects the page to be in the container when instantiateItem returns.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the page view, so it can be removed directly.
        container.removeView((View) object);
    }

    /**
     * Opens an advert: its website, or the dialer on its number when the website is "NA".
     */
    public static void openAdvertise(Context context, Advertise advertise) {
        Intent intent;
        // A null website or "NA" in any letter case leads to the dialer; the mobile number is used
        // without any check.
        if (advertise.getWebsite() == null || advertise.getWebsite().equalsIgnoreCase("NA")) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + advertise.getMobileNo()));
        } else {
            // A website stored without a scheme opens as http
            String website = advertise.getWebsite();
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Uri.parse(website).getScheme() == null ? "http://" + website : website));
        }
        // Starting an activity from a context that is not an Activity needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When no app handles the intent, only a warning is logged and nothing opens.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("BannerAdapter", "no app for " + intent.getData(), e);
        }
    }
}
