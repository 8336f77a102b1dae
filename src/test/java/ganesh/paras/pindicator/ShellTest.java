/*
 * Shared test helpers, plus tests of the app shell: the three tabs, adverts fetched from the
 * server and stored through Util, Travel banner taps, and the JobActivity banner switching with
 * connectivity. waitFor, setOnline, enableClicks and travelView are package-static and are also
 * used by ReelJobTest and TrainTest. Adverts are stored under a place key by Util.storeAdvertise
 * and read back by Util.getAdvertise. The Travel fragment rebuilds its banner and event views from
 * the stored list when fetchBanner or fetchEvents runs.
 */
package ganesh.paras.pindicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ganesh.paras.pindicator.activities.JobActivity;
import ganesh.paras.pindicator.activities.MainActivity;
import ganesh.paras.pindicator.fragment.TravelFragment;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Start, stored adverts, Travel banners, banners following connectivity. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /**
     * Checks the condition before each idle, so a condition that is already true returns at once.
     * Otherwise it idles the main looper so posted callbacks run, and sleeps 50 ms so background
     * threads can make progress. After about 10 s it fails.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which is what ends the loop on timeout.
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * ButterKnife's click debouncer re-enables itself through a main-looper post; a test that ended
     * right after a click (its queue dropped) would leave every later click ignored.
     */
    static void enableClicks() throws Exception {
        // The field is static, which is why it is set with a null receiver; the reset therefore
        // applies to every debounced listener loaded by this class loader.
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    static View travelView(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TravelFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Travel tab");
    }

    /**
     * A null active network info reads as offline, and online installs a connected Wi-Fi info. The
     * final idle runs the broadcast's receivers before returning, so callers can assert visibility
     * straight away.
     */
    static void setOnline(boolean online) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null;
        shadowOf(cm).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The place passed in is the key that Util.getAdvertise filters on, such as "TravelBanner" or
     * "PuneJob"; the image URL is fixed because these tests never check it.
     */
    static Advertise advert(String place, String website, String mobile) {
        Advertise a = new Advertise();
        a.setPlace(place);
        a.setImageUrl("https://example.invalid/img/test-banner.jpg");
        a.setWebsite(website);
        a.setMobileNo(mobile);
        return a;
    }

    @Test
    public void startShowsTabsAndStoresServerAdverts() throws Exception {
        TestServer.ensureStarted();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.shell_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Travel", tabs.getTabAt(0).getText().toString());
        assertEquals("Reel", tabs.getTabAt(1).getText().toString());
        assertEquals("Other", tabs.getTabAt(2).getText().toString());

        // Reaching two TravelBanner adverts is the signal that the asynchronous store has
        // finished; the other places are then read without waiting.
        waitFor(() -> Util.getAdvertise(activity, "TravelBanner").size() == 2);
        // Pune's adverts only, each under its place
        assertEquals(2, Util.getAdvertise(activity, "TravelEvent").size());
        assertEquals("https://example.invalid/hire", Util.getAdvertise(activity, "PuneJob").get(0).getWebsite());
        // An unknown place yields an empty list, not null.
        assertTrue(Util.getAdvertise(activity, "NoSuchPlace").isEmpty());

        // Jobs is reached from the menu
        shadowOf(activity).clickMenuItem(R.id.action_job);
        assertEquals(JobActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps each banner page; the action and address each one started, sorted. */
    static List<String> tapPages(MainActivity activity, ViewPager pager) {
        // Walks the pager's child views rather than adapter positions, so only pages that are
        // instantiated get tapped. Sorting makes the result independent of child order, and
        // "...DIAL ..." sorts before "...VIEW ...".
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            seen.add(started.getAction() + " " + started.getData().toString());
        }
        Collections.sort(seen);
        return seen;
    }

    @Test
    public void travelBannersDialOrOpenLink() throws Exception {
        TestServer.ensureStarted();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View travel = travelView(activity);
        ViewPager pager = travel.findViewById(R.id.view_pager);
        // Both counts are awaited because tapPages reads child views, which can lag behind the
        // adapter.
        waitFor(() -> pager.getAdapter().getCount() == 2 && pager.getChildCount() == 2);
        assertEquals(View.VISIBLE, travel.findViewById(R.id.rr_banner_layout).getVisibility());
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) travel.findViewById(R.id.event_recycler_view))
                .getAdapter().getItemCount());

        List<String> seen = tapPages(activity, pager);
        // "NA" website: the numeric mobile number is dialled; otherwise the website is viewed
        assertEquals("android.intent.action.DIAL tel: 0000000010", seen.get(0));
        assertEquals("android.intent.action.VIEW https://example.invalid/shop", seen.get(1));

        // A number written with '+', spaces or dashes is dialled too; a website without a scheme
        // opens as http
        Util.storeAdvertise(activity, Arrays.asList(advert("TravelBanner", "NA", "+91 98000-00010"),
                advert("TravelBanner", "example.invalid/shop", "NA")));
        // The cast fails the test if the first fragment the manager holds is not the Travel tab.
        TravelFragment fragment = (TravelFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // fetchBanner is called directly so that the pager is rebuilt from the adverts just
        // stored.
        fragment.fetchBanner();
        seen = tapPages(activity, pager);
        assertEquals("android.intent.action.DIAL tel: +91 98000-00010", seen.get(0));
        assertEquals("android.intent.action.VIEW http://example.invalid/shop", seen.get(1));

        // No stored adverts: the banner area and the event row hide
        Util.storeAdvertise(activity, new ArrayList<Advertise>());
        fragment.fetchBanner();
        fragment.fetchEvents();
        assertEquals(View.GONE, travel.findViewById(R.id.rr_banner_layout).getVisibility());
        assertEquals(View.GONE, travel.findViewById(R.id.ll_event_title).getVisibility());
    }

    @Test
    public void bannerFollowsConnectivity() throws Exception {
        TestServer.ensureStarted();
        Context app = RuntimeEnvironment.getApplication();
        // Stored before JobActivity is built, so its first banner load can find the PuneJob
        // advert.
        Util.storeAdvertise(app, Collections.singletonList(advert("PuneJob", "NA", "9800000000")));
        JobActivity activity = Robolectric.buildActivity(JobActivity.class).setup().get();
        View pager = activity.findViewById(R.id.view_pager);
        // The first child of banner_container is the AdView that is shown when no adverts are
        // available.
        View adView = ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0);
        // online with stored adverts: the pager, whose page dials the advertiser
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, adView.getVisibility());
        waitFor(() -> ((ViewGroup) pager).getChildCount() == 1);
        ((ViewGroup) pager).getChildAt(0).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9800000000", dial.getData().toString());

        setOnline(false);
        assertEquals(View.GONE, pager.getVisibility());
        assertEquals(View.GONE, adView.getVisibility());

        // back online, no adverts for this screen any more: the stand-in AdView
        Util.storeAdvertise(app, new ArrayList<Advertise>());
        setOnline(true);
        assertEquals(View.GONE, pager.getVisibility());
        assertEquals(View.VISIBLE, adView.getVisibility());
    }
}
