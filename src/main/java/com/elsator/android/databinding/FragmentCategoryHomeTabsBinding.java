/*
 * Turns the fragment_category_home_tabs resource into typed final fields: a header with a back
 * image, a tab strip, a pager and a state view. inflate builds the view tree and hands its root to
 * bind. bind looks up the five children in a fixed order and builds the binding only if all are
 * present; otherwise it throws, naming the first missing id. Because each field has a concrete
 * class, the layout must use those classes for these ids, or the assignment fails at lookup time.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.elsator.android.R;
import com.elsator.android.views.widgets.NonSwipeableViewPager;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

public final class FragmentCategoryHomeTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final TabLayout tabs;

  /**
   * A descendant of rootView, not the root itself, because the lookup in bind searches only below
   * the view it is given.
   */
  @NonNull
  public final ConstraintLayout topHeader;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  private FragmentCategoryHomeTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull UIComponentEmptyStates states,
      @NonNull TabLayout tabs, @NonNull ConstraintLayout topHeader,
      @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.states = states;
    this.tabs = tabs;
    this.topHeader = topHeader;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryHomeTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryHomeTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout parameters resolve; attaching happens on the next lines,
    // which need parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_category_home_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryHomeTabsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup assigns the result to its declared class. A view with this id but a different
      // class throws ClassCastException here instead of taking the missing-id path.
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.topHeader;
      ConstraintLayout topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only after all five lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new FragmentCategoryHomeTabsBinding((ConstraintLayout) rootView, ivBack, states, tabs,
          topHeader, viewPager);
    }
    // Reached only through a break. Example: if ivBack and states are found but tabs is not, id
    // equals R.id.tabs and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
