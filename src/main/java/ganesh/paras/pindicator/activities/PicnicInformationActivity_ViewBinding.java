/*
 * Connects PicnicInformationActivity's view fields and click handlers to its layout, and undoes
 * both. The one-argument constructor uses the window's decor view as the root; the two-argument
 * one finds each required view by id, casts it to the field type, and assigns it to the target.
 * Each clickable view is also kept here so that unbind can clear its listener. unbind may run only
 * once: it clears the target reference first and throws on a second call.
 */
package ganesh.paras.pindicator.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ganesh.paras.pindicator.R;

public class PicnicInformationActivity_ViewBinding implements Unbinder {
  private PicnicInformationActivity target;

  private View shareClickView;
  private View mapClickView;
  private View searchClickView;
  private View ratingClickView;
  private View reviewClickView;

  public PicnicInformationActivity_ViewBinding(PicnicInformationActivity target) {
    // Uses the whole window as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PicnicInformationActivity_ViewBinding(final PicnicInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // One lookup serves both the mShare field and the share handler; the text describes both when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'share'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", ImageView.class);
    // Kept only so unbind can remove the listener later.
    shareClickView = view;
    // The debouncing listener filters rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.mRLayout = Utils.findRequiredViewAsType(source, R.id.mRlayout, "field 'mRLayout'", ScrollView.class);
    target.mPlaceName = Utils.findRequiredViewAsType(source, R.id.txt_place_name, "field 'mPlaceName'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'mLocation'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'mDistance'", TextView.class);
    target.mPlaceDescription = Utils.findRequiredViewAsType(source, R.id.txt_place_desc, "field 'mPlaceDescription'", TextView.class);
    // The map, search, rating and review buttons follow the same find, cast, keep and listen steps
    // as share.
    view = Utils.findRequiredView(source, R.id.bttnmap, "field 'mMap' and method 'showMap'");
    target.mMap = Utils.castView(view, R.id.bttnmap, "field 'mMap'", Button.class);
    mapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnsearch, "field 'mImage' and method 'showImage'");
    target.mImage = Utils.castView(view, R.id.bttnsearch, "field 'mImage'", Button.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnrating, "field 'mRating' and method 'showRating'");
    target.mRating = Utils.castView(view, R.id.bttnrating, "field 'mRating'", Button.class);
    ratingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnreview, "field 'mReview' and method 'showReview'");
    target.mReview = Utils.castView(view, R.id.bttnreview, "field 'mReview'", Button.class);
    reviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showReview();
      }
    });
  }

  @Override
  public void unbind() {
    PicnicInformationActivity target = this.target;
    // A null target means unbind already ran; the exception stops a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mShare = null;
    target.mRLayout = null;
    target.mPlaceName = null;
    target.mLocation = null;
    target.mDistance = null;
    target.mPlaceDescription = null;
    target.mMap = null;
    target.mImage = null;
    target.mRating = null;
    target.mReview = null;

    // Removing the listeners drops the references the views hold back to the activity through the
    // handlers.
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    mapClickView.setOnClickListener(null);
    mapClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    ratingClickView.setOnClickListener(null);
    ratingClickView = null;
    reviewClickView.setOnClickListener(null);
    reviewClickView = null;
  }
}
