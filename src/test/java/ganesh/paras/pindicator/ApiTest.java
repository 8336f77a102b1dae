package ganesh.paras.pindicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ganesh.paras.pindicator.activities.FestivalActivity;
import ganesh.paras.pindicator.activities.MovieInformationActivity;
import ganesh.paras.pindicator.activities.NatakActivity;
import ganesh.paras.pindicator.activities.NewsActivity;
import ganesh.paras.pindicator.activities.ReviewActivity;
import ganesh.paras.pindicator.activities.TutionActivity;
import ganesh.paras.pindicator.api.Client;
import ganesh.paras.pindicator.model.Movie;
import ganesh.paras.pindicator.utils.Util;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app API screens against the stand-in server on loopback (sample data). */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // advancing the clock also runs pending layout frames
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(done.getAsBoolean());
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.my_recycler_view);
    }

    static int rows(Activity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    static boolean showsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void festivalsListFirstPageThenNextOnScroll() throws Exception {
        FestivalActivity activity = Robolectric.buildActivity(FestivalActivity.class).setup().get();
        // 11 festivals in Pune: a full page of 10, then 1 on reaching the bottom
        waitFor(() -> rows(activity) >= 10);
        list(activity).scrollBy(0, 100000);
        waitFor(() -> rows(activity) == 11);
        list(activity).scrollBy(0, 100000);
        assertTrue(showsText(list(activity), "Shivjayanti"));
    }

    @Test
    public void natakPagesAndCityWithoutDataShowsNoDataLayout() throws Exception {
        NatakActivity pune = Robolectric.buildActivity(NatakActivity.class).setup().get();
        waitFor(() -> rows(pune) >= 10);
        list(pune).scrollBy(0, 100000);
        waitFor(() -> rows(pune) == 12);

        String city = Util.city_name;
        Util.city_name = "Nagpur";
        try {
            NatakActivity none = Robolectric.buildActivity(NatakActivity.class).setup().get();
            View noData = none.findViewById(R.id.no_data_layout);
            waitFor(() -> noData.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, list(none).getVisibility());
        } finally {
            Util.city_name = city;
        }
    }

    @Test
    public void tuitionsListedForPune() throws Exception {
        TutionActivity activity = Robolectric.buildActivity(TutionActivity.class).setup().get();
        waitFor(() -> rows(activity) == 3);
        assertTrue(showsText(list(activity), "Kulkarni Classes"));
    }

    @Test
    public void ratingSubmittedFromMovieIsListedByReviewActivity() throws Exception {
        Movie movie = Client.getResult().getPaginateMovieList("getPaginateMovieList", 0, "Pune")
                .execute().body().getMovie().get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieInformationActivity.class)
                .putExtra("MovieObject", movie);
        MovieInformationActivity activity = Robolectric.buildActivity(MovieInformationActivity.class, intent)
                .setup().get();
        activity.findViewById(R.id.bttnrating).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String title = "Great climax " + System.nanoTime();
        ((EditText) dialog.findViewById(R.id.title)).setText(title);
        dialog.findViewById(R.id.bttnsubmit).performClick();
        waitFor(() -> "Thanks for giving an review!".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.bttnreview).performClick();
        Intent review = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), review.getComponent().getClassName());
        ReviewActivity reviews = Robolectric.buildActivity(ReviewActivity.class, review).setup().get();
        waitFor(() -> list(reviews).getAdapter() != null && rows(reviews) == 1);
        assertTrue(showsText(list(reviews), title));
    }

    @Test
    public void newsListsRssFeedServedOnLoopback() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
                .putExtra("url", TestServer.baseUrl() + "files/pune-news.xml")
                .putExtra("title", "Pune News");
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        waitFor(() -> rows(activity) == 3);
        assertTrue(showsText(list(activity), "Pune story 2"));
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_layout).getVisibility());
    }
}
