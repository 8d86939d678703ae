/*
 * Holds typed references to the item_premium_creator layout: a card, a creator image and three
 * text views for profession, profile name and status, all in a ConstraintLayout root. Callers
 * either inflate the layout or pass an existing root to bind, and both routes end in bind. bind
 * resolves the five children by id in declaration order and throws on the first that is missing.
 * The fields are final, so a binding always points at the tree it was made from.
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

public final class ItemPremiumCreatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivCreatorImage;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvProfession;

  @NonNull
  public final AppCompatTextView tvProfileName;

  @NonNull
  public final AppCompatTextView tvStatus;

  private ItemPremiumCreatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView imgCard, @NonNull AppCompatImageView ivCreatorImage,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatTextView tvProfession,
      @NonNull AppCompatTextView tvProfileName, @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.ivCreatorImage = ivCreatorImage;
    this.rootContainer = rootContainer;
    this.tvProfession = tvProfession;
    this.tvProfileName = tvProfileName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ItemPremiumCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_premium_creator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumCreatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches beneath the root, so views nested at any depth are
      // found by id.
      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivCreatorImage;
      AppCompatImageView ivCreatorImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorImage == null) {
        break missingId;
      }

      // rootContainer is the root cast to ConstraintLayout, not a lookup. Its place among the
      // checks can therefore cause no failure other than a ClassCastException.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvProfession;
      AppCompatTextView tvProfession = ViewBindings.findChildViewById(rootView, id);
      if (tvProfession == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      AppCompatTextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemPremiumCreatorBinding((ConstraintLayout) rootView, imgCard, ivCreatorImage,
          rootContainer, tvProfession, tvProfileName, tvStatus);
    }
    // For a missing tvStatus, for instance, the message reads "Missing required view with ID:"
    // followed by the resource name resolved from R.id.tvStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
