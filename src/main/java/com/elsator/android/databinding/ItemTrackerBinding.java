/*
 * Holds typed references to the views of the item_tracker layout, so callers reach them without
 * repeated id lookups. Either inflate overload builds the tree from R.layout.item_tracker and
 * passes its root to bind. bind looks up seven child views by id under that root, uses the root
 * itself as both rootView and rootContainer, and hands them all to the private constructor. A
 * caller with an already inflated tree can call bind directly. A missing child ends binding with
 * an exception naming its id, so any returned instance has every field set.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

/**
 * All fields are final and point into one inflated tree, so an instance never changes after bind
 * returns it.
 */
public final class ItemTrackerBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as rootContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout iconCont;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivOptIcon;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayout textCont;

  @NonNull
  public final AppCompatTextView tvPurchased;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaches it as
   * null.
   */
  private ItemTrackerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout iconCont,
      @NonNull AppCompatImageView ivCheck, @NonNull AppCompatImageView ivOptIcon,
      @NonNull ConstraintLayout rootContainer, @NonNull LinearLayout textCont,
      @NonNull AppCompatTextView tvPurchased, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.iconCont = iconCont;
    this.ivCheck = ivCheck;
    this.ivOptIcon = ivOptIcon;
    this.rootContainer = rootContainer;
    this.textCont = textCont;
    this.tvPurchased = tvPurchased;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater returns the new root rather than the parent; a
    // non-null parent still supplies the root's layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.item_tracker, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block is a single exit for failures: each failed lookup breaks out with id still
    // holding the id just tried, and only a full pass reaches the return inside it.
    missingId: {
      id = R.id.iconCont;
      // The lookup searches the root's descendants but not the root itself, and returns null when
      // the id is absent or rootView is not a ViewGroup; a view of another type with this id fails
      // the implicit cast with ClassCastException.
      FrameLayout iconCont = ViewBindings.findChildViewById(rootView, id);
      if (iconCont == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivOptIcon;
      AppCompatImageView ivOptIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOptIcon == null) {
        break missingId;
      }

      // Taken from the root by cast, because the child search above never matches the root; a
      // layout whose root is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.textCont;
      LinearLayout textCont = ViewBindings.findChildViewById(rootView, id);
      if (textCont == null) {
        break missingId;
      }

      id = R.id.tvPurchased;
      AppCompatTextView tvPurchased = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchased == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTrackerBinding((ConstraintLayout) rootView, iconCont, ivCheck, ivOptIcon,
          rootContainer, textCont, tvPurchased, tvSubTitle, tvTitle);
    }
    // Example: if ivCheck is absent, id equals R.id.ivCheck at this point and the message ends
    // with that resource's full name, in the form package:id/ivCheck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
