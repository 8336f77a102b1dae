/*
 * Binds FoodActivity's toolbar, tab layout and pager by id, from the activity's decor view or from
 * a given source view, and throws if any is missing or of the wrong type. There are no click
 * handlers, so unbind only nulls the three fields and marks the binding cleared; a second unbind
 * throws IllegalStateException.
 */
package ganesh.paras.pindicator.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ganesh.paras.pindicator.R;

public class FoodActivity_ViewBinding implements Unbinder {
  private FoodActivity target;

  @UiThread
  public FoodActivity_ViewBinding(FoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodActivity_ViewBinding(FoodActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
