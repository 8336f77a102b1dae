/*
 * Drives the PMPML bus screens and the Travel tab's information screens end to end: a test clicks
 * a view, idles the main looper, takes the intent the click queued and builds the next activity
 * from it. The small static helpers (click, open, started, list, row, type) are shared by every
 * test and take ids from R. Some tests set the text of a search field and then wait for the list
 * to shrink or for the no-data view to appear. Offline behaviour is checked by clearing the active
 * network info, after which the screen shows a dialog instead of starting anything.
 */
package ganesh.paras.pindicator;

import static ganesh.paras.pindicator.ShellTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ganesh.paras.pindicator.activities.MainActivity;
import ganesh.paras.pindicator.activities.PmpmlActivity;
import ganesh.paras.pindicator.activities.PmpmlAtoBActivity;
import ganesh.paras.pindicator.activities.PmpmlBusActivity;
import ganesh.paras.pindicator.activities.PmpmlBusStopListActivity;
import ganesh.paras.pindicator.fragment.TravelFragment;
import ganesh.paras.pindicator.model.PmpmlBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** PMPML buses and the Travel information screens. */
@RunWith(RobolectricTestRunner.class)
public class BusTest {

    @Before
    public void enableClicks() throws Exception {
        // Runs before every test so that performClick calls reach their listeners.
        ShellTest.enableClicks();
    }

    /**
     * Idling after the click runs whatever the listener posted, so asserts see its result.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the activity and starts the activity it asked for. */
    static Activity open(Activity from, int id) {
        click(from, id);
        return started(from);
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call returns a
     * newer one and null when none is left. setup() takes the activity through create, start and
     * resume.
     */
    static Activity started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static ListView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Adapter items are either plain Strings or PmpmlBus objects; for a bus the row's text is its
     * bus number.
     */
    static String row(ListView l, int i) {
        Object item = l.getAdapter().getItem(i);
        return item instanceof String ? (String) item : ((PmpmlBus) item).getBusno();
    }

    /**
     * Setting the text fires the field's text watchers; the idle lets the filtering they post run.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PmpmlActivity pmpml() {
        return Robolectric.buildActivity(PmpmlActivity.class).setup().get();
    }

    @Test
    public void busNumbersCategoriesAndPrefixSearch() throws Exception {
        // Six bus numbers with "103" first. The prefix "1" leaves three rows, and "777" matches
        // none, so the list hides and the no-data layout shows.
        Activity buses = open(pmpml(), R.id.bttnnumber);
        ListView l = list(buses, R.id.my_recycler_view);
        assertEquals(6, l.getAdapter().getCount());
        assertEquals("103", row(l, 0));
        type(buses, R.id.inputSearch, "1");
        assertEquals(3, l.getAdapter().getCount());
        for (int i = 0; i < 3; i++) assertTrue(row(l, i).startsWith("1"));
        type(buses, R.id.inputSearch, "777");
        assertEquals(View.VISIBLE, buses.findViewById(R.id.no_data_layout).getVisibility());
        assertEquals(View.GONE, l.getVisibility());
        // A category button switches table and clears the search
        click(buses, R.id.bttnairport);
        // The airport table has two rows starting with "A1", and the list is visible again
        // although the last search matched nothing, which shows the category switch also reset the
        // empty state.
        assertEquals(2, l.getAdapter().getCount());
        assertEquals("A1", row(l, 0));
        assertEquals(View.VISIBLE, l.getVisibility());
        click(buses, R.id.bttnbrt);
        assertEquals("101", row(l, 0));
    }

    @Test
    public void stopListsItsBuses() throws Exception {
        Activity stops = open(pmpml(), R.id.bttnstop);
        ListView l = list(stops, R.id.listView);
        // This list only settles after a wait, unlike the bus-number search above, so the test
        // polls instead of asserting at once.
        type(stops, R.id.inputSearch, "Dec");
        waitFor(() -> l.getAdapter().getCount() == 1);
        // Clicks position 0 with no row view and id 0; the stop name comes back in the "type"
        // extra.
        l.performItemClick(null, 0, 0);
        Intent next = shadowOf(stops).getNextStartedActivity();
        assertEquals("Deccan", next.getStringExtra("type"));
        // Built straight from that intent: a stop's bus list shows three buses and hides the
        // category button row.
        Activity buses = Robolectric.buildActivity(PmpmlBusActivity.class, next).setup().get();
        ListView b = list(buses, R.id.my_recycler_view);
        assertEquals(3, b.getAdapter().getCount());
        assertEquals(View.GONE, buses.findViewById(R.id.layoutButton).getVisibility());
        // The stops screen is still usable after the other activity starts; a search with no match
        // brings up its no-data layout.
        type(stops, R.id.inputSearch, "zz");
        waitFor(() -> stops.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
    }

    /**
     * Acts as if the first suggestion were chosen: the text is set and the field's item click
     * listener is called by hand with position 0 and null parent and view.
     */
    static void pick(AutoCompleteTextView field, String stop) {
        field.setText(stop);
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    @Test
    public void aToBListsBusesThroughBothStops() throws Exception {
        PmpmlAtoBActivity atob = (PmpmlAtoBActivity) open(pmpml(), R.id.bttnatob);
        AutoCompleteTextView src = atob.findViewById(R.id.sourceAuto);
        AutoCompleteTextView dst = atob.findViewById(R.id.descAuto);
        // More than five stops must be offered as suggestions.
        assertTrue(src.getAdapter().getCount() > 5);
        // Typed but not picked
        src.setText("Swargate");
        dst.setText("Deccan");
        click(atob, R.id.bttnpost);
        assertNotNull(src.getError());
        assertNull(shadowOf(atob).getNextStartedActivity());
        // Equal pair
        pick(src, "Swargate");
        pick(dst, "Swargate");
        // Runs the work posted by the two picks before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(atob, R.id.bttnpost);
        assertNotNull(dst.getError());
        assertNull(shadowOf(atob).getNextStartedActivity());

        pick(dst, "Kothrud Depot");
        // Swargate to Kothrud Depot gives exactly two buses, in the order 103 then 114.
        Activity result = open(atob, R.id.bttnpost);
        ListView l = list(result, R.id.my_recycler_view);
        assertEquals(2, l.getAdapter().getCount());
        assertEquals("103", row(l, 0));
        assertEquals("114", row(l, 1));

        // No bus links Nigdi and Katraj
        Intent none = new Intent().putExtra("source", "Nigdi").putExtra("destination", "Katraj");
        // Source and destination arrive as extras, so the result screen can be checked for a pair
        // that no bus links without going through the pickers.
        Activity empty = Robolectric.buildActivity(PmpmlBusStopListActivity.class, none).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_data_layout).getVisibility());
    }

