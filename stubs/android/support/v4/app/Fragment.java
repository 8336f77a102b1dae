/*
 * Stand-in for the old support library's Fragment (not served). Glide 3.7.0 was built against
 * it and neither compiles nor loads without it; the app itself uses androidx.
 */
package android.support.v4.app;

public class Fragment {
}
