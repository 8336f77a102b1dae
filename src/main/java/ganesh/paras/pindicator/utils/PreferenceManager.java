/*
 * Wraps one private SharedPreferences file. Every instance uses the same file, so a value put
 * through one instance is read by the next.
 */
package ganesh.paras.pindicator.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings (the advert list, the FCM token). A key never set reads as "".
 */
public class PreferenceManager {

    private static final String PREF_NAME = "pindicator_pref";
    private final SharedPreferences pref;

    public PreferenceManager(Context context) {
        pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return pref.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk asynchronously, but the in-memory value is visible to reads at
        // once.
        pref.edit().putString(key, value).apply();
    }
}
