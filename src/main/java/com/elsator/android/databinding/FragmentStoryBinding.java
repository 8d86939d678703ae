/*
 * Binds the views of the fragment_story layout to typed final fields, with a ConstraintLayout as
 * the root. Both inflate overloads end in bind, which looks up the nine child views by id in
 * declaration order. bind builds the instance only if every one of them is found; otherwise it
 * throws a NullPointerException naming the first missing id. getRoot returns the same root that
 * bind searched.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/**
 * Instances come only from bind, through the private constructor, so every public field is
 * non-null once a binding is returned.
 */
public final class FragmentStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerCont;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final MaterialCardView matCard;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPagerStories;

  private FragmentStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerCont, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivImage, @NonNull MaterialCardView matCard,
      @NonNull UIComponentEmptyStates states, @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvTitle, @NonNull ViewPager2 viewPagerStories) {
    this.rootView = rootView;
    this.headerCont = headerCont;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.matCard = matCard;
    this.states = states;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.viewPagerStories = viewPagerStories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root, which bind needs. Attaching, if asked
    // for, happens on the next line instead.
    View root = inflater.inflate(R.layout.fragment_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step records the id before searching, so a break leaves id pointing at the view that
      // failed. For example, if headerCont and ivBack exist but ivImage does not, the message
      // names ivImage's resource.
      id = R.id.headerCont;
      // The generic lookup casts to the variable's type, so a view with this id but a different
      // class throws ClassCastException rather than breaking out.
      ConstraintLayout headerCont = ViewBindings.findChildViewById(rootView, id);
      if (headerCont == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.matCard;
      MaterialCardView matCard = ViewBindings.findChildViewById(rootView, id);
      if (matCard == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPagerStories;
      ViewPager2 viewPagerStories = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerStories == null) {
        break missingId;
      }

      // The cast checks that the root is a ConstraintLayout; a root of another class throws
      // ClassCastException even after all nine lookups pass.
      return new FragmentStoryBinding((ConstraintLayout) rootView, headerCont, ivBack, ivImage,
          matCard, states, tabs, toolbar, tvTitle, viewPagerStories);
    }
    // Turns the numeric id into its resource name, so the exception message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
