/*
 * Binds the fragment_chat_rooms resource: a CoordinatorLayout screen with an app bar and toolbar,
 * a room list inside pull-to-refresh, a scroll-back button and a state view. Callers get a binding
 * from inflate, which builds the tree, or from bind when the tree already exists. bind resolves
 * all six children in a fixed order before building anything. A missing child ends the call with a
 * NullPointerException naming it, so a returned binding always has every field set.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

public final class FragmentChatRoomsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the incoming view to CoordinatorLayout, so the layout's
   * root must be that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CustomRecyclerView rcvChatRooms;

  /**
   * Typed as FloatingActionButton; a view of another class with the scrollBack id makes bind throw
   * ClassCastException, not the missing-id exception.
   */
  @NonNull
  public final FloatingActionButton scrollBack;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final Toolbar toolbar;

  private FragmentChatRoomsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CustomRecyclerView rcvChatRooms,
      @NonNull FloatingActionButton scrollBack, @NonNull UIComponentEmptyStates states,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rcvChatRooms = rcvChatRooms;
    this.scrollBack = scrollBack;
    this.states = states;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflate call so parent only supplies layout parameters. The
    // check below attaches by hand, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the inflated root, whether or not it was just added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentChatRoomsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups search only below rootView, never rootView itself. id is updated first so a break
      // leaves the missing id in place for the error message.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.rcvChatRooms;
      CustomRecyclerView rcvChatRooms = ViewBindings.findChildViewById(rootView, id);
      if (rcvChatRooms == null) {
        break missingId;
      }

      id = R.id.scrollBack;
      FloatingActionButton scrollBack = ViewBindings.findChildViewById(rootView, id);
      if (scrollBack == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The six views have distinct types, so
      // a reordering would usually fail to compile rather than mis-wire a field.
      return new FragmentChatRoomsBinding((CoordinatorLayout) rootView, appBar, rcvChatRooms,
          scrollBack, states, swipeToRefresh, toolbar);
    }
    // Reached only through a break. Example: if appBar, rcvChatRooms and scrollBack are found but
    // states is not, id equals R.id.states and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
