/*
 * Robolectric tests for the Reel tab of MainActivity and for the JobActivity and
 * JobInformationActivity screens, run against the local test server. Each test starts the server
 * first and switches connectivity with ShellTest.setOnline. It then polls with ShellTest.waitFor,
 * which idles the main looper so that replies posted back to the UI thread are delivered. The
 * tests check how the view switches between the no-data layout and the list, how paging appends
 * rows, and which intents row and link taps start.
 */
package ganesh.paras.pindicator;

import static ganesh.paras.pindicator.ShellTest.setOnline;
import static ganesh.paras.pindicator.ShellTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ganesh.paras.pindicator.activities.JobActivity;
import ganesh.paras.pindicator.activities.JobInformationActivity;
import ganesh.paras.pindicator.activities.MainActivity;
import ganesh.paras.pindicator.activities.WebViewActivity;
import ganesh.paras.pindicator.fragment.ReelFragment;
import ganesh.paras.pindicator.model.Job;
import ganesh.paras.pindicator.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Reel tab and the Jobs screens. */
@RunWith(RobolectricTestRunner.class)
public class ReelJobTest {

    /**
     * Returns the root view of the first ReelFragment the support fragment manager holds; if none
     * is attached it fails the test with an AssertionError instead of returning null.
     */
    static View reelView(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReelFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Reel tab");
    }

    @Test
    public void reelListsPagesRetriesAndOpensVideo() throws Exception {
        TestServer.ensureStarted();
        // offline at start: the no-data layout, whose tap fetches again
        setOnline(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.shell_tab_pager)).setCurrentItem(1);
        View reel = reelView(activity);
        RecyclerView list = reel.findViewById(R.id.my_recycler_view);
        View noData = reel.findViewById(R.id.no_data_layout);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // setOnline broadcasts the change and idles the looper, so any receiver has run before the
        // retry tap.
        setOnline(true);
        noData.performClick();
        // the channel's first page of 50 (60 videos in the stand-in data)
        waitFor(() -> list.getAdapter().getItemCount() == 50);
        assertEquals(View.GONE, noData.getVisibility());

        // reaching the bottom (twice, before the reply) appends the last page once, which stops
        // paging
        list.scrollBy(0, 100000);
        list.scrollBy(0, -1);
        list.scrollBy(0, 1);
        // 50 + 10 = 60 shows the second page was appended exactly once; a repeated load would push
        // the count past 60.
        waitFor(() -> list.getAdapter().getItemCount() == 60);
        list.scrollToPosition(59);
        shadowOf(Looper.getMainLooper()).idle();
        // The sleep gives any stray background request time to answer, and the following idle
        // delivers it, so the unchanged count of 60 is meaningful.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60, list.getAdapter().getItemCount());

        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list returns
        // to the top and is idled before row 0 is read.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        String title = ((TextView) row.itemView.findViewById(R.id.shell_reel_title)).getText().toString();
        assertTrue(title, title.startsWith("Pune video"));
        row.itemView.performClick();
        // getNextStartedActivity pops the most recent intent the activity started.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString(), open.getDataString().startsWith("https://www.youtube.com/watch?v=vid"));
    }

    @Test
    public void jobsDetailsApplyLinkAndWalkIn() throws Exception {
        TestServer.ensureStarted();
        // a city with no jobs: the no-data layout, whose tap fetches again
        String city = Util.city_name;
        Util.city_name = "Nagpur";
        JobActivity activity = Robolectric.buildActivity(JobActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        View noData = activity.findViewById(R.id.no_data_layout);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        // once the city has jobs (the server's three Pune jobs), the tap lists them
        Util.city_name = "Pune";
        try {
            // A previous test may have left the click debouncer disabled, which would make this
            // tap do nothing.
            ShellTest.enableClicks();
            noData.performClick();
            // Checked straight after the tap, before the reply, so it proves the progress bar is
            // shown synchronously.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());
            waitFor(() -> list.getAdapter().getItemCount() == 3);
        } finally {
            Util.city_name = city;
        }
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        // After loading, the progress bar is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());

        Intent applyJob = null;
        Intent walkInJob = null;
        // A job whose apply link is "NA" counts as a walk-in. The loop keeps the last walk-in and
        // the first apply-link job. The steps below need at least one of each among the three
        // jobs.
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(JobInformationActivity.class.getName(), next.getComponent().getClassName());
            Job job = (Job) next.getSerializableExtra("JobObject");
            if (job.getApplyLink().equals("NA")) {
                walkInJob = next;
            } else if (applyJob == null) {
                applyJob = next;
            }
        }

        // The captured intent is reused, so the screen reads the same serialized Job extra that
        // the list sent.
        JobInformationActivity info = Robolectric.buildActivity(JobInformationActivity.class, applyJob).setup().get();
        Job job = (Job) applyJob.getSerializableExtra("JobObject");
        assertEquals(job.getJobName(), ((TextView) info.findViewById(R.id.txt_job_title)).getText().toString());
        TextView link = info.findViewById(R.id.txt_applylink);
        assertEquals("Apply Link", link.getText().toString());
        link.performClick();
        Intent web = shadowOf(info).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(job.getApplyLink(), web.getStringExtra("url"));

        JobInformationActivity walkIn = Robolectric.buildActivity(JobInformationActivity.class, walkInJob).setup().get();
        TextView walkInLink = walkIn.findViewById(R.id.txt_applylink);
        assertEquals("Walk-In Drive", walkInLink.getText().toString());
        walkInLink.performClick();
        // For a walk-in job the link shows a toast and starts no activity.
        assertEquals("It's an Walkin drive", ShadowToast.getTextOfLatestToast());
    }
}
