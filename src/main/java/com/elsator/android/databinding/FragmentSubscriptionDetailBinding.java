/*
 * Binds the fragment_subscription_detail layout: the inflate overloads inflate it and pass the
 * root to bind, which resolves each required id and builds the object. An included section is
 * wrapped in its own ItemSubcriptionPlanBinding instead of being stored as a plain view. A missing
 * id makes bind throw, naming that id.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

public final class FragmentSubscriptionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view; callers reach the included layout through this
   * binding object.
   */
  @NonNull
  public final ItemSubcriptionPlanBinding itemSubscription;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCancelAutopay;

  private FragmentSubscriptionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemSubcriptionPlanBinding itemSubscription, @NonNull UIComponentEmptyStates states,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvCancelAutopay) {
    this.rootView = rootView;
    this.itemSubscription = itemSubscription;
    this.states = states;
    this.toolbar = toolbar;
    this.tvCancelAutopay = tvCancelAutopay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overloads, a true attachToParent needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_subscription_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.itemSubscription;
      View itemSubscription = ViewBindings.findChildViewById(rootView, id);
      if (itemSubscription == null) {
        break missingId;
      }
      // The nested bind runs before states, toolbar and tvCancelAutopay are looked up, so anything
      // it throws comes out ahead of a missing-id exception for those later views.
      ItemSubcriptionPlanBinding binditemSubscription = ItemSubcriptionPlanBinding.bind(itemSubscription);

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCancelAutopay;
      AppCompatTextView tvCancelAutopay = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAutopay == null) {
        break missingId;
      }

      // The root cast happens here, after all lookups, and throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new FragmentSubscriptionDetailBinding((ConstraintLayout) rootView,
          binditemSubscription, states, toolbar, tvCancelAutopay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
