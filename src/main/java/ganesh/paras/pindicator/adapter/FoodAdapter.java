/*
 * Lists the Food items of one category with a name, an optional address and an image, using the
 * shared other_row_image layout. A tap packs the whole Food object into an intent and starts
 * FoodInformationActivity. The list is read live, so the caller must notify the adapter after
 * replacing or extending it.
 */
package ganesh.paras.pindicator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.activities.FoodInformationActivity;
import ganesh.paras.pindicator.model.Food;

import java.util.List;

/**
 * Rows of one food category; a tap opens FoodInformationActivity with the row's item.
 */
public class FoodAdapter extends RecyclerView.Adapter<FoodAdapter.ViewHolder> {

    Context mContext;
    List<Food> foodList;

    public FoodAdapter(Context context, List<Food> foodList) {
        this.mContext = context;
        this.foodList = foodList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.other_row_image, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener sends this row's item. Each rebind on a recycled holder
        // replaces the listener.
        final Food food = foodList.get(position);
        holder.mName.setText(food.getName());
        // "NA" marks a missing address, which FoodInformationActivity hides as well.
        holder.mAddress.setVisibility(food.getAddress().equals("NA") ? View.GONE : View.VISIBLE);
        // The text is set even when the view is hidden. Visibility is chosen on every bind, so a
        // recycled row that was hidden for a "NA" address becomes visible again for a real one.
        holder.mAddress.setText(food.getAddress());
        Glide.with(mContext).load(food.getImageUrl()).placeholder(R.mipmap.ic_default).into(holder.mImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FoodInformationActivity.class);
                // The Food object travels in the intent under the key "FoodObject". The receiving
                // screen must read the same key.
                intent.putExtra("FoodObject", food);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return foodList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        TextView mName, mAddress;

        public ViewHolder(View v) {
            super(v);
            mImage = v.findViewById(R.id.other_img_item);
            mName = v.findViewById(R.id.other_txt_name);
            // The address goes into the layout's description view, because the shared row layout
            // has no field named for addresses.
            mAddress = v.findViewById(R.id.other_txt_desc);
        }
    }
}
