/*
 * Shows each Job as a row of title, company, location and publish date. A tap logs an analytics
 * event with the job name, then starts JobInformationActivity with the whole Job object in the
 * intent. The adapter holds the caller's list by reference and reads its size live, so changes to
 * that list must be followed by a notify call.
 */
package ganesh.paras.pindicator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.activities.JobInformationActivity;
import ganesh.paras.pindicator.model.Job;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;

import java.util.List;

/**
 * Job rows (title, company, location, date); a tap opens the job's details.
 */
public class JobAdapter extends RecyclerView.Adapter<JobAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * The same list the caller fills. Its size defines the row count at each layout pass.
     */
    private final List<Job> mList;

    public JobAdapter(Context context, List<Job> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.shell_row_job, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click handler refers to this row's job. Rebinding a recycled holder
        // installs a new handler, so taps always match the displayed job.
        final Job job = mList.get(position);
        holder.title.setText(job.getJobName());
        holder.company.setText(job.getCompanyName());
        holder.location.setText(job.getJobLocation());
        holder.date.setText(job.getPubDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging comes before the new screen starts, so each tap is counted even if the
                // activity fails to open.
                GoogleAnalyticsUtils.sendEvent(mContext, "Job_Screen", "On_Click", job.getJobName());
                Intent intent = new Intent(mContext, JobInformationActivity.class);
                // Sends the entire Job under "JobObject". The key must match the one the details
                // screen reads.
                intent.putExtra("JobObject", job);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView company;
        TextView location;
        TextView date;

        ViewHolder(View itemView) {
            // The four text views are found once per holder and reused on every bind.
            super(itemView);
            title = itemView.findViewById(R.id.shell_job_title);
            company = itemView.findViewById(R.id.shell_job_company);
            location = itemView.findViewById(R.id.shell_job_location);
            date = itemView.findViewById(R.id.shell_job_date);
        }
    }
}
