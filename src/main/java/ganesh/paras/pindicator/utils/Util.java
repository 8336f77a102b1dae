/*
 * Static helpers shared across screens. storeAdvertise saves the advert list as one JSON string in
 * PreferenceManager, and getAdvertise reads it back and filters it by place. getAdvertise feeds
 * showBanners, which picks between the banner pager, the ad view or neither. All help dialogs go
 * through helpDialog, which turns a tapped "Name : number" entry into a dial intent. city_name is
 * mutable global state read by the screens.
 */
package ganesh.paras.pindicator.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.adapter.BannerAdapter;
import ganesh.paras.pindicator.model.Advertise;

import java.util.ArrayList;
import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Helpers shared by the screens: the city, stored adverts, toolbar font, sharing, dialogs.
 */
public class Util {

    private static final String TAG = "Util";
    // Preference key of the advert list fetched by MainActivity (JSON array)
    public static final String PREF_ADVERTISE = "pref_advertise";

    /**
     * Mutable city shared by every screen, so changing it affects all later requests; ApiTest
     * saves and restores it around a test.
     */
    public static String city_name = "Pune";

    /**
     * Stores the whole advert list, replacing the previous one.
     */
    public static void storeAdvertise(Context context, List<Advertise> list) {
        // Serialises the whole list to one JSON array, so each call overwrites the adverts of
        // every place, not just one.
        new PreferenceManager(context).putString(PREF_ADVERTISE, new Gson().toJson(list));
    }

    /**
     * The stored adverts of one place (e.g. "TravelBanner"); an empty list when there are none.
     */
    public static List<Advertise> getAdvertise(Context context, String place) {
        List<Advertise> result = new ArrayList<>();
        String json = new PreferenceManager(context).getString(PREF_ADVERTISE);
        // An empty string means nothing was ever stored, since PreferenceManager returns "" for a
        // missing key.
        if (json.length() == 0) {
            return result;
        }
        try {
            // The TypeToken keeps the element type, so Gson builds Advertise objects instead of
            // generic maps.
            List<Advertise> all = new Gson().fromJson(json, new TypeToken<List<Advertise>>() {
            }.getType());
            if (all != null) {
                for (Advertise a : all) {
                    // Matching ignores case, so "travelbanner" finds "TravelBanner". place must
                    // not be null, and null entries are skipped.
                    if (a != null && place.equalsIgnoreCase(a.getPlace())) {
                        result.add(a);
                    }
                }
            }
        } catch (RuntimeException e) {
            // Gson reports an unparsable stored value as a runtime exception; it is logged here
            // and an empty list is returned.
            Log.w(TAG, "stored adverts unreadable", e);
        }
        return result;
    }

    /**
     * The banner row of a screen: while online, the stored adverts of place slide by in viewPager,
     * or the Facebook adView shows when there are none; offline both are hidden.
     */
    public static void showBanners(Context context, AutoScrollViewPager viewPager, AdView adView, String place,
                                   boolean isConnected) {
        List<Advertise> advertiseArrayList = getAdvertise(context, place);
        if (isConnected) {
            if (advertiseArrayList.size() > 0) {
                viewPager.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
                // Each call builds a fresh adapter over the filtered list, so calling again after
                // storeAdvertise picks up new adverts.
                viewPager.setAdapter(new BannerAdapter(context, advertiseArrayList, "SmallBanner"));
                // Pages change every 4000 ms, and the duration factor of 5 stretches each slide's
                // animation fivefold.
                viewPager.setInterval(4000);
                viewPager.startAutoScroll();
                viewPager.setScrollDurationFactor(5);
                // CYCLE wraps from the last page back to the first without a border animation, and
                // touching the pager does not stop the scrolling.
                viewPager.setSlideBorderMode(AutoScrollViewPager.SlideBorderMode.CYCLE);
                viewPager.setBorderAnimation(false);
                viewPager.setStopScrollWhenTouch(false);
            } else {
                viewPager.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);
            }
        } else {
            viewPager.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the toolbar's title text in a bold face.
     */
    public static void changeToolbarFont(Toolbar toolbar, Activity context) {
        // Walks the toolbar's direct children and bolds the first TextView whose text equals the
        // title. When none matches, for example before a title is set, nothing changes.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                if (tv.getText().equals(toolbar.getTitle())) {
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                    break;
                }
            }
        }
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.shell_share_via));
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public static void noInternetDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.shell_no_internet_title)
                .setMessage(R.string.no_internet_msg)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void expressHelpDialog(Context context) {
        // The three help dialogs differ only in title and string array. Each array entry must
        // follow the "Name : number" form that helpDialog parses.
        helpDialog(context, R.string.shell_express_help_title, R.array.shell_express_help);
    }

    public static void pmpmlHelpDialog(Context context) {
        helpDialog(context, R.string.shell_pmpml_help_title, R.array.shell_pmpml_help);
    }

    public static void emergencyHelpDialog(Context context) {
        helpDialog(context, R.string.shell_emergency_help_title, R.array.shell_emergency_help);
    }

    /**
     * Lists "Name : number" entries; a tap dials the number.
     */
    private static void helpDialog(final Context context, int titleRes, int arrayRes) {
        final String[] entries = context.getResources().getStringArray(arrayRes);
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setItems(entries, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String entry = entries[which];
                        // Takes the text after the last colon and keeps only its digits, so
                        // "Police : 100" gives "100". An entry without a colon has lastIndexOf -1,
                        // so the digits of the whole entry are used.
                        String number = entry.substring(entry.lastIndexOf(':') + 1).replaceAll("[^0-9]", "");
                        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                        if (!(context instanceof Activity)) {
                            dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(dial);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The first e-mail address among the device accounts, or "" when there is none.
     */
    public static String generateEmail(Context context) {
        // Reading accounts throws SecurityException when the permission is missing; that is logged
        // and "" is returned.
        try {
            Account[] accounts = AccountManager.get(context).getAccounts();
            for (Account account : accounts) {
                // Accounts are checked in the order AccountManager returns them, and the first
                // name shaped like an e-mail address wins.
                if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                    return account.name;
                }
            }
        } catch (SecurityException e) {
            Log.w(TAG, "accounts not readable", e);
        }
        return "";
    }
}
