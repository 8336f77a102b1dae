/*
 * Connects the traffic screen's list, title text, search box and toolbar to the matching fields of
 * a TrafficActivity by looking each one up by id under a root view. The constructor does every
 * lookup at once. unbind nulls the fields again and may run only once per instance.
 */
package ganesh.paras.pindicator.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ganesh.paras.pindicator.R;

public class TrafficActivity_ViewBinding implements Unbinder {
  private TrafficActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  @UiThread
  public TrafficActivity_ViewBinding(TrafficActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrafficActivity_ViewBinding(TrafficActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
    target.mInputSearch = Utils.findRequiredViewAsType(source, R.id.inputSearch, "field 'mInputSearch'", EditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrafficActivity target = this.target;
    // A second unbind finds target already null and throws, which is why target is cleared before
    // the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTitle = null;
    target.mInputSearch = null;
    target.mToolbar = null;
  }
}
