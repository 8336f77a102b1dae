/*
 * Shows the details of one picnic place, picked by the "type" and "placename" intent extras, and
 * offers share, map, image search, rating and review actions for it. onCreate binds the views,
 * adds a banner ad and the toolbar, then fetchResult reads every row of the encrypted picnic table
 * and fills the four text views from the row whose type and name both match. The map, image and
 * review buttons open other screens only when a connection exists, and rating opens a dialog that
 * posts the review through Retrofit. On each resume the activity registers itself with
 * AppController for connectivity changes, and networkChanged chooses between the advert carousel,
 * the ad view, or neither.
 */
package ganesh.paras.pindicator.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.gson.JsonElement;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.adapter.BannerAdapter;
import ganesh.paras.pindicator.api.Client;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.database.picnicDb;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.utils.Connectivity;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.PreferenceManager;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PicnicInformationActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener {
    Context mContext;
    /**
     * Both extras form the lookup key for fetchResult; if either is missing it stays null,
     * String.equals(null) is false, and no row fills the views.
     */
    String type;
    String placeName;
    PreferenceManager preferenceManager;
    /**
     * Sent as the first argument of every sendReview call.
     */
    private String Reviewtag = "SubmitReview";
    BannerAdapter mBackgroundPagerAdapter;
    /**
     * Replaced with a fresh list from Util.getAdvertise on each networkChanged call.
     */
    List<Advertise> mAdvertiseArrayList = new ArrayList<>();

    @BindView(R.id.txt_place_name)
    TextView mPlaceName;
    @BindView(R.id.txt_place_desc)
    TextView mPlaceDescription;
    @BindView(R.id.txt_location)
    TextView mLocation;
    @BindView(R.id.txt_distance)
    TextView mDistance;

    @BindView(R.id.bttnrating)
    Button mRating;
    @BindView(R.id.bttnmap)
    Button mMap;
    @BindView(R.id.bttnreview)
    Button mReview;
    @BindView(R.id.bttnsearch)
    Button mImage;

    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.mRlayout)
    ScrollView mRLayout;


    AdView adView;
    private AutoScrollViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picnic_information);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        GoogleAnalyticsUtils.sendScreenName(this, "Picnic_Info_Screen");
        // Binding has to come before initialiseToolbar and fetchResult, which use mToolbar and the
        // bound text views.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        placeName = getIntent().getStringExtra("placename");
        preferenceManager = new PreferenceManager(mContext);
        // A 90-high banner ad; it is placed in banner_container and loaded here, and
        // networkChanged only toggles its visibility afterwards.
        adView = new AdView(this, "YOUR_FB_PLACEMENT_ID_PICNIC_INFO", AdSize.BANNER_HEIGHT_90);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);


        // Request an ad
        adView.loadAd();
        // Looked up by hand rather than bound, and must be set before onResume calls
        // networkChanged.
        mViewPager= findViewById(R.id.view_pager);
        // The title stays empty because the place name is shown in mPlaceName instead.
        initialiseToolbar("");
        Util.changeToolbarFont(mToolbar, this);
        fetchResult();
    }

    /**
     * Makes mToolbar the action bar and shows its up arrow, whose press reaches
     * onOptionsItemSelected as android.R.id.home.
     */
    public void initialiseToolbar(String title) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow acts like the back key; super is still called and its result returned.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Opens the picnicDb database with the password, walks all rows and reads columns 1 to 5 as
     * type, name, location, distance and description. Every matching row overwrites the views, so
     * with duplicates the last match is what shows. Any exception, such as a failed open or a null
     * type column, ends the scan and shows its message as a toast.
     */
    public void fetchResult() {
        try {
            picnicDb mDbHelper = new picnicDb(mContext);
            SQLiteDatabase database = mDbHelper.getWritableDatabase("YOUR_DB_PASSWORD");
            Cursor cursor = database.rawQuery("SELECT * FROM picnic", null);
            String place_name, place_desc, place_loc, place_dis, place_type;

            // On an empty table moveToFirst is false, no view is filled, and the code goes
            // straight to closing.
            if (cursor.moveToFirst()) {
                do {

                    cursor.getString(0);
                    place_type = cursor.getString(1);
                    place_name = cursor.getString(2);
                    place_loc = cursor.getString(3);
                    place_dis = cursor.getString(4);
                    place_desc = cursor.getString(5);
                    // Both keys must match. With type "Fort" and placeName "X", only a row whose
                    // column 1 is "Fort" and column 2 is "X" fills the views.
                    if (place_type.equals(type) && place_name.equals(placeName)) {
                        mPlaceName.setText("" + placeName);
                        mPlaceDescription.setText("Description : " + place_desc);
                        mLocation.setText("Near to " + place_loc);
                        mDistance.setText("Distance : " + place_dis);


                    }
                } while (cursor.moveToNext());
            }
            // Cursor, then database, then helper are closed once the loop ends.
            cursor.close();
            database.close();
            mDbHelper.close();

        } catch (Exception e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Builds the shared text from what the views show now, not from the database, so it carries
     * whatever fetchResult last set. The text is name, description and a trailing blank line.
     */
    @OnClick(R.id.share)
    public void share() {
        GoogleAnalyticsUtils.sendEvent(this, "Picnic_Info_Screen", "On_Click", "Share");

        String sub_text = "";
        sub_text = "Place Name : " + mPlaceName.getText().toString() + "\n";
        sub_text = sub_text + "Information : " + mPlaceDescription.getText().toString() + "\n";
        sub_text = sub_text + "\n";
        Util.shareText(mContext, "" + sub_text);
    }

    @OnClick(R.id.bttnmap)
    public void showMap() {
        // The toast comes before the connectivity check, so it appears offline as well.
        Toast.makeText(mContext, "Please wait ! we will loading the google map", Toast.LENGTH_LONG).show();
        GoogleAnalyticsUtils.sendEvent(this, "Picnic_Info_Screen", "On_Click", "Map");
        if (Connectivity.isConnected(mContext)) {
            // A directions URL from a fixed start to the place. Uri.encode escapes the name so
            // that spaces and commas cannot split the query; "Sinhagad Fort" becomes
            // "Sinhagad%20Fort".
            String url = "http://maps.google.com/maps?saddr=Pune,Maharashtra,India&daddr=" +
                    Uri.encode(placeName) + ",Maharashtra,India&dirflg=c";
            String title = "Map of " + placeName;
            final Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", title);
            // WebViewActivity gets the page through the "url" and "title" extras.
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else {
            Util.noInternetDialog(mContext);
        }

    }

    @OnClick(R.id.bttnsearch)
    public void showImage() {
        GoogleAnalyticsUtils.sendEvent(this, "Picnic_Info_Screen", "On_Click", "Images");
        if (Connectivity.isConnected(mContext)) {
            // An image search query for the encoded place name, opened through the same
            // WebViewActivity extras as the map.
            String url = "https://www.google.co.in/search?hl=en&site=imghp&tbm=isch&q=" + Uri.encode(placeName);
            String title = "Images of " + placeName;
            final Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", title);
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else {
            Util.noInternetDialog(mContext);
        }
    }

    /**
     * Opens a dialog with a title, a description and a rating bar. Submit goes ahead only with a
     * non-empty title; otherwise the title field shows an error and the dialog stays open.
     */
    @OnClick(R.id.bttnrating)
    public void showRating() {
        GoogleAnalyticsUtils.sendEvent(this, "Picnic_Info_Screen", "On_Click", "Rating");
        if (Connectivity.isConnected(mContext)) {

            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_rating);
            dialog.setTitle("Picnic Rating");

            final EditText title = dialog.findViewById(R.id.title);
            final EditText desc = dialog.findViewById(R.id.description);
            final RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
            // Computed once when the dialog opens and reused for each submit from it.
            final String possiableEmail = Util.generateEmail(mContext);
            final Button submit = dialog.findViewById(R.id.bttnsubmit);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoogleAnalyticsUtils.sendEvent(PicnicInformationActivity.this, "Picnic_Info_Screen", "On_Click", "Rating_Submit");
                    String Rtitle = title.getText().toString();
                    String Rdescrip = desc.getText().toString();
                    // The float rating becomes text, so 3.5 stars is sent as "3.5" and no stars as
                    // "0.0".
                    String Rrate = String.valueOf(ratingBar.getRating());
                    if (Rtitle.length() > 0) {
                        // The dialog closes before the request is queued, so one dialog sends at
                        // most one review.
                        dialog.dismiss();
                        // Sends the tag, the place name, an empty string, title, description,
                        // rating, email, the stored "pref_store_fcm" value, "Picnic" and
                        // Util.city_name; the outcome arrives only through the callbacks below.
                        Client.getResult().sendReview(Reviewtag, placeName, "", Rtitle, Rdescrip, Rrate, possiableEmail,
                                preferenceManager.getString("pref_store_fcm"), "Picnic", Util.city_name)
                                .enqueue(new Callback<JsonElement>() {
                                    @Override
                                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                        int success = 0;
                                        // Expects the body's "success" field to have an integer
                                        // string form. 1 means accepted and anything else shows
                                        // the error toast, as does an error status (no body) or a
                                        // reply without a number.
                                        try {
                                            success = Integer.parseInt(response.body().getAsJsonObject().get("success").getAsString());
                                        } catch (RuntimeException e) {
                                            // success stays 0
                                        }
                                        // Only a parsed value of exactly 1 shows the thanks toast.
                                        if (success == 1) {
                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    Toast.makeText(mContext, "Thanks for giving an review!", Toast.LENGTH_LONG).show();
                                                }

                                            });
                                        } else {
                                            Toast.makeText(mContext, getResources().getString(R.string.retrofit_error_msg), Toast.LENGTH_SHORT).show();
                                            dialog.dismiss();

                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<JsonElement> call, Throwable t) {
                                        // Covers network errors and replies that could not be
                                        // converted; the user sees the shared error message.
                                        Toast.makeText(mContext, "" + getResources().getString(R.string.retrofit_error_msg), Toast.LENGTH_LONG).show();
                                        dialog.dismiss();
                                    }
                                });
                    } else
                        title.setError("Please specify a valid data");
                }
            });

            dialog.show();
            // The size is set after show(), stretching the dialog to full screen width with its
            // height fitted to the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            Util.noInternetDialog(mContext);
        }
    }

    /**
     * Opens ReviewActivity with type "Picnic" and code set to the place name, the same pair that
     * showRating submits.
     */
    @OnClick(R.id.bttnreview)
    public void showReview() {
        GoogleAnalyticsUtils.sendEvent(this, "Picnic_Info_Screen", "On_Click", "Review");
        if (Connectivity.isConnected(mContext)) {
            final Bundle bundle = new Bundle();
            bundle.putString("type", "Picnic");
            bundle.putString("code", placeName);
            Intent intent = new Intent(mContext, ReviewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else {
            Util.noInternetDialog(mContext);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on every resume makes this activity the listener that receives
        // onNetworkConnectionChanged.
        AppController.getInstance().setConnectivityListener(this);
        boolean isConnected = MyReceiver.isConnected();
        // Applies the current state at once instead of waiting for the next change.
        networkChanged(isConnected);
    }

    /**
     * Reloads the adverts for "PunePicnicInfo" on each call. Online with adverts shows the
     * carousel and hides the ad view; online without adverts shows the ad view; offline hides
     * both.
     */
    public void networkChanged(boolean isConnected) {
        mAdvertiseArrayList=Util.getAdvertise(mContext,"PunePicnicInfo");
        if (isConnected) {
            if (mAdvertiseArrayList.size() > 0) {
                mViewPager.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
                // A new adapter is built on every call, so the carousel always reflects the list
                // just loaded.
                mBackgroundPagerAdapter=new BannerAdapter(mContext, mAdvertiseArrayList, "SmallBanner");
                mViewPager.setAdapter(mBackgroundPagerAdapter);
                // Slides change every 4000 ms, the scroll itself runs five times slower than
                // normal, the last slide wraps to the first, and touching does not stop the
                // scrolling.
                mViewPager.setInterval(4000);
                mViewPager.startAutoScroll();
                mViewPager.setScrollDurationFactor(5);
                mViewPager.setSlideBorderMode(AutoScrollViewPager.SlideBorderMode.CYCLE);
                mViewPager.setBorderAnimation(false);
                mViewPager.setStopScrollWhenTouch(false);
            } else {
                mViewPager.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);

            }
        } else {
            mViewPager.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called by MyReceiver through the listener set in onResume; it shares the same logic as
        // the resume path.
        networkChanged(isConnected);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            // The ad view is released before super.onDestroy tears down the activity.
            adView.destroy();
        }

        super.onDestroy();
    }
}
