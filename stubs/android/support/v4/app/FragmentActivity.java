/*
 * Stand-in for the old support library's FragmentActivity (not served). Glide 3.7.0 was built
 * against it; androidx activities then take Glide's android.app.Activity path.
 */
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
