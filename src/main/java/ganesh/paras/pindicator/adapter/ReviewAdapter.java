/*
 * Shows reviews as rows of title, description, date and a star rating. The rating arrives as text
 * and is parsed into a float for the RatingBar, and any failure shows as zero stars. Rows do not
 * react to taps, and the list is read live, so the caller must notify the adapter after changing
 * it.
 */
package ganesh.paras.pindicator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.model.Review;

import java.util.List;

/**
 * Rows of the review list: title, stars, description and date.
 */
public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ViewHolder> {

    Context mContext;
    /**
     * Held by reference. Both the row count and each bind read it directly.
     */
    List<Review> reviewList;

    public ReviewAdapter(Context context, List<Review> reviewList) {
        this.mContext = context;
        this.reviewList = reviewList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.other_row_review, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every view, the rating included, is set on each bind so recycled rows do not keep
        // another review's values.
        Review review = reviewList.get(position);
        holder.mTitle.setText(review.getTitle());
        holder.mDesc.setText(review.getDescription());
        holder.mDate.setText(review.getDate());
        // The rating arrives as text such as "3.5"
        float rating = 0;
        try {
            rating = Float.parseFloat(review.getRating());
        } catch (Exception e) {
            rating = 0;
        }
        // The parsed value goes straight to the bar, for example "3.5" shows three and a half
        // stars.
        holder.mRating.setRating(rating);
    }

    @Override
    public int getItemCount() {
        return reviewList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle, mDesc, mDate;
        RatingBar mRating;

        public ViewHolder(View v) {
            super(v);
            mTitle = v.findViewById(R.id.other_txt_name);
            mDesc = v.findViewById(R.id.other_txt_desc);
            mDate = v.findViewById(R.id.other_txt_date);
            mRating = v.findViewById(R.id.other_rating);
        }
    }
}
