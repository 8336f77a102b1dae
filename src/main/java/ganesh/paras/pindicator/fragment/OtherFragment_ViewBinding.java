/*
 * Connects an OtherFragment to views found under a given root view. The constructor stores three
 * views in the fragment's fields. It then finds nineteen clickable views, gives each a listener
 * that calls one fragment method, and keeps each view in its own field. unbind() undoes all of
 * this and works once per instance, since it clears the stored target and throws if it finds it
 * already cleared.
 */
package ganesh.paras.pindicator.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.views.AutoScrollViewPager;

public class OtherFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value marks the binding as already
   * released.
   */
  private OtherFragment target;

  /**
   * Each of these nineteen fields holds one clicked view so unbind() can detach its listener
   * later. The constructor fills them in a different order from these declarations, but each field
   * has exactly one lookup there and one clearing in unbind().
   */
  private View view2131361871;

  private View view2131361872;

  private View view2131361874;

  private View view2131361875;

  private View view2131361876;

  private View view2131361877;

  private View view2131361878;

  private View view2131361879;

  private View view2131361880;

  private View view2131361881;

  private View view2131361882;

  private View view2131361883;

  private View view2131361884;

  private View view2131361885;

  private View view2131361886;

  private View view2131361887;

  private View view2131361888;

  private View view2131361889;

  private View view2131361890;

  /**
   * Each lookup below throws IllegalStateException from ButterKnife's Utils when the root lacks
   * that id, and findRequiredViewAsType also checks the type. A layout missing any of these views
   * therefore fails here, at binding time, instead of on a later click. Strings such as "method
   * 'showNatak'" only feed that error message.
   */
  public OtherFragment_ViewBinding(final OtherFragment target, View source) {
    this.target = target;

    // Reused for every lookup, so each result goes into its own field straight away, before the
    // next lookup overwrites this local.
    View view;
    target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.rr_banner_layout, "field 'mBannerLayout'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", AutoScrollViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'mPageIndicator'", CirclePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.bttnnatak, "method 'showNatak'");
    view2131361871 = view;
    // The fragment method takes no arguments and cannot tell which view was clicked, so every view
    // gets its own listener. DebouncingOnClickListener filters rapid repeat clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNatak();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnpuneri, "method 'showpuneri'");
    view2131361880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showpuneri();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnfestival, "method 'showfestival'");
    view2131361876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showfestival();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnemergency, "method 'showemergency'");
    view2131361875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showemergency();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnmovie, "method 'showMovie'");
    view2131361888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMovie();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttncollege, "method 'showcollege'");
    view2131361889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showcollege();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnFood, "method 'showFood'");
    view2131361881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFood();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnagro, "method 'showAgro'");
    view2131361879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAgro();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnfort, "method 'showFort'");
    view2131361886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFort();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnhillstation, "method 'showHillStation'");
    view2131361883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHillStation();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnpicnic, "method 'showPicnic'");
    view2131361887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPicnic();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnreligious, "method 'showReligious'");
    view2131361885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showReligious();
      }
    });
    // bttnpune here and btnpune further down are different ids, so showPune and punenews are wired
    // to two separate views.
    view = Utils.findRequiredView(source, R.id.bttnpune, "method 'showPune'");
    view2131361884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPune();
      }
    });
    // The last five lookups use ids spelled with btn rather than bttn; each id must match the
    // layout exactly or the lookup throws.
    view = Utils.findRequiredView(source, R.id.btnall, "method 'allnews'");
    view2131361872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allnews();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnsports, "method 'sportsnews'");
    view2131361878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sportsnews();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnpolitics, "method 'politicsnews'");
    view2131361890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.politicsnews();
      }
    });
    view = Utils.findRequiredView(source, R.id.btntech, "method 'technews'");
    view2131361874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.technews();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnbollywood, "method 'bollywoodnews'");
    view2131361877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bollywoodnews();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnpune, "method 'punenews'");
    view2131361882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.punenews();
      }
    });
  }

  @Override
  public void unbind() {
    OtherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any further unbind() call fails at the check above.
    this.target = null;

    target.mBannerLayout = null;
    target.mViewPager = null;
    target.mPageIndicator = null;

    // Clearing follows the constructor's order. Each field is nulled only after its listener is
    // removed, because the field is the only handle this class keeps on that view.
    view2131361871.setOnClickListener(null);
    view2131361871 = null;
    view2131361880.setOnClickListener(null);
    view2131361880 = null;
    view2131361876.setOnClickListener(null);
    view2131361876 = null;
    view2131361875.setOnClickListener(null);
    view2131361875 = null;
    view2131361888.setOnClickListener(null);
    view2131361888 = null;
    view2131361889.setOnClickListener(null);
    view2131361889 = null;
    view2131361881.setOnClickListener(null);
    view2131361881 = null;
    view2131361879.setOnClickListener(null);
    view2131361879 = null;
    view2131361886.setOnClickListener(null);
    view2131361886 = null;
    view2131361883.setOnClickListener(null);
    view2131361883 = null;
    view2131361887.setOnClickListener(null);
    view2131361887 = null;
    view2131361885.setOnClickListener(null);
    view2131361885 = null;
    view2131361884.setOnClickListener(null);
    view2131361884 = null;
    view2131361872.setOnClickListener(null);
    view2131361872 = null;
    view2131361878.setOnClickListener(null);
    view2131361878 = null;
    view2131361890.setOnClickListener(null);
    view2131361890 = null;
    view2131361874.setOnClickListener(null);
    view2131361874 = null;
    view2131361877.setOnClickListener(null);
    view2131361877 = null;
    view2131361882.setOnClickListener(null);
    view2131361882 = null;
  }
}
