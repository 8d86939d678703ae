/*
 * Binds the item_premium_plan_v8 layout to typed final fields so callers reach each view without
 * repeated id lookups. A caller either calls inflate, which inflates the layout and passes its
 * root to bind, or calls bind on a root it already inflated. bind resolves eighteen views by id in
 * a fixed order and reuses the root itself as rootContainer. It either returns an instance whose
 * every field is non-null or throws, naming the first id it could not find.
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

public final class ItemPremiumPlanV8Binding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; it is the same object as rootContainer.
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
   * Not looked up by id: bind fills it with the root view cast to FrameLayout, so it and getRoot()
   * always refer to one view.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final AppCompatTextView tvActivePlan;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAutopay;

  @NonNull
  public final AppCompatTextView tvOffPerct;

  @NonNull
  public final AppCompatTextView tvOrigAmount;

  @NonNull
  public final AppCompatTextView tvOrigAmount1;

  @NonNull
  public final AppCompatTextView tvPlanSubTitle;

  @NonNull
  public final AppCompatTextView tvPlanTitle;

  @NonNull
  public final AppCompatTextView tvSpecialOffer;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views it has
   * checked for null.
   */
  private ItemPremiumPlanV8Binding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView childMatCard, @NonNull AppCompatImageView icSuperSaver,
      @NonNull ConstraintLayout innerLayout, @NonNull AppCompatImageView ivSelected,
      @NonNull AppCompatImageView ivSelector, @NonNull LinearLayout offCont,
      @NonNull MaterialCardView parentMatCard, @NonNull FrameLayout planTopLayout,
      @NonNull FrameLayout rootContainer, @NonNull LinearLayout titleCont,
      @NonNull AppCompatTextView tvActivePlan, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvAutopay, @NonNull AppCompatTextView tvOffPerct,
      @NonNull AppCompatTextView tvOrigAmount, @NonNull AppCompatTextView tvOrigAmount1,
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
    this.tvAmount = tvAmount;
    this.tvAutopay = tvAutopay;
    this.tvOffPerct = tvOffPerct;
    this.tvOrigAmount = tvOrigAmount;
    this.tvOrigAmount1 = tvOrigAmount1;
    this.tvPlanSubTitle = tvPlanSubTitle;
    this.tvPlanTitle = tvPlanTitle;
    this.tvSpecialOffer = tvSpecialOffer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns exactly the view that was handed to bind, not a copy or a child.
    return rootView;
  }

  @NonNull
  public static ItemPremiumPlanV8Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new view is not attached anywhere and the caller must add it
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumPlanV8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can build layout params of
    // the parent's type for the root without attaching it. With attachToRoot true, inflate would
    // return the parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_premium_plan_v8, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumPlanV8Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the id just tried. A full set of lookups returns from inside the block, so the throw
    // is reached only on a missing view.
    missingId: {
      id = R.id.childMatCard;
      // findChildViewById searches beneath rootView and yields null when no view there has the id.
      // A view with the id but of another type fails here with ClassCastException rather than the
      // missing-view message.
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

      // No id is set for this step, so a root that is not a FrameLayout fails with
      // ClassCastException instead of the message below.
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

      id = R.id.tvOrigAmount1;
      AppCompatTextView tvOrigAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigAmount1 == null) {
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

      // Arguments follow the constructor's parameter order exactly; rootView and rootContainer are
      // the same object cast twice.
      return new ItemPremiumPlanV8Binding((FrameLayout) rootView, childMatCard, icSuperSaver,
          innerLayout, ivSelected, ivSelector, offCont, parentMatCard, planTopLayout, rootContainer,
          titleCont, tvActivePlan, tvAmount, tvAutopay, tvOffPerct, tvOrigAmount, tvOrigAmount1,
          tvPlanSubTitle, tvPlanTitle, tvSpecialOffer);
    }
    // Example: if the layout lacks ivSelected, the first three lookups succeed, id becomes
    // R.id.ivSelected, the null check breaks out, and the message ends with that id's full
    // resource name in the form package:id/ivSelected. Lookups after it are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning a partly filled binding, so code holding an instance can use
    // every field without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
