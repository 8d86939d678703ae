/*
 * Holds typed references to the views of one grid video item so callers need no id lookups of
 * their own. Either inflate method creates the layout and hands its root to bind, which resolves
 * all eleven child views by id and builds the instance. Code that already has the inflated view
 * can call bind directly. All references are final and are set once in the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemGridVideoBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; each child view below is a public final field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView checked;

  @NonNull
  public final AppCompatTextView deleted;

  @NonNull
  public final AppCompatTextView durationTv;

  @NonNull
  public final AppCompatImageView imageIv;

  @NonNull
  public final MaterialCardView ivImgCard;

  @NonNull
  public final AppCompatImageView ivNew;

  @NonNull
  public final LinearLayout textCont;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView tvLikes;

  @NonNull
  public final AppCompatTextView tvWhen;

  @NonNull
  public final View viewGradient;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ItemGridVideoBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView checked,
      @NonNull AppCompatTextView deleted, @NonNull AppCompatTextView durationTv,
      @NonNull AppCompatImageView imageIv, @NonNull MaterialCardView ivImgCard,
      @NonNull AppCompatImageView ivNew, @NonNull LinearLayout textCont,
      @NonNull AppCompatTextView titleTv, @NonNull AppCompatTextView tvLikes,
      @NonNull AppCompatTextView tvWhen, @NonNull View viewGradient) {
    this.rootView = rootView;
    this.checked = checked;
    this.deleted = deleted;
    this.durationTv = durationTv;
    this.imageIv = imageIv;
    this.ivImgCard = ivImgCard;
    this.ivNew = ivNew;
    this.textCont = textCont;
    this.titleTv = titleTv;
    this.tvLikes = tvLikes;
    this.tvWhen = tvWhen;
    this.viewGradient = viewGradient;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root and supply its layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value at this layout's root rather than at the parent,
    // which bind needs. The parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_grid_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in a fixed order and returns only when all eleven are found. The root
   * must be a FrameLayout, or the cast in the constructor call throws ClassCastException.
   */
  @NonNull
  public static ItemGridVideoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.checked;
      // A null result means no such view was found. A view with this id but of another class
      // instead throws ClassCastException at this assignment.
      AppCompatImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.deleted;
      AppCompatTextView deleted = ViewBindings.findChildViewById(rootView, id);
      if (deleted == null) {
        break missingId;
      }

      id = R.id.durationTv;
      AppCompatTextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.imageIv;
      AppCompatImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.ivImgCard;
      MaterialCardView ivImgCard = ViewBindings.findChildViewById(rootView, id);
      if (ivImgCard == null) {
        break missingId;
      }

      id = R.id.ivNew;
      AppCompatImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.textCont;
      LinearLayout textCont = ViewBindings.findChildViewById(rootView, id);
      if (textCont == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvLikes;
      AppCompatTextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tvWhen;
      AppCompatTextView tvWhen = ViewBindings.findChildViewById(rootView, id);
      if (tvWhen == null) {
        break missingId;
      }

      id = R.id.viewGradient;
      // Typed as plain View, so any view class with this id is accepted.
      View viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      return new ItemGridVideoBinding((FrameLayout) rootView, checked, deleted, durationTv,
          imageIv, ivImgCard, ivNew, textCont, titleTv, tvLikes, tvWhen, viewGradient);
    }
    // Reached only by a break. For example, if imageIv were absent, id would still hold
    // R.id.imageIv and the message would carry that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
