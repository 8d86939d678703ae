/*
 * Holds typed references to the item_home_notifiction layout: four image views, a content card,
 * two text views and its ConstraintLayout root. Callers either inflate the layout or pass an
 * existing view to bind, and every path ends in bind, which checks the children one at a time in a
 * fixed order. The root appears both as the private field returned by getRoot and as the public
 * rootContainer, so both names refer to one view. Nothing is reassigned after construction.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemHomeNotifictionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivComment;

  @NonNull
  public final AppCompatImageView ivContent;

  @NonNull
  public final MaterialCardView ivContentCard;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivUserImage;

  /**
   * Same object as the private rootView, offered under a second name. It comes from casting the
   * root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemHomeNotifictionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivComment, @NonNull AppCompatImageView ivContent,
      @NonNull MaterialCardView ivContentCard, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivUserImage, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivContent = ivContent;
    this.ivContentCard = ivContentCard;
    this.ivLike = ivLike;
    this.ivUserImage = ivUserImage;
    this.rootContainer = rootContainer;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeNotifictionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-derived layout params until someone adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeNotifictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here is always false, so inflate returns the layout root itself for bind. When
    // requested, attaching is done by hand just below.
    View root = inflater.inflate(R.layout.item_home_notifiction, parent, false);
    // Calling with attachToParent true and a null parent throws a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeNotifictionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks out of this block while id still names that child. The return at
    // the end is reached only when all seven children are present.
    missingId: {
      id = R.id.ivComment;
      AppCompatImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivContent;
      AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ivContentCard;
      MaterialCardView ivContentCard = ViewBindings.findChildViewById(rootView, id);
      if (ivContentCard == null) {
        break missingId;
      }

      id = R.id.ivLike;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      AppCompatImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      // The root is cast because findChildViewById searches only descendants of the root. A root
      // that is not a ConstraintLayout throws ClassCastException here, before tvTime and tvTitle
      // are checked. A layout with both faults therefore reports the cast, not a missing id.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the private field, so rootView and rootContainer hold
      // the same instance.
      return new ItemHomeNotifictionBinding((ConstraintLayout) rootView, ivComment, ivContent,
          ivContentCard, ivLike, ivUserImage, rootContainer, tvTime, tvTitle);
    }
    // For example, if ivLike and tvTime are both absent, the break at ivLike happens first, so
    // only ivLike's name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
