/*
 * Binds the item_plan_benefits_layout_v2 layout to typed fields. inflate builds the view tree,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each required child by
 * id in a fixed order and wraps the coupon child in its own CouponsLayoutBinding. It calls the
 * private constructor only when every lookup succeeds, so a returned binding holds no null field.
 * The first child that is not found stops the search and is reported as a NullPointerException
 * that names its resource.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemPlanBenefitsLayoutV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CouponsLayoutBinding couponLayout;

  @NonNull
  public final ConstraintLayout planContainer;

  @NonNull
  public final RecyclerView rcvPlans;

  @NonNull
  public final View seperator;

  @NonNull
  public final LinearLayout timerCont;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final AppCompatTextView tvAllSeries;

  @NonNull
  public final AppCompatTextView tvHourTimer;

  @NonNull
  public final AppCompatTextView tvMinTimer;

  @NonNull
  public final AppCompatTextView tvSecTimer;

  @NonNull
  public final AppCompatTextView tvSeriesTitlePart2;

  @NonNull
  public final AppCompatTextView tvTimerTitle;

  private ItemPlanBenefitsLayoutV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CouponsLayoutBinding couponLayout, @NonNull ConstraintLayout planContainer,
      @NonNull RecyclerView rcvPlans, @NonNull View seperator, @NonNull LinearLayout timerCont,
      @NonNull LinearLayout titleCont, @NonNull AppCompatTextView tvAllSeries,
      @NonNull AppCompatTextView tvHourTimer, @NonNull AppCompatTextView tvMinTimer,
      @NonNull AppCompatTextView tvSecTimer, @NonNull AppCompatTextView tvSeriesTitlePart2,
      @NonNull AppCompatTextView tvTimerTitle) {
    this.rootView = rootView;
    this.couponLayout = couponLayout;
    this.planContainer = planContainer;
    this.rcvPlans = rcvPlans;
    this.seperator = seperator;
    this.timerCont = timerCont;
    this.titleCont = titleCont;
    this.tvAllSeries = tvAllSeries;
    this.tvHourTimer = tvHourTimer;
    this.tvMinTimer = tvMinTimer;
    this.tvSecTimer = tvSecTimer;
    this.tvSeriesTitlePart2 = tvSeriesTitlePart2;
    this.tvTimerTitle = tvTimerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanBenefitsLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and the
    // result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanBenefitsLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout parameters but never lets the inflater attach. Attaching is left to
    // attachToParent below.
    View root = inflater.inflate(R.layout.item_plan_benefits_layout_v2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. A null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanBenefitsLayoutV2Binding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.couponLayout;
      // findChildViewById searches the views below rootView, so the child need not sit directly
      // under the root.
      View couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }
      // The coupon binding is built before the later lookups, so any exception it raises comes
      // before ids such as planContainer are checked.
      CouponsLayoutBinding binding_couponLayout = CouponsLayoutBinding.bind(couponLayout);

      id = R.id.planContainer;
      ConstraintLayout planContainer = ViewBindings.findChildViewById(rootView, id);
      if (planContainer == null) {
        break missingId;
      }

      id = R.id.rcvPlans;
      RecyclerView rcvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rcvPlans == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.timerCont;
      LinearLayout timerCont = ViewBindings.findChildViewById(rootView, id);
      if (timerCont == null) {
        break missingId;
      }

      id = R.id.titleCont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

      id = R.id.tvAllSeries;
      AppCompatTextView tvAllSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSeries == null) {
        break missingId;
      }

      // For example, if this timer text is absent, id now holds R.id.tvHourTimer and the break
      // reports that id, while the seven children before it were already found.
      id = R.id.tvHourTimer;
      AppCompatTextView tvHourTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvHourTimer == null) {
        break missingId;
      }

      id = R.id.tvMinTimer;
      AppCompatTextView tvMinTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTimer == null) {
        break missingId;
      }

      id = R.id.tvSecTimer;
      AppCompatTextView tvSecTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvSecTimer == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitlePart2;
      AppCompatTextView tvSeriesTitlePart2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitlePart2 == null) {
        break missingId;
      }

      id = R.id.tvTimerTitle;
      AppCompatTextView tvTimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new ItemPlanBenefitsLayoutV2Binding((ConstraintLayout) rootView, binding_couponLayout,
          planContainer, rcvPlans, seperator, timerCont, titleCont, tvAllSeries, tvHourTimer,
          tvMinTimer, tvSecTimer, tvSeriesTitlePart2, tvTimerTitle);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
