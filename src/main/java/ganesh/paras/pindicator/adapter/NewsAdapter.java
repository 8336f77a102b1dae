/*
 * Shows RSS items as rows of title, date and a plain-text description. A tap puts the item's link
 * and title into a Bundle and starts WebViewActivity, which reads the "url" and "title" keys. The
 * list is read live, so the caller must notify the adapter after loading a feed.
 */
package ganesh.paras.pindicator.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.activities.WebViewActivity;
import ganesh.paras.pindicator.model.News;

import java.util.List;

/**
 * Rows of one RSS feed; a tap opens the article's link in WebViewActivity.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    Context mContext;
    /**
     * The caller's list. Its size gives the row count at each layout pass.
     */
    List<News> newsList;

    public NewsAdapter(Context context, List<News> newsList) {
        this.mContext = context;
        this.newsList = newsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.other_row_news, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click handler opens this row's article. Each bind replaces the handler on a
        // recycled holder.
        final News news = newsList.get(position);
        holder.mTitle.setText(news.getTitle());
        holder.mDate.setText(news.getDate());
        // Feed descriptions often carry HTML
        holder.mDesc.setText(news.getDescription() == null ? "" : Html.fromHtml(news.getDescription()).toString().trim());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The Bundle keys "url" and "title" must match the names WebViewActivity reads.
                bundle.putString("url", news.getLink());
                bundle.putString("title", "" + news.getTitle());
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // putExtras copies the Bundle's entries into the intent, so both values reach the
                // new screen.
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle, mDate, mDesc;

        public ViewHolder(View v) {
            super(v);
            mTitle = v.findViewById(R.id.other_txt_name);
            mDate = v.findViewById(R.id.other_txt_date);
            mDesc = v.findViewById(R.id.other_txt_desc);
        }
    }
}
