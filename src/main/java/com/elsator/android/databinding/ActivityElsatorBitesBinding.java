/*
 * Inflates the bites screen layout and hands back typed, non-null references to its close icon,
 * empty-state widget, tab strip and pager. Both inflate overloads end in bind, which resolves each
 * id in a fixed sequence. bind constructs the binding only when every lookup succeeds. Otherwise
 * it throws a NullPointerException naming the first id it could not find.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/**
 * Typed references to the views of R.layout.activity_elsator_bites; built only after all four
 * lookups succeed, so every field is non-null.
 */
public final class ActivityElsatorBitesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPagerBites;

  private ActivityElsatorBitesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull UIComponentEmptyStates states,
      @NonNull TabLayout tabs, @NonNull ViewPager viewPagerBites) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.states = states;
    this.tabs = tabs;
    this.viewPagerBites = viewPagerBites;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElsatorBitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElsatorBitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params made for that parent. Attaching is
    // done separately because inflating with attach set to true would return the parent instead of
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_elsator_bites, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElsatorBitesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.viewPagerBites;
      ViewPager viewPagerBites = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBites == null) {
        break missingId;
      }

      // The root view must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityElsatorBitesBinding((ConstraintLayout) rootView, ivClose, states, tabs,
          viewPagerBites);
    }
    // Example: if the tab strip is absent, the first two lookups pass and id still holds R.id.tabs
    // here, so the message ends with that id's full resource name in package:id/tabs form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
