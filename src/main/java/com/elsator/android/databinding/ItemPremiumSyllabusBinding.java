/*
 * Binds item_premium_syllabus to a header container, arrow and image views, the rcv_options
 * RecyclerView, title and topics text views, and the root ConstraintLayout, which is also exposed
 * as rootContainer. Both inflate overloads build a detached tree and pass it to bind. bind
 * resolves the six children one by one, and the first id that resolves to null ends the lookups
 * and is reported by resource name in a NullPointerException. Callers therefore get either every
 * view or an exception, never a binding with a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemPremiumSyllabusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root, unlike rootContainer, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout headerCont;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final RecyclerView rcvOptions;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTopics;

  private ItemPremiumSyllabusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerCont, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivImage, @NonNull RecyclerView rcvOptions,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTopics) {
    this.rootView = rootView;
    this.headerCont = headerCont;
    this.ivArrow = ivArrow;
    this.ivImage = ivImage;
    this.rcvOptions = rcvOptions;
    this.rootContainer = rootContainer;
    this.tvTitle = tvTitle;
    this.tvTopics = tvTopics;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumSyllabusBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumSyllabusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so the inflater returns the layout root, not the parent, for
    // bind.
    View root = inflater.inflate(R.layout.item_premium_syllabus, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumSyllabusBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    // Order matters only for the error: with tv_topics missing, five lookups succeed, the sixth
    // sets id to tv_topics and breaks, and the message names that resource.
    missingId: {
      id = R.id.header_cont;
      ConstraintLayout headerCont = ViewBindings.findChildViewById(rootView, id);
      if (headerCont == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rcv_options;
      RecyclerView rcvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rcvOptions == null) {
        break missingId;
      }

      // Obtained by casting the root; a non-ConstraintLayout root throws ClassCastException here,
      // after the first four lookups have passed.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topics;
      AppCompatTextView tvTopics = ViewBindings.findChildViewById(rootView, id);
      if (tvTopics == null) {
        break missingId;
      }

      return new ItemPremiumSyllabusBinding((ConstraintLayout) rootView, headerCont, ivArrow, ivImage,
          rcvOptions, rootContainer, tvTitle, tvTopics);
    }
    // Only a break reaches this point, so id always names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
