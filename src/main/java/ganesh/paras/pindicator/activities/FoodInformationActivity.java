/*
 * Shows the details of one food item taken from the launching Intent's "FoodObject" extra: its
 * name, an optional address and cost, a description, a source line, and an image loaded with Glide
 * under a progress bar. Tapping views fires handlers that share the name and address as text, open
 * the item's link, open the image in ImageZoomActivity, open ReviewActivity, or show a rating
 * dialog that posts to the server through Client's sendReview. The banner area is driven by
 * connectivity. onResume registers this activity with AppController and calls networkChanged.
 * networkChanged, which runs again on every change, shows either a rotating pager of stored
 * "PuneFoodInfo" advertisements, the AdView, or neither. Every handler reads foodObj, so it must
 * be set in onCreate first.
 */
package ganesh.paras.pindicator.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.gson.JsonElement;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.adapter.BannerAdapter;
import ganesh.paras.pindicator.api.Client;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.model.Food;
import ganesh.paras.pindicator.utils.Connectivity;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;
import ganesh.paras.pindicator.utils.MyReceiver;
import ganesh.paras.pindicator.utils.PreferenceManager;
import ganesh.paras.pindicator.utils.Util;

import java.util.ArrayList;
import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ConnectivityReceiverListener so that, once onResume has registered it with
 * AppController, onNetworkConnectionChanged is called whenever connectivity changes.
 */
public class FoodInformationActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener{

