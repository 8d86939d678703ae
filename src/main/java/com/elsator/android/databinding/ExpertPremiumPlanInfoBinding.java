/*
 * Binds the expert_premium_plan_info layout, whose FrameLayout root contains a card, two further
 * frame layouts and two text views. The inflate overloads inflate that layout and pass the root to
 * bind. bind looks up five children by snake_case ids and keeps them in camelCase fields. It takes
 * the root itself by a cast, so the root is reachable both through getRoot and through the public
 * rootContainer field. A missing child makes bind throw with that child's id instead of returning
 * a binding.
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

public final class ExpertPremiumPlanInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView durationTitle;

  /**
   * One of three FrameLayout fields; innerLayout and planTopLayout are found by id, while
   * rootContainer is the root itself.
   */
  @NonNull
  public final FrameLayout innerLayout;

  @NonNull
  public final MaterialCardView parentMatCard;

  @NonNull
  public final AppCompatTextView perItemTitle;

  @NonNull
  public final FrameLayout planTopLayout;

  /**
   * The same object getRoot returns, because bind fills it by casting the root rather than by an
   * id lookup.
   */
  @NonNull
  public final FrameLayout rootContainer;

  private ExpertPremiumPlanInfoBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView durationTitle, @NonNull FrameLayout innerLayout,
      @NonNull MaterialCardView parentMatCard, @NonNull AppCompatTextView perItemTitle,
      @NonNull FrameLayout planTopLayout, @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.durationTitle = durationTitle;
    this.innerLayout = innerLayout;
    this.parentMatCard = parentMatCard;
    this.perItemTitle = perItemTitle;
    this.planTopLayout = planTopLayout;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertPremiumPlanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPremiumPlanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the view is added only in the next
    // step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.expert_premium_plan_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertPremiumPlanInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids in this layout are snake_case, for example duration_title, and map to camelCase fields
      // such as durationTitle.
      id = R.id.duration_title;
      AppCompatTextView durationTitle = ViewBindings.findChildViewById(rootView, id);
      if (durationTitle == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      FrameLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.parent_mat_card;
      MaterialCardView parentMatCard = ViewBindings.findChildViewById(rootView, id);
      if (parentMatCard == null) {
        break missingId;
      }

      id = R.id.per_item_title;
      AppCompatTextView perItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (perItemTitle == null) {
        break missingId;
      }

      id = R.id.plan_top_layout;
      FrameLayout planTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (planTopLayout == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root container is taken by a cast.
      // A root that is not a FrameLayout throws ClassCastException here, before the constructor
      // runs.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new ExpertPremiumPlanInfoBinding((FrameLayout) rootView, durationTitle, innerLayout,
          parentMatCard, perItemTitle, planTopLayout, rootContainer);
    }
    // Reached only through a break, with id set to the first of the five looked-up views that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
