/*
 * Binds the fragment_history layout to typed, non-null fields, two of which are themselves
 * bindings for included sub-layouts. inflate creates the tree and hands its root to bind, which
 * resolves each view by id in a fixed order. For the two included views, the found view is passed
 * to ViewNoInternetBinding.bind or EmptyLibraryBinding.bind, and the returned wrapper is stored
 * instead of the raw view. Any view that cannot be found ends binding with an exception naming its
 * id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.viewbinding.EmptyLibraryBinding;
import app.viewbinding.ViewNoInternetBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.elsator.android.R;
import com.elsator.android.mylibrary.CustomSwipeToRefresh;
import com.elsator.android.views.widgets.CustomRecyclerView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the view found under no_internet_parent rather than that view
   * itself.
   */
  @NonNull
  public final ViewNoInternetBinding noInternetParent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomRecyclerView rcvAll;

  @NonNull
  public final AppCompatTextView startWatching;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final CustomSwipeToRefresh swipeToRefresh;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Like noInternetParent, a nested binding, built by EmptyLibraryBinding.bind from the view found
   * under empty_view.
   */
  @NonNull
  public final EmptyLibraryBinding emptyView;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Receives the nested bindings already built, so constructing it performs no further lookups.
   */
  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewNoInternetBinding noInternetParent, @NonNull ProgressBar progressBar,
      @NonNull CustomRecyclerView rcvAll, @NonNull AppCompatTextView startWatching,
      @NonNull UIComponentEmptyStates states, @NonNull CustomSwipeToRefresh swipeToRefresh,
      @NonNull AppBarLayout appBar, @NonNull EmptyLibraryBinding emptyView,
      @NonNull AppCompatImageView ivBack) {
    this.rootView = rootView;
    this.noInternetParent = noInternetParent;
    this.progressBar = progressBar;
    this.rcvAll = rcvAll;
    this.startWatching = startWatching;
    this.states = states;
    this.swipeToRefresh = swipeToRefresh;
    this.appBar = appBar;
    this.emptyView = emptyView;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params because attachToRoot is false. The manual addView keeps
   * root as the layout's top view, and it needs parent to be non-null whenever attachToParent is
   * true.
   */
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a miss can be reported by name.
    int id;
    missingId: {
      // First in the lookup order: if it is missing, the message names no_internet_parent even
      // when later views are also absent.
      id = R.id.no_internet_parent;
      View noInternetParent = ViewBindings.findChildViewById(rootView, id);
      if (noInternetParent == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so this nested binding is built even if a later view
      // turns out to be missing and the whole bind then throws.
      ViewNoInternetBinding binding_noInternetParent = ViewNoInternetBinding.bind(noInternetParent);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvAll;
      CustomRecyclerView rcvAll = ViewBindings.findChildViewById(rootView, id);
      if (rcvAll == null) {
        break missingId;
      }

      id = R.id.start_watching;
      AppCompatTextView startWatching = ViewBindings.findChildViewById(rootView, id);
      if (startWatching == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      CustomSwipeToRefresh swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Built before ivBack is looked up; a missing ivBack still discards it by throwing.
      EmptyLibraryBinding binding_emptyView = EmptyLibraryBinding.bind(emptyView);
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new FragmentHistoryBinding((ConstraintLayout) rootView, binding_noInternetParent,
          progressBar, rcvAll, startWatching, states, swipeToRefresh, appBar, binding_emptyView, ivBack);
    }
    // Reached only by a break; id still holds the last value assigned, which belongs to the lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
