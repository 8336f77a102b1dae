/*
 * Connects ExpressStationActivity to its layout by assigning six view fields: the list, title,
 * search box, relative layout, toolbar and no-data layout. Each is looked up by id under a root
 * view, which defaults to the window's decor view. A click on the help view reaches helpLine
 * through a debouncing listener, which drops taps that arrive too quickly. unbind nulls every
 * bound field and detaches that listener, so the views are no longer held after teardown. Calling
 * unbind a second time throws IllegalStateException instead of silently doing nothing.
 */
package ganesh.paras.pindicator.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ganesh.paras.pindicator.R;

public class ExpressStationActivity_ViewBinding implements Unbinder {
  private ExpressStationActivity target;

  /**
   * Holds the help view so that unbind can clear its click listener.
   */
  private View view7f08010d;

  public ExpressStationActivity_ViewBinding(ExpressStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpressStationActivity_ViewBinding(final ExpressStationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or has a different view type, and the
    // message names the field it was meant for.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
    target.mInputSearch = Utils.findRequiredViewAsType(source, R.id.inputSearch, "field 'mInputSearch'", EditText.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rLayout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'mNoDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.help, "method 'helpLine'");
    view7f08010d = view;
    // The debouncing listener ignores a click that arrives while another click is still being
    // handled, so a double tap opens the help dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpLine();
      }
    });
  }

  @Override
  public void unbind() {
    ExpressStationActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTitle = null;
    target.mInputSearch = null;
    target.mRelativeLayout = null;
    target.mToolbar = null;
    target.mNoDataLayout = null;

    view7f08010d.setOnClickListener(null);
    view7f08010d = null;
  }
}
