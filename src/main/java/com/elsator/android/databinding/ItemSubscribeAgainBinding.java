/*
 * Binds the views of the item_subscribe_again layout, whose root is a FrameLayout. inflate builds
 * the tree and calls bind, which finds each of the twelve looked-up children by id in field order
 * and stops at the first one missing with a NullPointerException naming it. Otherwise the private
 * constructor receives them all. The root is stored twice, as rootView for getRoot and as the
 * public rootContainer field, so both refer to one object.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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

public final class ItemSubscribeAgainBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as rootContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fiftyOffCont;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivRightImage;

  @NonNull
  public final LinearLayout offCont;

  @NonNull
  public final FrameLayout onlyCont;

  @NonNull
  public final MaterialCardView parentMatCard;

  /**
   * Not looked up: bind fills it with the root view itself.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvOff;

  @NonNull
  public final AppCompatTextView tvOnly;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final MaterialButton updateNowBtn;

  /**
   * Only bind calls this, after confirming each view exists.
   */
  private ItemSubscribeAgainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fiftyOffCont, @NonNull ConstraintLayout innerLayout,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView ivRightImage, @NonNull LinearLayout offCont,
      @NonNull FrameLayout onlyCont, @NonNull MaterialCardView parentMatCard,
      @NonNull FrameLayout rootContainer, @NonNull AppCompatTextView tvOff,
      @NonNull AppCompatTextView tvOnly, @NonNull AppCompatTextView tvTitle,
      @NonNull MaterialButton updateNowBtn) {
    this.rootView = rootView;
    this.fiftyOffCont = fiftyOffCont;
    this.innerLayout = innerLayout;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.ivRightImage = ivRightImage;
    this.offCont = offCont;
    this.onlyCont = onlyCont;
    this.parentMatCard = parentMatCard;
    this.rootContainer = rootContainer;
    this.tvOff = tvOff;
    this.tvOnly = tvOnly;
    this.tvTitle = tvTitle;
    this.updateNowBtn = updateNowBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not resolved against a container and
   * nothing is attached.
   */
  @NonNull
  public static ItemSubscribeAgainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the root is added by hand after inflation,
    // and doing so with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_subscribe_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Public so a tree already inflated from item_subscribe_again can be bound without inflating
   * again.
   */
  @NonNull
  public static ItemSubscribeAgainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      id = R.id.fiftyOffCont;
      // Returns null when no view under rootView has this id, which ends the block.
      FrameLayout fiftyOffCont = ViewBindings.findChildViewById(rootView, id);
      if (fiftyOffCont == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivRightImage;
      AppCompatImageView ivRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage == null) {
        break missingId;
      }

      id = R.id.offCont;
      LinearLayout offCont = ViewBindings.findChildViewById(rootView, id);
      if (offCont == null) {
        break missingId;
      }

      id = R.id.onlyCont;
      FrameLayout onlyCont = ViewBindings.findChildViewById(rootView, id);
      if (onlyCont == null) {
        break missingId;
      }

      id = R.id.parentMatCard;
      MaterialCardView parentMatCard = ViewBindings.findChildViewById(rootView, id);
      if (parentMatCard == null) {
        break missingId;
      }

      // The root itself, by cast; bind needs rootView to be a FrameLayout, else ClassCastException
      // is thrown here once the first eight lookups have passed.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.tvOff;
      AppCompatTextView tvOff = ViewBindings.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tvOnly;
      AppCompatTextView tvOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvOnly == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.updateNowBtn;
      MaterialButton updateNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateNowBtn == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new ItemSubscribeAgainBinding((FrameLayout) rootView, fiftyOffCont, innerLayout, ivBg,
          ivLogo, ivRightImage, offCont, onlyCont, parentMatCard, rootContainer, tvOff, tvOnly,
          tvTitle, updateNowBtn);
    }
    // Reports the id left by the break. If ivLogo is missing, the message ends with its name in
    // package:id/ivLogo form, even if later views such as tvTitle are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
