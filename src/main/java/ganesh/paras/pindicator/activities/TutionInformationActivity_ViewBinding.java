/*
 * Connects TutionInformationActivity's fields to views found by id under a root view, and attaches
 * click handlers for sharing, dialing and opening the website. Each clickable view is looked up
 * once and serves both its field, where there is one, and its listener. The view is then kept so
 * unbind can detach that listener. unbind clears every field and listener and may run only once.
 */
package ganesh.paras.pindicator.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ganesh.paras.pindicator.R;

/**
 * Binds nine fields and four click targets. txt_call and txt_contact both route to callClass.
 */
public class TutionInformationActivity_ViewBinding implements Unbinder {
  private TutionInformationActivity target;

  /**
   * These four references exist only so unbind can remove the listeners, each of which holds the
   * activity.
   */
  private View shareView;

  private View websiteView;

  private View callView;

  private View contactView;

  /**
   * Uses the activity's decor view as the search root, which needs the content view to be set
   * beforehand.
   */
  @UiThread
  public TutionInformationActivity_ViewBinding(TutionInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutionInformationActivity_ViewBinding(final TutionInformationActivity target, View source
  ) {
    this.target = target;

    // Lookups throw at once if an id is absent or the view has the wrong type, naming the field or
    // method from the description string.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // The description names both the field and the method, so a missing view reports both bindings
    // in its error.
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'share'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", ImageView.class);
    shareView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap shares once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mName'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'mDesc'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'mAddress'", TextView.class);
    target.mCallLayout = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'mCallLayout'", LinearLayout.class);
    target.mWebLayout = Utils.findRequiredViewAsType(source, R.id.button_container1, "field 'mWebLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_website, "field 'mWebsite' and method 'callWebsite'");
    target.mWebsite = Utils.castView(view, R.id.txt_website, "field 'mWebsite'", TextView.class);
    websiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callWebsite();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_call, "field 'mCall' and method 'callClass'");
    target.mCall = Utils.castView(view, R.id.txt_call, "field 'mCall'", TextView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callClass();
      }
    });
    // txt_contact has no field of its own; its listener is its only link to the activity.
    view = Utils.findRequiredView(source, R.id.txt_contact, "method 'callClass'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callClass();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutionInformationActivity target = this.target;
    // Throwing on a repeated call stops the code below from calling methods on listener views that
    // the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mShare = null;
    target.mName = null;
    target.mDesc = null;
    target.mAddress = null;
    target.mCallLayout = null;
    target.mWebLayout = null;
    target.mWebsite = null;
    target.mCall = null;

    // Detaching each listener drops the view's reference back to the activity held by the
    // anonymous listener.
    shareView.setOnClickListener(null);
    shareView = null;
    websiteView.setOnClickListener(null);
    websiteView = null;
    callView.setOnClickListener(null);
    callView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
