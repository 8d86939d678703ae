/*
 * Binds the views of the item_subscription_renewal layout, a FrameLayout root containing a card,
 * inner layouts and three text views. inflate builds the tree and passes its root to bind, which
 * looks up seven children by id in field order. bind stops with a NullPointerException that names
 * the first missing id, and only when all seven are present does the private constructor run.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemSubscriptionRenewalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView buyNowBtn;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final MaterialCardView parentMatCard;

  @NonNull
  public final FrameLayout planTopLayout;

  /**
   * Filled by bind with the root itself, so it and rootView are one object.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvBuyNowColor;

  @NonNull
  public final AppCompatTextView tvPlanDesc;

  @NonNull
  public final AppCompatTextView tvPremiumTitle;

  /**
   * Runs only from bind, once every argument has been found.
   */
  private ItemSubscriptionRenewalBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView buyNowBtn, @NonNull ConstraintLayout innerLayout,
      @NonNull MaterialCardView parentMatCard, @NonNull FrameLayout planTopLayout,
      @NonNull FrameLayout rootContainer, @NonNull AppCompatTextView tvBuyNowColor,
      @NonNull AppCompatTextView tvPlanDesc, @NonNull AppCompatTextView tvPremiumTitle) {
    this.rootView = rootView;
    this.buyNowBtn = buyNowBtn;
    this.innerLayout = innerLayout;
    this.parentMatCard = parentMatCard;
    this.planTopLayout = planTopLayout;
    this.rootContainer = rootContainer;
    this.tvBuyNowColor = tvBuyNowColor;
    this.tvPlanDesc = tvPlanDesc;
    this.tvPremiumTitle = tvPremiumTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent, so the root's layout_ attributes have no container to
   * apply to.
   */
  @NonNull
  public static ItemSubscriptionRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView lets bind receive the inflated
    // root itself; passing true to the inflater would return the parent instead. A null parent
    // with attachToParent true throws NullPointerException when addView is called.
    View root = inflater.inflate(R.layout.item_subscription_renewal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionRenewalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      id = R.id.buyNowBtn;
      // Null here means no view below rootView has the id, which ends the labelled block with id
      // left set.
      MaterialCardView buyNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtn == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.parentMatCard;
      MaterialCardView parentMatCard = ViewBindings.findChildViewById(rootView, id);
      if (parentMatCard == null) {
        break missingId;
      }

      id = R.id.planTopLayout;
      FrameLayout planTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (planTopLayout == null) {
        break missingId;
      }

      // Cast rather than looked up; a root that is not a FrameLayout throws ClassCastException
      // here after the first four lookups.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.tvBuyNowColor;
      AppCompatTextView tvBuyNowColor = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNowColor == null) {
        break missingId;
      }

      id = R.id.tvPlanDesc;
      AppCompatTextView tvPlanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDesc == null) {
        break missingId;
      }

      id = R.id.tvPremiumTitle;
      AppCompatTextView tvPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumTitle == null) {
        break missingId;
      }

      return new ItemSubscriptionRenewalBinding((FrameLayout) rootView, buyNowBtn, innerLayout,
          parentMatCard, planTopLayout, rootContainer, tvBuyNowColor, tvPlanDesc, tvPremiumTitle);
    }
    // For example, with planTopLayout and tvPlanDesc both missing, the break comes at
    // planTopLayout and the message ends with its package:id/planTopLayout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
