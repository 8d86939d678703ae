/*
 * Binds the item_view_onboarding_v4 layout's root and six children to fields, among them a
 * background gradient view, a card, a category image and label, and a tick image. inflate builds
 * the view tree from that layout and passes the root to bind. bind looks up each child by ID in
 * field order and calls the private constructor only after all six are found. The first missing
 * child stops the search and triggers an exception naming its ID.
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

public final class ItemViewOnboardingV4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View bgGradient;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final AppCompatImageView ivCategory;

  @NonNull
  public final AppCompatImageView ivTick;

  @NonNull
  public final AppCompatTextView tvCategory;

  /**
   * Private, so every instance is produced by bind with all six children present.
   */
  private ItemViewOnboardingV4Binding(@NonNull ConstraintLayout rootView,
      @NonNull View bgGradient, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout innerLayout, @NonNull AppCompatImageView ivCategory,
      @NonNull AppCompatImageView ivTick, @NonNull AppCompatTextView tvCategory) {
    this.rootView = rootView;
    this.bgGradient = bgGradient;
    this.cardView = cardView;
    this.innerLayout = innerLayout;
    this.ivCategory = ivCategory;
    this.ivTick = ivTick;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewOnboardingV4Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewOnboardingV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind requires; parent
    // is passed only so the inflater can build fitting layout params.
    View root = inflater.inflate(R.layout.item_view_onboarding_v4, parent, false);
    // A non-null parent is needed when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewOnboardingV4Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Holds the six lookups; a null result breaks out with id still set to that lookup's ID, and
    // the return at the end is reached only when none failed.
    missingId: {
      id = R.id.bgGradient;
      View bgGradient = ViewBindings.findChildViewById(rootView, id);
      if (bgGradient == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.ivCategory;
      AppCompatImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      // E.g. if bgGradient through ivCategory are found and ivTick is not, the block breaks here
      // and tvCategory is never looked up.
      id = R.id.ivTick;
      AppCompatImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's top view is not a
      // ConstraintLayout.
      return new ItemViewOnboardingV4Binding((ConstraintLayout) rootView, bgGradient, cardView,
          innerLayout, ivCategory, ivTick, tvCategory);
    }
    // getResourceName maps the numeric ID to a readable package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
