/*
 * Binds the views of ExpressWebViewActivity by id and wires the share icon to share(). The
 * constructor looks up each view in the source and throws if one is missing or of the wrong type.
 * It keeps the share view so that unbind can detach its click listener. unbind clears every bound
 * field and the listener, and a second call throws IllegalStateException.
 */
package ganesh.paras.pindicator.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.utils.TouchWebView;

public class ExpressWebViewActivity_ViewBinding implements Unbinder {
  private ExpressWebViewActivity target;

  private View view7f0801c3;

  @UiThread
  public ExpressWebViewActivity_ViewBinding(ExpressWebViewActivity target) {
    // The activity's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressWebViewActivity_ViewBinding(final ExpressWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", TouchWebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'share'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", ImageView.class);
    view7f0801c3 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // sends a single share event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.mToolbar = null;
    target.mShare = null;

    view7f0801c3.setOnClickListener(null);
    view7f0801c3 = null;
  }
}
