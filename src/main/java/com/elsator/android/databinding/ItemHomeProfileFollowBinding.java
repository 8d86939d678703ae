/*
 * Binds the item_home_profile_follow layout to typed fields: a MaterialButton, an image card, two
 * image views, three text views and the ConstraintLayout root. Inflation through either inflate
 * overload always passes through bind, and bind can also wrap a view that is already inflated.
 * bind walks the required children in a fixed order and stops at the first one that is absent. The
 * root is reachable both through getRoot and through the public rootContainer field, which hold
 * the same object.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemHomeProfileFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton, so a view with this id of another type fails in bind.
   */
  @NonNull
  public final MaterialButton followBtn;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivCloseProfile;

  @NonNull
  public final AppCompatImageView ivProfileImage;

  /**
   * Not a child: bind sets it by casting the root, so it is identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvGuruType;

  @NonNull
  public final AppCompatTextView tvNFollowers;

  @NonNull
  public final AppCompatTextView tvProfileName;

  private ItemHomeProfileFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton followBtn, @NonNull MaterialCardView imgCard,
      @NonNull AppCompatImageView ivCloseProfile, @NonNull AppCompatImageView ivProfileImage,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatTextView tvGuruType,
      @NonNull AppCompatTextView tvNFollowers, @NonNull AppCompatTextView tvProfileName) {
    this.rootView = rootView;
    this.followBtn = followBtn;
    this.imgCard = imgCard;
    this.ivCloseProfile = ivCloseProfile;
    this.ivProfileImage = ivProfileImage;
    this.rootContainer = rootContainer;
    this.tvGuruType = tvGuruType;
    this.tvNFollowers = tvNFollowers;
    this.tvProfileName = tvProfileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeProfileFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so layout params are left for whichever container
    // the root is added to later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeProfileFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of the parent. The parent is still
    // used to build the root's layout params.
    View root = inflater.inflate(R.layout.item_home_profile_follow, parent, false);
    // With a null parent this branch throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeProfileFollowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // id is set before every lookup, so at any break it holds the id of the child that was just
    // found to be missing.
    missingId: {
      id = R.id.followBtn;
      MaterialButton followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivCloseProfile;
      AppCompatImageView ivCloseProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseProfile == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      AppCompatImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      // findChildViewById never matches the view it starts from, so the root is cast instead. A
      // root of another type throws ClassCastException here, before the three text views are
      // looked up.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvGuruType;
      AppCompatTextView tvGuruType = ViewBindings.findChildViewById(rootView, id);
      if (tvGuruType == null) {
        break missingId;
      }

      id = R.id.tvNFollowers;
      AppCompatTextView tvNFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvNFollowers == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      AppCompatTextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      // The root is cast once more for the private field. Every reference here has already been
      // checked or cast, so the object is complete.
      return new ItemHomeProfileFollowBinding((ConstraintLayout) rootView, followBtn, imgCard,
          ivCloseProfile, ivProfileImage, rootContainer, tvGuruType, tvNFollowers, tvProfileName);
    }
    // For example, if ivCloseProfile and tvProfileName are both missing, id still holds
    // ivCloseProfile when the block exits, and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
