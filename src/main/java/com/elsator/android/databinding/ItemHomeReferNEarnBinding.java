/*
 * Gives typed access to the item_home_refer_n_earn layout: a ConstraintLayout root with an image
 * card and an image view inside it. Both inflate overloads end in bind, which also accepts a view
 * inflated elsewhere. bind finds both children, then casts the root, and the object keeps these
 * three references.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemHomeReferNEarnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final AppCompatImageView ivImage;

  private ItemHomeReferNEarnBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView imageCard, @NonNull AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.imageCard = imageCard;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeReferNEarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeReferNEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the new root, which bind needs. Attaching, if asked for,
    // happens by hand just below.
    View root = inflater.inflate(R.layout.item_home_refer_n_earn, parent, false);
    // Throws a NullPointerException from addView when attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeReferNEarnBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.imageCard;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // though both children were found.
      return new ItemHomeReferNEarnBinding((ConstraintLayout) rootView, imageCard, ivImage);
    }
    // The name reported is imageCard's if imageCard is missing, and ivImage's only when imageCard
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
