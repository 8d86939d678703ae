/*
 * Binds the views of the item_premium_plan_v1_small layout to typed fields. Its fields, their
 * types and the order of lookups match the v1 binding, and only the layout resource it inflates
 * differs. Inflating through either overload ends in bind, which resolves each required id under
 * the root and stores the results in final fields. The first id with no matching view aborts the
 * build with a NullPointerException that names it.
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

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

/**
 * Every public field is final and is filled once in bind, so the binding always reflects the root
 * it was created from.
 */
public final class ItemPremiumPlanV1SmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout amountCont;

  @NonNull
  public final AppCompatImageView icSuperSaver;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final LinearLayout offCont;

  @NonNull
  public final MaterialCardView parentMatCard;

  @NonNull
  public final FrameLayout planTopLayout;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvExpiry;

  @NonNull
  public final AppCompatTextView tvOffPerct;

  @NonNull
  public final AppCompatTextView tvOrigAmount;

  @NonNull
  public final AppCompatTextView tvPlanSubTitle;

  @NonNull
  public final AppCompatTextView tvPlanTitle;

  @NonNull
  public final View vSubtitleSeperatorTop;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view.
   */
  private ItemPremiumPlanV1SmallBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout amountCont, @NonNull AppCompatImageView icSuperSaver,
      @NonNull ConstraintLayout innerLayout, @NonNull LinearLayout offCont,
      @NonNull MaterialCardView parentMatCard, @NonNull FrameLayout planTopLayout,
      @NonNull FrameLayout rootContainer, @NonNull LinearLayout titleCont,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvExpiry,
      @NonNull AppCompatTextView tvOffPerct, @NonNull AppCompatTextView tvOrigAmount,
      @NonNull AppCompatTextView tvPlanSubTitle, @NonNull AppCompatTextView tvPlanTitle,
      @NonNull View vSubtitleSeperatorTop) {
    this.rootView = rootView;
    this.amountCont = amountCont;
    this.icSuperSaver = icSuperSaver;
    this.innerLayout = innerLayout;
    this.offCont = offCont;
    this.parentMatCard = parentMatCard;
    this.planTopLayout = planTopLayout;
    this.rootContainer = rootContainer;
    this.titleCont = titleCont;
    this.tvAmount = tvAmount;
    this.tvExpiry = tvExpiry;
    this.tvOffPerct = tvOffPerct;
    this.tvOrigAmount = tvOrigAmount;
    this.tvPlanSubTitle = tvPlanSubTitle;
    this.tvPlanTitle = tvPlanTitle;
    this.vSubtitleSeperatorTop = vSubtitleSeperatorTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumPlanV1SmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the view gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumPlanV1SmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always told not to attach, so it returns the layout root, and any attaching
    // happens afterwards through addView. Passing attachToParent true with a null parent makes
    // that addView call throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_premium_plan_v1_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumPlanV1SmallBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Any null lookup jumps out of this labeled block with id left on the failing id, and the
    // statements after the block turn it into an exception.
    missingId: {
      // Only the earliest missing view in this order is reported. For example, if both offCont and
      // tvPlanTitle are absent, the message names offCont.
      id = R.id.amountCont;
      // The search covers the root's children only, not the root itself, and gives null when no
      // match exists.
      ConstraintLayout amountCont = ViewBindings.findChildViewById(rootView, id);
      if (amountCont == null) {
        break missingId;
      }

      id = R.id.icSuperSaver;
      AppCompatImageView icSuperSaver = ViewBindings.findChildViewById(rootView, id);
      if (icSuperSaver == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.offCont;
      LinearLayout offCont = ViewBindings.findChildViewById(rootView, id);
      if (offCont == null) {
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

      // There is no lookup for rootContainer, so id keeps its previous value. If the root is not a
      // FrameLayout, this cast throws a ClassCastException.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.titleCont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      AppCompatTextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvOffPerct;
      AppCompatTextView tvOffPerct = ViewBindings.findChildViewById(rootView, id);
      if (tvOffPerct == null) {
        break missingId;
      }

      id = R.id.tvOrigAmount;
      AppCompatTextView tvOrigAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigAmount == null) {
        break missingId;
      }

      id = R.id.tvPlanSubTitle;
      AppCompatTextView tvPlanSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanSubTitle == null) {
        break missingId;
      }

      id = R.id.tvPlanTitle;
      AppCompatTextView tvPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      id = R.id.vSubtitleSeperatorTop;
      View vSubtitleSeperatorTop = ViewBindings.findChildViewById(rootView, id);
      if (vSubtitleSeperatorTop == null) {
        break missingId;
      }

      return new ItemPremiumPlanV1SmallBinding((FrameLayout) rootView, amountCont, icSuperSaver,
          innerLayout, offCont, parentMatCard, planTopLayout, rootContainer, titleCont, tvAmount,
          tvExpiry, tvOffPerct, tvOrigAmount, tvPlanSubTitle, tvPlanTitle, vSubtitleSeperatorTop);
    }
    // The int id is resolved to its package:type/entry name so the exception shows which layout id
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
