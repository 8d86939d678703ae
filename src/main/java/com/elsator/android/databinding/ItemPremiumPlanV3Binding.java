/*
 * Binds the views of the item_premium_plan_v3 layout, whose root is a ConstraintLayout, to typed
 * final fields so callers can use them directly. Both inflate overloads inflate that layout and
 * pass the root to bind, and bind can also be called on a root that is already inflated. bind
 * searches for sixteen required children in a fixed order and constructs the binding only if all
 * are present. If any is absent it throws an exception naming the first missing id in that order.
 * All fields are final and set once by the private constructor.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemPremiumPlanV3Binding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that bind also stores in rootContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView activePlanMatCard;

  @NonNull
  public final View bg;

  @NonNull
  public final View bg1;

  @NonNull
  public final View bottomSeperator;

  @NonNull
  public final LinearLayout buyNowBtnInnerCont;

  @NonNull
  public final View clickView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final MaterialCardView parentMatCard;

  @NonNull
  public final View patch1;

  @NonNull
  public final MaterialCardView popularMatCard;

  /**
   * Only the view itself is bound here. bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcvBenefits;

  /**
   * Not found by id: bind casts the root view into this field, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final View topSeperator;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvOrigAmount;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemPremiumPlanV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView activePlanMatCard, @NonNull View bg, @NonNull View bg1,
      @NonNull View bottomSeperator, @NonNull LinearLayout buyNowBtnInnerCont,
      @NonNull View clickView, @NonNull AppCompatImageView ivIcon,
      @NonNull MaterialCardView parentMatCard, @NonNull View patch1,
      @NonNull MaterialCardView popularMatCard, @NonNull RecyclerView rcvBenefits,
      @NonNull ConstraintLayout rootContainer, @NonNull View topSeperator,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvOrigAmount, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.activePlanMatCard = activePlanMatCard;
    this.bg = bg;
    this.bg1 = bg1;
    this.bottomSeperator = bottomSeperator;
    this.buyNowBtnInnerCont = buyNowBtnInnerCont;
    this.clickView = clickView;
    this.ivIcon = ivIcon;
    this.parentMatCard = parentMatCard;
    this.patch1 = patch1;
    this.popularMatCard = popularMatCard;
    this.rcvBenefits = rcvBenefits;
    this.rootContainer = rootContainer;
    this.topSeperator = topSeperator;
    this.tvAmount = tvAmount;
    this.tvDuration = tvDuration;
    this.tvOrigAmount = tvOrigAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumPlanV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumPlanV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. A non-null parent is used only to build the root's
    // layout params, and any attach happens on the next lines.
    View root = inflater.inflate(R.layout.item_premium_plan_v3, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumPlanV3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that could not be found.
    int id;
    // id is assigned before every lookup, so when a break leaves the block it still holds the id
    // that was not found. Example: if activePlanMatCard through ivIcon are found but parentMatCard
    // is missing, the break leaves id as R.id.parentMatCard, and that name goes into the
    // exception.
    missingId: {
      id = R.id.activePlanMatCard;
      MaterialCardView activePlanMatCard = ViewBindings.findChildViewById(rootView, id);
      if (activePlanMatCard == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bg1;
      View bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.bottomSeperator;
      View bottomSeperator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeperator == null) {
        break missingId;
      }

      id = R.id.buyNowBtnInnerCont;
      LinearLayout buyNowBtnInnerCont = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtnInnerCont == null) {
        break missingId;
      }

      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.parentMatCard;
      MaterialCardView parentMatCard = ViewBindings.findChildViewById(rootView, id);
      if (parentMatCard == null) {
        break missingId;
      }

      id = R.id.patch1;
      View patch1 = ViewBindings.findChildViewById(rootView, id);
      if (patch1 == null) {
        break missingId;
      }

      id = R.id.popularMatCard;
      MaterialCardView popularMatCard = ViewBindings.findChildViewById(rootView, id);
      if (popularMatCard == null) {
        break missingId;
      }

      id = R.id.rcvBenefits;
      RecyclerView rcvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rcvBenefits == null) {
        break missingId;
      }

      // The root is taken as rootContainer without any lookup. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.topSeperator;
      View topSeperator = ViewBindings.findChildViewById(rootView, id);
      if (topSeperator == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvOrigAmount;
      AppCompatTextView tvOrigAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigAmount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root is cast again for the rootView
      // field.
      return new ItemPremiumPlanV3Binding((ConstraintLayout) rootView, activePlanMatCard, bg, bg1,
          bottomSeperator, buyNowBtnInnerCont, clickView, ivIcon, parentMatCard, patch1,
          popularMatCard, rcvBenefits, rootContainer, topSeperator, tvAmount, tvDuration,
          tvOrigAmount, tvTitle);
    }
    // Runs only after a break. getResourceName converts the stored id into a readable resource
    // name, and it throws Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
