/*
 * Binds PmpmlBusPassActivity's recycler view and toolbar to their layout views on construction and
 * clears both fields on unbind, which may run only once.
 */
package ganesh.paras.pindicator.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ganesh.paras.pindicator.R;

public class PmpmlBusPassActivity_ViewBinding implements Unbinder {
  private PmpmlBusPassActivity target;

  public PmpmlBusPassActivity_ViewBinding(PmpmlBusPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the layout lacks the id or holds a different view class.
   */
  public PmpmlBusPassActivity_ViewBinding(PmpmlBusPassActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    PmpmlBusPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mToolbar = null;
  }
}
