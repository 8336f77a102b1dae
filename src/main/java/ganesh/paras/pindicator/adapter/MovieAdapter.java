/*
 * Lists movies with a cover image, the name and a stars line, using the shared other_row_image
 * layout. A tap opens MovieInformationActivity with the whole Movie passed in the intent. The list
 * is the caller's own, read at each layout pass, so the caller must call a notify method after
 * changing it.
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
import ganesh.paras.pindicator.activities.MovieInformationActivity;
import ganesh.paras.pindicator.model.Movie;

import java.util.List;

/**
 * Rows of the movie list; a tap opens MovieInformationActivity with the row's movie.
 */
public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.ViewHolder> {

    Context mContext;
    /**
     * Held by reference. getItemCount and onBindViewHolder both read it directly.
     */
    List<Movie> movieList;

    public MovieAdapter(Context context, List<Movie> movieList) {
        this.mContext = context;
        this.movieList = movieList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.other_row_image, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the anonymous listener can send this row's movie. The listener is replaced on
        // every bind of a recycled holder.
        final Movie movie = movieList.get(position);
        holder.mName.setText(movie.getMovieName());
        // The stars text goes into the layout's description view, the second text line of
        // other_row_image.
        holder.mStars.setText(movie.getMovieStars());
        // Loading into the holder's ImageView cancels any earlier request for that view, so
        // scrolling does not leave a previous movie's cover.
        Glide.with(mContext).load(movie.getCoverURL()).placeholder(R.mipmap.ic_default).into(holder.mImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MovieInformationActivity.class);
                // Sends the whole Movie under "MovieObject". The receiving screen must read the
                // same key.
                intent.putExtra("MovieObject", movie);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return movieList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        TextView mName, mStars;

        public ViewHolder(View v) {
            super(v);
            mImage = v.findViewById(R.id.other_img_item);
            mName = v.findViewById(R.id.other_txt_name);
            mStars = v.findViewById(R.id.other_txt_desc);
        }
    }
}
