/*
 * Connects PicnicActivity's toolbar and six category buttons to views in its layout, and routes
 * each button's click to the matching show method. For each button, the constructor finds the view
 * by id, casts it to Button for the field, keeps the raw view, and installs a debouncing click
 * listener. unbind reverses all of this. If any id is missing from the layout, construction stops
 * with an exception whose message names the field and method.
 */
package ganesh.paras.pindicator.activities;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ganesh.paras.pindicator.R;

public class PicnicActivity_ViewBinding implements Unbinder {
  private PicnicActivity target;

  /**
   * These six view references are kept only so unbind can remove the click listener set on each of
   * them.
   */
  private View agroView;

  private View fortView;

  private View hillStationView;

  private View picnicView;

  private View religiousView;

  private View puneView;

  public PicnicActivity_ViewBinding(PicnicActivity target) {
    // The decor view as source lets the lookups reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public PicnicActivity_ViewBinding(final PicnicActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.bttnagro, "field 'mAgro' and method 'showAgro'");
    target.mAgro = Utils.castView(view, R.id.bttnagro, "field 'mAgro'", Button.class);
    agroView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap starts the list screen once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showAgro();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnfort, "field 'mFort' and method 'showFort'");
    target.mFort = Utils.castView(view, R.id.bttnfort, "field 'mFort'", Button.class);
    fortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showFort();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnhillstation, "field 'mHillStation' and method 'showHillStation'");
    target.mHillStation = Utils.castView(view, R.id.bttnhillstation, "field 'mHillStation'", Button.class);
    hillStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showHillStation();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnpicnic, "field 'mPicnic' and method 'showPicnic'");
    target.mPicnic = Utils.castView(view, R.id.bttnpicnic, "field 'mPicnic'", Button.class);
    picnicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showPicnic();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnreligious, "field 'mReligious' and method 'showReligious'");
    target.mReligious = Utils.castView(view, R.id.bttnreligious, "field 'mReligious'", Button.class);
    religiousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showReligious();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnpune, "field 'mPune' and method 'showPune'");
    target.mPune = Utils.castView(view, R.id.bttnpune, "field 'mPune'", Button.class);
    puneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showPune();
      }
    });
  }

  @Override
  public void unbind() {
    PicnicActivity target = this.target;
    // A null target means unbind already ran. Clearing it first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAgro = null;
    target.mFort = null;
    target.mHillStation = null;
    target.mPicnic = null;
    target.mReligious = null;
    target.mPune = null;

    // Removing the listeners drops the anonymous listeners' captured references to the activity,
    // and nulling the views lets them be collected along with it.
    agroView.setOnClickListener(null);
    agroView = null;
    fortView.setOnClickListener(null);
    fortView = null;
    hillStationView.setOnClickListener(null);
    hillStationView = null;
    picnicView.setOnClickListener(null);
    picnicView = null;
    religiousView.setOnClickListener(null);
    religiousView = null;
    puneView.setOnClickListener(null);
    puneView = null;
  }
}
