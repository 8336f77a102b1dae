/*
 * Connects FoodInformationActivity's views and click handlers for ButterKnife. The constructor
 * looks up each required view by id under a root view, stores the typed view in the activity's
 * field, and attaches debouncing click listeners. Those listeners call foodImage, share,
 * openAccount, showReview and showRating. unbind reverses this by nulling the fields and removing
 * the listeners, and it may run only once per binding.
 */
package ganesh.paras.pindicator.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ganesh.paras.pindicator.R;

public class FoodInformationActivity_ViewBinding implements Unbinder {
  private FoodInformationActivity target;

  /**
   * These clickable views are kept only so that unbind can detach their listeners; the field names
   * carry numeric ids and are used as they stand.
   */
  private View view2131230976;

  private View view2131231300;

  private View view2131231280;

  private View view2131230878;

  private View view2131230875;

  public FoodInformationActivity_ViewBinding(FoodInformationActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public FoodInformationActivity_ViewBinding(final FoodInformationActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when a required view is missing or has
    // the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFoodName = Utils.findRequiredViewAsType(source, R.id.txt_food_name, "field 'mFoodName'", TextView.class);
    // One lookup serves both the mFoodImage field and its click handler; the description names
    // both uses.
    view = Utils.findRequiredView(source, R.id.food_image, "field 'mFoodImage' and method 'foodImage'");
    target.mFoodImage = Utils.castView(view, R.id.food_image, "field 'mFoodImage'", ImageView.class);
    view2131230976 = view;
    // The debouncing listener drops repeat clicks that arrive before the first has been handled,
    // so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.foodImage();
      }
    });
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'mAddress'", TextView.class);
    target.mCost = Utils.findRequiredViewAsType(source, R.id.txt_cost, "field 'mCost'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.txt_food_desc, "field 'mDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_share, "field 'mShare' and method 'share'");
    target.mShare = Utils.castView(view, R.id.txt_share, "field 'mShare'", TextView.class);
    view2131231300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_from, "field 'mFrom' and method 'openAccount'");
    target.mFrom = Utils.castView(view, R.id.txt_from, "field 'mFrom'", TextView.class);
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAccount();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // bttnreview and bttnrating have no fields in the activity; they are looked up only to attach
    // click handlers and are kept for unbind.
    view = Utils.findRequiredView(source, R.id.bttnreview, "method 'showReview'");
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showReview();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnrating, "method 'showRating'");
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRating();
      }
    });
  }

  @Override
  public void unbind() {
    FoodInformationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above detects any later call.
    this.target = null;

    target.mToolbar = null;
    target.mFoodName = null;
    target.mFoodImage = null;
    target.mAddress = null;
    target.mCost = null;
    target.mDesc = null;
    target.mShare = null;
    target.mFrom = null;
    target.mProgressBar = null;

    view2131230976.setOnClickListener(null);
    view2131230976 = null;
    view2131231300.setOnClickListener(null);
    view2131231300 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
  }
}
