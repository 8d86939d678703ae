/*
 * Gives typed access to an inflated ConstraintLayout row: a card, an image, an author text view, a
 * plain View and an inner container. Both inflate overloads funnel into bind, which casts the root
 * to serve as cont and then requires five descendants in a fixed order, throwing with the name of
 * the first one missing. A built instance therefore never holds a null field, and cont is the same
 * object as the root that getRoot returns.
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

/**
 * A view binding class for the 'item_search_profile_item.xml' layout file.
 */

public final class ItemSearchProfileItemBinding implements ViewBinding {

  /**
   * Returned by getRoot; the same object as cont.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cont;

  @NonNull
  public final MaterialCardView imgProfileCard;

  @NonNull
  public final AppCompatImageView ivProfileImage;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View profileClickView;

  @NonNull
  public final ConstraintLayout rootProfileContainer;

  @NonNull
  public final AppCompatTextView tvProfileAuthor;

  private ItemSearchProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cont, @NonNull MaterialCardView imgProfileCard,
      @NonNull AppCompatImageView ivProfileImage, @NonNull View profileClickView,
      @NonNull ConstraintLayout rootProfileContainer, @NonNull AppCompatTextView tvProfileAuthor) {
    this.rootView = rootView;
    this.cont = cont;
    this.imgProfileCard = imgProfileCard;
    this.ivProfileImage = ivProfileImage;
    this.profileClickView = profileClickView;
    this.rootProfileContainer = rootProfileContainer;
    this.tvProfileAuthor = tvProfileAuthor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the row root that bind expects; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_search_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchProfileItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // cont is the root cast, not a lookup, so it needs no id check; a root of another type
      // throws ClassCastException here.
      ConstraintLayout cont = (ConstraintLayout) rootView;

      id = R.id.imgProfileCard;
      MaterialCardView imgProfileCard = ViewBindings.findChildViewById(rootView, id);
      if (imgProfileCard == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      AppCompatImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.profileClickView;
      View profileClickView = ViewBindings.findChildViewById(rootView, id);
      if (profileClickView == null) {
        break missingId;
      }

      // Looked up by id beneath the root like the other children, unlike cont, which is the root
      // itself.
      id = R.id.rootProfileContainer;
      ConstraintLayout rootProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootProfileContainer == null) {
        break missingId;
      }

      id = R.id.tvProfileAuthor;
      AppCompatTextView tvProfileAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileAuthor == null) {
        break missingId;
      }

      return new ItemSearchProfileItemBinding((ConstraintLayout) rootView, cont, imgProfileCard,
          ivProfileImage, profileClickView, rootProfileContainer, tvProfileAuthor);
    }
    // Example: if imgProfileCard is found but ivProfileImage is not, id was last set to
    // R.id.ivProfileImage, so that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
