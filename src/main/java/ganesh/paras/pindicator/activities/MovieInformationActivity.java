/*
 * Shows the details of one Movie that arrives as a Serializable intent extra: text fields, a cover
 * image loaded by Glide, and buttons that open an image zoom, web searches, a map page, the review
 * list, or a dialog that submits a rating. The activity needs the "MovieObject" extra, because
 * onCreate and every click handler read movieObj. The rating dialog posts through
 * Client.getResult().sendReview and closes on any reply, showing thanks only when the server's
 * success value is 1. As in the movie list, onResume and connectivity callbacks run networkChanged
 * to choose between the advert pager and the ad view, or to hide both when offline.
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
import ganesh.paras.pindicator.model.Movie;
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

public class MovieInformationActivity extends AppCompatActivity implements MyReceiver.ConnectivityReceiverListener{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.movie_image)
    ImageView mMovieImage;
    @BindView(R.id.txt_director)
    TextView mDirector;
    @BindView(R.id.txt_producer)
    TextView mProducer;
    @BindView(R.id.txt_star_cast)
    TextView mStarCast;
    @BindView(R.id.txt_duration)
    TextView mDuration;
    @BindView(R.id.txt_movie_desc)
    TextView mMovieDesc;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.txt_theater)
    TextView mTheater;
    @BindView(R.id.bttnsearch)
    Button mImage;
    @BindView(R.id.bttnmap)
    Button mMap;
    @BindView(R.id.bttnrating)
    Button mRating;
    @BindView(R.id.bttnreview)
    Button mReview;
    @BindView(R.id.share)
    ImageView mShare;

    Context mContext;
    /**
     * Set once in onCreate from the intent; the click handlers read it without checks.
     */
    Movie movieObj;
    /**
     * Request tag sent as the first argument of every sendReview call.
     */
    private String Reviewtag = "SubmitReview";
    /**
     * Supplies the value stored under "pref_store_fcm", which is sent with each review.
     */
    PreferenceManager preferenceManager;
    AdView adView;

    List<Advertise> advertiseArrayList = new ArrayList<>();
    private AutoScrollViewPager mViewPager;
    BannerAdapter mBackgroundPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_information);

        //Made the screen fix in portrait mode
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mContext = this;

        ButterKnife.bind(this);

        GoogleAnalyticsUtils.sendScreenName(this,"Movie_Info_Screen");
        preferenceManager = new PreferenceManager(mContext);

        //get the serializable object from the activity
        movieObj = (Movie) getIntent().getSerializableExtra("MovieObject");

        //Show Facebook Admob
        adView = new AdView(this, "FB_MOVIE_INFO_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        //viewpager widget
        mViewPager = findViewById(R.id.view_pager);

        //set the title
        initialiseToolbar(movieObj.getMovieName()+" movie");

        //Change the font of toolbar
        Util.changeToolbarFont(mToolbar,this);

        // Each field is a label plus the raw value, so a null getter result prints as "null".
        mDirector.setText("Director : "+movieObj.getMovieDirector());
        mProducer.setText("Producer : "+movieObj.getMovieProducer());
        mStarCast.setText("Stars : "+movieObj.getMovieStars());

        //if the duration is available then show the duration
        mMovieDesc.setText(""+movieObj.getMovieDescription());
        // The string "NA" marks an unknown duration and hides the row. Any other value, for
        // example "2h 10m", is shown as "Duration : 2h 10m". equals is called on the value, so it
        // must not be null.
        if(movieObj.getMovieDuration().equals("NA")){
            mDuration.setVisibility(View.GONE);
        }else{
            mDuration.setVisibility(View.VISIBLE);
            mDuration.setText("Duration : "+movieObj.getMovieDuration());
        }

        //Load the image in image view
        Glide.with(mContext).load(movieObj.getCoverURL())
                .placeholder(R.mipmap.ic_default)
                .listener(new RequestListener<String, GlideDrawable>() {
                    // Both listener methods hide the spinner and return false, which leaves Glide
                    // to put the error or loaded image into mMovieImage itself.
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
                }).centerCrop().into(mMovieImage);
    }

    /**
     * Must run after ButterKnife.bind so that mToolbar is set. It turns on the up arrow, which
     * onOptionsItemSelected routes to onBackPressed.
     */
    public void initialiseToolbar(String title){
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //go back on back button press
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.share)
    public void share(){
        GoogleAnalyticsUtils.sendEvent(this,"Movie_Info_Screen","On_Click","Share");
        String message = movieObj.getMovieName()+"\n";
        message = message+"For more details : http://app-link.example";
        message = message+"\n";

        Util.shareText(mContext,message);
    }

    @OnClick(R.id.movie_image)
    public void movieImage(){

        GoogleAnalyticsUtils.sendEvent(this,"Movie_Info_Screen","On_Click","Zoom_Image");

        String url = movieObj.getCoverURL();
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        bundle.putString("title",""+movieObj.getMovieName());

        Intent intent = new Intent(mContext,ImageZoomActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @OnClick(R.id.txt_theater)
    public void showTheater(){

        GoogleAnalyticsUtils.sendEvent(this,"Movie_Info_Screen","On_Click","Theater");

        if(Connectivity.isConnected(mContext)){
            String url = "https://www.google.co.in/search?q="+Uri.encode(movieObj.getMovieName())+" movie theatre pune";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mContext.startActivity(intent);
        }else{
            Toast.makeText(mContext,getResources().getString(R.string.no_internet_msg),Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.bttnmap)
    public void showMap(){
        Toast.makeText(mContext,"Please wait ! we will loading the google map",Toast.LENGTH_LONG).show();
        GoogleAnalyticsUtils.sendEvent(this,"Movie_Info_Screen","On_Click","Map");
        String url = "https://www.google.co.in/maps/search/Movies,pune";
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        bundle.putString("title","Movies on map");

        Intent intent = new Intent(mContext,WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @OnClick(R.id.bttnsearch)
    public void showImage(){
        GoogleAnalyticsUtils.sendEvent(this,"Movie_Info_Screen","On_Click","Images");
        String url = "https://www.google.co.in/search?hl=en&site=imghp&tbm=isch&q="+Uri.encode(movieObj.getMovieName())+" movie";
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        bundle.putString("title","Images of "+movieObj.getMovieName());

        Intent intent = new Intent(mContext,WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @OnClick(R.id.bttnrating)
    public void showRating(){

        GoogleAnalyticsUtils.sendEvent(this,"Movie_Info_Screen","On_Click","Rating");

        if(Connectivity.isConnected(mContext)){

            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_rating);
            dialog.setTitle("Movie Rating");

            final EditText title = dialog.findViewById(R.id.title);
            final EditText desc = dialog.findViewById(R.id.description);
            final RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
            // Computed once when the dialog opens and reused by every submit from that dialog.
            final String possiableEmail = Util.generateEmail(mContext);

            Button submit = dialog.findViewById(R.id.bttnsubmit);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GoogleAnalyticsUtils.sendEvent(MovieInformationActivity.this,"Movie_Info_Screen","On_Click","Rating_Submit");

                    String titleText = title.getText().toString();
                    String descText = desc.getText().toString();
                    // RatingBar returns a float, so 3.5 stars is sent as "3.5" and 4 stars as
                    // "4.0".
                    String rating = String.valueOf(ratingBar.getRating());

                    //Movie id or Event id
                    String movieId = movieObj.getMovieId();

                    // A non-empty title is the only check. An empty title marks the field with an
                    // error and sends nothing, while the description may be blank and the rating
                    // may be 0.0.
                    if(titleText.length()>0){

                        // The arguments are, in order: the tag, the movie id, an empty string,
                        // title, description, rating, email, the stored token, the type "Movie"
                        // and the city.
                        Call<JsonElement> call
                                = Client.getResult().sendReview(Reviewtag,
                                movieId,"",titleText,descText,rating,possiableEmail,preferenceManager.getString("pref_store_fcm"), "Movie",Util.city_name);

                        call.enqueue(new Callback<JsonElement>() {
                            @Override
                            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                // The server reports "success" as a numeric string; only 1 counts
                                // as accepted. An error status (no body) or a reply without a
                                // number is not accepted either.
                                int success = 0;
                                try {
                                    success = Integer.parseInt(response.body().getAsJsonObject().get("success").getAsString());
                                } catch (RuntimeException e) {
                                    // success stays 0
                                }
                                // Only success 1 shows thanks; every other outcome, including a
                                // reply that cannot be parsed, shows the generic error. The dialog
                                // closes either way, so the typed text is not kept after an error.
                                if(success == 1){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(mContext,"Thanks for giving an review!",Toast.LENGTH_LONG).show();
                                            dialog.dismiss();
                                        }
                                    });
                                }else{
                                    Toast.makeText(mContext,getResources().getString(R.string.retrofit_error_msg),Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonElement> call, Throwable t) {
                                // A network failure also closes the dialog after the error toast.
                                Toast.makeText(mContext,""+getResources().getString(R.string.retrofit_error_msg),Toast.LENGTH_LONG).show();
                                dialog.dismiss();
                            }
                        });
                    }else{
                        title.setError("Please specify a valid data");
                    }
                }
            });
            dialog.show();
            // Applied after show() so that the dialog fills the screen width and wraps its content
            // height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }else{
            Toast.makeText(mContext,""+getResources().getString(R.string.no_internet_msg),Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.bttnreview)
    public void showReview(){

        GoogleAnalyticsUtils.sendEvent(this,"Movie_Info_Screen","On_Click","Review");

        Bundle bundle = new Bundle();
        bundle.putString("type","Movie");
        bundle.putString("code",movieObj.getMovieId());

        Intent intent = new Intent(mContext,ReviewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //using AppController set ConnectivityReceiverListener
        AppController.getInstance().setConnectivityListener(this);
        boolean isConnected = MyReceiver.isConnected();
        networkChanged(isConnected);
    }

    /**
     * Follows the same rules as the movie list but uses its own advert key. Online with adverts,
     * it shows the looping pager; online without, it shows the ad view; offline, it hides both. A
     * fresh BannerAdapter replaces the old one on each call.
     */
    public void networkChanged(boolean connection){

        //Get the Advertise Object
        advertiseArrayList = Util.getAdvertise(mContext,"PuneMovieInfo");
        if(connection){
            if(advertiseArrayList.size()>0){
                mViewPager.setVisibility(View.VISIBLE);
                adView.setVisibility(View.GONE);

                mBackgroundPagerAdapter = new BannerAdapter(mContext,advertiseArrayList,"SmallBanner");
                mViewPager.setAdapter(mBackgroundPagerAdapter);
                mViewPager.setInterval(4000);
                mViewPager.startAutoScroll();
                mViewPager.setScrollDurationFactor(5);
                mViewPager.setSlideBorderMode(AutoScrollViewPager.SlideBorderMode.CYCLE);
                mViewPager.setBorderAnimation(false);
                mViewPager.setStopScrollWhenTouch(false);

            }else{
                mViewPager.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);
            }
        }else {
            mViewPager.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        networkChanged(isConnected);
    }

    @Override
    protected void onDestroy() {
        // Frees the ad view before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
