/*
 * Binds ImageZoomActivity's toolbar, share icon, image and progress bar by id from a root view,
 * and makes the share icon call share() through a debouncing click listener. unbind nulls those
 * fields, removes the listener, and throws if called a second time.
 */
package ganesh.paras.pindicator.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ganesh.paras.pindicator.R;

public class ImageZoomActivity_ViewBinding implements Unbinder {
  private ImageZoomActivity target;

  /**
   * Kept only so unbind can remove the share icon's click listener.
   */
  private View view2131231171;

  public ImageZoomActivity_ViewBinding(ImageZoomActivity target) {
    // The decor view is the root, so every view in the activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  public ImageZoomActivity_ViewBinding(final ImageZoomActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A single lookup fills the mShare field and receives the click handler.
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'share'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", ImageView.class);
    view2131231171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.mImage = Utils.findRequiredViewAsType(source, R.id.imageURL, "field 'mImage'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ImageZoomActivity target = this.target;
    // Repeated unbind calls throw because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mShare = null;
    target.mImage = null;
    target.mProgressBar = null;

    view2131231171.setOnClickListener(null);
    view2131231171 = null;
  }
}
