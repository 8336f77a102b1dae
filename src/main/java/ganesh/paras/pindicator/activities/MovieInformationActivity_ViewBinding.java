/*
 * Wires a movie-detail activity's views to its fields and click handlers, and undoes that wiring.
 * The two-argument constructor looks up each view under a given root and stores it in the matching
 * activity field. For the seven clickable views it also keeps its own reference and installs a
 * listener that calls the matching activity method. unbind() may run only once, after
 * construction; it nulls the activity's view fields, then detaches and drops those seven
 * listeners.
 */
package ganesh.paras.pindicator.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ganesh.paras.pindicator.R;

public class MovieInformationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null afterwards marks this binding as already released.
   */
  private MovieInformationActivity target;

  /**
   * Kept only so unbind() can remove the listener set on the share view; the six View fields below
   * do the same for their own views.
   */
  private View view7f0801c3;

  private View view7f080168;

  private View view7f08024b;

  private View view7f08008d;

  private View view7f0800a0;

  private View view7f08009b;

  private View view7f08009e;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's inflated content.
   */
  public MovieInformationActivity_ViewBinding(MovieInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MovieInformationActivity_ViewBinding(final MovieInformationActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if the toolbar is absent or not a Toolbar; the quoted text names the field in
    // that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Looked up as a plain View and then cast, because the same view both fills the field and
    // receives a click listener.
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'share'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", ImageView.class);
    view7f0801c3 = view;
    // Uses ButterKnife's debouncing listener, so a second click that arrives before clicks are
    // re-enabled after the first is dropped instead of calling share() again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.movie_image, "field 'mMovieImage' and method 'movieImage'");
    target.mMovieImage = Utils.castView(view, R.id.movie_image, "field 'mMovieImage'", ImageView.class);
    view7f080168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.movieImage();
      }
    });
    // These text views only display data: they are bound to fields with no listener, so unbind()
    // has nothing to detach for them.
    target.mDirector = Utils.findRequiredViewAsType(source, R.id.txt_director, "field 'mDirector'", TextView.class);
    target.mProducer = Utils.findRequiredViewAsType(source, R.id.txt_producer, "field 'mProducer'", TextView.class);
    target.mStarCast = Utils.findRequiredViewAsType(source, R.id.txt_star_cast, "field 'mStarCast'", TextView.class);
    target.mMovieDesc = Utils.findRequiredViewAsType(source, R.id.txt_movie_desc, "field 'mMovieDesc'", TextView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'mDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_theater, "field 'mTheater' and method 'showTheater'");
    target.mTheater = Utils.castView(view, R.id.txt_theater, "field 'mTheater'", TextView.class);
    view7f08024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTheater();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // Each remaining button follows the share pattern: fill the field, keep a reference, and
    // attach a listener that calls its handler.
    view = Utils.findRequiredView(source, R.id.bttnmap, "field 'mMap' and method 'showMap'");
    target.mMap = Utils.castView(view, R.id.bttnmap, "field 'mMap'", Button.class);
    view7f08008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnsearch, "field 'mImage' and method 'showImage'");
    target.mImage = Utils.castView(view, R.id.bttnsearch, "field 'mImage'", Button.class);
    view7f0800a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnrating, "field 'mRating' and method 'showRating'");
    target.mRating = Utils.castView(view, R.id.bttnrating, "field 'mRating'", Button.class);
    view7f08009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.bttnreview, "field 'mReview' and method 'showReview'");
    target.mReview = Utils.castView(view, R.id.bttnreview, "field 'mReview'", Button.class);
    view7f08009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showReview();
      }
    });
  }

  @Override
  public void unbind() {
    MovieInformationActivity target = this.target;
    // A second unbind() stops here with an exception instead of touching fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding holds no reference to the activity
    // afterwards.
    this.target = null;

    target.mToolbar = null;
    target.mShare = null;
    target.mMovieImage = null;
    target.mDirector = null;
    target.mProducer = null;
    target.mStarCast = null;
    target.mMovieDesc = null;
    target.mDuration = null;
    target.mTheater = null;
    target.mProgressBar = null;
    target.mMap = null;
    target.mImage = null;
    target.mRating = null;
    target.mReview = null;

    // Listeners are removed as well as the references dropped, so these views no longer call back
    // into the activity if they outlive it.
    view7f0801c3.setOnClickListener(null);
    view7f0801c3 = null;
    view7f080168.setOnClickListener(null);
    view7f080168 = null;
    view7f08024b.setOnClickListener(null);
    view7f08024b = null;
    view7f08008d.setOnClickListener(null);
    view7f08008d = null;
    view7f0800a0.setOnClickListener(null);
    view7f0800a0 = null;
    view7f08009b.setOnClickListener(null);
    view7f08009b = null;
    view7f08009e.setOnClickListener(null);
    view7f08009e = null;
  }
}
