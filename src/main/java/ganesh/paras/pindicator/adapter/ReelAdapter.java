/*
 * Lists channel videos with a thumbnail, title and formatted publish date. A tap logs an analytics
 * event with the title, then sends a view intent built from the fixed watch address plus the video
 * id. formatDate turns a timestamp into a day, short month and year string. When it cannot, it
 * returns the input unchanged, so a bad date never breaks a row. A missing handler app is logged
 * and the tap does nothing.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.model.YtVideos;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Rows of channel videos (thumbnail, title, date); a tap opens the video by its id.
 */
public class ReelAdapter extends RecyclerView.Adapter<ReelAdapter.ViewHolder> {

    /**
     * The video id is appended directly to this prefix to build the address the view intent opens.
     */
    private static final String VIDEO_URL = "https://www.youtube.com/watch?v=";
    private final Context mContext;
    private final List<YtVideos> mList;

    public ReelAdapter(Context context, List<YtVideos> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.shell_row_reel, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click handler captures this row's video. Each rebind replaces the handler.
        final YtVideos video = mList.get(position);
        holder.title.setText(video.getvTitle());
        holder.date.setText(formatDate(video.getPubDate()));
        Glide.with(mContext).load(video.getPhotoURL()).placeholder(R.mipmap.ic_default).into(holder.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleAnalyticsUtils.sendEvent(mContext, "Reel_Screen", "On_Click", video.getvTitle());
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(VIDEO_URL + video.getVideoId()));
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, or startActivity throws. An Activity context does not
                // need it.
                if (!(mContext instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                try {
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w("ReelAdapter", "no app for " + intent.getData(), e);
                }
            }
        });
    }

    // "2020-05-01T10:00:00Z" -> "01 May 2020"; anything else is shown as it is
    static String formatDate(String publishedAt) {
        // A null input gives an empty string. Input under ten characters cannot hold a yyyy-MM-dd
        // prefix, so it is returned unchanged.
        if (publishedAt == null || publishedAt.length() < 10) {
            return publishedAt == null ? "" : publishedAt;
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // With leniency off, an impossible value such as month 13 throws ParseException
            // instead of rolling into the next year.
            in.setLenient(false);
            // Only the first ten characters are parsed, so any time part is ignored.
            // Locale.ENGLISH keeps the month abbreviation in English whatever the device language.
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(in.parse(publishedAt.substring(0, 10)));
        } catch (ParseException e) {
            // Input that starts with ten characters that are not a valid date is returned as it
            // came.
            return publishedAt;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView title;
        TextView date;

        ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.shell_reel_thumbnail);
            title = itemView.findViewById(R.id.shell_reel_title);
            date = itemView.findViewById(R.id.shell_reel_date);
        }
    }
}
