/*
 * Binds MovieActivity's annotated view fields and its no-data click handler to views found in the
 * activity's window, and undoes this on unbind. ButterKnife.bind in MovieActivity.onCreate creates
 * it. Each lookup throws if its id is missing or the view has the wrong type, naming the field in
 * the message.
 */
package ganesh.paras.pindicator.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ganesh.paras.pindicator.R;

public class MovieActivity_ViewBinding implements Unbinder {
  private MovieActivity target;

  private View noDataLayoutView;

  public MovieActivity_ViewBinding(MovieActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MovieActivity_ViewBinding(final MovieActivity target, View source) {
    this.target = target;

    View view;
    target.mMaterialProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mMaterialProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout' and method 'noDataFound'");
    target.mNoDataLayout = Utils.castView(view, R.id.no_data_layout, "field 'mNoDataLayout'", LinearLayout.class);
    noDataLayoutView = view;
    // The debouncing listener drops taps that arrive together, so a burst of taps does not start
    // several noDataFound refetches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.noDataFound();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MovieActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaterialProgressBar = null;
    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mNoDataLayout = null;
    target.progressBar = null;

    // The click listener is cleared as well, so the view no longer refers back to the activity.
    noDataLayoutView.setOnClickListener(null);
    noDataLayoutView = null;
  }
}
