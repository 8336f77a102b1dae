/*
 * Binds NatakActivity's two progress bars, list, toolbar and no-data layout to its fields, and
 * makes a tap on the no-data layout call noDataFound(). unbind() reverses this once, nulling those
 * fields and removing the single listener.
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

public class NatakActivity_ViewBinding implements Unbinder {
  private NatakActivity target;

  /**
   * Held only so unbind() can remove the click listener from the no-data layout.
   */
  private View view7f080177;

  public NatakActivity_ViewBinding(NatakActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NatakActivity_ViewBinding(final NatakActivity target, View source) {
    this.target = target;

    View view;
    target.mMaterialProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mMaterialProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Looked up untyped first because the view is both cast into the field and given the retry
    // listener.
    view = Utils.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout' and method 'noDataFound'");
    target.mNoDataLayout = Utils.castView(view, R.id.no_data_layout, "field 'mNoDataLayout'", LinearLayout.class);
    view7f080177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noDataFound();
      }
    });
    // Separate from mMaterialProgressBar: this one is found under R.id.progressBar, the other
    // under R.id.progress_bar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NatakActivity target = this.target;
    // A second call to unbind() throws here.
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
