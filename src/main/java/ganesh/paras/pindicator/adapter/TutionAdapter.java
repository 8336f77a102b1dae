/*
 * Lists tuition entries as two text lines, name and address, using the shared other_row_text
 * layout. A tap starts TutionInformationActivity with the whole Tution object in the intent. The
 * adapter reads the caller's list directly, so the caller must call a notify method after loading
 * new results.
 */
package ganesh.paras.pindicator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.activities.TutionInformationActivity;
import ganesh.paras.pindicator.model.Tution;

import java.util.List;

/**
 * Rows of the tuition list (name, address); a tap opens TutionInformationActivity.
 */
public class TutionAdapter extends RecyclerView.Adapter<TutionAdapter.ViewHolder> {

    Context mContext;
    /**
     * The caller's list. It is not copied, and getItemCount reads it on every pass.
     */
    List<Tution> tutionList;

    public TutionAdapter(Context context, List<Tution> tutionList) {
        this.mContext = context;
        this.tutionList = tutionList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.other_row_text, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click handler carries this row's entry. The handler is replaced on each
        // bind of a recycled holder.
        final Tution tution = tutionList.get(position);
        holder.mName.setText(tution.getName());
        // The address goes into the layout's description view, the second line of other_row_text.
        holder.mDesc.setText(tution.getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TutionInformationActivity.class);
                // Sends the whole Tution under "TutionObject". The receiving screen must read the
                // same key.
                intent.putExtra("TutionObject", tution);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tutionList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName, mDesc;

        public ViewHolder(View v) {
            super(v);
            mName = v.findViewById(R.id.other_txt_name);
            // Both views are found once per holder and reused on every bind.
            mDesc = v.findViewById(R.id.other_txt_desc);
        }
    }
}
