/*
 * Binds the views of the item_premium_plan_v1 layout to typed fields, including the containers
 * that group the title, amount and discount views. The inflate overloads inflate that layout and
 * pass its root to bind, or a caller may pass an existing root to bind directly. bind resolves
 * every required id in a fixed order, casts the root to FrameLayout, and stores all references in
 * final fields. If any id has no matching view, nothing is built and a NullPointerException names
 * the missing id.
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
 * An instance holds one reference per required view and never changes which views it points at.
 * innerLayout here is a ConstraintLayout, not a FrameLayout.
 */
public final class ItemPremiumPlanV1Binding implements ViewBinding {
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
   * Reached only through bind, which checks each view for null before calling.
   */
  private ItemPremiumPlanV1Binding(@NonNull FrameLayout rootView,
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
  public static ItemPremiumPlanV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result has no parent layout params and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumPlanV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag given to inflate is always false, so inflate returns the layout's own root rather
    // than the parent, and attaching is done separately. A true attachToParent with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_premium_plan_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumPlanV1Binding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Leaving this labeled block by break means a lookup failed. id then still holds the id that
    // failed, and the code after the block reports it.
    missingId: {
      // The checks run in the order written, and the first miss ends the search. For example, with
      // titleCont and tvExpiry both missing, only titleCont is named.
      id = R.id.amountCont;
      // Only descendants of rootView are searched; the root's own id is never matched, and a miss
      // returns null.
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

      // The root fills rootContainer directly, with no lookup and no update of id. A
      // non-FrameLayout root throws a ClassCastException here.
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

      return new ItemPremiumPlanV1Binding((FrameLayout) rootView, amountCont, icSuperSaver,
          innerLayout, offCont, parentMatCard, planTopLayout, rootContainer, titleCont, tvAmount,
          tvExpiry, tvOffPerct, tvOrigAmount, tvPlanSubTitle, tvPlanTitle, vSubtitleSeperatorTop);
    }
    // Converts the numeric id into its package:type/entry resource name so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
