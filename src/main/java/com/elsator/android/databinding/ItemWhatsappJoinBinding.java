/*
 * Binds an image inside a card for one list item, built from its layout resource with a
 * ConstraintLayout root. bind checks imageCard and then ivImage, and throws naming the first id it
 * cannot find. No rootContainer field is exposed; the root is reached only through getRoot.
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

public final class ItemWhatsappJoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final AppCompatImageView ivImage;

  private ItemWhatsappJoinBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemWhatsappJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached; the caller places getRoot() into a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhatsappJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only supplies layout parameters here, since attachToRoot is false.
    View root = inflater.inflate(R.layout.item_whatsapp_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhatsappJoinBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing child below.
    int id;
    missingId: {
      id = R.id.imageCard;
      // The returned type is inferred from the variable, so a view of another class under this id
      // throws ClassCastException at this assignment.
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view whose root is not a ConstraintLayout
      // fails here, after both children were found.
      return new ItemWhatsappJoinBinding((ConstraintLayout) rootView, imageCard, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
