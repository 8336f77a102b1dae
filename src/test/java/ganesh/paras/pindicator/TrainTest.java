/*
 * Robolectric tests for local-train search, timetables, live status and fares, and for the express
 * station, train and schedule screens and their web pages. Timetables come from the on-device
 * SQLCipher database, while live status comes from the local test server. Small helpers wrap
 * activity launch, clicks, text access and row colours. Before each test the shared click
 * debouncer is re-enabled so that every tap in the test registers.
 */
package ganesh.paras.pindicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import ganesh.paras.pindicator.activities.ExpressActivity;
import ganesh.paras.pindicator.activities.ExpressScheduleActivity;
import ganesh.paras.pindicator.activities.ExpressStationActivity;
import ganesh.paras.pindicator.activities.ExpressWebViewActivity;
import ganesh.paras.pindicator.activities.ListofExpressActivity;
import ganesh.paras.pindicator.activities.LocalActivity;
import ganesh.paras.pindicator.activities.LocalFareActivity;
import ganesh.paras.pindicator.activities.LocalScheduleActivity;
import ganesh.paras.pindicator.activities.MainActivity;
import ganesh.paras.pindicator.database.localTrainDb;
import ganesh.paras.pindicator.model.LocalTrain;

import java.time.Duration;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Local trains and fares, express trains and their live pages. */
@RunWith(RobolectricTestRunner.class)
public class TrainTest {

    /**
     * Runs before each test, so a re-enable post dropped with an earlier test's queue cannot
     * swallow this test's clicks.
     */
    @Before
    public void enableClicks() throws Exception {
        ShellTest.enableClicks();
    }

