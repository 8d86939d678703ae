/*
 * Inflates the fragment_community_inner_wall layout, or wraps a view that is already inflated, and
 * exposes its root ConstraintLayout plus ten descendant views as public final fields. Both inflate
 * overloads end in bind. bind looks each view up by id and calls the private constructor only once
 * every lookup has succeeded, so every instance has all fields non-null. The fields are set once
 * and never reassigned, so a binding stays valid for as long as its view tree lives.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.GroupPostRecyclerView;
import com.elsator.android.views.widgets.UIComponentErrorStates;

/**
 * getRoot returns the same ConstraintLayout object that bind received, so callers handling it
 * through the ViewBinding interface get the whole layout.
 */
public final class FragmentCommunityInnerWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomCTACont;

  @NonNull
  public final LinearLayout headerCont;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCreate;

  @NonNull
  public final AppCompatImageView ivScrollBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final GroupPostRecyclerView rcvAll;

  @NonNull
  public final UIComponentErrorStates states;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentCommunityInnerWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomCTACont, @NonNull LinearLayout headerCont,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCreate,
      @NonNull AppCompatImageView ivScrollBack, @NonNull ProgressBar progressBar,
      @NonNull GroupPostRecyclerView rcvAll, @NonNull UIComponentErrorStates states,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bottomCTACont = bottomCTACont;
    this.headerCont = headerCont;
    this.ivBack = ivBack;
    this.ivCreate = ivCreate;
    this.ivScrollBack = ivScrollBack;
    this.progressBar = progressBar;
    this.rcvAll = rcvAll;
    this.states = states;
    this.swipeToRefresh = swipeToRefresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityInnerWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root is attached nowhere and its layout params are
    // not resolved against any container, so the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityInnerWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it, while the actual attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_community_inner_wall, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it, and the
    // root is added before bind checks any child views.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityInnerWallBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Each step writes the next id before its lookup, so a break leaves id on the failing view.
    // For example, if ivBack and tvTitle are both absent, the block stops at ivBack and only
    // ivBack is reported.
    missingId: {
      id = R.id.bottomCTACont;
      // findChildViewById searches below rootView, so each id must belong to a descendant, never
      // to the root itself.
      LinearLayout bottomCTACont = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTACont == null) {
        break missingId;
      }

      id = R.id.headerCont;
      LinearLayout headerCont = ViewBindings.findChildViewById(rootView, id);
      if (headerCont == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCreate;
      AppCompatImageView ivCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivCreate == null) {
        break missingId;
      }

      id = R.id.ivScrollBack;
      AppCompatImageView ivScrollBack = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvAll;
      GroupPostRecyclerView rcvAll = ViewBindings.findChildViewById(rootView, id);
      if (rcvAll == null) {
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

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type would fail
      // here with a ClassCastException after all lookups succeeded.
      return new FragmentCommunityInnerWallBinding((ConstraintLayout) rootView, bottomCTACont,
          headerCont, ivBack, ivCreate, ivScrollBack, progressBar, rcvAll, states, swipeToRefresh,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // exception message names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
