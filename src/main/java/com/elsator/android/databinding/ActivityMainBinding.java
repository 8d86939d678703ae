/*
 * Gives typed access to the views of the activity_main layout, whose root must be a
 * ConstraintLayout. Either inflate overload inflates the layout and hands its root to bind; bind
 * can also be called on a root inflated elsewhere. bind looks up each required child by id in a
 * fixed order and calls the private constructor only after all of them are found, so every public
 * field is set once and is non-null. The root is exposed both through getRoot and as the public
 * rootCont field.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.NonSwipeableViewPager;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Holds the inflated root; bind stores the same object in rootCont, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blockAllClicks;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ConstraintLayout bottomBuyNow;

  @NonNull
  public final ConstraintLayout bottomPopUpCont;

  @NonNull
  public final AppCompatImageView closeBt;

  @NonNull
  public final AppCompatImageView closeUnlockedSeriesBt;

  @NonNull
  public final AppCompatImageView ivPercentage;

  @NonNull
  public final AppCompatImageView ivPremiumLogo;

  @NonNull
  public final View mSourceRect;

  @NonNull
  public final View navSeperator;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final View playerFakeSpace;

  @NonNull
  public final ConstraintLayout ratingCont;

  @NonNull
  public final TextView ratingTv;

  @NonNull
  public final ConstraintLayout rootCont;

  @NonNull
  public final AppCompatRatingBar rtBar;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final AppCompatTextView tvPremiumTitle;

  @NonNull
  public final AppCompatTextView tvPremiumTitle2;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores each
   * view as passed, without checking them again.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull View blockAllClicks,
      @NonNull Barrier bottomBarrier, @NonNull ConstraintLayout bottomBuyNow,
      @NonNull ConstraintLayout bottomPopUpCont, @NonNull AppCompatImageView closeBt,
      @NonNull AppCompatImageView closeUnlockedSeriesBt, @NonNull AppCompatImageView ivPercentage,
      @NonNull AppCompatImageView ivPremiumLogo, @NonNull View mSourceRect,
      @NonNull View navSeperator, @NonNull BottomNavigationView navigation,
      @NonNull FrameLayout playerContainer, @NonNull View playerFakeSpace,
      @NonNull ConstraintLayout ratingCont, @NonNull TextView ratingTv,
      @NonNull ConstraintLayout rootCont, @NonNull AppCompatRatingBar rtBar,
      @NonNull UIComponentEmptyStates states, @NonNull AppCompatTextView tvPremiumTitle,
      @NonNull AppCompatTextView tvPremiumTitle2, @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.blockAllClicks = blockAllClicks;
    this.bottomBarrier = bottomBarrier;
    this.bottomBuyNow = bottomBuyNow;
    this.bottomPopUpCont = bottomPopUpCont;
    this.closeBt = closeBt;
    this.closeUnlockedSeriesBt = closeUnlockedSeriesBt;
    this.ivPercentage = ivPercentage;
    this.ivPremiumLogo = ivPremiumLogo;
    this.mSourceRect = mSourceRect;
    this.navSeperator = navSeperator;
    this.navigation = navigation;
    this.playerContainer = playerContainer;
    this.playerFakeSpace = playerFakeSpace;
    this.ratingCont = ratingCont;
    this.ratingTv = ratingTv;
    this.rootCont = rootCont;
    this.rtBar = rtBar;
    this.states = states;
    this.tvPremiumTitle = tvPremiumTitle;
    this.tvPremiumTitle2 = tvPremiumTitle2;
    this.viewPager = viewPager;
  }

  /**
   * Returns the view given to bind, cast to ConstraintLayout; when built through inflate, this is
   * the inflated activity_main root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not build layout params from the root element's layout
   * attributes.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never lets the inflater attach, so parent only supplies layout
    // params and inflate returns the layout's own root rather than parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly; bind
    // still runs after the view is added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The views are looked up in this fixed order, so when several are missing the message names
    // the earliest; with closeBt and rtBar both absent, id still holds R.id.closeBt at the break
    // and rtBar is never searched.
    missingId: {
      id = R.id.blockAllClicks;
      // findChildViewById returns null when no view under rootView has the id; its generic result
      // takes the declared type of each local, so a view of another class with the same id fails
      // at this assignment with ClassCastException.
      View blockAllClicks = ViewBindings.findChildViewById(rootView, id);
      if (blockAllClicks == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottomBuyNow;
      ConstraintLayout bottomBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (bottomBuyNow == null) {
        break missingId;
      }

      id = R.id.bottomPopUpCont;
      ConstraintLayout bottomPopUpCont = ViewBindings.findChildViewById(rootView, id);
      if (bottomPopUpCont == null) {
        break missingId;
      }

      id = R.id.closeBt;
      AppCompatImageView closeBt = ViewBindings.findChildViewById(rootView, id);
      if (closeBt == null) {
        break missingId;
      }

      id = R.id.closeUnlockedSeriesBt;
      AppCompatImageView closeUnlockedSeriesBt = ViewBindings.findChildViewById(rootView, id);
      if (closeUnlockedSeriesBt == null) {
        break missingId;
      }

      id = R.id.ivPercentage;
      AppCompatImageView ivPercentage = ViewBindings.findChildViewById(rootView, id);
      if (ivPercentage == null) {
        break missingId;
      }

      id = R.id.ivPremiumLogo;
      AppCompatImageView ivPremiumLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumLogo == null) {
        break missingId;
      }

      id = R.id.mSourceRect;
      View mSourceRect = ViewBindings.findChildViewById(rootView, id);
      if (mSourceRect == null) {
        break missingId;
      }

      id = R.id.navSeperator;
      View navSeperator = ViewBindings.findChildViewById(rootView, id);
      if (navSeperator == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.playerFakeSpace;
      View playerFakeSpace = ViewBindings.findChildViewById(rootView, id);
      if (playerFakeSpace == null) {
        break missingId;
      }

      id = R.id.ratingCont;
      ConstraintLayout ratingCont = ViewBindings.findChildViewById(rootView, id);
      if (ratingCont == null) {
        break missingId;
      }

      id = R.id.ratingTv;
      TextView ratingTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingTv == null) {
        break missingId;
      }

      // rootCont needs no lookup or id check: it is the root itself, the same object as rootView
      // and getRoot; a root that is not a ConstraintLayout throws ClassCastException here, after
      // the views before it were found.
      ConstraintLayout rootCont = (ConstraintLayout) rootView;

      id = R.id.rtBar;
      AppCompatRatingBar rtBar = ViewBindings.findChildViewById(rootView, id);
      if (rtBar == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.tvPremiumTitle;
      AppCompatTextView tvPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumTitle == null) {
        break missingId;
      }

      id = R.id.tvPremiumTitle2;
      AppCompatTextView tvPremiumTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumTitle2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so each argument handed to the
      // constructor is non-null, matching the NonNull markings on the fields.
      return new ActivityMainBinding((ConstraintLayout) rootView, blockAllClicks, bottomBarrier,
          bottomBuyNow, bottomPopUpCont, closeBt, closeUnlockedSeriesBt, ivPercentage,
          ivPremiumLogo, mSourceRect, navSeperator, navigation, playerContainer, playerFakeSpace,
          ratingCont, ratingTv, rootCont, rtBar, states, tvPremiumTitle, tvPremiumTitle2, viewPager);
    }
    // Turns the numeric id into a resource name such as com.elsator.android:id/closeBt, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled binding; callers of bind and of both inflate overloads
    // either get all views or this exception, whose message ends with the resource name of the
    // first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
