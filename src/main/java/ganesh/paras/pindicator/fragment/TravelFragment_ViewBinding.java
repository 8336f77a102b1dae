/*
 * Connects a TravelFragment to its inflated view. The constructor finds each required view by id
 * and stores it in the fragment's fields. It also gives each of the ten buttons a click listener
 * that calls the fragment's matching handler. unbind undoes all of this: it nulls the fragment's
 * view fields, removes each button listener and drops its own button references. It can run only
 * once.
 */
package ganesh.paras.pindicator.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import ganesh.paras.pindicator.R;
import ganesh.paras.pindicator.views.AutoScrollViewPager;

public class TravelFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and a second unbind call detects that and
   * throws.
   */
  private TravelFragment target;

  /**
   * Button references are kept only so that unbind can detach their listeners later.
   */
  private View viewBttnLocal;

  private View viewBttnPmpml;

  private View viewBttnBus;

  private View viewBttnShivneri;

  private View viewBttnAuto;

  private View viewBttnFlight;

  private View viewBttnExpress;

  private View viewBttnTraffic;

  private View viewBttnPolice;

  private View viewBttnRules;

  public TravelFragment_ViewBinding(final TravelFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or wrong view type fails here. The quoted description
    // names the field in that error.
    target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.rr_banner_layout, "field 'mBannerLayout'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", AutoScrollViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'mPageIndicator'", CirclePageIndicator.class);
    target.mLLEventTitle = Utils.findRequiredViewAsType(source, R.id.ll_event_title, "field 'mLLEventTitle'", LinearLayout.class);
    target.mTxtEventTitle = Utils.findRequiredViewAsType(source, R.id.txt_event_title, "field 'mTxtEventTitle'", TextView.class);
    target.mEventRecyclerView = Utils.findRequiredViewAsType(source, R.id.event_recycler_view, "field 'mEventRecyclerView'", RecyclerView.class);
    // Stored as a plain View, so no type check is made for this field.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    view = Utils.findRequiredView(source, R.id.bttnlocal, "method 'showLocal'");
    viewBttnLocal = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables clicks, so a
    // quick double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showLocal();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnpmpml, "method 'showPmpml'");
    viewBttnPmpml = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showPmpml();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnbus, "method 'showBus'");
    viewBttnBus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showBus();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnshivneri, "method 'showShivneri'");
    viewBttnShivneri = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showShivneri();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnauto, "method 'showAuto'");
    viewBttnAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showAuto();
      }
    });
    // Only forwards the click; the connectivity check happens inside showFlight.
    view = Utils.findRequiredView(source, R.id.bttnflight, "method 'showFlight'");
    viewBttnFlight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showFlight();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnexpress, "method 'showExpress'");
    viewBttnExpress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showExpress();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttntraffic, "method 'showTraffic'");
    viewBttnTraffic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showTraffic();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnPolice, "method 'showPolice'");
    viewBttnPolice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showPolice();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnRules, "method 'showFine'");
    viewBttnRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showFine();
      }
    });
  }

  @Override
  public void unbind() {
    TravelFragment target = this.target;
    // Guards against a second call, after which target and every button reference would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding marks itself unbound even if a later
    // step fails.
    this.target = null;

    target.mBannerLayout = null;
    target.mViewPager = null;
    target.mPageIndicator = null;
    target.mLLEventTitle = null;
    target.mTxtEventTitle = null;
    target.mEventRecyclerView = null;
    target.mLine = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, and the
    // views no longer call a handler whose fields are null.
    viewBttnLocal.setOnClickListener(null);
    viewBttnLocal = null;
    viewBttnPmpml.setOnClickListener(null);
    viewBttnPmpml = null;
    viewBttnBus.setOnClickListener(null);
    viewBttnBus = null;
    viewBttnShivneri.setOnClickListener(null);
    viewBttnShivneri = null;
    viewBttnAuto.setOnClickListener(null);
    viewBttnAuto = null;
    viewBttnFlight.setOnClickListener(null);
    viewBttnFlight = null;
    viewBttnExpress.setOnClickListener(null);
    viewBttnExpress = null;
    viewBttnTraffic.setOnClickListener(null);
    viewBttnTraffic = null;
    viewBttnPolice.setOnClickListener(null);
    viewBttnPolice = null;
    viewBttnRules.setOnClickListener(null);
    viewBttnRules = null;
  }
}
