/*
 * Assigns ExpressScheduleActivity's list, toolbar and progress-bar fields from views looked up by
 * id under a root view. It also sends clicks on the help view to helpLine through a debouncing
 * listener. The one-argument constructor uses the window's decor view as that root. unbind undoes
 * all of this: it nulls the fields and detaches the listener. A second call to unbind throws
 * IllegalStateException.
 */
package ganesh.paras.pindicator.activities;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ganesh.paras.pindicator.R;

public class ExpressScheduleActivity_ViewBinding implements Unbinder {
  private ExpressScheduleActivity target;

  /**
   * The help view is kept here so that unbind can remove its click listener.
   */
  private View view7f08010d;

  public ExpressScheduleActivity_ViewBinding(ExpressScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpressScheduleActivity_ViewBinding(final ExpressScheduleActivity target, View source) {
    this.target = target;

    View view;
    // If a view is missing or has the wrong type, the lookup throws, and the message names the
    // field.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mListView'", ListView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMaterialProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mMaterialProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.help, "method 'helpLine'");
    view7f08010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpLine();
      }
    });
  }

  @Override
  public void unbind() {
    ExpressScheduleActivity target = this.target;
    // A null target means unbind already ran, so repeated calls fail loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mToolbar = null;
    target.mMaterialProgressBar = null;

    view7f08010d.setOnClickListener(null);
    view7f08010d = null;
  }
}
