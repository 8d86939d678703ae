/*
 * Binds the views of the item_premium_plan_v2 layout, whose root is a FrameLayout, to typed final
 * fields so callers can use them without their own lookups. Either inflate overload inflates the
 * layout and hands the root to bind, or a caller passes an already inflated root straight to bind.
 * bind looks up each required child in a fixed order and builds the binding only when every one is
 * found. Otherwise it throws, naming the first id that was missing. A built binding holds no state
 * that changes.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemPremiumPlanV2Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it and rootContainer from the same rootView argument, so the
   * two always refer to one object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bg2;

  @NonNull
  public final View bg3;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final LinearLayout numberCont;

  @NonNull
  public final MaterialCardView parentMatCard;

  @NonNull
  public final FrameLayout planTopLayout;

  /**
   * Not found by id: bind casts the root itself into this field.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvOffPerct;

  @NonNull
  public final AppCompatTextView tvOfferTime;

  @NonNull
  public final AppCompatTextView tvOfferTitle;

  @NonNull
  public final AppCompatTextView tvOrigAmount;

  @NonNull
  public final AppCompatTextView tvPlanTitle;

  private ItemPremiumPlanV2Binding(@NonNull FrameLayout rootView, @NonNull View bg2,
      @NonNull View bg3, @NonNull ConstraintLayout innerLayout, @NonNull LinearLayout numberCont,
      @NonNull MaterialCardView parentMatCard, @NonNull FrameLayout planTopLayout,
      @NonNull FrameLayout rootContainer, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvOffPerct, @NonNull AppCompatTextView tvOfferTime,
      @NonNull AppCompatTextView tvOfferTitle, @NonNull AppCompatTextView tvOrigAmount,
      @NonNull AppCompatTextView tvPlanTitle) {
    this.rootView = rootView;
    this.bg2 = bg2;
    this.bg3 = bg3;
    this.innerLayout = innerLayout;
    this.numberCont = numberCont;
    this.parentMatCard = parentMatCard;
    this.planTopLayout = planTopLayout;
    this.rootContainer = rootContainer;
    this.tvAmount = tvAmount;
    this.tvOffPerct = tvOffPerct;
    this.tvOfferTime = tvOfferTime;
    this.tvOfferTitle = tvOfferTitle;
    this.tvOrigAmount = tvOrigAmount;
    this.tvPlanTitle = tvPlanTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumPlanV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and a false flag, the root is inflated without parent layout params and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumPlanV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below when asked. A
    // non-null parent still supplies the layout params for the inflated root.
    View root = inflater.inflate(R.layout.item_premium_plan_v2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumPlanV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that could not be found.
    int id;
    // Each step stores the id before it searches, so after a break the id still names the view
    // that failed. Example: if bg2, bg3 and innerLayout are found but numberCont is not, id holds
    // R.id.numberCont when the block is left, and the error names that resource.
    missingId: {
      id = R.id.bg2;
      View bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.bg3;
      View bg3 = ViewBindings.findChildViewById(rootView, id);
      if (bg3 == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.numberCont;
      LinearLayout numberCont = ViewBindings.findChildViewById(rootView, id);
      if (numberCont == null) {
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

      // The root serves as rootContainer and has no id check. The cast throws ClassCastException
      // if the root is not a FrameLayout.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvOffPerct;
      AppCompatTextView tvOffPerct = ViewBindings.findChildViewById(rootView, id);
      if (tvOffPerct == null) {
        break missingId;
      }

      id = R.id.tvOfferTime;
      AppCompatTextView tvOfferTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferTime == null) {
        break missingId;
      }

      id = R.id.tvOfferTitle;
      AppCompatTextView tvOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferTitle == null) {
        break missingId;
      }

      id = R.id.tvOrigAmount;
      AppCompatTextView tvOrigAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigAmount == null) {
        break missingId;
      }

      id = R.id.tvPlanTitle;
      AppCompatTextView tvPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      // Reached only when all twelve looked-up views were found.
      return new ItemPremiumPlanV2Binding((FrameLayout) rootView, bg2, bg3, innerLayout, numberCont,
          parentMatCard, planTopLayout, rootContainer, tvAmount, tvOffPerct, tvOfferTime,
          tvOfferTitle, tvOrigAmount, tvPlanTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message, and it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
