/*
 * Inflates R.layout.fragment_pick_videos, or wraps a copy already inflated, and exposes its
 * FrameLayout root and five child views as final fields. Both inflate overloads end in bind().
 * bind() looks up each child by id in a fixed order and builds the instance only when all five are
 * found. Otherwise it throws a NullPointerException naming the first absent id. The constructor is
 * private, so callers get an instance only through these factories.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentErrorStates;

public final class FragmentPickVideosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvAll;

  @NonNull
  public final FloatingActionButton scrollBack;

  @NonNull
  public final UIComponentErrorStates states;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentPickVideosBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcvAll, @NonNull FloatingActionButton scrollBack,
      @NonNull UIComponentErrorStates states, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rcvAll = rcvAll;
    this.scrollBack = scrollBack;
    this.states = states;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_pick_videos, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickVideosBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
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

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. Binding a view of another class throws
      // ClassCastException here.
      return new FragmentPickVideosBinding((FrameLayout) rootView, progressBar, rcvAll,
          scrollBack, states, swipeToRefresh);
    }
    // Turns the numeric id into its resource name. For example, if progressBar is found but rcvAll
    // is not, id still holds R.id.rcvAll and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
