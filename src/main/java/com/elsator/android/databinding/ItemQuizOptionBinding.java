/*
 * Binds the views of the item_quiz_option layout to typed fields: two background views, three
 * image views, a card, two text views and the root container. inflate builds the layout and passes
 * its root to bind. bind looks up each child by id in a fixed order and throws naming the first
 * one absent. The root is stored twice, as the private rootView that getRoot returns and as the
 * public rootContainer, so both refer to one ConstraintLayout.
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

public final class ItemQuizOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final View bgWrongView;

  @NonNull
  public final AppCompatImageView ivCorrect;

  @NonNull
  public final AppCompatImageView ivSelectedWrong;

  @NonNull
  public final AppCompatImageView ivWrong;

  @NonNull
  public final MaterialCardView optionCard;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * an id lookup. Changes made through it affect the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvNo;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemQuizOptionBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull View bgWrongView, @NonNull AppCompatImageView ivCorrect,
      @NonNull AppCompatImageView ivSelectedWrong, @NonNull AppCompatImageView ivWrong,
      @NonNull MaterialCardView optionCard, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView tvNo, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bgWrongView = bgWrongView;
    this.ivCorrect = ivCorrect;
    this.ivSelectedWrong = ivSelectedWrong;
    this.ivWrong = ivWrong;
    this.optionCard = optionCard;
    this.rootContainer = rootContainer;
    this.tvNo = tvNo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and the new root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, parent must be non-null, and
    // the root is added to it afterwards as its last child.
    View root = inflater.inflate(R.layout.item_quiz_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null. At that point id still holds that
    // view's id, and the code after the block uses it for the message.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bgWrongView;
      View bgWrongView = ViewBindings.findChildViewById(rootView, id);
      if (bgWrongView == null) {
        break missingId;
      }

      id = R.id.ivCorrect;
      AppCompatImageView ivCorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivCorrect == null) {
        break missingId;
      }

      id = R.id.ivSelectedWrong;
      AppCompatImageView ivSelectedWrong = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedWrong == null) {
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

      // Taken from rootView itself, so no id check applies. The cast throws ClassCastException if
      // the root is not a ConstraintLayout, before tvNo and tvTitle are searched.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvNo;
      AppCompatTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ItemQuizOptionBinding((ConstraintLayout) rootView, bgView, bgWrongView, ivCorrect,
          ivSelectedWrong, ivWrong, optionCard, rootContainer, tvNo, tvTitle);
    }
    // Turns the numeric id into its resource name so the exception says which view is absent; for
    // example, a layout without tvNo fails naming its tvNo entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
