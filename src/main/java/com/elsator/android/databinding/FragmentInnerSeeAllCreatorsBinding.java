/*
 * Binds the required children of the fragment_inner_see_all_creators layout, a FrameLayout-rooted
 * tree with the same views as the followers binding plus a qualityRow view. inflate creates the
 * tree and hands it to bind. bind looks up progressBar, qualityRow, rcvAll, scrollBack, states and
 * swipeToRefresh in that order and stops at the first absent one with a NullPointerException
 * naming its id. An instance exists only when all six views were found.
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

public final class FragmentInnerSeeAllCreatorsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as plain View, so any kind of view with this id satisfies bind; callers that need
   * type-specific methods must cast it themselves.
   */
  @NonNull
  public final View qualityRow;

  @NonNull
  public final RecyclerView rcvAll;

  @NonNull
  public final FloatingActionButton scrollBack;

  @NonNull
  public final UIComponentErrorStates states;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentInnerSeeAllCreatorsBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull View qualityRow, @NonNull RecyclerView rcvAll,
      @NonNull FloatingActionButton scrollBack, @NonNull UIComponentErrorStates states,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.qualityRow = qualityRow;
    this.rcvAll = rcvAll;
    this.scrollBack = scrollBack;
    this.states = states;
    this.swipeToRefresh = swipeToRefresh;
  }

  /**
   * Returns the FrameLayout that bind cast and stored, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInnerSeeAllCreatorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root without LayoutParams until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInnerSeeAllCreatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching through addView keeps the inflated layout root, not the
    // parent, as the view passed to bind.
    View root = inflater.inflate(R.layout.fragment_inner_see_all_creators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with qualityRow absent, bind breaks right after finding progressBar. id then equals
   * R.id.qualityRow, and the four later ids are never searched.
   */
  @NonNull
  public static FragmentInnerSeeAllCreatorsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.qualityRow;
      View qualityRow = ViewBindings.findChildViewById(rootView, id);
      if (qualityRow == null) {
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

      // Reached only when all six lookups succeeded; the FrameLayout cast fails if the layout's
      // root is of another type.
      return new FragmentInnerSeeAllCreatorsBinding((FrameLayout) rootView, progressBar, qualityRow, rcvAll,
          scrollBack, states, swipeToRefresh);
    }
    // The message is built from id, the last value assigned before the break, so it names exactly
    // the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
