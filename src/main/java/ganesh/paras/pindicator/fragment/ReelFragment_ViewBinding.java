/*
 * Connects a ReelFragment to its views. The constructor stores four views in the fragment's fields
 * and makes the no-data layout call noDataFound() when clicked. unbind() clears them once and
 * throws on a second call.
 */
package ganesh.paras.pindicator.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ganesh.paras.pindicator.R;

public class ReelFragment_ViewBinding implements Unbinder {
  private ReelFragment target;

  private View view2131362006;

  public ReelFragment_ViewBinding(final ReelFragment target, View source) {
    this.target = target;

    View view;
    target.mMaterialProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mMaterialProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the mNoDataLayout field and the click handler. castView then checks
    // that the view is a LinearLayout and throws IllegalStateException otherwise.
    view = Utils.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout' and method 'noDataFound'");
    target.mNoDataLayout = Utils.castView(view, R.id.no_data_layout, "field 'mNoDataLayout'", LinearLayout.class);
    view2131362006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noDataFound();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ReelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaterialProgressBar = null;
    target.mRecyclerView = null;
    target.mNoDataLayout = null;
    target.progressBar = null;

    // Only the no-data view carries a listener here, so it is the one view that needs detaching.
    view2131362006.setOnClickListener(null);
    view2131362006 = null;
  }
}