    /**
     * One PmpmlActivity opens two screens in turn; started() takes only the newest queued intent
     * each time. Five pass centres, six Pune Darshan rows, and the help numbers button shows a
     * dialog.
     */
    @Test
    public void passCentresPuneDarshanAndHelp() throws Exception {
        PmpmlActivity p = pmpml();
        Activity pass = open(p, R.id.rr_pass_centers);
        RecyclerView rv = pass.findViewById(R.id.my_recycler_view);
        assertEquals(5, rv.getAdapter().getItemCount());
        Activity darshan = open(p, R.id.rr_pune_darshan);
        assertEquals(6, list(darshan, R.id.listView).getAdapter().getCount());
        click(p, R.id.rr_help_numbers);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
    }

    /**
     * Takes the first attached TravelFragment's root view; fails if the shell has not attached
     * that tab.
     */
    static View travel(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TravelFragment) return f.getView();
        }
        throw new AssertionError("no Travel tab");
    }

    /** Clicks a Travel button and starts the screen it asked for. */
    static Activity travelOpen(MainActivity main, int id) {
        travel(main).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment starts screens through its host activity, so the intent is read from main.
        return started(main);
    }

    /**
     * Clicks a row and expects a dial intent; returns its data URI as text, in the form "tel:"
     * followed by the digits.
     */
    static String dialled(Activity a, ListView l, int position) {
        l.performItemClick(null, position, 0);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getData().toString();
    }

    @Test
    public void travelInformationScreens() throws Exception {
        TestServer.ensureStarted();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // fixed and first are index-aligned: each button's list must have at least five rows, and
        // its first row must start with the text at the same index.
        int[] fixed = {R.id.bttnbus, R.id.bttnshivneri, R.id.bttnauto, R.id.bttnRules};
        String[] first = {"Pune Station - Mumbai Central", "Pune Station - Dadar", "1.5 km (minimum) --> Rs. 21", "Driving without licence"};
        for (int i = 0; i < fixed.length; i++) {
            ListView l = list(travelOpen(main, fixed[i]), R.id.listView);
            assertTrue(l.getAdapter().getCount() >= 5);
            assertTrue(row(l, 0).startsWith(first[i]));
        }

        Activity police = travelOpen(main, R.id.bttnPolice);
        assertEquals("tel:02025532001", dialled(police, list(police, R.id.listView), 1));

        Activity traffic = travelOpen(main, R.id.bttntraffic);
        ListView t = list(traffic, R.id.listView);
        // The lower-case "deccan" narrows the traffic list to one row, so the search ignores case.
        type(traffic, R.id.inputSearch, "deccan");
        waitFor(() -> t.getAdapter().getCount() == 1);
        assertEquals("tel:02025531003", dialled(traffic, t, 0));
        type(traffic, R.id.inputSearch, "nowhere");
        waitFor(() -> traffic.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);

        Activity flight = travelOpen(main, R.id.bttnflight);
        TabLayout tabs = flight.findViewById(R.id.tab_layout);
        assertEquals("Arrival", tabs.getTabAt(0).getText().toString());
        assertEquals("Departure", tabs.getTabAt(1).getText().toString());
        ViewPager pager = flight.findViewById(R.id.pager);
        List<String> rows = new ArrayList<>();
        // Rows are collected again on each poll, hence the clear, from every page the pager has
        // created. Two rows per tab give four in total, each row holding flight, direction, time
        // and status.
        waitFor(() -> {
            rows.clear();
            for (int i = 0; i < pager.getChildCount(); i++) {
                ListView l = pager.getChildAt(i).findViewById(R.id.listView);
                for (int j = 0; l.getAdapter() != null && j < l.getAdapter().getCount(); j++) rows.add(row(l, j));
            }
            return rows.size() == 4;
        });
        assertTrue(rows.contains("AS 101 - Air Sample\nFrom Delhi | 08:15 | Landed"));
        assertTrue(rows.contains("SD 221 - Sky Demo\nTo Chennai | 12:05 | Delayed"));

        // Offline, the Flight button shows the no-internet dialog instead
        Application app = RuntimeEnvironment.getApplication();
        // A null active network makes the app see itself as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idle();
        travel(main).findViewById(R.id.bttnflight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Offline, the click starts no activity and a dialog is showing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
