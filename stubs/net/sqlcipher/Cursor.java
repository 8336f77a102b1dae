/*
 * Stand-in for SQLCipher's Cursor (SQLCipher's native library cannot load on the JVM).
 * It is the platform cursor under SQLCipher's name.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
