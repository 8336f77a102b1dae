/*
 * Creates and seeds two express tables: seedTrain writes one express_train row per train and one
 * express row per stop, parsed from "station|arrival|day" strings. An upgrade drops both tables
 * and reseeds them, discarding stored rows. A stop after midnight carries day 2 instead of a later
 * clock time; for example, Udyan Express reaches Guntakal at 01:05 on day 2.
 */
package ganesh.paras.pindicator.database;

import android.content.Context;
import android.util.Log;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Express trains passing Pune Junction. express holds each train's stops in running order with the
 * arrival ("HH:mm") and the run day (dateplus, 1 = first day); express_train holds the train names.
 */
public class expressTrainDb extends SQLiteOpenHelper {
    private Context myContext;
    private static final String DB_NAME = "ExpressTrain.db";
    private static final int DB_VERSION = 1;

    public expressTrainDb(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.myContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // With DB_VERSION fixed at 1, this runs only after the constant is raised.
        if (oldVersion < newVersion) {
            db.execSQL("DROP TABLE IF EXISTS express");
            db.execSQL("DROP TABLE IF EXISTS express_train");
            createTables(db);
        }
    }

    private void createTables(SQLiteDatabase db) {
        try {
            // arrival is text in "HH:mm", so on its own it would order 01:05 before 23:45;
            // dateplus tells the days apart.
            db.execSQL("create table express ( _id integer primary key autoincrement, trainid TEXT, stationname TEXT, arrival TEXT, dateplus INTEGER)");
            db.execSQL("create table express_train ( _id integer primary key autoincrement, trainid TEXT, trainname TEXT)");
            // Each stop is "station|arrival|day".
            seedTrain(db, "12127", "Mumbai Pune Intercity Express", new String[]{"Mumbai CST|06:40|1",
                    "Dadar|06:52|1", "Thane|07:15|1", "Kalyan|07:40|1", "Karjat|08:25|1", "Lonavala|09:08|1",
                    "Pune Junction|10:15|1"});
            seedTrain(db, "12128", "Pune Mumbai Intercity Express", new String[]{"Pune Junction|17:55|1",
                    "Lonavala|18:58|1", "Karjat|19:43|1", "Kalyan|20:35|1", "Thane|20:55|1", "Dadar|21:28|1",
                    "Mumbai CST|21:45|1"});
            seedTrain(db, "11301", "Udyan Express", new String[]{"Mumbai CST|08:05|1", "Dadar|08:17|1",
                    "Kalyan|09:05|1", "Lonavala|10:45|1", "Pune Junction|11:55|1", "Daund|13:25|1",
                    "Solapur|16:40|1", "Wadi|20:30|1", "Guntakal|01:05|2", "Bangalore City|08:35|2"});
            seedTrain(db, "12779", "Goa Express", new String[]{"Vasco Da Gama|15:00|1", "Madgaon|15:30|1",
                    "Belgaum|20:00|1", "Miraj|23:45|1", "Satara|02:40|2", "Pune Junction|05:35|2",
                    "Daund|07:15|2", "Ahmednagar|08:55|2", "Manmad|12:25|2", "Bhusaval|15:30|2"});
            Log.d("Pune", "Express tables created!");
        } catch (Exception ex) {
            Log.d("Pune", "Error in expressTrainDb.onCreate() : " + ex.getMessage());
            // Rethrown: the creation is rolled back and done again on the next open.
            throw ex;
        }
    }

    /**
     * The train row goes in first, then its stops in array order, so autoincrement _id order
     * matches running order.
     */
    private void seedTrain(SQLiteDatabase db, String trainId, String trainName, String[] stops) {
        db.execSQL("insert into express_train (trainid, trainname) values (?,?)", new Object[]{trainId, trainName});
        for (String stop : stops) {
            // split takes a regex, so the pipe is escaped; "Satara|02:40|2" gives
            // ["Satara","02:40","2"]. A stop with fewer than three parts throws
            // ArrayIndexOutOfBoundsException, and a non-numeric day throws NumberFormatException;
            // createTables logs either one and rethrows it.
            String[] parts = stop.split("\\|");
            db.execSQL("insert into express (trainid, stationname, arrival, dateplus) values (?,?,?,?)",
                    new Object[]{trainId, parts[0], parts[1], Integer.parseInt(parts[2])});
        }
    }
}
