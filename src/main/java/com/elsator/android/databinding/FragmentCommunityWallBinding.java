/*
 * Gives typed access to the views of the community wall layout: nine children under a
 * ConstraintLayout root. inflate builds the view tree from the layout resource and hands its root
 * to bind. bind looks up each child by id and either returns a binding holding all of them or
 * throws, naming the first id not found. Fields are final and set once, so a binding always
 * matches the single tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentErrorStates;

/**
 * Built only by bind through the private constructor, so every instance holds all nine views.
 */
public final class FragmentCommunityWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomCTACont;

  @NonNull
  public final AppCompatImageView changeCv;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCreate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final UIComponentErrorStates states;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow the order in which bind finds the views, which is alphabetical by id name.
   */
  private FragmentCommunityWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomCTACont, @NonNull AppCompatImageView changeCv,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCreate,
      @NonNull ProgressBar progressBar, @NonNull UIComponentErrorStates states,
      @NonNull TabLayout tabs, @NonNull AppCompatTextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomCTACont = bottomCTACont;
    this.changeCv = changeCv;
    this.ivBack = ivBack;
    this.ivCreate = ivCreate;
    this.progressBar = progressBar;
    this.states = states;
    this.tabs = tabs;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityWallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent, and the caller attaches
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the root here; a non-null parent only supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_community_wall, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityWallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each search, so after a break it holds the id that failed.
    missingId: {
      id = R.id.bottomCTACont;
      // The result is null when no view below rootView carries this id; a view of another type
      // throws ClassCastException here instead.
      LinearLayout bottomCTACont = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTACont == null) {
        break missingId;
      }

      id = R.id.changeCv;
      AppCompatImageView changeCv = ViewBindings.findChildViewById(rootView, id);
      if (changeCv == null) {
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

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type is reported only when all children exist.
      return new FragmentCommunityWallBinding((ConstraintLayout) rootView, bottomCTACont, changeCv,
          ivBack, ivCreate, progressBar, states, tabs, tvTitle, viewPager);
    }
    // getResourceName gives the id's package:type/entry name, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
