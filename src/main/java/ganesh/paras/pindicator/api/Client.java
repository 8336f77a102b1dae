/*
 * Declares the app's endpoints as a Retrofit interface and builds one shared implementation on
 * first use. Every call is a URL-encoded form POST. The reply is read by a lenient Gson converter
 * into the model class named in the Call type. The base address is read once, when the service is
 * built, and a trailing slash is added if it is missing. Callbacks from enqueued calls are posted
 * to the main thread, so callers can update views directly inside them.
 */
package ganesh.paras.pindicator.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import ganesh.paras.pindicator.model.Advertise;
import ganesh.paras.pindicator.model.Festival;
import ganesh.paras.pindicator.model.Flight;
import ganesh.paras.pindicator.model.Food;
import ganesh.paras.pindicator.model.Job;
import ganesh.paras.pindicator.model.Movie;
import ganesh.paras.pindicator.model.Natak;
import ganesh.paras.pindicator.model.Review;
import ganesh.paras.pindicator.model.Tution;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's own API. Every call is a form POST carrying "tag"; a list reply holds its list under
 * the model's key and leaves it out when there is nothing to show.
 */
public class Client {

    /**
     * Base address of the API; the system property "pindicator.api.url" overrides it.
     */
    public static final String BASE_URL = "https://example.invalid/api/";

    /**
     * Built lazily by getResult and then shared by all callers. Access is guarded by the
     * synchronized getter.
     */
    private static ApiService apiService;

    /**
     * Each method's Call type is the model class Gson fills from the reply body, for example a
     * Festival whose list sits under its key. Paginated calls take a page number and a city.
     */
    public interface ApiService {
        @FormUrlEncoded
        @POST("getPaginateFestivalList")
        Call<Festival> getPaginateFestivalList(@Field("tag") String tag, @Field("page") int page,
                                               @Field("city") String city);

        @FormUrlEncoded
        @POST("getPaginateJobList")
        Call<Job> getPaginateJobList(@Field("tag") String tag, @Field("page") int page,
                                     @Field("city") String city);

        @FormUrlEncoded
        @POST("getPaginateMovieList")
        Call<Movie> getPaginateMovieList(@Field("tag") String tag, @Field("page") int page,
                                         @Field("city") String city);

        @FormUrlEncoded
        @POST("getPaginateNatakList")
        Call<Natak> getPaginateNatakList(@Field("tag") String tag, @Field("page") int page,
                                         @Field("city") String city);

        /**
         * Education results are filtered by type, subType and city, and are read as a Tution
         * reply.
         */
        @FormUrlEncoded
        @POST("getEducationList")
        Call<Tution> getEducationList(@Field("tag") String tag, @Field("type") String type,
                                      @Field("subType") String subType, @Field("city") String city);

        /**
         * The reply is left as a raw JsonElement, so the caller must inspect its shape itself.
         */
        @FormUrlEncoded
        @POST("sendReview")
        Call<JsonElement> sendReview(@Field("tag") String tag, @Field("code") String code,
                                     @Field("guid") String guid, @Field("title") String title,
                                     @Field("description") String description,
                                     @Field("rating") String rating, @Field("email") String email,
                                     @Field("fcm") String fcm, @Field("type") String type,
                                     @Field("city") String city);

        @FormUrlEncoded
        @POST("getAdvertiseList")
        Call<Advertise> getAdvertiseList(@Field("tag") String tag, @Field("city") String city);

        /**
         * Reviews are looked up by type and code, and the reply is read as a Review.
         */
        @FormUrlEncoded
        @POST("getReviewList")
        Call<Review> getReviewList(@Field("tag") String tag, @Field("type") String type,
                                   @Field("code") String code);

        @FormUrlEncoded
        @POST("getFoodList")
        Call<Food> getFoodList(@Field("tag") String tag, @Field("category") String category,
                               @Field("city") String city);

        @FormUrlEncoded
        @POST("getFlightList")
        Call<Flight> getFlightList(@Field("tag") String tag, @Field("type") String type,
                                   @Field("city") String city);
    }

    /**
     * The service is built on the first call (reading the base address then) and reused.
     */
    public static synchronized ApiService getResult() {
        // Because the method is synchronized, two threads arriving at the first call cannot each
        // build a separate service.
        if (apiService == null) {
            // The property is read only here. Changing it after the first call has no effect on
            // the shared service.
            String baseUrl = System.getProperty("pindicator.api.url", BASE_URL);
            // Retrofit rejects a base address that does not end in "/", so "host/api" becomes
            // "host/api/" before building.
            if (!baseUrl.endsWith("/")) {
                baseUrl = baseUrl + "/";
            }
            // Lenient parsing lets Gson accept slightly malformed JSON, such as unquoted names,
            // instead of failing the call.
            Gson gson = new GsonBuilder().setLenient().create();
            // Connecting and reading each give up after thirty seconds. The call's failure
            // callback then runs.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            // The method reference posts each callback through a main-looper Handler. This is why
            // onResponse and onFailure run on the UI thread.
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    // callbacks on the main thread, as Retrofit does on a device
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
