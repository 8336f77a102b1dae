/*
 * Generates the local timetables rather than storing them literally. seedTrain walks STATIONS
 * forwards or backwards, adds the GAPS minutes between stations plus a one-minute halt, and writes
 * one local_schedule row per stop. An upgrade drops both tables and regenerates them.
 */
package ganesh.paras.pindicator.database;

import android.content.Context;
import android.util.Log;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Local trains of the Pune-Lonavala line. local_train holds the train numbers; local_schedule holds
 * each train's stops in running order (_id order), stnCode being the station name the screens show.
 */
public class localTrainDb extends SQLiteOpenHelper {
    private Context myContext;
    private static final String DB_NAME = "LocalTrain.db";
    private static final int DB_VERSION = 1;

    /** Stations from Pune to Lonavala, with the minutes from the previous station. */
    private static final String[] STATIONS = {"Pune", "Shivajinagar", "Khadki", "Dapodi", "Kasarwadi",
            "Pimpri", "Chinchwad", "Akurdi", "Dehu Road", "Begdaewadi", "Ghorawadi", "Talegaon",
            "Vadgaon", "Kanhe", "Kamshet", "Malavli", "Lonavala"};
    /**
     * GAPS[i] is the run from STATIONS[i-1] to STATIONS[i], so the two arrays must stay the same
     * length; GAPS[0] is never read.
     */
    private static final int[] GAPS = {0, 6, 5, 4, 3, 3, 4, 4, 6, 4, 3, 4, 5, 4, 6, 6, 8};

    public localTrainDb(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.myContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {
            db.execSQL("DROP TABLE IF EXISTS local_train");
            db.execSQL("DROP TABLE IF EXISTS local_schedule");
            createTables(db);
        }
    }

    private void createTables(SQLiteDatabase db) {
        try {
            db.execSQL("create table local_train ( _id integer primary key autoincrement, trainno TEXT)");
            db.execSQL("create table local_schedule ( _id integer primary key autoincrement, trainNo TEXT, stnCode TEXT, arrTime TEXT, depTime TEXT)");
            // Up trains run Pune to Lonavala, down trains Lonavala to Pune; 99805 ends at Talegaon.
            seedTrain(db, "99801", "06:00", true, STATIONS.length);
            seedTrain(db, "99802", "07:10", false, STATIONS.length);
            seedTrain(db, "99803", "08:05", true, STATIONS.length);
            seedTrain(db, "99804", "09:30", false, STATIONS.length);
            seedTrain(db, "99805", "10:15", true, 12);
            Log.d("Pune", "Local train tables created!");
        } catch (Exception ex) {
            Log.d("Pune", "Error in localTrainDb.onCreate() : " + ex.getMessage());
            // Rethrown: the creation is rolled back and done again on the next open.
            throw ex;
        }
    }

    /** Inserts a train and its first `stops` stations; each stop departs one minute after arriving. */
    private void seedTrain(SQLiteDatabase db, String trainNo, String start, boolean up, int stops) {
        db.execSQL("insert into local_train (trainno) values (?)", new Object[]{trainNo});
        // A start of "06:00" becomes 360 minutes since midnight.
        int minutes = Integer.parseInt(start.split(":")[0]) * 60 + Integer.parseInt(start.split(":")[1]);
        for (int i = 0; i < stops; i++) {
            // Down trains begin at index 16 (Lonavala) and count down.
            int index = up ? i : STATIONS.length - 1 - i;
            // The first stop adds no gap. For a down train moving from index k+1 to k, the gap is
            // GAPS[k+1]: 99802 leaves Lonavala at 07:10 and reaches Malavli at 07:18, because
            // GAPS[16] is 8.
            if (i > 0) {
                // Down trains take the gaps in reverse order.
                minutes += up ? GAPS[index] : GAPS[index + 1];
            }
            // % 24 wraps past midnight, so 1445 minutes prints as 00:05.
            String arr = String.format("%02d:%02d", (minutes / 60) % 24, minutes % 60);
            // The first stop gets the same arrival and departure; for example, 99801 arrives at
            // Shivajinagar at 06:06 and leaves at 06:07.
            if (i > 0) {
                minutes += 1;
            }
            String dep = String.format("%02d:%02d", (minutes / 60) % 24, minutes % 60);
            db.execSQL("insert into local_schedule (trainNo, stnCode, arrTime, depTime) values (?,?,?,?)",
                    new Object[]{trainNo, STATIONS[index], arr, dep});
        }
    }
}
