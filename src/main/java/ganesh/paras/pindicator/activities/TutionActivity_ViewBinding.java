/*
 * Binds TutionActivity's progress bar, recycler view, toolbar and no-data panel by id, and
 * attaches click listeners that call noDataFound on the panel and bttnadd on the add button. The
 * clickable views are kept so unbind can detach their listeners after it clears the fields.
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

public class TutionActivity_ViewBinding implements Unbinder {
  private TutionActivity target;

  /**
   * Kept only so unbind can remove the listener, which holds a reference to the activity.
   */
  private View noDataLayoutView;

  private View bttnaddView;

  @UiThread
  public TutionActivity_ViewBinding(TutionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutionActivity_ViewBinding(final TutionActivity target, View source) {
    this.target = target;

    target.mMaterialProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mMaterialProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout' and method 'noDataFound'");
    target.mNoDataLayout = Utils.castView(view, R.id.no_data_layout, "field 'mNoDataLayout'", LinearLayout.class);
    noDataLayoutView = view;
    // The debouncing listener ignores a second tap that arrives while the first is still being
    // handled, so a quick double tap starts one retry, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noDataFound();
      }
    });
    // The add button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.bttnadd, "method 'bttnadd'");
    bttnaddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bttnadd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutionActivity target = this.target;
    // A second call throws here, before any field or listener reference is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaterialProgressBar = null;
    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mNoDataLayout = null;

    noDataLayoutView.setOnClickListener(null);
    noDataLayoutView = null;
    bttnaddView.setOnClickListener(null);
    bttnaddView = null;
  }
}
