/*
 * Binds a coupon item whose FrameLayout root wraps a card and two text views. inflate builds the
 * tree and calls bind, which finds the card and both texts by id and throws NullPointerException
 * naming the first one absent. The constructor is public, so an instance can also be built from
 * views the caller already holds, with no lookup at all.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemCouponCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Same view as rootView when built by bind. A caller of the public constructor may pass two
   * different views.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvCouponCode;

  @NonNull
  public final AppCompatTextView tvSave;

  public ItemCouponCodeBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull FrameLayout rootContainer, @NonNull AppCompatTextView tvCouponCode,
      @NonNull AppCompatTextView tvSave) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rootContainer = rootContainer;
    this.tvCouponCode = tvCouponCode;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.item_coupon_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponCodeBinding bind(@NonNull View rootView) {
    // A failed lookup jumps out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.cardView;
      // Looked up first, so a missing card is reported before any missing text view.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root cannot be found by a child lookup, so it is cast here, and a root of any other
      // type throws ClassCastException.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.tvCouponCode;
      AppCompatTextView tvCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tvSave;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ItemCouponCodeBinding((FrameLayout) rootView, cardView, rootContainer,
          tvCouponCode, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
