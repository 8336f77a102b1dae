/*
 * Connects JobActivity's annotated fields to the views in its layout and routes taps on the
 * no-data layout to noDataFound. The one-argument constructor searches the activity window's decor
 * view, while the two-argument one takes any root view. unbind clears the fields and the click
 * listener, and it may run only once.
 */
package ganesh.paras.pindicator.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ganesh.paras.pindicator.R;

public class JobActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks bindings that are already cleared.
   */
  private JobActivity target;

  /**
   * Keeps the no-data view so unbind can still remove its click listener after the activity's
   * field has been nulled.
   */
  private View view7f080177;

  @UiThread
  public JobActivity_ViewBinding(JobActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobActivity_ViewBinding(final JobActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: the layout must contain each id with a view of the named type, or binding
    // fails.
    target.mMaterialProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mMaterialProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Looked up once as a plain View because it serves both the mNoDataLayout field and the
    // noDataFound click.
    view = Utils.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout' and method 'noDataFound'");
    target.mNoDataLayout = Utils.castView(view, R.id.no_data_layout, "field 'mNoDataLayout'", LinearLayout.class);
    view7f080177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noDataFound();
      }
    });
  }

  @Override
  public void unbind() {
    JobActivity target = this.target;
    // A second unbind call throws here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaterialProgressBar = null;
    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mNoDataLayout = null;

    // Uses the kept reference, since target.mNoDataLayout was already set to null above.
    view7f080177.setOnClickListener(null);
    view7f080177 = null;
  }
}
