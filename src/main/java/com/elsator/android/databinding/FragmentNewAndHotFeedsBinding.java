/*
 * Wraps the fragment_new_and_hot_feeds tree, rooted in a CoordinatorLayout, with typed references
 * to six required views: the app bar, search icon, refresh layout, autoplay list, progress bar and
 * error-state component. Only the three-argument inflate is offered, so a caller always states a
 * parent (possibly null) and whether to attach. inflate creates the tree and passes it to bind.
 * bind looks up the six views in a fixed order and builds the holder only when all are present;
 * otherwise it throws before any instance exists.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentErrorStates;
import com.elsator.android.views.widgets.VideoAutoPlayRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/** View references for fragment_new_and_hot_feeds, the New & Hot video feed (NewAndHotFragmentV2): search button, the autoplaying list under pull-to-refresh, its loader and the error state. */
public final class FragmentNewAndHotFeedsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Typed as VideoAutoPlayRecyclerView, so the view under R.id.rcvAll must be of that class or a
   * subclass; a view of another class fails with ClassCastException in bind.
   */
  @NonNull
  public final VideoAutoPlayRecyclerView rcvAll;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final UIComponentErrorStates states;

  private FragmentNewAndHotFeedsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull AppCompatImageView ivSearch, @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull VideoAutoPlayRecyclerView rcvAll, @NonNull ProgressBar progressBar, @NonNull UIComponentErrorStates states) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivSearch = ivSearch;
    this.swipeToRefresh = swipeToRefresh;
    this.rcvAll = rcvAll;
    this.progressBar = progressBar;
    this.states = states;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewAndHotFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens below, and attachToParent true
    // with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_new_and_hot_feeds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewAndHotFeedsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break reports exactly that view; with states
    // missing and the rest present, the message names states after five successful lookups.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.rcvAll;
      VideoAutoPlayRecyclerView rcvAll = ViewBindings.findChildViewById(rootView, id);
      if (rcvAll == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentErrorStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      // Casting the root assumes a CoordinatorLayout; another root type throws ClassCastException.
      return new FragmentNewAndHotFeedsBinding((CoordinatorLayout) rootView, appBar, ivSearch, swipeToRefresh, rcvAll, progressBar, states);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
