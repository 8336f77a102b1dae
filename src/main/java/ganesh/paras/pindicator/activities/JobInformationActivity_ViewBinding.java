/*
 * Connects JobInformationActivity's annotated fields to the views in its layout and routes taps on
 * the share icon to share. The one-argument constructor uses the activity window's decor view as
 * the search root, and all lookups happen in the two-argument constructor. unbind reverses this by
 * nulling each field and detaching the share listener, and a second call throws
 * IllegalStateException.
 */
package ganesh.paras.pindicator.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ganesh.paras.pindicator.R;

public class JobInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private JobInformationActivity target;

  /**
   * Keeps the share view so its click listener can be removed after target.mShare is nulled.
   */
  private View view7f0801c3;

  @UiThread
  public JobInformationActivity_ViewBinding(JobInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobInformationActivity_ViewBinding(final JobInformationActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: the layout must hold a Toolbar with this id.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Found once as a plain View because the same view backs both the mShare field and the share
    // click handler.
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'share'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", ImageView.class);
    view7f0801c3 = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick calls share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // These text views are required, and onCreate writes job data into every one of them right
    // after binding.
    target.mJobTitle = Utils.findRequiredViewAsType(source, R.id.txt_job_title, "field 'mJobTitle'", TextView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_cmp_name, "field 'mCompanyName'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.txt_job_location, "field 'mLocation'", TextView.class);
    target.mSalExp = Utils.findRequiredViewAsType(source, R.id.txt_exp_sal, "field 'mSalExp'", TextView.class);
    target.mSkill = Utils.findRequiredViewAsType(source, R.id.txt_job_skill, "field 'mSkill'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.txt_job_desc, "field 'mDescription'", TextView.class);
    target.mPubDate = Utils.findRequiredViewAsType(source, R.id.txt_pubdate, "field 'mPubDate'", TextView.class);
    target.mApplyLink = Utils.findRequiredViewAsType(source, R.id.txt_applylink, "field 'mApplyLink'", TextView.class);
  }

  @Override
  public void unbind() {
    JobInformationActivity target = this.target;
    // A second unbind fails here instead of touching already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mShare = null;
    target.mJobTitle = null;
    target.mCompanyName = null;
    target.mLocation = null;
    target.mSalExp = null;
    target.mSkill = null;
    target.mDescription = null;
    target.mPubDate = null;
    target.mApplyLink = null;

    // Detached through the kept reference, since the activity's mShare field was cleared above.
    view7f0801c3.setOnClickListener(null);
    view7f0801c3 = null;
  }
}
