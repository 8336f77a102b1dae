/*
 * Does the same job for TrafficFinesActivity with only its list and toolbar. The constructor looks
 * both up by id and assigns them, and unbind clears them and then rejects any further call.
 */
package ganesh.paras.pindicator.activities;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ganesh.paras.pindicator.R;

public class TrafficFinesActivity_ViewBinding implements Unbinder {
  private TrafficFinesActivity target;

  @UiThread
  public TrafficFinesActivity_ViewBinding(TrafficFinesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrafficFinesActivity_ViewBinding(TrafficFinesActivity target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field, if the layout lacks the id or holds a
    // view of another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrafficFinesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mToolbar = null;
  }
}
