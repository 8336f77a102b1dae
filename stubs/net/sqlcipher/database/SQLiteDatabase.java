/*
 * Stand-in for SQLCipher's SQLiteDatabase (SQLCipher's native library cannot load on the JVM).
 * Every call is handed on to android.database.sqlite.SQLiteDatabase; the passphrase given to
 * SQLiteOpenHelper is taken and not used for encryption.
 */
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.CursorWrapper;

public class SQLiteDatabase {

    /** SQLCipher's factory type, accepted so that callers can pass null. */
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** SQLCipher loads its native library here; the platform SQLite needs nothing. */
    public static void loadLibs(Context context) {
    }

    public net.sqlcipher.Cursor rawQuery(String sql, String[] selectionArgs) {
        return new SqlCipherCursor(db.rawQuery(sql, selectionArgs));
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void close() {
        db.close();
    }

    private static class SqlCipherCursor extends CursorWrapper implements net.sqlcipher.Cursor {
        SqlCipherCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
