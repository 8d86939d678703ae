/*
 * Binds the views of the item_quiz_option_no layout to typed fields: two image views, a card, a
 * separator view, a text view and the root container. bind looks up five children by id and takes
 * the container from the root itself; the first absent child aborts with an exception naming it.
 * inflate builds the root from the layout, may add it to a parent, and then calls bind.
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

public final class ItemQuizOptionNoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivWrong;

  @NonNull
  public final MaterialCardView optionCard;

  /**
   * This is the same object as the private rootView, filled in bind by casting the root, not by an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final View seperator;

  @NonNull
  public final AppCompatTextView tvNo;

  private ItemQuizOptionNoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCheck, @NonNull AppCompatImageView ivWrong,
      @NonNull MaterialCardView optionCard, @NonNull ConstraintLayout rootContainer,
      @NonNull View seperator, @NonNull AppCompatTextView tvNo) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivWrong = ivWrong;
    this.optionCard = optionCard;
    this.rootContainer = rootContainer;
    this.seperator = seperator;
    this.tvNo = tvNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizOptionNoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizOptionNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_quiz_option_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizOptionNoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup leaves the block with id naming that view. Falling through to the return means
    // all five ids resolved.
    missingId: {
      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivWrong;
      AppCompatImageView ivWrong = ViewBindings.findChildViewById(rootView, id);
      if (ivWrong == null) {
        break missingId;
      }

      id = R.id.optionCard;
      MaterialCardView optionCard = ViewBindings.findChildViewById(rootView, id);
      if (optionCard == null) {
        break missingId;
      }

      // The cast runs before the seperator and tvNo lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even if those children exist.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.tvNo;
      AppCompatTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      return new ItemQuizOptionNoBinding((ConstraintLayout) rootView, ivCheck, ivWrong, optionCard,
          rootContainer, seperator, tvNo);
    }
    // Converts the id to its resource name for the message; for example, a layout without
    // seperator fails naming that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
