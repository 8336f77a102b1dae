/*
 * Connects PmpmlBusActivity to its layout for ButterKnife. The constructor copies five views into
 * the activity's fields and wires the five category buttons to their show methods. It keeps each
 * button so that unbind can detach the button again. It must run after the layout is set, and
 * unbind may run once; a second call throws IllegalStateException.
 */
package ganesh.paras.pindicator.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ganesh.paras.pindicator.R;

public class PmpmlBusActivity_ViewBinding implements Unbinder {
  private PmpmlBusActivity target;

  private View pmpmlButton;

  private View brtButton;

  private View airportButton;

  private View nightButton;

  private View ladiesButton;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content layout
   * can be found.
   */
  public PmpmlBusActivity_ViewBinding(PmpmlBusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PmpmlBusActivity_ViewBinding(final PmpmlBusActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of a different class, makes the lookup throw, naming the quoted field
    // or method in the message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mListView'", ListView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mInputSearch = Utils.findRequiredViewAsType(source, R.id.inputSearch, "field 'mInputSearch'", EditText.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'mNoDataLayout'", LinearLayout.class);
    target.mLayoutButton = Utils.findRequiredViewAsType(source, R.id.layoutButton, "field 'mLayoutButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bttnpmpml, "method 'showPMPML'");
    pmpmlButton = view;
    // The debouncing listener drops clicks that follow the first one before the main thread resets
    // it, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPMPML();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnbrt, "method 'showBRT'");
    brtButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBRT();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnairport, "method 'showAirport'");
    airportButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAirport();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnnight, "method 'showNight'");
    nightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showNight();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnladies, "method 'showLadies'");
    ladiesButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLadies();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a repeated unbind fail fast. The activity fields are then cleared
    // and the click listeners removed, so the buttons no longer reach the activity.
    PmpmlBusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mToolbar = null;
    target.mInputSearch = null;
    target.mNoDataLayout = null;
    target.mLayoutButton = null;

    pmpmlButton.setOnClickListener(null);
    pmpmlButton = null;
    brtButton.setOnClickListener(null);
    brtButton = null;
    airportButton.setOnClickListener(null);
    airportButton = null;
    nightButton.setOnClickListener(null);
    nightButton = null;
    ladiesButton.setOnClickListener(null);
    ladiesButton = null;
  }
}