    /**
     * setup() takes the activity through create, start, resume and visible; a null intent gives
     * the default launch intent.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks a view and returns the intent it started. */
    static Intent click(Activity activity, int id) {
        // Idling before the click lets pending posts, including the debouncer's re-enable, finish.
        // Idling after lets the click's posted work run. The return value is null when the click
        // started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Asks the adapter for a fresh row with no convertView, so the colour is the one the adapter
     * sets for that position; the cast fails if the background is not a ColorDrawable.
     */
    static int rowBackground(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    static int color(int res) {
        return RuntimeEnvironment.getApplication().getResources().getColor(res);
    }

    @Test
    public void travelTabOpensLocalAndExpress() {
        TestServer.ensureStarted();
        MainActivity main = start(MainActivity.class, null);
        View travel = ShellTest.travelView(main);
        travel.findViewById(R.id.bttnlocal).performClick();
        // The first click disables the debouncer until a main-looper post runs; without this idle
        // the express button's click would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LocalActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        travel.findViewById(R.id.bttnexpress).performClick();
        assertEquals(ExpressActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void localTrainsTimetableAndLiveStatus() throws Exception {
        TestServer.ensureStarted();
        LocalActivity local = start(LocalActivity.class, null);
        setText(local, R.id.local_source, "Pune");
        setText(local, R.id.local_destination, "Lonavala");
        // The search fills the list in place, so the intent returned by click is not needed.
        click(local, R.id.local_search);
        ListView trains = local.findViewById(R.id.local_train_list);
        assertEquals(2, trains.getAdapter().getCount());
        assertEquals("99801 (to Lonavala)", ((LocalTrain) trains.getAdapter().getItem(0)).getTrainName());
        assertEquals("06:00", ((LocalTrain) trains.getAdapter().getItem(0)).getTraintime());

        trains.performItemClick(null, 0, 0);
        Intent intent = shadowOf(local).getNextStartedActivity();
        assertEquals(LocalScheduleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Pune", intent.getStringExtra("source"));

        LocalScheduleActivity schedule = start(LocalScheduleActivity.class, intent);
        // Live status from the stand-in server: 99801 is 5 min late at PMP (Pimpri).
        ShellTest.waitFor(() -> "Pimpri".equals(text(schedule, R.id.curr)));
        assertEquals("Running Status: 5 min late", text(schedule, R.id.delaytime));
        assertEquals("Pune", text(schedule, R.id.src));
        assertEquals("Lonavala", text(schedule, R.id.dest));
        ListView list = schedule.findViewById(R.id.my_recycler_view);
        // Rows 0 and 16, the first and last stops, keep gray_light; row 5, the station the live
        // reply names, gets gray_light_perks.
        assertEquals(17, list.getAdapter().getCount());
        assertEquals(color(R.color.gray_light), rowBackground(list, 0));
        assertEquals(color(R.color.gray_light), rowBackground(list, 16));
        assertEquals(color(R.color.gray_light_perks), rowBackground(list, 5));
        LocalTrain pimpri = (LocalTrain) list.getAdapter().getItem(5);
        assertEquals("show", pimpri.getFlag());
        // The expected delayed time is computed with the activity's own add_mins, adding the
        // reported "5" minutes to the stop's timetable time, so the test does not depend on the
        // time format.
        assertEquals(pimpri.getDelayedTime(), schedule.add_mins(pimpri.getTraintime(), "5"));
        // The stop before the current one stays unflagged.
        assertEquals("NA", ((LocalTrain) list.getAdapter().getItem(4)).getFlag());
    }

    @Test
    public void liveStatusFindsTheStationOfARowHeldAsCode() throws Exception {
        TestServer.ensureStarted();
        // a timetable held as station codes; the stand-in reports 99811 at PMP, 5 min late
        SQLiteDatabase db = new localTrainDb(RuntimeEnvironment.getApplication()).getWritableDatabase("");
        // Only the train number is inserted; the generated _id read back below is what goes in the
        // "trainno" extra, the same kind of value as the "2" and "3" used in other tests.
        db.execSQL("insert into local_train (trainno) values ('99811')");
        for (String code : new String[]{"PUNE", "SVJR", "KK", "DAPD", "KSWD", "PMP", "CCH"}) {
            db.execSQL("insert into local_schedule (trainNo, stnCode, arrTime, depTime) values ('99811', ?, '06:00', '06:01')",
                    new Object[]{code});
        }
        Cursor id = db.rawQuery("select _id from local_train where trainno = '99811'", null);
        id.moveToFirst();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalScheduleActivity.class)
                .putExtra("trainno", id.getString(0)).putExtra("source", "PUNE").putExtra("destination", "CCH");
        LocalScheduleActivity schedule = start(LocalScheduleActivity.class, intent);
        ShellTest.waitFor(() -> "Pimpri".equals(text(schedule, R.id.curr)));
        // Advances the looper clock by two seconds so that delayed posts have run before the seek
        // bar is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Pimpri is the 6th of 7 stops: 6 * 95 / 7
        assertEquals(81, ((SeekBar) schedule.findViewById(R.id.seekBar)).getProgress());
        ListView list = schedule.findViewById(R.id.my_recycler_view);
        assertEquals("show", ((LocalTrain) list.getAdapter().getItem(5)).getFlag());
        assertEquals("NA", ((LocalTrain) list.getAdapter().getItem(4)).getFlag());
        assertEquals(color(R.color.gray_light_perks), rowBackground(list, 5));
    }

    @Test
    public void liveStatusErrorOrUnreachableServiceOffersRetry() throws Exception {
        TestServer.ensureStarted();
        // 99803 has no status at the stand-in: an error status
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalScheduleActivity.class)
                .putExtra("trainno", "3").putExtra("source", "Pune").putExtra("destination", "Lonavala");
        LocalScheduleActivity schedule = start(LocalScheduleActivity.class, intent);
        // The same layout serves both failures: here its button reads "Retry", while offline it
        // reads "Settings".
        View retry = schedule.findViewById(R.id.no_internet_layout);
        ShellTest.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("Retry", text(schedule, R.id.txt_setting));
        assertEquals(View.GONE, schedule.findViewById(R.id.progress_bar_layout).getVisibility());

        // the service cannot be reached: Retry ends in the same layout, the loading dialog gone
        TestServer.pointClientsAt("http://127.0.0.1:1/", "http://127.0.0.1:1/");
        try {
            click(schedule, R.id.txt_setting);
            ShellTest.waitFor(() -> retry.getVisibility() == View.VISIBLE);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(View.GONE, schedule.findViewById(R.id.progress_bar_layout).getVisibility());
        } finally {
            // The properties are JVM-wide, so the real addresses are restored even if an assertion
            // fails.
            TestServer.restore();
        }
    }

    @Test
    public void liveStatusOfflineShowsSettings() {
        // The server is not started here; only the offline path and the database timetable are
        // checked.
        ShellTest.setOnline(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalScheduleActivity.class)
                .putExtra("trainno", "2").putExtra("source", "Lonavala").putExtra("destination", "Pune");
        LocalScheduleActivity schedule = start(LocalScheduleActivity.class, intent);
        assertEquals(View.VISIBLE, schedule.findViewById(R.id.no_internet_layout).getVisibility());
        assertEquals("Settings", text(schedule, R.id.txt_setting));
        assertTrue(text(schedule, R.id.txt_title).contains("offline"));
        // The timetable still comes from the database.
        assertEquals(17, ((ListView) schedule.findViewById(R.id.my_recycler_view)).getAdapter().getCount());
    }

    @Test
    public void localSearchRejectsEmptyUnknownAndSameStation() {
        LocalActivity local = start(LocalActivity.class, null);
        // With both fields empty, the error goes on the source field.
        click(local, R.id.local_search);
        assertNotNull(((EditText) local.findViewById(R.id.local_source)).getError());
        setText(local, R.id.local_source, "Pune");
        // An unknown destination and, below, a destination equal to the source both put the error
        // on the destination field.
        setText(local, R.id.local_destination, "Mumbai");
        click(local, R.id.local_search);
        assertNotNull(((EditText) local.findViewById(R.id.local_destination)).getError());
        setText(local, R.id.local_destination, "Pune");
        click(local, R.id.local_search);
        assertNotNull(((EditText) local.findViewById(R.id.local_destination)).getError());
        // Talegaon to Lonavala: 99805 ends at Talegaon, so only the two through trains run.
        setText(local, R.id.local_source, "Talegaon");
        setText(local, R.id.local_destination, "Lonavala");
        click(local, R.id.local_search);
        assertEquals(2, ((ListView) local.findViewById(R.id.local_train_list)).getAdapter().getCount());
        setText(local, R.id.local_source, "Pune");
        setText(local, R.id.local_destination, "Talegaon");
        click(local, R.id.local_search);
        // From Pune to Talegaon, 99805 runs as well, giving three trains.
        assertEquals(3, ((ListView) local.findViewById(R.id.local_train_list)).getAdapter().getCount());
    }

    @Test
    public void fareListAndErrors() {
        LocalActivity local = start(LocalActivity.class, null);
        Intent intent = click(local, R.id.local_fare);
        assertEquals(LocalFareActivity.class.getName(), intent.getComponent().getClassName());
        LocalFareActivity fare = start(LocalFareActivity.class, intent);
        click(fare, R.id.bttnsubmit);
        assertNotNull(((EditText) fare.findViewById(R.id.stationname)).getError());
        setText(fare, R.id.stationname, "Mumbai");
        click(fare, R.id.bttnsubmit);
        // An empty name marks the field with an error, while an unknown name shows a toast
        // instead.
        assertEquals("Please specify a correct station name", ShadowToast.getTextOfLatestToast());
        // The station is given in "Name [CODE]" form.
        setText(fare, R.id.stationname, "Kamshet [KMST]");
        click(fare, R.id.bttnsubmit);
        ListAdapter fares = ((ListView) fare.findViewById(R.id.listView)).getAdapter();
        assertEquals(17, fares.getCount());
        // Each fare entry is a string of the form "Station --> Rs. N".
        assertEquals("Pune --> Rs. 15", fares.getItem(0));
        assertEquals(View.VISIBLE, fare.findViewById(R.id.fare_result_card).getVisibility());
    }

    @Test
    public void expressLeavingPuneStationsTrainsAndStops() throws Exception {
        ExpressActivity express = start(ExpressActivity.class, null);
        Intent intent = click(express, R.id.express_outgoing);
        assertEquals("outgoing", intent.getStringExtra("type"));
        ExpressStationActivity stations = start(ExpressStationActivity.class, intent);
        ListView list = stations.findViewById(R.id.listView);
        int all = list.getAdapter().getCount();
        for (int i = 0; i < all; i++) {
            assertFalse("Pune Junction".equals(list.getAdapter().getItem(i)));
        }
        setText(stations, R.id.inputSearch, "zzz");
        // waitFor is used because the filtered list and the no-data layout update only after the
        // main looper is idled.
        ShellTest.waitFor(() -> stations.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        setText(stations, R.id.inputSearch, "Dau");
        ShellTest.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(View.GONE, stations.findViewById(R.id.no_data_layout).getVisibility());
        list.performItemClick(null, 0, 0);
        intent = shadowOf(stations).getNextStartedActivity();
        assertEquals("Daund", intent.getStringExtra("destination"));
        assertEquals("Pune Junction", intent.getStringExtra("source"));

        ListofExpressActivity trains = start(ListofExpressActivity.class, intent);
        ListView trainList = trains.findViewById(R.id.express_train_list);
        assertEquals(2, trainList.getAdapter().getCount());
        // Each train item is a String[] with the train number at index 0 and the time at index 2.
        assertEquals("12779", ((String[]) trainList.getAdapter().getItem(0))[0]);
        assertEquals("05:35", ((String[]) trainList.getAdapter().getItem(0))[2]);
        trainList.performItemClick(null, 0, 0);
        intent = shadowOf(trains).getNextStartedActivity();
        assertEquals("Goa Express", intent.getStringExtra("trainname"));

        ExpressScheduleActivity schedule = start(ExpressScheduleActivity.class, intent);
        ListView stops = schedule.findViewById(R.id.my_recycler_view);
        assertEquals(10, stops.getAdapter().getCount());
        assertEquals(color(R.color.gray_dark), rowBackground(stops, 5));
        assertEquals(color(R.color.gray_dark), rowBackground(stops, 6));
        assertEquals("Goa Express", schedule.getSupportActionBar().getTitle());
        // The schedule scrolls after layout, so row 5 becomes the first visible row only after
        // this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, stops.getFirstVisiblePosition());
    }

    @Test
    public void livePagesOpenWebView() {
        ExpressActivity express = start(ExpressActivity.class, null);
        // The arrays are parallel: button i should open a page titled titles[i], and all three
        // load the same enquiry URL.
        int[] buttons = {R.id.express_live_train, R.id.express_between_station, R.id.express_live_station};
        String[] titles = {"Check Live Train Status", "Train between station", "Live Status of Stations"};
        for (int i = 0; i < 3; i++) {
            Intent intent = click(express, buttons[i]);
            assertEquals(ExpressWebViewActivity.class.getName(), intent.getComponent().getClassName());
            ExpressWebViewActivity web = start(ExpressWebViewActivity.class, intent);
            assertEquals(titles[i], web.getSupportActionBar().getTitle());
            assertEquals("https://enquiry.indianrail.gov.in/mntes/", shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
        // One train's live action, from the list of trains Lonavala -> Pune.
        Intent list = new Intent(express, ListofExpressActivity.class).putExtra("source", "Lonavala")
                .putExtra("destination", "Pune Junction").putExtra("type", "Individual");
        ListofExpressActivity trains = start(ListofExpressActivity.class, list);
        ListView trainList = trains.findViewById(R.id.express_train_list);
        // The row comes from getView, so its live button has its click listener bound without any
        // list layout.
        View row = trainList.getAdapter().getView(0, null, trainList);
        row.findViewById(R.id.express_train_live).performClick();
        Intent intent = shadowOf(trains).getNextStartedActivity();
        // In this case the "url" extra carries the train number, not a web address.
        assertEquals("12127", intent.getStringExtra("url"));
        ExpressWebViewActivity web = start(ExpressWebViewActivity.class, intent);
        assertEquals("Live Status of Mumbai Pune Intercity Express", web.getSupportActionBar().getTitle());
        // pages are read fresh, not from an expired cache; a volume key leaves the screen open
        assertEquals(WebSettings.LOAD_DEFAULT, ((WebView) web.findViewById(R.id.webview)).getSettings().getCacheMode());
        // onKeyDown is called directly, so the activity's handling of the volume key is tested
        // without dispatching the event through the window.
        web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(web.isFinishing());
    }
}
