/*
 * Binds PmpmlAtoBActivity's toolbar, its two auto-complete stop fields and its search button from
 * the layout, and sends debounced clicks on the button to searchResult. The button view is kept
 * here only so that unbind can remove its listener. unbind sets the four activity fields to null
 * and throws if it is called a second time.
 */
package ganesh.paras.pindicator.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ganesh.paras.pindicator.R;

public class PmpmlAtoBActivity_ViewBinding implements Unbinder {
  private PmpmlAtoBActivity target;

  private View searchButtonView;

  /**
   * Looks views up under the window's decor view, so setContentView has to have run first.
   */
  public PmpmlAtoBActivity_ViewBinding(PmpmlAtoBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PmpmlAtoBActivity_ViewBinding(final PmpmlAtoBActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSource = Utils.findRequiredViewAsType(source, R.id.sourceAuto, "field 'mSource'", AutoCompleteTextView.class);
    target.mDestination = Utils.findRequiredViewAsType(source, R.id.descAuto, "field 'mDestination'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.bttnpost, "field 'mSearch' and method 'searchResult'");
    target.mSearch = Utils.castView(view, R.id.bttnpost, "field 'mSearch'", Button.class);
    searchButtonView = view;
    // Debouncing collapses rapid taps into one searchResult call, so a quick double tap does not
    // start the search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchResult();
      }
    });
  }

  @Override
  public void unbind() {
    PmpmlAtoBActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSource = null;
    target.mDestination = null;
    target.mSearch = null;

    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
