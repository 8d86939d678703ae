/*
 * Binds item_prebook_banner, whose root is a FrameLayout, to the banner image view, a
 * MaterialCardView with the id parent_mat_card, and the root again as rootContainer. The inflate
 * path ends in bind too. bind either returns a binding with all three views or throws with the
 * name of the first missing id.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemPrebookBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final MaterialCardView parentMatCard;

  @NonNull
  public final FrameLayout rootContainer;

  private ItemPrebookBannerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivBanner, @NonNull MaterialCardView parentMatCard,
      @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.parentMatCard = parentMatCard;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrebookBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrebookBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that bind gets the FrameLayout root; parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_prebook_banner, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrebookBannerBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    // iv_banner is checked before parent_mat_card, so when both are missing the message names
    // iv_banner.
    missingId: {
      id = R.id.iv_banner;
      AppCompatImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.parent_mat_card;
      MaterialCardView parentMatCard = ViewBindings.findChildViewById(rootView, id);
      if (parentMatCard == null) {
        break missingId;
      }

      // The cast root, not a lookup; a root that is not a FrameLayout throws ClassCastException
      // rather than the missing-view NullPointerException.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new ItemPrebookBannerBinding((FrameLayout) rootView, ivBanner, parentMatCard,
          rootContainer);
    }
    // id holds the child that failed its lookup, shown in the message by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
