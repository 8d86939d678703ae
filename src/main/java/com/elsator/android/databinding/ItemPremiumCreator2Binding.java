/*
 * Holds typed references to the item_premium_creator_2 layout, which has a profile image plus
 * name, profession and review text views inside a ConstraintLayout root. inflate builds the tree
 * and delegates to bind. bind checks the four children in field order and reuses the root as
 * rootContainer. It either returns a fully populated instance or throws naming the missing id.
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

import com.elsator.android.R;

public final class ItemPremiumCreator2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivProfileImage;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvProfession;

  @NonNull
  public final AppCompatTextView tvReview;

  /**
   * Private, so instances come only from bind, which guarantees that none of these arguments is
   * null.
   */
  private ItemPremiumCreator2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivProfileImage, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvProfession,
      @NonNull AppCompatTextView tvReview) {
    this.rootView = rootView;
    this.ivProfileImage = ivProfileImage;
    this.rootContainer = rootContainer;
    this.tvName = tvName;
    this.tvProfession = tvProfession;
    this.tvReview = tvReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumCreator2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumCreator2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, the view is added afterwards
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_premium_creator_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumCreator2Binding bind(@NonNull View rootView) {
    int id;
    // If tvName and tvReview were both absent, the chain stops at tvName and only that id reaches
    // the error message.
    missingId: {
      id = R.id.ivProfileImage;
      AppCompatImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvProfession;
      AppCompatTextView tvProfession = ViewBindings.findChildViewById(rootView, id);
      if (tvProfession == null) {
        break missingId;
      }

      id = R.id.tvReview;
      AppCompatTextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      return new ItemPremiumCreator2Binding((ConstraintLayout) rootView, ivProfileImage,
          rootContainer, tvName, tvProfession, tvReview);
    }
    // Runs only after a break. id still holds the failed lookup's id, and getResourceName turns it
    // into a full resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
