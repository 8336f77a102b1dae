/*
 * Binds each Advertise to a row that shows only its image. Glide loads the image and shows a
 * placeholder while it waits. A tap first logs an analytics event keyed by the image URL, then
 * hands the advert to BannerAdapter.openAdvertise, so an event opens the same way a banner does.
 * The adapter keeps the caller's list by reference, so after changing that list the owner must
 * call a notify method before the row count and contents match it.
 */
package ganesh.paras.pindicator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;

import java.util.List;

/**
 * The Travel tab's horizontal row of event adverts; a tap opens the event like a banner does.
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Kept by reference, not copied. getItemCount reads its size on every call, so the list and
     * the notify calls must stay in step.
     */
    private final List<Advertise> mList;

    public EventAdapter(Context context, List<Advertise> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.shell_row_event, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Declared final so the click listener captures this row's advert. Each bind on a recycled
        // holder replaces the listener, so a tap always opens the advert now shown and not one
        // bound earlier.
        final Advertise advertise = mList.get(position);
        Glide.with(mContext).load(advertise.getImageUrl()).placeholder(R.mipmap.ic_default).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is sent before the advert opens, so the tap is logged even if opening
                // leaves the screen.
                GoogleAnalyticsUtils.sendEvent(mContext, "Travel_Screen", "On_Event_Click", advertise.getImageUrl());
                BannerAdapter.openAdvertise(mContext, advertise);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            // The image view is looked up once per holder, not on every bind.
            image = itemView.findViewById(R.id.shell_event_image);
        }
    }
}
