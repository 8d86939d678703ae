/*
 * Inflates the video selection layout and exposes its app bar, collapsing toolbar, toolbar, title
 * text, tab strip, pager, next button and floating action button as typed, non-null fields. Both
 * inflate overloads delegate to bind, which resolves the eight ids in a fixed sequence. bind
 * constructs the binding only if none of them is missing. The first absent id aborts with a
 * NullPointerException that names it, so this class and the layout must declare the same ids and
 * view classes.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.elsator.android.R;

/**
 * Instances exist only through bind via the private constructor, so every public field is set
 * exactly once and is never null.
 */
public final class ActivitySelectVideosBinding implements ViewBinding {
  /**
   * The layout root is a CoordinatorLayout, and getRoot returns it with that type instead of plain
   * View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FloatingActionButton fabRecorder;

  @NonNull
  public final TabLayout tabs;

  /**
   * This is the AndroidX AppCompat Toolbar, not android.widget.Toolbar. A view of another class
   * under this id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  private ActivitySelectVideosBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnNext,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FloatingActionButton fabRecorder, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnNext = btnNext;
    this.collapsingToolbar = collapsingToolbar;
    this.fabRecorder = fabRecorder;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching happens separately so that
    // inflate returns this layout's root, which bind expects.
    View root = inflater.inflate(R.layout.activity_select_videos, parent, false);
    // Callers passing true must also pass a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectVideosBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Breaking out of this block skips the return, which is the only normal exit, and lands on the
    // throw below with id still naming the failed lookup.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fabRecorder;
      FloatingActionButton fabRecorder = ViewBindings.findChildViewById(rootView, id);
      if (fabRecorder == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Succeeds only if the root view is a CoordinatorLayout; any other root class throws
      // ClassCastException here.
      return new ActivitySelectVideosBinding((CoordinatorLayout) rootView, appBar, btnNext,
          collapsingToolbar, fabRecorder, tabs, toolbar, tvTitle, viewPager);
    }
    // Example: if appBar is missing, the very first check breaks out and the message names
    // appBar's resource in package:id/appBar form, even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
