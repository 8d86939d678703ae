/*
 * Binds the fragment_user_followings_followers layout, whose root must be a CoordinatorLayout, to
 * nine typed child fields. inflate builds the tree and passes its root to bind. bind searches the
 * root's descendants for each id in a fixed order and stops at the first one that is absent. Only
 * when all nine are found does it call the private constructor. A caller therefore gets either a
 * binding whose every field is a live view or a NullPointerException naming the id that is absent.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.elsator.android.R;
import com.elsator.android.views.widgets.NonSwipeableViewPager;
import com.elsator.android.views.widgets.UIComponentErrorStates;

public final class FragmentUserFollowingsFollowersBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, which returns it typed as
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivUser;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FloatingActionButton scrollBack;

  @NonNull
  public final UIComponentErrorStates states;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  /**
   * Private, so every instance comes from bind with all nine children already found and non-null.
   */
  private FragmentUserFollowingsFollowersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivUser, @NonNull ProgressBar progressBar,
      @NonNull FloatingActionButton scrollBack, @NonNull UIComponentErrorStates states,
      @NonNull TabLayout tabs, @NonNull AppCompatTextView tvUserName,
      @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivBack = ivBack;
    this.ivUser = ivUser;
    this.progressBar = progressBar;
    this.scrollBack = scrollBack;
    this.states = states;
    this.tabs = tabs;
    this.tvUserName = tvUserName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root keeps no parent layout params and stays detached until the caller
   * adds it.
   */
  @NonNull
  public static FragmentUserFollowingsFollowersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater keeps it from attaching; parent only shapes the root's layout
   * params. The explicit addView then attaches it, which requires parent to be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentUserFollowingsFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_followings_followers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFollowingsFollowersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any check below skips the constructor and lands on the throw, with id still
    // holding the view that failed. The order is appBar, ivBack, ivUser, progressBar, scrollBack,
    // states, tabs, tvUserName, viewPager, so if both tabs and viewPager are absent, only tabs is
    // reported.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivUser;
      AppCompatImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollBack;
      FloatingActionButton scrollBack = ViewBindings.findChildViewById(rootView, id);
      if (scrollBack == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentErrorStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout passes every lookup and then fails here with
      // ClassCastException.
      return new FragmentUserFollowingsFollowersBinding((CoordinatorLayout) rootView, appBar, ivBack,
          ivUser, progressBar, scrollBack, states, tabs, tvUserName, viewPager);
    }
    // id is the last id tried, which is the one that came back null, so getResourceName turns it
    // into a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
