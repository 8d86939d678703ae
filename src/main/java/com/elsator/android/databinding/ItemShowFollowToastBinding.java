/*
 * Gives typed access to the item_show_follow_toast layout: two image views, a LinearLayout text
 * container, and title and description text views under a ConstraintLayout root. The inflate
 * overloads inflate the layout and delegate to bind. bind resolves the five child ids in turn and
 * builds the object through the private constructor only when all are found. No field duplicates
 * the root, so getRoot is the only way to reach it.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemShowFollowToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFollowed;

  @NonNull
  public final AppCompatImageView ivFollowing;

  @NonNull
  public final LinearLayout textCont;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the views once; nothing in the class reassigns them later.
   */
  private ItemShowFollowToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFollowed, @NonNull AppCompatImageView ivFollowing,
      @NonNull LinearLayout textCont, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivFollowed = ivFollowed;
    this.ivFollowing = ivFollowing;
    this.textCont = textCont;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowFollowToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowFollowToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added to the parent
    // afterwards, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.item_show_follow_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowFollowToastBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // A break leaves the block with id set to the view just looked up, which is the first absent
    // one.
    missingId: {
      id = R.id.ivFollowed;
      AppCompatImageView ivFollowed = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowed == null) {
        break missingId;
      }

      id = R.id.ivFollowing;
      AppCompatImageView ivFollowing = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowing == null) {
        break missingId;
      }

      id = R.id.textCont;
      // The lookup's result is assigned as a LinearLayout, so a view with this id of another type
      // fails with ClassCastException rather than the missing-view error.
      LinearLayout textCont = ViewBindings.findChildViewById(rootView, id);
      if (textCont == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups have passed.
      return new ItemShowFollowToastBinding((ConstraintLayout) rootView, ivFollowed, ivFollowing,
          textCont, tvDesc, tvTitle);
    }
    // For example, if only tvTitle is missing, the four earlier lookups pass and the message names
    // tvTitle's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
