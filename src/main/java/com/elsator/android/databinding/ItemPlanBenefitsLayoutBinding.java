/*
 * Binds the item_plan_benefits_layout layout, exposing a buy button, a planContainer layout, a
 * RecyclerView and three text views. inflate creates the tree and hands its root to bind, which
 * requires all six children in a fixed order and throws with the name of the first one missing.
 * Only the private root, returned by getRoot(), is taken from the root view itself, and every
 * public field is found by ID.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;

public final class ItemPlanBenefitsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buyBtn;

  /**
   * A nested layout located by ID under the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout planContainer;

  /**
   * Only the RecyclerView reference is held here. This class sets neither its adapter nor its
   * layout manager.
   */
  @NonNull
  public final RecyclerView rcvNewPlans;

  @NonNull
  public final AppCompatTextView tvAnnualPlan;

  @NonNull
  public final AppCompatTextView tvDiscountAmount;

  @NonNull
  public final AppCompatTextView tvOrigAmount;

  private ItemPlanBenefitsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buyBtn, @NonNull ConstraintLayout planContainer,
      @NonNull RecyclerView rcvNewPlans, @NonNull AppCompatTextView tvAnnualPlan,
      @NonNull AppCompatTextView tvDiscountAmount, @NonNull AppCompatTextView tvOrigAmount) {
    this.rootView = rootView;
    this.buyBtn = buyBtn;
    this.planContainer = planContainer;
    this.rcvNewPlans = rcvNewPlans;
    this.tvAnnualPlan = tvAnnualPlan;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvOrigAmount = tvOrigAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, and parent only supplies layout params. The branch
    // below attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_plan_benefits_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanBenefitsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves id on the view that was not
    // found.
    missingId: {
      id = R.id.buyBtn;
      MaterialButton buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.planContainer;
      ConstraintLayout planContainer = ViewBindings.findChildViewById(rootView, id);
      if (planContainer == null) {
        break missingId;
      }

      id = R.id.rcvNewPlans;
      // The generic lookup takes its type from this variable, so a view of another class under
      // this ID throws ClassCastException rather than returning null.
      RecyclerView rcvNewPlans = ViewBindings.findChildViewById(rootView, id);
      if (rcvNewPlans == null) {
        break missingId;
      }

      id = R.id.tvAnnualPlan;
      AppCompatTextView tvAnnualPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualPlan == null) {
        break missingId;
      }

      id = R.id.tvDiscountAmount;
      AppCompatTextView tvDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAmount == null) {
        break missingId;
      }

      id = R.id.tvOrigAmount;
      AppCompatTextView tvOrigAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigAmount == null) {
        break missingId;
      }

      return new ItemPlanBenefitsLayoutBinding((ConstraintLayout) rootView, buyBtn, planContainer,
          rcvNewPlans, tvAnnualPlan, tvDiscountAmount, tvOrigAmount);
    }
    // For example, with buyBtn through tvDiscountAmount present and tvOrigAmount absent, the
    // message names the resource for tvOrigAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
