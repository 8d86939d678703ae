/*
 * Binds one inflated item_community_feed_premium layout and keeps typed references to its named
 * children. inflate builds the view tree and passes its root to bind, which looks up each child by
 * ID and constructs the binding only when all of them are found; otherwise it throws a
 * NullPointerException naming the missing ID. As in the other binding, rootContainer is the root
 * itself, obtained by a cast.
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
import com.elsator.android.R;

public final class ItemCommunityFeedPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bookPass;

  @NonNull
  public final AppCompatImageView ivpImage;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final ConstraintLayout passLeftCont;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvDescription;

  /**
   * Called only from bind once every lookup has succeeded, so each argument is non-null.
   */
  private ItemCommunityFeedPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bookPass, @NonNull AppCompatImageView ivpImage,
      @NonNull AppCompatImageView logo, @NonNull ConstraintLayout passLeftCont,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.bookPass = bookPass;
    this.ivpImage = ivpImage;
    this.logo = logo;
    this.passLeftCont = passLeftCont;
    this.rootContainer = rootContainer;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityFeedPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams until a container
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityFeedPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent; when
    // attachToParent is true, the parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_community_feed_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityFeedPremiumBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block and skips the return, so the throw below sees id set
    // to the ID that failed. For example, a missing logo stops before passLeftCont and
    // tvDescription are checked.
    missingId: {
      id = R.id.bookPass;
      MaterialButton bookPass = ViewBindings.findChildViewById(rootView, id);
      if (bookPass == null) {
        break missingId;
      }

      id = R.id.ivpImage;
      AppCompatImageView ivpImage = ViewBindings.findChildViewById(rootView, id);
      if (ivpImage == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.passLeftCont;
      ConstraintLayout passLeftCont = ViewBindings.findChildViewById(rootView, id);
      if (passLeftCont == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after bookPass,
      // ivpImage, logo and passLeftCont were found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The same root object is passed both as rootView and as rootContainer.
      return new ItemCommunityFeedPremiumBinding((ConstraintLayout) rootView, bookPass, ivpImage,
          logo, passLeftCont, rootContainer, tvDescription);
    }
    // id still holds the ID whose lookup returned null, giving a name in the form
    // "com.elsator.android:id/logo".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
