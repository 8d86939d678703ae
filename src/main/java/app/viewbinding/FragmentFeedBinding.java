/*
 * Gives typed access to fragment_feed: inflate creates the tree, and bind resolves five child ids
 * (pager, states, back button and two Lottie views) in order, then passes them with the
 * ConstraintLayout root to the private constructor. The first missing id ends bind with a
 * NullPointerException naming it.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/**
 * Views of fragment_feed (ShortsFragment): the vertical series pager, its loading/empty states, the back button, the swipe-up hint and the loading animation.
 */
public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 seriesViewPager;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * swipUp and loadingView share the LottieAnimationView type, so they differ only by id.
   */
  @NonNull
  public final LottieAnimationView swipUp;

  @NonNull
  public final LottieAnimationView loadingView;

  /**
   * Private; bind is the only caller, and it passes views only after all five lookups have
   * succeeded.
   */
  private FragmentFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 seriesViewPager,
      @NonNull UIComponentEmptyStates states,
      @NonNull AppCompatImageView ivBack,
      @NonNull LottieAnimationView swipUp,
      @NonNull LottieAnimationView loadingView) {
    this.rootView = rootView;
    this.seriesViewPager = seriesViewPager;
    this.states = states;
    this.ivBack = ivBack;
    this.swipUp = swipUp;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given LayoutParams from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflated layout, not the parent, is what
    // reaches bind; addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw, with id still set to the view that was not
    // found.
    missingId: {
      id = R.id.seriesViewPager;
      ViewPager2 seriesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (seriesViewPager == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.swipUp;
      LottieAnimationView swipUp = ViewBindings.findChildViewById(rootView, id);
      if (swipUp == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new FragmentFeedBinding((ConstraintLayout) rootView, seriesViewPager, states, ivBack, swipUp, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
