/*
 * Binds FestivalActivity's views by id and wires a click on the no-data layout to noDataFound().
 * Each lookup throws if the id is missing from the source view or the view is of the wrong type.
 * The no-data view is kept in its own field so that unbind can remove its listener after clearing
 * every bound field. Calling unbind twice throws IllegalStateException.
 */
package ganesh.paras.pindicator.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ganesh.paras.pindicator.R;

public class FestivalActivity_ViewBinding implements Unbinder {
  private FestivalActivity target;

  private View view7f080177;

  @UiThread
  public FestivalActivity_ViewBinding(FestivalActivity target) {
    // The activity's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FestivalActivity_ViewBinding(final FestivalActivity target, View source) {
    this.target = target;

    View view;
    target.mMaterialProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mMaterialProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout' and method 'noDataFound'");
    target.mNoDataLayout = Utils.castView(view, R.id.no_data_layout, "field 'mNoDataLayout'", LinearLayout.class);
    view7f080177 = view;
    // The debouncing listener ignores taps in quick succession, so a burst of taps starts a single
    // reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noDataFound();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FestivalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaterialProgressBar = null;
    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mNoDataLayout = null;
    target.progressBar = null;

    view7f080177.setOnClickListener(null);
    view7f080177 = null;
  }
}
