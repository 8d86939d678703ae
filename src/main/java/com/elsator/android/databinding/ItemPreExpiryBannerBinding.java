/*
 * Binds the views of the item_pre_expiry_banner layout to typed fields. Like the other bindings,
 * inflate builds the view tree and bind looks up each required child, throwing if one is absent.
 * The layout's root is itself the view that carries the rootContainer ID, so that field needs no
 * lookup.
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

public final class ItemPreExpiryBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView followBtn;

  @NonNull
  public final AppCompatImageView ivInfoError;

  /**
   * The same object as rootView and getRoot(), exposed under its layout ID.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemPreExpiryBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView followBtn, @NonNull AppCompatImageView ivInfoError,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.followBtn = followBtn;
    this.ivInfoError = ivInfoError;
    this.rootContainer = rootContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreExpiryBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreExpiryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching happens only through addView when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pre_expiry_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreExpiryBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.followBtn;
      AppCompatTextView followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.ivInfoError;
      AppCompatImageView ivInfoError = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoError == null) {
        break missingId;
      }

      // The root carries this ID, so it is cast rather than looked up; a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view exception.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPreExpiryBannerBinding((ConstraintLayout) rootView, followBtn, ivInfoError,
          rootContainer, tvTitle);
    }
    // Reached only through a break, with id naming the first lookup that returned null, for
    // example R.id.ivInfoError when followBtn exists but ivInfoError does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
