/*
 * Binds the item_premium_qna layout, whose root is a ConstraintLayout, to typed fields for a
 * question row and its answer. inflate inflates the layout and passes the root to bind, or a
 * caller can bind a root it inflated elsewhere. bind resolves five views by id in a fixed order,
 * reuses the root as rootContainer, and throws naming the first missing id. A returned instance
 * therefore never holds a null view.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemPremiumQnaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout answerCont;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageButton ivArrow;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvAnswer;

  @NonNull
  public final AppCompatTextView tvQuestion;

  private ItemPremiumQnaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout answerCont, @NonNull MaterialCardView imgCard,
      @NonNull AppCompatImageButton ivArrow, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView tvAnswer, @NonNull AppCompatTextView tvQuestion) {
    this.rootView = rootView;
    this.answerCont = answerCont;
    this.imgCard = imgCard;
    this.ivArrow = ivArrow;
    this.rootContainer = rootContainer;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumQnaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumQnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; attachment is done below by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_premium_qna, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumQnaBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id set to the view just tried; only a full set of lookups
    // returns from inside the block.
    missingId: {
      id = R.id.answerCont;
      LinearLayout answerCont = ViewBindings.findChildViewById(rootView, id);
      if (answerCont == null) {
        break missingId;
      }

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageButton ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // No id is assigned for this cast, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvAnswer;
      AppCompatTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // rootView and rootContainer are passed as the same object; the order follows the
      // constructor's parameters.
      return new ItemPremiumQnaBinding((ConstraintLayout) rootView, answerCont, imgCard, ivArrow,
          rootContainer, tvAnswer, tvQuestion);
    }
    // Example: if tvAnswer is missing, answerCont, imgCard and ivArrow are found, id becomes
    // R.id.tvAnswer, and the message names package:id/tvAnswer. tvQuestion is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
