/*
 * Shows a paged list of one channel's videos from the YouTube Data API search endpoint.
 * onCreateView binds the views and attaches the adapter and a scroll listener. It calls
 * fetchResult when a connection exists. Each answer appends YtVideos to videoArrayList and stores
 * the next page token, and reaching the list's bottom asks for the next page. canLoadMore is
 * cleared before a scroll-triggered request and set again by the callback, so scrolling cannot
 * start a second page request while one is pending.
 */
package ganesh.paras.pindicator.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.adapter.ReelAdapter;
import ganesh.paras.pindicator.application.AppController;
import ganesh.paras.pindicator.model.Item;
import ganesh.paras.pindicator.model.ReelVideo;
import ganesh.paras.pindicator.model.YtVideos;
import ganesh.paras.pindicator.utils.Connectivity;
import ganesh.paras.pindicator.utils.GoogleAnalyticsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class ReelFragment extends Fragment {
    private static String tag = "getVideoList";
    Context context;
    @BindView(R.id.progress_bar)
    ProgressBar mMaterialProgressBar;
    @BindView(R.id.no_data_layout)
    LinearLayout mNoDataLayout;
    @BindView(R.id.my_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    ReelAdapter videoAdapter;
    /**
     * Only ever appended to here, by up to 50 entries per answered request.
     */
    List<YtVideos> videoArrayList=new ArrayList<>();
    /**
     * Read only to decide what a failure shows: at 0 the no-data layout replaces the list, while
     * after, for example, two bottom-of-list loads it is 2 and the existing rows stay visible.
     */
    int pageNumber=0;
/**
 * Sent as pageToken and replaced by each answered page's token, which may be null on the last
 * page.
 */
String nextPageToken="";
  boolean canLoadMore = false;

public interface APIService{
      @GET("/youtube/v3/search")
      Call<ReelVideo> getYoutubeFeeds(
              @Query("key") String apiKey,
              @Query("channelId") String channelId,
              @Query("part") String part,
              @Query("order") String order,
              @Query("maxResults") String maxResults,
              @Query("pageToken")String nextPageToken
      );
  }

  /**
   * Builds the client behind the Retrofit service. It has a 10 * 1024 * 1024 = 10,485,760 byte
   * cache in the app's cache directory and 80 second connect, write and read timeouts. Its first
   * interceptor forwards each request unchanged, and its logging interceptor at Level.NONE logs
   * nothing.
   */
  private static OkHttpClient getHttpClient()  {
    Context context = AppController.getInstance().getApplicationContext();
    OkHttpClient client = null;

    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
    int cacheSize = 10 * 1024 * 1024;
    Cache cache = new Cache(context.getCacheDir(), cacheSize);
    client = new OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(80, TimeUnit.SECONDS)
            .writeTimeout(80, TimeUnit.SECONDS)
            .readTimeout(80,TimeUnit.SECONDS)
            .addInterceptor(new Interceptor() {
              @Override
              public okhttp3.Response intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request());
              }
            })
            .addInterceptor(httpLoggingInterceptor)
            .build();
    return client;
  }


  public static class APIClient {
    private static volatile OkHttpClient mClient;
    private static APIService apiService;

    private APIClient() {
      mClient = new OkHttpClient();
    }

    /**
     * Builds the service on first use and then returns the same static instance, so the
     * pindicator.youtube.url property, which overrides the default host, is read once per process.
     * Callbacks are posted to the main looper, which lets fetchResult's callbacks touch views.
     */
    public static APIService getResult() {
      OkHttpClient client = null;
      if (apiService == null) {
        client = getHttpClient();
        apiService = new Retrofit.Builder().baseUrl(System.getProperty("pindicator.youtube.url", "https://www.googleapis.com"))
                .client(client)
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIService.class);
      }
      return apiService;
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // ButterKnife.bind must come next: every @BindView field used below stays null until it runs.
    View view = inflater.inflate(R.layout.fragment_reel, null);
    ButterKnife.bind(this, view);
    context = getActivity();
    GoogleAnalyticsUtils.sendScreenName(getActivity(), "Reel_Screen");
    videoAdapter = new ReelAdapter(getActivity(), videoArrayList );
    mRecyclerView.setAdapter(videoAdapter);
      mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
              super.onScrolled(recyclerView, dx, dy);
              // canScrollVertically(1) is false once the list cannot move further down, that is,
              // when the last row is reached.
              if (!mRecyclerView.canScrollVertically(1)) {
                  if (canLoadMore) {
                    // No other page is asked for until this one has answered.
                    canLoadMore = false;
                    pageNumber++;
                    fetchResult();
                    // Only the smaller progressBar shows during page loads. Showing it after
                    // fetchResult still works, because the callback is posted to the main thread
                    // and cannot run before this handler returns.
                    hideProgressDialog();
                      progressBar.setVisibility(View.VISIBLE);
                  }
              }
          }

      });
    // With no connection nothing is requested, and the no-data layout takes the list's place until
    // it is tapped.
    if (Connectivity.isConnected(context)) {

      fetchResult();
    } else {
      hideProgressDialog();
      mNoDataLayout.setVisibility(View.VISIBLE);
      mRecyclerView.setVisibility(View.GONE);
    }
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  public void hideProgressDialog() {
    mMaterialProgressBar.setVisibility(View.INVISIBLE);
  }

  public void showProgressDialog() {
    mMaterialProgressBar.setVisibility(View.VISIBLE);
  }

   /**
    * Asks for up to 50 snippets ordered by date, starting at nextPageToken. Every outcome hides
    * both progress bars and sets canLoadMore.
    */
   public void fetchResult(){
      APIClient.getResult().getYoutubeFeeds("YOUR_YOUTUBE_API_KEY",
                      "YOUR_CHANNEL_ID", "snippet",
              "date", "50",
              nextPageToken).enqueue(new Callback<ReelVideo>() {
        @Override
        public void onResponse(Call<ReelVideo> call, Response<ReelVideo> response) {
            progressBar.setVisibility(View.GONE);
          // Retrofit gives a null body for an unsuccessful HTTP status, so that case takes the
          // else branch.
          if (response.body() != null) {
              nextPageToken=  response.body().getNextPageToken();
              // the last page carries no next page token
              if(nextPageToken != null && nextPageToken.length()>0){
                  canLoadMore=true;
              }else {
                  canLoadMore=false;
              }

            // Each item becomes one row, so a first page of 50 followed by a second of 50 leaves
            // 100 rows.
            List<Item> mList = new ArrayList<>();
            mList.addAll(response.body().getItems());
            for (int i = 0; i <mList.size() ; i++) {
              YtVideos video=new YtVideos();
              video.setvTitle(mList.get(i).getSnippet().getTitle());
                video.setvSubTitle(mList.get(i).getSnippet().getDescription());
                video.setPhotoURL(mList.get(i).getSnippet().getThumbnails().getMedium().getUrl());
                video.setPubDate(mList.get(i).getSnippet().getPublishedAt());
                video.setApiKey("YOUR_YOUTUBE_API_KEY");
              video.setVideoId(mList.get(i).getId().getVideoId());
              videoArrayList.add(video);

            }

              // Showing the list here also undoes an earlier no-data state.
              videoAdapter.notifyDataSetChanged();
              mNoDataLayout.setVisibility(View.GONE);
              mRecyclerView.setVisibility(View.VISIBLE);
          }
          else {
              progressBar.setVisibility(View.GONE);
            // The next bottom scroll retries with the unchanged token. Only when pageNumber is 0
            // is the no-data layout shown, since no rows exist yet.
            canLoadMore = true;
            if (pageNumber == 0) {
              mNoDataLayout.setVisibility(View.VISIBLE);
              mRecyclerView.setVisibility(View.GONE);
            }
          }
          hideProgressDialog();
        }
        @Override
        public void onFailure(Call<ReelVideo> call, Throwable t) {
              canLoadMore = true;
              progressBar.setVisibility(View.GONE);
          hideProgressDialog();
          if (pageNumber== 0) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
          }
        }
      });
   }



  /**
   * Retries from the no-data layout with pageNumber back at 0 and canLoadMore off until the answer
   * arrives.
   */
  @OnClick(R.id.no_data_layout)
  public void noDataFound() {
    mNoDataLayout.setVisibility(View.GONE);
    mRecyclerView.setVisibility(View.VISIBLE);
    pageNumber = 0;
      progressBar.setVisibility(View.GONE);
     canLoadMore = false;
      mMaterialProgressBar.setVisibility(View.VISIBLE);

    fetchResult();
  }
}
