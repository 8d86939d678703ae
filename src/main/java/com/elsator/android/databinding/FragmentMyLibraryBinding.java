/*
 * Holds typed references to a ConstraintLayout root and three required descendants of
 * fragment_my_library: a RecyclerView, a SwipeRefreshLayout and a ViewPager. Instances come only
 * from bind, either called directly on an existing tree or reached through inflate, which creates
 * the tree first. bind checks rcvAll, then swipeToRefresh, then viewPager, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elsator.android.R;

/**
 * View binding for R.layout.fragment_my_library: the pager of library pages
 * (com.elsator.android.mylibrary.MyLibraryFragment) and the row list with its refresh layout
 * (app.mylibrary.viewmodel.MyLibraryFragment).
 */
public final class FragmentMyLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvAll;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Required like every public field here: bind throws rather than leave it null.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentMyLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvAll, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.rcvAll = rcvAll;
    this.swipeToRefresh = swipeToRefresh;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: a null parent means no container LayoutParams, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment is decided below by attachToParent, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_my_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyLibraryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the labeled block and its ID is reported.
    int id;
    missingId: {
      // Example: if rcvAll and swipeToRefresh are found but viewPager is not, id ends as
      // R.id.viewPager and the message names viewPager.
      id = R.id.rcvAll;
      RecyclerView rcvAll = ViewBindings.findChildViewById(rootView, id);
      if (rcvAll == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; another root type throws ClassCastException.
      return new FragmentMyLibraryBinding((ConstraintLayout) rootView, rcvAll, swipeToRefresh,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