    Context mContext;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.txt_food_name)
    TextView mFoodName;
    @BindView(R.id.food_image)
    ImageView mFoodImage;
    @BindView(R.id.txt_address)
    TextView mAddress;
    @BindView(R.id.txt_cost)
    TextView mCost;
    @BindView(R.id.txt_food_desc)
    TextView mDesc;
    @BindView(R.id.txt_share)
    TextView mShare;
    @BindView(R.id.txt_from)
    TextView mFrom;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    private AutoScrollViewPager mViewPager;
    BannerAdapter mBackgroundPagerAdapter;
    /**
     * Starts empty and is replaced with a fresh list on each networkChanged call, so it always
     * reflects the most recently stored advertisements.
     */
    List<Advertise> advertiseArrayList = new ArrayList<>();
    AdView adView;


    /**
     * Set once in onCreate from the Intent extra; the display code and every click handler read
     * it, so it must not be null by the time the layout is clickable.
     */
    Food foodObj;


    /*Review Start Here*/
    PreferenceManager preferenceManager;
    /**
     * Passed as the first argument of every sendReview call made from the rating dialog.
     */
    private String Reviewtag = "SubmitReview";
    /*Review End Here*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_information);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;//Initialise context
        // Must run before any @BindView field is touched; it fills the fields and attaches the
        // @OnClick handlers through FoodInformationActivity_ViewBinding.
        ButterKnife.bind(this);

        /*Google Analytics Tracking Screen*/
        GoogleAnalyticsUtils.sendScreenName(this,"Food_Info_Screen");

        /*Review Start Here*/
        preferenceManager = new PreferenceManager(mContext);
        /*Review End Here*/

        foodObj = (Food) getIntent().getSerializableExtra("FoodObject");

        // Created here and added to banner_container; networkChanged later toggles only its
        // visibility, and onDestroy releases it.
        adView = new AdView(this, "YOUR_FOOD_INFO_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Looked up by hand rather than bound; only networkChanged uses it, and onResume runs
        // after onCreate, so it is set by then.
        mViewPager = findViewById(R.id.view_pager);

        // Empty title, because the item's name is shown in mFoodName instead of the toolbar.
        initialiseToolbar("");
        Util.changeToolbarFont(mToolbar, FoodInformationActivity.this);

        mFoodName.setText(foodObj.getName());
        // "NA" marks a missing value: with address "NA" the row is hidden rather than showing
        // "Address : NA".
        if (foodObj.getAddress().equals("NA")) {
            mAddress.setVisibility(View.GONE);
        } else {
            mAddress.setVisibility(View.VISIBLE);
            mAddress.setText("Address : " + foodObj.getAddress());
        }
        // Same "NA" rule for cost; a cost of "250" shows as "Cost : 250 Rs".
        if (foodObj.getCost().equals("NA")) {
            mCost.setVisibility(View.GONE);
        } else {
            mCost.setVisibility(View.VISIBLE);
            mCost.setText("Cost : " + foodObj.getCost() + " Rs");
        }
        // Description and source have no "NA" check and are always shown with their prefixes.
        mDesc.setText("Description : " + foodObj.getDescription());
        mFrom.setText("Powered by " + foodObj.getFrom());

        // The placeholder shows until the load ends. Both listener callbacks hide the progress
        // bar, so it disappears on success and on failure. Returning false leaves Glide to set the
        // image or error state on the target as usual.
        Glide.with(mContext)
                .load(foodObj.getImageUrl())
                .placeholder(R.mipmap.ic_default)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .centerCrop()
                .into(mFoodImage);
    }

    /**
     * Makes the toolbar the action bar and shows the up arrow; the arrow's android.R.id.home click
     * is handled in onOptionsItemSelected.
     */
    public void initialiseToolbar(String title) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back; the call still falls through to super for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.txt_share)
    public void share() {
        /*Google Analytics Tracking Event*/
        GoogleAnalyticsUtils.sendEvent(this,"Food_Info_Screen","On_Click","Share");
        // Builds name and address, each followed by a newline; for example, "Cafe" at "FC Road"
        // gives "Cafe\nFC Road\n". An address of "NA" is shared as is, unlike the hidden on-screen
        // row.
        String msg = "";
        msg += foodObj.getName() + "\n";
        msg += foodObj.getAddress();
        msg += "\n";
        Util.shareText(mContext,msg);
    }


    @OnClick(R.id.txt_from)
    public void openAccount() {
        // The item's link is parsed into a Uri and opened with ACTION_VIEW by whichever app
        // handles it.
        String link = foodObj.getLink();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        mContext.startActivity(browserIntent);
    }

    @OnClick(R.id.food_image)
    public void foodImage() {
        /*Google Analytics Tracking Event*/
        GoogleAnalyticsUtils.sendEvent(this,"Food_Info_Screen","On_Click","Zoom_Image");
        String imageURL = foodObj.getImageUrl();

        // The keys "url" and "title" are the ones ImageZoomActivity reads in onCreate; the "" +
        // prefix turns a null name into the text "null" rather than a null extra.
        Bundle bundle = new Bundle();
        bundle.putString("url", imageURL);
        bundle.putString("title", "" + foodObj.getName());
        Intent intent = new Intent(mContext, ImageZoomActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
        // Re-checks connectivity on every resume, so the banner matches the network even if it
        // changed while this screen was paused.
        boolean isConnected = MyReceiver.isConnected();
        networkChanged(isConnected);
    }

    /**
     * Reloads the "PuneFoodInfo" advertisements on each call, then picks one of three states. When
     * connected with advertisements, the pager is shown with a new adapter and the AdView is
     * hidden. When connected without any, the AdView is shown instead. When offline, both are
     * hidden.
     */
    public void networkChanged(boolean isConnected) {
        advertiseArrayList = Util.getAdvertise(mContext, "PuneFoodInfo");
        if (isConnected) {
            if (advertiseArrayList.size() > 0) {
                mViewPager.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);
                mBackgroundPagerAdapter = new BannerAdapter(mContext, advertiseArrayList, "SmallBanner");
                mViewPager.setAdapter(mBackgroundPagerAdapter);
                // Each page stays 4000 ms. A duration factor of 5 slows the slide animation, CYCLE
                // wraps from the last page back to the first, and touching the pager does not stop
                // auto-scroll.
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
        // Called through the listener registered in onResume, so the banner state is recomputed on
        // every connectivity change.
        networkChanged(isConnected);
    }


    /*Code To Sent Review Start Here*/
    @OnClick(R.id.bttnreview)
    public void showReview() {
        /*Google Analytics Tracking Event*/
        GoogleAnalyticsUtils.sendEvent(this,"Food_Info_Screen","On_Click","Review");
        // ReviewActivity receives the type "Food" and this item's id as "code".
        Bundle bundle = new Bundle();
        bundle.putString("type", "Food");
        bundle.putString("code", foodObj.getId());
        Intent intent = new Intent(mContext, ReviewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Checks connectivity before building anything; when offline, it only shows a toast and no
     * dialog appears.
     */
    @OnClick(R.id.bttnrating)
    public void showRating() {
        /*Google Analytics Tracking Event*/
        GoogleAnalyticsUtils.sendEvent(this,"Food_Info_Screen","On_Click","Rating");
        // Build the dialog
        if (Connectivity.isConnected(mContext)) {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_rating);
            dialog.setTitle("Food Rating");

            final EditText title = dialog.findViewById(R.id.title);
            final EditText desc = dialog.findViewById(R.id.description);
            final RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
            // Computed once when the dialog is built and reused for every submit from that dialog.
            final String possiableEmail = Util.generateEmail(mContext);
            final Button bttnsubmit = dialog.findViewById(R.id.bttnsubmit);

            bttnsubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*Google Analytics Tracking Event*/
                    GoogleAnalyticsUtils.sendEvent(FoodInformationActivity.this,"Food_Info_Screen","On_Click","Rating_Submit");
                    String titleRating = title.getText().toString();
                    String descRating = desc.getText().toString();
                    // The rating bar's float becomes text; for example, 4 stars is sent as "4.0".
                    String rating = String.valueOf(ratingBar.getRating());
                    String code = foodObj.getId();
                    // Always sent as an empty string.
                    String guid = "";
                    // Only a non-empty title sends a request; an empty one puts an error on the
                    // title field and keeps the dialog open. The description may be empty.
                    if (titleRating.length() > 0) {

                        // Sends the tag, item id, guid, title, description, rating, email, the FCM
                        // token stored under "pref_store_fcm", the type "Food" and the current
                        // city.
                        final Call<JsonElement> call = Client.getResult().sendReview(Reviewtag, code, guid, titleRating, descRating, rating,
                                possiableEmail, preferenceManager.getString("pref_store_fcm"),"Food",Util.city_name);


                        // Runs asynchronously; the dialog is dismissed on every outcome, whether
                        // the rating is stored, the server rejects it, or the request fails.
                        call.enqueue(new Callback<JsonElement>() {
                            @Override
                            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                // The server replies with a JSON object holding "success". 1 means
                                // the rating was stored; any other number takes the error branch,
                                // as does an error status (no body) or a reply without a number.
                                int success = 0;
                                try {
                                    // getAsString accepts both {"success":"1"} and {"success":1},
                                    // and either parses to 1; a missing key, a null body or text
                                    // such as "ok" throws and is caught below.
                                    success = Integer.parseInt(response.body().getAsJsonObject().get("success").getAsString());
                                } catch (RuntimeException e) {
                                    // success stays 0
                                }
                                if (success == 1) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(mContext, "Thanks for giving an review!", Toast.LENGTH_LONG).show();
                                            dialog.dismiss();
                                        }
                                    });
                                } else {
                                    Toast.makeText(mContext, getResources().getString(R.string.retrofit_error_msg), Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }

                            }

                            @Override
                            public void onFailure(Call<JsonElement> call, Throwable t) {
                                Toast.makeText(mContext, "" + getResources().getString(R.string.retrofit_error_msg), Toast.LENGTH_LONG).show();
                                dialog.dismiss();
                            }
                        });

                    } else {
                        title.setError("Please specify a valid data");
                    }
                }
            });
            dialog.show();
            // Once the dialog is shown, its window is widened to the full screen width, with
            // height following the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            Toast.makeText(mContext, "" + getResources().getString(R.string.no_internet_msg), Toast.LENGTH_SHORT).show();
        }
    }
    /*Code To Sent Review Start End*/

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
