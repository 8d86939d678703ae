/*
 * Wraps the fragment_category_home_inner_layout resource in one object whose fields are its list,
 * state and pull-to-refresh views, each typed and looked up only once. Both inflate overloads end
 * in bind, which either returns a binding with every field filled or throws. Holders therefore
 * never need to check these views for null. getRoot returns the ConstraintLayout the caller places
 * on screen.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

public final class FragmentCategoryHomeInnerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRecyclerView rcvAll;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentCategoryHomeInnerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecyclerView rcvAll, @NonNull UIComponentEmptyStates states,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.rcvAll = rcvAll;
    this.states = states;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryHomeInnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryHomeInnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent only supplies layout parameters, and any
    // attaching is done by hand below, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_category_home_inner_layout, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent; with a null parent this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryHomeInnerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the first id, in this fixed
      // order, that no descendant of rootView carries.
      id = R.id.rcvAll;
      CustomRecyclerView rcvAll = ViewBindings.findChildViewById(rootView, id);
      if (rcvAll == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      return new FragmentCategoryHomeInnerLayoutBinding((ConstraintLayout) rootView, rcvAll, states,
          swipeToRefresh);
    }
    // Example: if rcvAll is found but states is not, id still equals R.id.states, and the message
    // ends with a resource name of the form package:id/states.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
