/*
 * Gives typed access to the twelve child views of a series card. These are an image and a premium
 * icon, an image container, three text views, a progress bar, a Chronometer, a Lottie animation
 * view, the shortsEntryAnimation container, and two plain views stored as animatedView and
 * clickView. inflate builds the FrameLayout root detached, attaches it when asked, and calls bind.
 * bind resolves all twelve ids in a fixed order, and the first absent id aborts binding with a
 * NullPointerException naming it. Every reference is final and set once, so the binding stays tied
 * to that one inflated tree.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.elsator.android.R;

/**
 * Typed view references for R.layout.item_series_2: a series card (SeriesAdapter5) that can also
 * show the shorts entry animation in its place.
 */
public final class ItemSeriesBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View animatedView;

  @NonNull
  public final View clickView;

  @NonNull
  public final FrameLayout imgContainer;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPremium;

  /**
   * Only the reference is held here; which animation the view shows and when it plays are set by
   * the caller.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final FrameLayout shortsEntryAnimation;

  /**
   * The Chronometer is only stored here; it does not count until a caller sets its base and calls
   * start.
   */
  @NonNull
  public final Chronometer timer;

  @NonNull
  public final AppCompatTextView tvShowName;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVideoName;

  @NonNull
  public final ProgressBar videoProgress;

  /**
   * Private, and bind is its only caller. bind passes the views in the same order as these
   * parameters, which is also the order of its lookups.
   */
  private ItemSeriesBinding2(@NonNull FrameLayout rootView, @NonNull View animatedView,
      @NonNull View clickView, @NonNull FrameLayout imgContainer,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivPremium,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull FrameLayout shortsEntryAnimation,
      @NonNull Chronometer timer, @NonNull AppCompatTextView tvShowName,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvVideoName,
      @NonNull ProgressBar videoProgress) {
    this.rootView = rootView;
    this.animatedView = animatedView;
    this.clickView = clickView;
    this.imgContainer = imgContainer;
    this.ivImage = ivImage;
    this.ivPremium = ivPremium;
    this.lottieAnimationView = lottieAnimationView;
    this.shortsEntryAnimation = shortsEntryAnimation;
    this.timer = timer;
    this.tvShowName = tvShowName;
    this.tvTitle = tvTitle;
    this.tvVideoName = tvVideoName;
    this.videoProgress = videoProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent build the root's layout params, and adding
    // the view by hand afterwards keeps them. Callers whose container adds rows itself, as
    // RecyclerView does, pass false here.
    View root = inflater.inflate(R.layout.item_series_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesBinding2 bind(@NonNull View rootView) {
    int id;
    // The twelve lookups run in this order and the first null one decides the message: if only
    // videoProgress is missing, all eleven earlier lookups succeed and the exception names
    // videoProgress.
    missingId: {
      id = R.id.animatedView;
      View animatedView = ViewBindings.findChildViewById(rootView, id);
      if (animatedView == null) {
        break missingId;
      }
      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }
      id = R.id.imgContainer;
      // findChildViewById searches the root's descendants, not only its direct children, so a view
      // nested inside imgContainer is still found by its own id.
      FrameLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }
      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }
      id = R.id.shortsEntryAnimation;
      FrameLayout shortsEntryAnimation = ViewBindings.findChildViewById(rootView, id);
      if (shortsEntryAnimation == null) {
        break missingId;
      }
      id = R.id.timer;
      Chronometer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }
      id = R.id.tvShowName;
      AppCompatTextView tvShowName = ViewBindings.findChildViewById(rootView, id);
      if (tvShowName == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvVideoName;
      AppCompatTextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }
      id = R.id.videoProgress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }
      // All twelve views are non-null by here. The remaining risk is the cast, which throws
      // ClassCastException if the layout root is not a FrameLayout.
      return new ItemSeriesBinding2((FrameLayout) rootView, animatedView, clickView, imgContainer,
          ivImage, ivPremium, lottieAnimationView, shortsEntryAnimation, timer, tvShowName,
          tvTitle, tvVideoName, videoProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
