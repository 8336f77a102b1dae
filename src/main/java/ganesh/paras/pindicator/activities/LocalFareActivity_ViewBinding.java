/*
 * Fills LocalFareActivity's view fields by id when constructed and reverses this in unbind. The
 * submit button is both the mFare field and a debounced click target for checkFare(). unbind
 * clears every field and that listener and may run only once.
 */
package ganesh.paras.pindicator.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ganesh.paras.pindicator.R;

/**
 * Binds the fare screen's toolbar, station field, fare button, result card and list, and routes
 * button clicks to checkFare().
 */
public class LocalFareActivity_ViewBinding implements Unbinder {
  private LocalFareActivity target;

  private View viewBttnSubmit;

  public LocalFareActivity_ViewBinding(LocalFareActivity target) {
    // Binds against the activity's whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LocalFareActivity_ViewBinding(final LocalFareActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The view is fetched once so the same instance can be cast into mFare and also carry the
    // listener. A missing id throws an error naming both uses.
    view = Utils.findRequiredView(source, R.id.bttnsubmit, "field 'mFare' and method 'checkFare'");
    target.mFare = Utils.castView(view, R.id.bttnsubmit, "field 'mFare'", Button.class);
    viewBttnSubmit = view;
    // After an accepted click, further clicks are ignored until the main thread runs again, so a
    // double tap calls checkFare() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkFare();
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mFareResultCard = Utils.findRequiredViewAsType(source, R.id.fare_result_card, "field 'mFareResultCard'", CardView.class);
    target.mStationName = Utils.findRequiredViewAsType(source, R.id.stationname, "field 'mStationName'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    LocalFareActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mFare = null;
    target.mListView = null;
    target.mFareResultCard = null;
    target.mStationName = null;

    // Detaching the listener stops a late click from calling into the released activity.
    viewBttnSubmit.setOnClickListener(null);
    viewBttnSubmit = null;
  }
}
