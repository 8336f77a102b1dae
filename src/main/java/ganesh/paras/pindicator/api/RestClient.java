/*
 * Builds the live-status Retrofit service lazily and only once, so every getWhere call returns the
 * same instance. Replies come back as plain strings through the scalars converter, and callbacks
 * run on the main looper.
 */
package ganesh.paras.pindicator.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Client of the live local-train status service; the reply is handed on as the raw JSON text.
 */
public class RestClient {

    /**
     * Base address of the live-status service; the system property "pindicator.live.url"
     * overrides it.
     */
    public static final String BASE_URL = "https://example.invalid/";

    /**
     * Set on the first getWhere call and never replaced, so changing the system property after
     * that call has no effect.
     */
    private static GitApiInterface gitApiInterface;

    public interface GitApiInterface {
        // path and query relative to the base address, e.g. "cache/live_status?train_no=..."
        @GET
        Call<String> getlivetrain(@Url String path);
    }

    /**
     * Synchronized so that two threads racing on the first call cannot build two clients.
     */
    public static synchronized GitApiInterface getWhere() {
        if (gitApiInterface == null) {
            String baseUrl = System.getProperty("pindicator.live.url", BASE_URL);
            if (!baseUrl.endsWith("/")) {
                baseUrl = baseUrl + "/";
            }
            // Both the connect timeout and the read timeout are 30 seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            gitApiInterface = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    // callbacks on the main thread, as Retrofit does on a device
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(GitApiInterface.class);
        }
        return gitApiInterface;
    }
}
