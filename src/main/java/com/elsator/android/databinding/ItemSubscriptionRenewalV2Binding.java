/*
 * Wraps the view tree of the item_subscription_renewal_v2 layout and gives callers typed, final
 * references to its views. Callers get an instance only through the static factories. inflate
 * builds the tree from the layout resource and hands its root to bind, and bind can also be called
 * directly on a tree that is already inflated. bind looks each view up in a fixed order and either
 * returns a binding with every field set or throws, so no partly filled instance is ever returned.
 * After construction the binding holds no other state and does no further work.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemSubscriptionRenewalV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView followBtn;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivThunderCircle;

  @NonNull
  public final MaterialCardView parentMatCard;

  @NonNull
  public final AppCompatTextView renewBtn;

  @NonNull
  public final ConstraintLayout rightCont;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvSaleTitle;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null; the constructor only stores them and does not check again.
   */
  private ItemSubscriptionRenewalV2Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView followBtn, @NonNull ConstraintLayout innerLayout,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivThunderCircle,
      @NonNull MaterialCardView parentMatCard, @NonNull AppCompatTextView renewBtn,
      @NonNull ConstraintLayout rightCont, @NonNull FrameLayout rootContainer,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvSaleTitle,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.followBtn = followBtn;
    this.innerLayout = innerLayout;
    this.ivLogo = ivLogo;
    this.ivThunderCircle = ivThunderCircle;
    this.parentMatCard = parentMatCard;
    this.renewBtn = renewBtn;
    this.rightCont = rightCont;
    this.rootContainer = rootContainer;
    this.tvAmount = tvAmount;
    this.tvSaleTitle = tvSaleTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionRenewalV2Binding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the root is inflated without a parent's layout
    // parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionRenewalV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches separately below; parent still lets
    // LayoutInflater build layout params for the root that match the parent's type.
    View root = inflater.inflate(R.layout.item_subscription_renewal_v2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the one-argument inflate passes
      // null and false, so it never reaches this branch.
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout that lacks an expected
    // id fails here with that id's name.
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionRenewalV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.followBtn;
      AppCompatTextView followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivThunderCircle;
      AppCompatImageView ivThunderCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivThunderCircle == null) {
        break missingId;
      }

      id = R.id.parentMatCard;
      MaterialCardView parentMatCard = ViewBindings.findChildViewById(rootView, id);
      if (parentMatCard == null) {
        break missingId;
      }

      id = R.id.renewBtn;
      AppCompatTextView renewBtn = ViewBindings.findChildViewById(rootView, id);
      if (renewBtn == null) {
        break missingId;
      }

      id = R.id.rightCont;
      ConstraintLayout rightCont = ViewBindings.findChildViewById(rootView, id);
      if (rightCont == null) {
        break missingId;
      }

      // The root itself is the container rather than a child lookup, so id is left unchanged here.
      // A root that is not a FrameLayout raises ClassCastException instead of the missing-view
      // message, and only after the seven earlier lookups have succeeded.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvSaleTitle;
      AppCompatTextView tvSaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, which is what makes the @NonNull
      // on each public field hold.
      return new ItemSubscriptionRenewalV2Binding((FrameLayout) rootView, followBtn, innerLayout,
          ivLogo, ivThunderCircle, parentMatCard, renewBtn, rightCont, rootContainer, tvAmount,
          tvSaleTitle, tvSubTitle, tvTitle);
    }
    // Reached only through a break, when id holds the first lookup that returned null. The lookup
    // order therefore decides which name is reported, e.g. "Missing required view with ID:
    // com.elsator.android:id/ivLogo".
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception carrying the resource name, so a mismatch between the layout
    // and this class surfaces at bind time rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
