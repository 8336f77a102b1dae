/*
 * Supplies ViewPager pages, each a single banner image loaded by Glide. The page index is passed
 * on a tap. The listener is optional and is read at tap time, so taps before bannerClick is called
 * do nothing. getItemPosition always returns POSITION_NONE, which makes every page instantiate
 * again after notifyDataSetChanged. This keeps both images and captured indexes in line with a
 * list that was refilled in place.
 */
package ganesh.paras.pindicator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import ganesh.paras.pindicator.Interface.BannerClickListener;
import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.model.Banner;

import java.util.List;

/**
 * The Travel tab's banner pages. A tap is handed to the BannerClickListener with the page index.
 */
public class HomeBannerAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<Banner> mList;
    /**
     * Null until bannerClick is called. Only the latest listener is kept.
     */
    private BannerClickListener mListener;

    public HomeBannerAdapter(Context context, List<Banner> list) {
        mContext = context;
        mList = list;
    }

    /**
     * The listener can be set after pages exist, because each click handler reads this field when
     * the tap happens.
     */
    public void bannerClick(BannerClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page's key is the page view itself, as returned by instantiateItem.
        return view == object;
    }

    // The list is refilled in place, so every page is rebuilt on notifyDataSetChanged.
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View page = LayoutInflater.from(mContext).inflate(R.layout.shell_page_banner, container, false);
        ImageView image = page.findViewById(R.id.shell_banner_image);
        Glide.with(mContext).load(mList.get(position).getImageUrl()).placeholder(R.mipmap.ic_default).into(image);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The index is captured when the page is built. Because every page is rebuilt
                    // on a data change, this index matches the current list and not one from
                    // before a refill.
                    mListener.onBannerClick(position);
                }
            }
        });
        // A PagerAdapter must add the view to the container itself. The returned page becomes the
        // key that isViewFromObject and destroyItem receive.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view, so removing it undoes exactly what instantiateItem added.
        container.removeView((View) object);
    }
}
