/*
 * Binds the item_upgrade_plan_popup_benefit layout to typed fields. inflate creates the tree and
 * passes its root to bind. bind casts the root to ConstraintLayout for rootContainer before any
 * lookup, then finds sep and tvBenefits under it. The binding is built only when both are present;
 * otherwise an exception names the absent id.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemUpgradePlanPopupBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Typed as plain View, so any view class with the sep id is accepted.
   */
  @NonNull
  public final View sep;

  @NonNull
  public final AppCompatTextView tvBenefits;

  /**
   * Private; only bind creates instances, after both lookups succeed.
   */
  private ItemUpgradePlanPopupBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull View sep,
      @NonNull AppCompatTextView tvBenefits) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.sep = sep;
    this.tvBenefits = tvBenefits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpgradePlanPopupBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpgradePlanPopupBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.item_upgrade_plan_popup_benefit, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpgradePlanPopupBenefitBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The cast comes first here, so a root of the wrong type throws ClassCastException before
      // any child is searched, and no break can happen before id is assigned.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // From here, each failed lookup breaks out with id holding the id just tried.
      id = R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.tvBenefits;
      AppCompatTextView tvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefits == null) {
        break missingId;
      }

      return new ItemUpgradePlanPopupBenefitBinding((ConstraintLayout) rootView, rootContainer, sep,
          tvBenefits);
    }
    // Example: without tvBenefits, the message ends with package:id/tvBenefits.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
