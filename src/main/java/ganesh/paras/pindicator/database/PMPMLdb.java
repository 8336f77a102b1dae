/*
 * Creates and seeds the SQLCipher tables of bus routes when the database is first created. An
 * upgrade drops all six tables and rebuilds them from the same statements, replacing stored rows
 * with the seed data. Route numbers in pmpml link to pmpmlrt.pmpmlrtid, and pmpmlrt keeps each
 * route's stops in _id order.
 */
package ganesh.paras.pindicator.database;

import android.content.Context;
import android.util.Log;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * SQLCipher open helper for the PMPML bus data. pmpml holds the city routes, brt, airport,
 * ratrani and ladies the other categories, and pmpmlrt the stops of each pmpml route.
 */
public class PMPMLdb extends SQLiteOpenHelper {
	private Context myContext;
	private static final String DB_NAME = "PMPML.db";
	private static final int DB_VERSION = 1;

	public PMPMLdb(Context context) {
		// No cursor factory is passed, and the name and version are fixed constants.
		super(context, DB_NAME, null, DB_VERSION);
		this.myContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only a rise in version rebuilds the tables; with DB_VERSION at 1, this path runs only
		// after the constant is raised.
		if (oldVersion < newVersion) {
			String[] tables = {"pmpml", "brt", "airport", "ratrani", "ladies", "pmpmlrt"};
			for (String table : tables) {
				// IF EXISTS keeps the drop from failing when a table is absent.
				db.execSQL("DROP TABLE IF EXISTS " + table);
			}
			createTables(db);
		}
	}

	/**
	 * When reached from onCreate or onUpgrade, it runs inside the helper's transaction, which is
	 * why a rethrown exception undoes every table created so far.
	 */
	public void createTables(SQLiteDatabase db) {
		try {
			db.execSQL("create table pmpml ( _id integer primary key autoincrement, pmpmlid TEXT, source TEXT, destination TEXT, busType TEXT)");
			// Explicit _id values fix the six pmpml rows at ids 1 to 6.
			db.execSQL("insert into pmpml values (1,'103','Katraj','Kothrud Depot','Ordinary')");
			db.execSQL("insert into pmpml values (2,'11','Swargate','Shivajinagar','Ordinary')");
			db.execSQL("insert into pmpml values (3,'114','Hadapsar','Kothrud Depot','Ordinary')");
			db.execSQL("insert into pmpml values (4,'2','Pune Station','Upper Indiranagar','Ordinary')");
			db.execSQL("insert into pmpml values (5,'42','Swargate','Hadapsar','Ordinary')");
			db.execSQL("insert into pmpml values (6,'94','Pune Station','Nigdi','AC')");

			// The other categories share one shape, keyed by brtid.
			String[] tables = {"brt", "airport", "ratrani", "ladies"};
			for (String table : tables) {
				// The table name is concatenated into the SQL, so it must come only from the fixed
				// array above.
				db.execSQL("create table " + table + " ( _id integer primary key autoincrement, brtid TEXT, source TEXT, destination TEXT, busType TEXT)");
			}
			db.execSQL("insert into brt values (1,'101','Vishrantwadi','Sangamwadi','BRT')");
			db.execSQL("insert into brt values (2,'150','Alandi','Swargate','BRT')");
			db.execSQL("insert into brt values (3,'201','Nigdi','Katraj','BRT')");
			db.execSQL("insert into airport values (1,'A1','Pune Airport','Hinjewadi Phase 3','AC')");
			db.execSQL("insert into airport values (2,'A2','Pune Airport','Kothrud Depot','AC')");
			db.execSQL("insert into ratrani values (1,'N1','Pune Station','Katraj','Night')");
			db.execSQL("insert into ratrani values (2,'N2','Swargate','Nigdi','Night')");
			db.execSQL("insert into ladies values (1,'L1','Hadapsar','Pune Station','Ladies Special')");
			db.execSQL("insert into ladies values (2,'L2','Katraj','Shivajinagar','Ladies Special')");

			// One row per stop of each pmpml route, in route order.
			db.execSQL("create table pmpmlrt ( _id integer primary key autoincrement, pmpmlrtid TEXT, station TEXT)");
			String[][] stops = {
					{"103", "Katraj", "Swargate", "Deccan", "Kothrud Depot"},
					{"11", "Swargate", "Deccan", "Shivajinagar"},
					{"114", "Hadapsar", "Swargate", "Deccan", "Kothrud Depot"},
					{"2", "Pune Station", "Swargate", "Upper Indiranagar"},
					{"42", "Swargate", "Hadapsar"},
					{"94", "Pune Station", "Shivajinagar", "Pimpri", "Nigdi"}};
			for (String[] route : stops) {
				// Index 0 holds the route number, so the loop starts at 1; route "42" therefore
				// adds ("42","Swargate") and then ("42","Hadapsar"), and autoincrement gives them
				// consecutive ids in route order.
				for (int i = 1; i < route.length; i++) {
					// Bound arguments keep station names out of the SQL text.
					db.execSQL("insert into pmpmlrt (pmpmlrtid, station) values (?, ?)", new Object[]{route[0], route[i]});
				}
			}
			Log.d("Pune", "PMPML Tables created!");
		} catch (Exception ex) {
			Log.d("Pune", "Error in PMPMLdb.onCreate() : " + ex.getMessage());
			// Rethrown: the creation is rolled back and done again on the next open.
			throw ex;
		}
	}
}
