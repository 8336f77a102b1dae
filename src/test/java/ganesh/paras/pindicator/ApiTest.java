/*
 * Robolectric tests that run real screens against the local test server, which serves Pune sample
 * data over loopback. Each test builds an activity, and waitFor lets replies from background
 * network threads arrive on the main looper. Helpers then read the row count, search the views for
 * text or read a screen's private page counter. Tests that redirect the API clients or change
 * Util.city_name restore them in finally blocks, so later tests see the normal server and city.
 */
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
import ganesh.paras.pindicator.activities.FoodInformationActivity;
import ganesh.paras.pindicator.activities.MovieActivity;
import ganesh.paras.pindicator.activities.MovieInformationActivity;
import ganesh.paras.pindicator.activities.NatakActivity;
import ganesh.paras.pindicator.activities.NewsActivity;
import ganesh.paras.pindicator.activities.PicnicInformationActivity;
import ganesh.paras.pindicator.activities.ReviewActivity;
import ganesh.paras.pindicator.activities.TutionActivity;
import ganesh.paras.pindicator.api.Client;
import ganesh.paras.pindicator.model.Food;
import ganesh.paras.pindicator.model.Movie;
import ganesh.paras.pindicator.utils.Util;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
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

    /**
     * Polls for up to 10 seconds. Each round advances the main looper 20 ms, running queued
     * callbacks and layout, then sleeps 50 ms of real time for the network threads. A last idle
     * and the assertion fail the test if the condition never held.
     */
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

    /**
     * Throws when the list has no adapter yet, so callers waiting for a late adapter check
     * getAdapter first.
     */
    static int rows(Activity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    /**
     * Depth-first search of the view tree for a TextView whose text contains the string; only
     * views already laid out and bound are seen.
     */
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

    static int pageNumber(Activity screen) throws Exception {
        // getDeclaredField finds only fields declared on the screen's own class, not inherited
        // ones, so each paged activity must declare pageNumber itself.
        Field page = screen.getClass().getDeclaredField("pageNumber");
        page.setAccessible(true);
        return page.getInt(screen);
    }

    /** Reaches the list's bottom twice, as a fling that bounces there does, before any reply. */
    static void scrollToBottomTwice(RecyclerView list) {
        // The large step lands at the bottom, and the one-pixel step up and back down reaches it
        // again, all synchronously with no looper idle in between.
        list.scrollBy(0, 100000);
        list.scrollBy(0, -1);
        list.scrollBy(0, 1);
    }

    @Test
    public void pagingAsksEachPageOnceAndAgainAfterItFailed() throws Exception {
        // Pune holds 11 festivals, 12 natak and 11 movies: a page of 10, then the rest
        Object[][] screens = {{FestivalActivity.class, 11}, {NatakActivity.class, 12}, {MovieActivity.class, 11}};
        for (Object[] s : screens) {
            Activity screen = Robolectric.buildActivity(((Class<?>) s[0]).asSubclass(Activity.class)).setup().get();
            waitFor(() -> rows(screen) == 10);
            // Both clients now point at loopback port 1, so the second-page request fails instead
            // of returning data.
            TestServer.pointClientsAt("http://127.0.0.1:1/", "http://127.0.0.1:1/");
            try {
                scrollToBottomTwice(list(screen));
                // Two bottom hits must still leave pageNumber at 1: the second hit, made while the
                // first request is pending, must not ask for another page.
                assertEquals(s[0].toString(), 1, pageNumber(screen));
                waitFor(() -> screen.findViewById(R.id.progressBar).getVisibility() == View.GONE);
            } finally {
                TestServer.restore();
            }
            // With the server back, reaching the bottom again must retry the page that failed and
            // bring the total to the expected count.
            scrollToBottomTwice(list(screen));
            waitFor(() -> rows(screen) == (Integer) s[1]);
        }
    }

    @Test
    public void errorStatusShowsNoDataOrRatingError() throws Exception {
        ShellTest.enableClicks();
        // Valid objects are fetched from the normal routes first, because the information screens
        // need one in their Intent extras.
        Movie movie = Client.getResult().getPaginateMovieList("getPaginateMovieList", 0, "Pune")
                .execute().body().getMovie().get(0);
        Food food = Client.getResult().getFoodList("getFoodList", "NA", "Pune").execute().body().getFood().get(0);
        // The first client's base moves under files/ while the second stays at the root, so the
        // list and rating calls below get replies the screens treat as errors.
        TestServer.pointClientsAt(TestServer.baseUrl() + "files/", TestServer.baseUrl());
        try {
            for (Class<? extends Activity> screen : Arrays.asList(FestivalActivity.class, MovieActivity.class)) {
                Activity list = Robolectric.buildActivity(screen).setup().get();
                waitFor(() -> list.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
            }
            // Three screens with a rating button: movie and food take their object extra, while
            // picnic takes a type and a place name.
            Intent[] rated = {
                    new Intent(RuntimeEnvironment.getApplication(), MovieInformationActivity.class).putExtra("MovieObject", movie),
                    new Intent(RuntimeEnvironment.getApplication(), FoodInformationActivity.class).putExtra("FoodObject", food),
                    new Intent(RuntimeEnvironment.getApplication(), PicnicInformationActivity.class)
                            .putExtra("type", "Hill Station").putExtra("placename", "Khadakwasla")};
            for (Intent intent : rated) {
                Activity info = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                // Cleared for each screen, so the wait below sees only this screen's toast, not
                // the previous one.
                ShadowToast.reset();
                info.findViewById(R.id.bttnrating).performClick();
                Dialog dialog = ShadowDialog.getLatestDialog();
                ((EditText) dialog.findViewById(R.id.title)).setText("Nice");
                // Submitting with a title set sends the rating request, which fails and must show
                // the generic error toast.
                dialog.findViewById(R.id.bttnsubmit).performClick();
                waitFor(() -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
            }
        } finally {
            TestServer.restore();
        }
    }

    @Test
    public void festivalsListFirstPageThenNextOnScroll() throws Exception {
        FestivalActivity activity = Robolectric.buildActivity(FestivalActivity.class).setup().get();
        // 11 festivals in Pune: a full page of 10, then 1 on reaching the bottom
        waitFor(() -> rows(activity) >= 10);
        // One large scroll reaches the bottom and asks for the second page.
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
        // Nagpur has no natak in the sample data, so the screen must hide the list and show the
        // no-data layout.
        Util.city_name = "Nagpur";
        try {
            NatakActivity none = Robolectric.buildActivity(NatakActivity.class).setup().get();
            View noData = none.findViewById(R.id.no_data_layout);
            waitFor(() -> noData.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, list(none).getVisibility());
        } finally {
            // Restored even on failure, since city_name is static and shared by every later test.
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
        // The nanosecond suffix makes the title unique, so finding it proves the review shown was
        // written by this run.
        String title = "Great climax " + System.nanoTime();
        ((EditText) dialog.findViewById(R.id.title)).setText(title);
        dialog.findViewById(R.id.bttnsubmit).performClick();
        // The success toast marks the rating as stored before the review list is opened.
        waitFor(() -> "Thanks for giving an review!".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.bttnreview).performClick();
        // Robolectric does not launch started activities, so the intent is taken from the
        // application's queue and built by hand.
        Intent review = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), review.getComponent().getClassName());
        ReviewActivity reviews = Robolectric.buildActivity(ReviewActivity.class, review).setup().get();
        // The adapter may be set only when the reply arrives, so it is checked for null before
        // counting; exactly one review is expected for this movie.
        waitFor(() -> list(reviews).getAdapter() != null && rows(reviews) == 1);
        assertTrue(showsText(list(reviews), title));
    }

    @Test
    public void newsListsRssFeedServedOnLoopback() throws Exception {
        // The feed URL comes in the "url" extra, here an XML file served by the test server, so no
        // outside network is used.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
                .putExtra("url", TestServer.baseUrl() + "files/pune-news.xml")
                .putExtra("title", "Pune News");
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        waitFor(() -> rows(activity) == 3);
        assertTrue(showsText(list(activity), "Pune story 2"));
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_layout).getVisibility());
    }
}
