/*
 * Inflates R.layout.fragment_popular_shows, or wraps a copy already inflated, and exposes its
 * CoordinatorLayout root and five child views as final fields. The children are an app bar, a
 * toolbar, a progress bar, a list and an error-state view. Every inflate call ends in bind().
 * bind() resolves the children by id in the order appBar, progressBar, rcvAll, states, toolbar. It
 * builds the binding only when none is null, and otherwise throws a NullPointerException naming
 * the first missing id.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentErrorStates;

public final class FragmentPopularShowsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvAll;

  @NonNull
  public final UIComponentErrorStates states;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPopularShowsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ProgressBar progressBar, @NonNull RecyclerView rcvAll,
      @NonNull UIComponentErrorStates states, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.rcvAll = rcvAll;
    this.states = states;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopularShowsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root has no container layout params
    // and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopularShowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the CoordinatorLayout itself. Attaching is
    // done by hand afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_popular_shows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopularShowsBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvAll;
      RecyclerView rcvAll = ViewBindings.findChildViewById(rootView, id);
      if (rcvAll == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentErrorStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout. Any other root class throws
      // ClassCastException at this point.
      return new FragmentPopularShowsBinding((CoordinatorLayout) rootView, appBar, progressBar,
          rcvAll, states, toolbar);
    }
    // getResourceName gives the readable name of id. So if appBar and progressBar are found but
    // rcvAll is not, the message names the rcvAll entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
