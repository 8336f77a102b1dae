/*
 * Fills one row per Festival with its poster, name, date, place and description, using the shared
 * other_row_event layout. Nothing reacts to a tap. The adapter reads the activity's list directly,
 * so pages the activity appends appear only after the activity calls a notify method with the
 * matching range or count.
 */
package ganesh.paras.pindicator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.model.Festival;

import java.util.List;

/**
 * Rows of the festival list: poster, name, date, place and description.
 */
public class FestivalAdapter extends RecyclerView.Adapter<FestivalAdapter.ViewHolder> {

    Context mContext;
    // The activity's own list, appended to page by page.
    List<Festival> festivalList;

    /**
     * Stores the caller's list itself and makes no copy. Items added later to that list become
     * rows once the adapter is notified.
     */
    public FestivalAdapter(Context context, List<Festival> festivalList) {
        this.mContext = context;
        this.festivalList = festivalList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.other_row_event, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every text field is set on each bind because holders are recycled. If one were skipped,
        // the row would keep the text of whichever festival used the holder before.
        Festival festival = festivalList.get(position);
        holder.mName.setText(festival.getName());
        holder.mDate.setText(festival.getDate());
        holder.mPlace.setText(festival.getPlace());
        holder.mDesc.setText(festival.getDescription());
        // Glide.with ties the request to the context's lifecycle. Loading into the same ImageView
        // cancels that view's earlier request, so a recycled row does not receive an old poster.
        Glide.with(mContext).load(festival.getImageUrl()).placeholder(R.mipmap.ic_default).into(holder.mImage);
    }

    @Override
    public int getItemCount() {
        return festivalList.size();
    }

    /**
     * Caches the five views of other_row_event so each bind avoids repeated findViewById lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        TextView mName, mDate, mPlace, mDesc;

        public ViewHolder(View v) {
            super(v);
            mImage = v.findViewById(R.id.other_img_item);
            mName = v.findViewById(R.id.other_txt_name);
            mDate = v.findViewById(R.id.other_txt_date);
            mPlace = v.findViewById(R.id.other_txt_place);
            mDesc = v.findViewById(R.id.other_txt_desc);
        }
    }
}
