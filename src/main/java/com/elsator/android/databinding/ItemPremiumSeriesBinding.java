/*
 * Wraps one inflated card layout so callers reach its child views through eleven typed public
 * fields instead of repeated ID lookups. Either inflate overload builds the view tree from the
 * layout resource and hands the root to bind. bind resolves each child in a fixed order and fails
 * fast with the resource name of the first one it cannot find. The root is held privately and
 * returned by getRoot, and rootContainer is that same root object, so changes made through either
 * reach one view. No field changes after construction.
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

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemPremiumSeriesBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object that bind stores in
   * rootContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickView;

  @NonNull
  public final LinearLayout contCompleted;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivFree;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView viewGradient;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found in the tree.
   */
  private ItemPremiumSeriesBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
      @NonNull LinearLayout contCompleted, @NonNull MaterialCardView imgCard,
      @NonNull AppCompatImageView ivFree, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivPremium, @NonNull ConstraintLayout rootContainer,
      @NonNull LinearLayout titleCont, @NonNull AppCompatTextView tvAuthor,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageView viewGradient) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.contCompleted = contCompleted;
    this.imgCard = imgCard;
    this.ivFree = ivFree;
    this.ivImage = ivImage;
    this.ivPremium = ivPremium;
    this.rootContainer = rootContainer;
    this.titleCont = titleCont;
    this.tvAuthor = tvAuthor;
    this.tvTitle = tvTitle;
    this.viewGradient = viewGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false defers
    // attaching to the explicit addView below; attachToParent true therefore needs a non-null
    // parent, since addView on null throws.
    View root = inflater.inflate(R.layout.item_premium_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a child throws only after its root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemPremiumSeriesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // id is set before each lookup so that, when the block is left early, it still holds the ID
      // that was not found; if both clickView and tvTitle were absent, only clickView would be
      // reported, because it is checked first.
      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.contCompleted;
      LinearLayout contCompleted = ViewBindings.findChildViewById(rootView, id);
      if (contCompleted == null) {
        break missingId;
      }

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivFree;
      AppCompatImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      // The root itself serves as rootContainer with no lookup; a root that is not a
      // ConstraintLayout fails this cast with ClassCastException rather than the missing-view
      // error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.titleCont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewGradient;
      AppCompatImageView viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views; the root is cast again for the
      // private field.
      return new ItemPremiumSeriesBinding((ConstraintLayout) rootView, clickView, contCompleted,
          imgCard, ivFree, ivImage, ivPremium, rootContainer, titleCont, tvAuthor, tvTitle,
          viewGradient);
    }
    // Only reached through a break, so id is always assigned here; getResourceName turns the
    // numeric ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
