/*
 * Covers the Other tab: its banner adverts, every button's target screen and extras, and the list
 * and detail screens behind them, often fed by TestServer. Helpers read started intents from the
 * application's shadow, so a start made from a fragment, an adapter or a detail screen is caught
 * the same way, and open() checks the target class before building it. Lists that fill in later
 * are polled with waitFor until rows are attached, and only then clicked or read. Empty cases are
 * reached by building an activity from a hand-made intent whose key matches no data, then checking
 * the no-data layout. Offline cases clear the active network info and expect a dialog instead of a
 * new screen.
 */
package ganesh.paras.pindicator;

import static ganesh.paras.pindicator.ShellTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ganesh.paras.pindicator.activities.FestivalActivity;
import ganesh.paras.pindicator.activities.FoodActivity;
import ganesh.paras.pindicator.activities.FoodInformationActivity;
import ganesh.paras.pindicator.activities.ImageZoomActivity;
import ganesh.paras.pindicator.activities.ListofPicnicPlacesActivity;
import ganesh.paras.pindicator.activities.MainActivity;
import ganesh.paras.pindicator.activities.MovieActivity;
import ganesh.paras.pindicator.activities.MovieInformationActivity;
import ganesh.paras.pindicator.activities.NatakActivity;
import ganesh.paras.pindicator.activities.NewsActivity;
import ganesh.paras.pindicator.activities.PicnicActivity;
import ganesh.paras.pindicator.activities.PicnicInformationActivity;
import ganesh.paras.pindicator.activities.ReviewActivity;
import ganesh.paras.pindicator.activities.TutionActivity;
import ganesh.paras.pindicator.activities.TutionInformationActivity;
import ganesh.paras.pindicator.activities.WebViewActivity;
import ganesh.paras.pindicator.fragment.OtherFragment;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.utils.Util;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Other tab, its buttons and the screens behind them. */
@RunWith(RobolectricTestRunner.class)
public class OtherTest {

