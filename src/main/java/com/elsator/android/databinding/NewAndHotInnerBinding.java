/*
 * Looks up the progress bar, release list and error-state view under the inflated
 * new_and_hot_inner FrameLayout and keeps them as final fields. inflate creates the root and
 * passes it to bind. bind finds each child by id in a fixed order and builds the binding only when
 * all three are present; otherwise it throws a NullPointerException naming the first id not found.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;
import com.elsator.android.views.widgets.UIComponentErrorStates;

/**
 * View references for new_and_hot_inner, one page of the New & Hot tabs
 * (NewAndHotInnerTabFragment): the release list, its loader and the error state.
 */
public final class NewAndHotInnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomRecyclerView rcvAll;

  @NonNull
  public final UIComponentErrorStates states;

  private NewAndHotInnerBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull CustomRecyclerView rcvAll, @NonNull UIComponentErrorStates states) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rcvAll = rcvAll;
    this.states = states;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAndHotInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-derived layout params while the
    // returned view stays the layout's root. Attaching is done with addView so bind sees that
    // root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.new_and_hot_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAndHotInnerBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched when a break happens, so it names the view that was missing.
    // With progressBar present but rcvAll absent, the message names rcvAll.
    missingId: {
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

      id = R.id.states;
      UIComponentErrorStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      return new NewAndHotInnerBinding((FrameLayout) rootView, progressBar, rcvAll, states);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
