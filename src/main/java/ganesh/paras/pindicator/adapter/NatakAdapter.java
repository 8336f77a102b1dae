/*
 * Fills one other_row_event row per Natak with a poster, name, combined date and time, theatre and
 * description. Rows do not react to taps. The adapter reads the activity's list, which grows page
 * by page, so each appended page becomes visible only after the activity notifies the adapter.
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
import ganesh.paras.pindicator.model.Natak;

import java.util.List;

/**
 * Rows of the natak list: poster, name, date and time, theatre and description.
 */
public class NatakAdapter extends RecyclerView.Adapter<NatakAdapter.ViewHolder> {

    Context mContext;
    // The activity's own list, appended to page by page.
    List<Natak> natakList;

    /**
     * Keeps the caller's list and makes no copy, so later appends show up once the adapter is
     * notified.
     */
    public NatakAdapter(Context context, List<Natak> natakList) {
        this.mContext = context;
        this.natakList = natakList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.other_row_event, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // All fields are set on each bind because recycled holders still carry text and images
        // from other rows.
        Natak natak = natakList.get(position);
        holder.mName.setText(natak.getName());
        // Date and time share one text view, joined by two spaces. A date "D" and time "T" show as
        // "D  T".
        holder.mDate.setText(natak.getDate() + "  " + natak.getTime());
        holder.mPlace.setText(natak.getPlace());
        holder.mDesc.setText(natak.getDescription());
        // The request is tied to the context, and it replaces any earlier load on the same
        // ImageView.
        Glide.with(mContext).load(natak.getImageUrl()).placeholder(R.mipmap.ic_default).into(holder.mImage);
    }

    @Override
    public int getItemCount() {
        return natakList.size();
    }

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