    /**
     * Idles first so that posted click handling has queued its intent. Reading from the
     * application shadow catches starts from any context; returns null if nothing was started.
     */
    static Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Checks the component before building, so a click that opens the wrong screen fails on class
     * names rather than on a missing view later.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.my_recycler_view);
    }

    // Taps a RecyclerView row once the rows are laid out
    static void tapRow(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.getAdapter().getItemCount() > position && list.getChildCount() > position);
        list.getChildAt(position).performClick();
    }

    /**
     * Returns the root view of the first attached OtherFragment and fails if there is none.
     */
    static View otherTab(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OtherFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Other tab");
    }

    /**
     * Builds an advert for the "OtherBanner" place; "NA" marks a missing website or number, so the
     * test can make a web-only and a phone-only banner.
     */
    static Advertise advert(String website, String mobile) {
        Advertise a = new Advertise();
        a.setPlace("OtherBanner");
        a.setImageUrl("https://example.invalid/img/other.jpg");
        a.setWebsite(website);
        a.setMobileNo(mobile);
        return a;
    }

    @Test
    public void otherBannersFromStoredAdverts() throws Exception {
        TestServer.ensureStarted();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two TravelBanner adverts in storage is the sign that the sample adverts have arrived
        // before the Other tab is inspected.
        waitFor(() -> Util.getAdvertise(activity, "TravelBanner").size() == 2);
        View other = otherTab(activity);
        // the sample data holds no Other adverts: the banner area hides
        assertEquals(View.GONE, other.findViewById(R.id.rr_banner_layout).getVisibility());

        // Stores one web advert and one phone advert, then moves the shell pager to page 2; after
        // that the banner pager has two pages and the banner area is visible.
        Util.storeAdvertise(activity, Arrays.asList(advert("https://example.invalid/other", "NA"),
                advert("NA", "0000000012")));
        ((ViewPager) activity.findViewById(R.id.shell_tab_pager)).setCurrentItem(2);
        ViewPager pager = other.findViewById(R.id.view_pager);
        waitFor(() -> pager.getChildCount() == 2);
        assertEquals(View.VISIBLE, other.findViewById(R.id.rr_banner_layout).getVisibility());
        pager.getChildAt(0).performClick();
        // The web-only banner opens its website, and the phone-only one opens a "tel: " URI with a
        // space before the number.
        assertEquals("https://example.invalid/other", next().getData().toString());
        pager.getChildAt(1).performClick();
        assertEquals("tel: 0000000012", next().getData().toString());
    }

    @Test
    public void otherButtonsOpenTheirScreens() throws Exception {
        TestServer.ensureStarted();
        View other = otherTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        String feed = "http://indianexpress.com/section/";
        // Each row holds a button id, the expected activity class, and an optional extra key with
        // its expected value; a null key means only the target class is checked.
        Object[][] buttons = {
                {R.id.bttnnatak, NatakActivity.class, null, null},
                {R.id.bttnfestival, FestivalActivity.class, null, null},
                {R.id.bttnmovie, MovieActivity.class, null, null},
                {R.id.bttnFood, FoodActivity.class, null, null},
                {R.id.bttncollege, TutionActivity.class, null, null},
                {R.id.bttnpuneri, WebViewActivity.class, "url",
                        "https://www.google.co.in/search?hl=en&site=imghp&tbm=isch&q=Puneri Pati"},
                {R.id.bttnagro, ListofPicnicPlacesActivity.class, "type", "Agro Tourism"},
                {R.id.bttnfort, ListofPicnicPlacesActivity.class, "type", "Fort"},
                {R.id.bttnhillstation, ListofPicnicPlacesActivity.class, "type", "Hill Station"},
                {R.id.bttnpicnic, ListofPicnicPlacesActivity.class, "type", "Picnic Spot"},
                {R.id.bttnreligious, ListofPicnicPlacesActivity.class, "type", "Religious Places"},
                {R.id.bttnpune, ListofPicnicPlacesActivity.class, "type", "Pune"},
                {R.id.btnall, NewsActivity.class, "url", feed + "india/feed/"},
                {R.id.btnsports, NewsActivity.class, "url", feed + "sports/feed/"},
                {R.id.btnpolitics, NewsActivity.class, "url", feed + "india/politics/feed/"},
                {R.id.btntech, NewsActivity.class, "url", feed + "technology/feed/"},
                {R.id.btnbollywood, NewsActivity.class, "url", feed + "entertainment/bollywood/feed/"},
                {R.id.btnpune, NewsActivity.class, "url", "http://www.indianexpress.com/section/cities/pune/feed/"},
        };
        // next() removes each intent as it reads it, so every button is checked against its own
        // start and not an earlier one.
        for (Object[] b : buttons) {
            other.findViewById((Integer) b[0]).performClick();
            Intent started = next();
            assertEquals(((Class<?>) b[1]).getName(), started.getComponent().getClassName());
            if (b[2] != null) {
                assertEquals(b[3], started.getStringExtra((String) b[2]));
            }
        }
    }

    @Test
    public void natakAndFestivalRowsShowServerItems() throws Exception {
        TestServer.ensureStarted();
        NatakActivity natak = Robolectric.buildActivity(NatakActivity.class).setup().get();
        // Rows appear only after the items load, so the test waits for an attached child before
        // reading row 0's name and place.
        waitFor(() -> list(natak.getWindow().getDecorView()).getChildCount() > 0);
        View row = list(natak.getWindow().getDecorView()).getChildAt(0);
        assertEquals("Natak 1", text(row, R.id.other_txt_name));
        assertEquals("Balgandharva Rangmandir", text(row, R.id.other_txt_place));

        FestivalActivity festival = Robolectric.buildActivity(FestivalActivity.class).setup().get();
        waitFor(() -> list(festival.getWindow().getDecorView()).getChildCount() > 0);
        row = list(festival.getWindow().getDecorView()).getChildAt(0);
        assertEquals("Ganesh Festival", text(row, R.id.other_txt_name));
        assertEquals("Kasba Peth", text(row, R.id.other_txt_place));
    }

    @Test
    public void movieDetailsZoomAndReviews() throws Exception {
        TestServer.ensureStarted();
        MovieActivity movies = Robolectric.buildActivity(MovieActivity.class).setup().get();
        // The first movie leads to its details, then from there to the zoomed image titled with
        // the movie, a WebViewActivity search and the review list.
        tapRow(list(movies.getWindow().getDecorView()), 0);
        MovieInformationActivity info = open(MovieInformationActivity.class, next());
        assertEquals("Director : A. Kulkarni", text(info.getWindow().getDecorView(), R.id.txt_director));

        info.findViewById(R.id.movie_image).performClick();
        ImageZoomActivity zoom = open(ImageZoomActivity.class, next());
        assertEquals("River Song", zoom.getSupportActionBar().getTitle().toString());

        info.findViewById(R.id.bttnsearch).performClick();
        assertEquals(WebViewActivity.class.getName(), next().getComponent().getClassName());

        info.findViewById(R.id.bttnreview).performClick();
        ReviewActivity reviews = open(ReviewActivity.class, next());
        RecyclerView list = list(reviews.getWindow().getDecorView());
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("Lovely film", text(list.getChildAt(0), R.id.other_txt_name));

        // no reviews for that code: the no-data view
        Intent none = new Intent(reviews, ReviewActivity.class).putExtra("type", "Movie").putExtra("code", "none");
        ReviewActivity empty = Robolectric.buildActivity(ReviewActivity.class, none).setup().get();
        waitFor(() -> empty.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void foodTabsAndDetails() throws Exception {
        TestServer.ensureStarted();
        FoodActivity food = Robolectric.buildActivity(FoodActivity.class).setup().get();
        TabLayout tabs = food.findViewById(R.id.tab_layout);
        // The food screen has four tabs, Breakfast first.
        assertEquals(4, tabs.getTabCount());
        assertEquals("Breakfast", tabs.getTabAt(0).getText().toString());
        ViewPager pager = food.findViewById(R.id.pager);
        // With the pager on page 0 it creates that page and the next, hence two children, and
        // child 1 is taken as the Lunch page.
        waitFor(() -> pager.getChildCount() == 2);
        // the Lunch row of a food whose address is "NA" shows no address line
        RecyclerView lunch = list(pager.getChildAt(1));
        waitFor(() -> lunch.getChildCount() == 1);
        // The one Lunch item has its address set to "NA", and its description line is hidden.
        assertEquals(View.GONE, lunch.getChildAt(0).findViewById(R.id.other_txt_desc).getVisibility());
        tapRow(list(pager.getChildAt(0)), 0);
        FoodInformationActivity info = open(FoodInformationActivity.class, next());
        assertEquals("Misal House", text(info.getWindow().getDecorView(), R.id.txt_food_name));
        assertEquals("Cost : 120 Rs", text(info.getWindow().getDecorView(), R.id.txt_cost));
        info.findViewById(R.id.food_image).performClick();
        // Clicking the food image passes the image address in the "url" extra of the next screen.
        assertEquals("https://example.invalid/img/fd1.jpg", next().getStringExtra("url"));

        // the Desserts tab has no items: its page shows the no-data view
        pager.setCurrentItem(3);
        waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void picnicCategoryListsPlacesAndOpensDetails() throws Exception {
        // Runs without TestServer. The Hill Station category lists seven places, Khadakwasla
        // first.
        PicnicActivity picnic = Robolectric.buildActivity(PicnicActivity.class).setup().get();
        picnic.findViewById(R.id.bttnhillstation).performClick();
        ListofPicnicPlacesActivity places = open(ListofPicnicPlacesActivity.class, next());
        ListView list = places.findViewById(R.id.other_list_places);
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("Khadakwasla", list.getAdapter().getItem(0));
        // A real row view is made from the adapter for the click; the details screen then shows
        // the place's name and distance.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        PicnicInformationActivity info = open(PicnicInformationActivity.class, next());
        assertEquals("Khadakwasla", text(info.getWindow().getDecorView(), R.id.txt_place_name));
        assertEquals("Distance : 13KM", text(info.getWindow().getDecorView(), R.id.txt_distance));

        // a category without places shows the no-data view
        Intent none = new Intent(places, ListofPicnicPlacesActivity.class).putExtra("type", "Beach");
        // The empty view is asserted right after setup with no wait, so "Beach" shows no data once
        // the screen is created.
        ListofPicnicPlacesActivity empty = Robolectric.buildActivity(ListofPicnicPlacesActivity.class, none).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_data_layout).getVisibility());
    }

    @Test
    public void newsRowOpensArticleInWebView() throws Exception {
        TestServer.ensureStarted();
        // The feed address is built from the "pindicator.youtube.url" system property plus a file
        // path; the title extra names the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
                .putExtra("url", System.getProperty("pindicator.youtube.url") + "/files/pune-news.xml")
                .putExtra("title", "Pune News");
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        waitFor(() -> list(news.getWindow().getDecorView()).getAdapter().getItemCount() > 0);
        tapRow(list(news.getWindow().getDecorView()), 0);
        WebViewActivity web = open(WebViewActivity.class, next());
        // The row's headline becomes the WebView screen's title, and the row's link is the address
        // the WebView last loaded.
        assertEquals("Pune story 1", web.getSupportActionBar().getTitle().toString());
        assertEquals("https://example.invalid/news/1",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void tuitionDetailsCallAndWebsite() throws Exception {
        TestServer.ensureStarted();
        TutionActivity tutions = Robolectric.buildActivity(TutionActivity.class).setup().get();
        tapRow(list(tutions.getWindow().getDecorView()), 0);
        TutionInformationActivity info = open(TutionInformationActivity.class, next());
        assertEquals("Kulkarni Classes", text(info.getWindow().getDecorView(), R.id.txt_name));
        // Tapping the contact line dials a "tel: " URI with a space; tapping the website line
        // opens a screen whose "url" extra is the website.
        info.findViewById(R.id.txt_contact).performClick();
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel: 0000000001", dial.getData().toString());
        shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(R.id.txt_website).performClick();
        assertEquals("https://example.invalid/kulkarni", next().getStringExtra("url"));
    }

    @Test
    public void puneriOpensImageSearchWebView() throws Exception {
        TestServer.ensureStarted();
        View other = otherTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The Puneri button opens a WebView titled "Puneri Pati" that loads an image search
        // address.
        other.findViewById(R.id.bttnpuneri).performClick();
        WebViewActivity web = open(WebViewActivity.class, next());
        assertEquals("Puneri Pati", web.getSupportActionBar().getTitle().toString());
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl().contains("tbm=isch"));

        // offline: the no-internet dialog instead of the search
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Once offline, the same click starts nothing, so next() returns null, and a dialog shows
        // instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        other.findViewById(R.id.bttnpuneri).performClick();
        assertEquals(null, next());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emergencyDialogDialsNumber() throws Exception {
        TestServer.ensureStarted();
        View other = otherTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        other.findViewById(R.id.bttnemergency).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is an AlertDialog whose list holds the emergency entries; clicking the first
        // built row must start a dial intent.
        ListView items = ((AlertDialog) dialog).getListView();
        assertTrue(items.getAdapter().getCount() > 0);
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        assertEquals(Intent.ACTION_DIAL, next().getAction());
    }
}
