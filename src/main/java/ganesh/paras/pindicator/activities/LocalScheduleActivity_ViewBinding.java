/*
 * Holds a LocalScheduleActivity and fills seventeen of its view fields by id, from its window or
 * from a given root view. Two labels become click targets: txt_setting, which also fills
 * mTxtSetting, and txt_retry, which is kept only for its listener. unbind undoes everything
 * exactly once. It nulls each field, detaches both listeners and drops the activity, and a second
 * call throws.
 */
package ganesh.paras.pindicator.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ganesh.paras.pindicator.R;

/**
 * Assigns the timetable and live-status views by id and routes the retry and settings labels to
 * refreshLiveStatus() and showSetting(). Every lookup is required.
 */
public class LocalScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null also marks the bindings as already cleared.
   */
  private LocalScheduleActivity target;

  /**
   * These two views are kept only so that unbind can detach their click listeners.
   */
  private View viewTxtSetting;

  private View viewTxtRetry;

  public LocalScheduleActivity_ViewBinding(LocalScheduleActivity target) {
    // Uses the decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LocalScheduleActivity_ViewBinding(final LocalScheduleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // text names the field in that error.
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekbar'", SeekBar.class);
    target.mSrc = Utils.findRequiredViewAsType(source, R.id.src, "field 'mSrc'", TextView.class);
    target.mDelayTime = Utils.findRequiredViewAsType(source, R.id.delaytime, "field 'mDelayTime'", TextView.class);
    target.mLastUpdate = Utils.findRequiredViewAsType(source, R.id.lastudpate, "field 'mLastUpdate'", TextView.class);
    target.mDest = Utils.findRequiredViewAsType(source, R.id.dest, "field 'mDest'", TextView.class);
    target.mCurr = Utils.findRequiredViewAsType(source, R.id.curr, "field 'mCurr'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTxtErrorTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtErrorTitle'", TextView.class);
    // The settings label is both a field and a click target, so it is fetched once and cast.
    view = Utils.findRequiredView(source, R.id.txt_setting, "field 'mTxtSetting' and method 'showSetting'");
    target.mTxtSetting = Utils.castView(view, R.id.txt_setting, "field 'mTxtSetting'", TextView.class);
    viewTxtSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSetting();
      }
    });
    target.wv = Utils.findRequiredViewAsType(source, R.id.www, "field 'wv'", WebView.class);
    // The id my_recycler_view is bound as a ListView, and the type check means the layout must
    // hold a ListView there.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mListView'", ListView.class);
    target.mLiveResultCard = Utils.findRequiredViewAsType(source, R.id.live_result_card, "field 'mLiveResultCard'", CardView.class);
    target.mActualTime = Utils.findRequiredViewAsType(source, R.id.latime, "field 'mActualTime'", TextView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", LinearLayout.class);
    target.mNoInternetLayout = Utils.findRequiredViewAsType(source, R.id.no_internet_layout, "field 'mNoInternetLayout'", LinearLayout.class);
    target.mMaterialProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mMaterialProgressBar'", ProgressBar.class);
    target.mInternetLayout = Utils.findRequiredViewAsType(source, R.id.internet_layout, "field 'mInternetLayout'", LinearLayout.class);
    // txt_retry fills no field; viewTxtRetry keeps the view only so unbind can reach its listener.
    view = Utils.findRequiredView(source, R.id.txt_retry, "method 'refreshLiveStatus'");
    viewTxtRetry = view;
    // Debounced like the settings label, so a double tap starts a single refreshLiveStatus().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshLiveStatus();
      }
    });
  }

  @Override
  public void unbind() {
    LocalScheduleActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeekbar = null;
    target.mSrc = null;
    target.mDelayTime = null;
    target.mLastUpdate = null;
    target.mDest = null;
    target.mCurr = null;
    target.mToolbar = null;
    target.mTxtErrorTitle = null;
    target.mTxtSetting = null;
    target.wv = null;
    target.mListView = null;
    target.mLiveResultCard = null;
    target.mActualTime = null;
    target.mProgressBarLayout = null;
    target.mNoInternetLayout = null;
    target.mMaterialProgressBar = null;
    target.mInternetLayout = null;

    // The listeners are removed last, through the two saved views, after every activity field has
    // been nulled.
    viewTxtSetting.setOnClickListener(null);
    viewTxtSetting = null;
    viewTxtRetry.setOnClickListener(null);
    viewTxtRetry = null;
  }
}
