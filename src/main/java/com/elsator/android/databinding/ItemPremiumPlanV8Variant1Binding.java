/*
 * Binds the item_premium_plan_v8_variant_1 layout to typed final fields, one per view the callers
 * need. inflate turns the layout into views and hands the root to bind, while bind alone suits a
 * root inflated elsewhere. bind resolves eighteen views by id in a fixed order and takes
 * rootContainer from the root itself. It stops at the first absent id and throws with that id's
 * name, so no instance is ever built with a null field.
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

public final class ItemPremiumPlanV8Variant1Binding implements ViewBinding {
  /**
   * The layout's top view, handed back by getRoot and shared with rootContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView childMatCard;

  @NonNull
  public final AppCompatImageView icSuperSaver;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatImageView ivSelector;

  @NonNull
  public final LinearLayout offCont;

  @NonNull
  public final MaterialCardView parentMatCard;

  @NonNull
  public final FrameLayout planTopLayout;

  /**
   * Filled with the root view cast to FrameLayout rather than by an id lookup, so it is the same
   * view getRoot() returns.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final AppCompatTextView tvActivePlan;

  @NonNull
  public final AppCompatTextView tvAlterAmount;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAutopay;

  @NonNull
  public final AppCompatTextView tvOrigAmount1;

  @NonNull
  public final AppCompatTextView tvPlanDuration;

  @NonNull
  public final AppCompatTextView tvPlanSubTitle;

  @NonNull
  public final AppCompatTextView tvPlanTitle;

  @NonNull
  public final AppCompatTextView tvSpecialOffer;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private ItemPremiumPlanV8Variant1Binding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView childMatCard, @NonNull AppCompatImageView icSuperSaver,
      @NonNull ConstraintLayout innerLayout, @NonNull AppCompatImageView ivSelected,
      @NonNull AppCompatImageView ivSelector, @NonNull LinearLayout offCont,
      @NonNull MaterialCardView parentMatCard, @NonNull FrameLayout planTopLayout,
      @NonNull FrameLayout rootContainer, @NonNull LinearLayout titleCont,
      @NonNull AppCompatTextView tvActivePlan, @NonNull AppCompatTextView tvAlterAmount,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvAutopay,
      @NonNull AppCompatTextView tvOrigAmount1, @NonNull AppCompatTextView tvPlanDuration,
      @NonNull AppCompatTextView tvPlanSubTitle, @NonNull AppCompatTextView tvPlanTitle,
      @NonNull AppCompatTextView tvSpecialOffer) {
    this.rootView = rootView;
    this.childMatCard = childMatCard;
    this.icSuperSaver = icSuperSaver;
    this.innerLayout = innerLayout;
    this.ivSelected = ivSelected;
    this.ivSelector = ivSelector;
    this.offCont = offCont;
    this.parentMatCard = parentMatCard;
    this.planTopLayout = planTopLayout;
    this.rootContainer = rootContainer;
    this.titleCont = titleCont;
    this.tvActivePlan = tvActivePlan;
    this.tvAlterAmount = tvAlterAmount;
    this.tvAmount = tvAmount;
    this.tvAutopay = tvAutopay;
    this.tvOrigAmount1 = tvOrigAmount1;
    this.tvPlanDuration = tvPlanDuration;
    this.tvPlanSubTitle = tvPlanSubTitle;
    this.tvPlanTitle = tvPlanTitle;
    this.tvSpecialOffer = tvSpecialOffer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view bind was given, so adding it to a hierarchy shows every view this binding
    // holds.
    return rootView;
  }

  @NonNull
  public static ItemPremiumPlanV8Variant1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and its root layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumPlanV8Variant1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets LayoutInflater give the root layout
    // params suited to the parent without attaching it. Attaching here would make inflate return
    // the parent, which bind would then treat as the root.
    View root = inflater.inflate(R.layout.item_premium_plan_v8_variant_1, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumPlanV8Variant1Binding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a null lookup breaks to the code after it while id still names the view just
    // tried. Success returns from inside the block, so the throw after it runs only on failure.
    missingId: {
      id = R.id.childMatCard;
      // findChildViewById returns null when nothing under rootView carries the id. A match of the
      // wrong view type fails at this assignment with ClassCastException instead.
      MaterialCardView childMatCard = ViewBindings.findChildViewById(rootView, id);
      if (childMatCard == null) {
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

      id = R.id.ivSelected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ivSelector;
      AppCompatImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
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

      // This step leaves id unchanged, so a root that is not a FrameLayout surfaces as
      // ClassCastException rather than as the missing-view message.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.titleCont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

      id = R.id.tvActivePlan;
      AppCompatTextView tvActivePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvActivePlan == null) {
        break missingId;
      }

      id = R.id.tvAlterAmount;
      AppCompatTextView tvAlterAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlterAmount == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAutopay;
      AppCompatTextView tvAutopay = ViewBindings.findChildViewById(rootView, id);
      if (tvAutopay == null) {
        break missingId;
      }

      id = R.id.tvOrigAmount1;
      AppCompatTextView tvOrigAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigAmount1 == null) {
        break missingId;
      }

      id = R.id.tvPlanDuration;
      AppCompatTextView tvPlanDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDuration == null) {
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

      id = R.id.tvSpecialOffer;
      AppCompatTextView tvSpecialOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters one for one; the first two
      // arguments are the same root view.
      return new ItemPremiumPlanV8Variant1Binding((FrameLayout) rootView, childMatCard,
          icSuperSaver, innerLayout, ivSelected, ivSelector, offCont, parentMatCard, planTopLayout,
          rootContainer, titleCont, tvActivePlan, tvAlterAmount, tvAmount, tvAutopay, tvOrigAmount1,
          tvPlanDuration, tvPlanSubTitle, tvPlanTitle, tvSpecialOffer);
    }
    // Example: with tvPlanDuration absent, the lookups before it succeed, id is
    // R.id.tvPlanDuration when the break happens, and the message carries that id's full resource
    // name, package:id/tvPlanDuration. The remaining lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the guarantee that every field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
