/*
 * Wires NewsActivity's annotated fields and its refresh click handler to views in its layout, and
 * undoes that wiring on unbind. The constructor looks up each id under the source view and casts
 * it to the field's type. unbind clears the fields and detaches the click listener, and a second
 * call to unbind throws.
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

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View noDataLayoutView;

  public NewsActivity_ViewBinding(NewsActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    target.mMaterialProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mMaterialProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The no-data layout serves as both a field and the refresh button, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout' and method 'refresh'");
    target.mNoDataLayout = Utils.castView(view, R.id.no_data_layout, "field 'mNoDataLayout'", LinearLayout.class);
    noDataLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.refresh();
      }
    });
  }

  @Override
  public void unbind() {
    NewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaterialProgressBar = null;
    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mNoDataLayout = null;

    noDataLayoutView.setOnClickListener(null);
    noDataLayoutView = null;
  }
}
