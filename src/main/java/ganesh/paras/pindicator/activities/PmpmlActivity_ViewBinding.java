/*
 * Connects PmpmlActivity's toolbar, four buttons and help image to their layout views, and sends
 * clicks on eight views to the activity's handler methods. The constructor looks up each view
 * under the given root. It writes the first six views into the activity's fields and keeps all
 * eight clicked views here, so that unbind can detach their listeners later. Both help views call
 * helpLine. unbind clears the activity's fields and the listeners, and it can run only once.
 */
package ganesh.paras.pindicator.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ganesh.paras.pindicator.R;

public class PmpmlActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private PmpmlActivity target;

  private View numberButtonView;

  private View stopButtonView;

  private View atoBButtonView;

  private View timeButtonView;

  private View helpButtonView;

  private View helpNumbersView;

  private View passCentersView;

  private View puneDarshanView;

  public PmpmlActivity_ViewBinding(PmpmlActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PmpmlActivity_ViewBinding(final PmpmlActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredView throws if the id is missing under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.bttnnumber, "field 'mNumber' and method 'showNumber'");
    target.mNumber = Utils.castView(view, R.id.bttnnumber, "field 'mNumber'", Button.class);
    numberButtonView = view;
    // The debouncing listener filters rapid repeat taps, so a burst of clicks runs showNumber only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnstop, "field 'mStop' and method 'showStop'");
    target.mStop = Utils.castView(view, R.id.bttnstop, "field 'mStop'", Button.class);
    stopButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStop();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnatob, "field 'mAtoB' and method 'showAtoB'");
    target.mAtoB = Utils.castView(view, R.id.bttnatob, "field 'mAtoB'", Button.class);
    atoBButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAtoB();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttntime, "field 'mTime' and method 'showTime'");
    target.mTime = Utils.castView(view, R.id.bttntime, "field 'mTime'", Button.class);
    timeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "field 'mHelp' and method 'helpLine'");
    target.mHelp = Utils.castView(view, R.id.help, "field 'mHelp'", ImageView.class);
    helpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpLine();
      }
    });
    // This row and the next two are only wired for clicks and get no activity field, so unbind
    // resets just their listeners.
    view = Utils.findRequiredView(source, R.id.rr_help_numbers, "method 'helpLine'");
    helpNumbersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpLine();
      }
    });
    view = Utils.findRequiredView(source, R.id.rr_pass_centers, "method 'passCenter'");
    passCentersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.rr_pune_darshan, "method 'puneDarshan'");
    puneDarshanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.puneDarshan();
      }
    });
  }

  @Override
  public void unbind() {
    PmpmlActivity target = this.target;
    // A second unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNumber = null;
    target.mStop = null;
    target.mAtoB = null;
    target.mTime = null;
    target.mHelp = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the view no
    // longer holds it.
    numberButtonView.setOnClickListener(null);
    numberButtonView = null;
    stopButtonView.setOnClickListener(null);
    stopButtonView = null;
    atoBButtonView.setOnClickListener(null);
    atoBButtonView = null;
    timeButtonView.setOnClickListener(null);
    timeButtonView = null;
    helpButtonView.setOnClickListener(null);
    helpButtonView = null;
    helpNumbersView.setOnClickListener(null);
    helpNumbersView = null;
    passCentersView.setOnClickListener(null);
    passCentersView = null;
    puneDarshanView.setOnClickListener(null);
    puneDarshanView = null;
  }
}
