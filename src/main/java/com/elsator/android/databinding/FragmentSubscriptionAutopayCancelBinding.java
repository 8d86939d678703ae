/*
 * Binds the fragment_subscription_autopay_cancel layout, whose ConstraintLayout root holds a
 * toolbar, an empty-states widget, a text view and an included layout. bind finds each child in
 * order. For the included layout, it wraps the found view in that layout's own binding, so callers
 * reach the included layout's children through itemSubscription instead of looking them up again.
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

public final class FragmentSubscriptionAutopayCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds a nested binding object, not a view. The binding is built from the view that
   * has the itemSubscription id.
   */
  @NonNull
  public final ItemSubcriptionPlanBinding itemSubscription;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCancelAutopay;

  private FragmentSubscriptionAutopayCancelBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentSubscriptionAutopayCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionAutopayCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscription_autopay_cancel, parent, false);
    // A true attachToParent with a null parent fails here, so callers that attach must pass a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionAutopayCancelBinding bind(@NonNull View rootView) {
    // Any required child view that is missing ends in the exception below.
    int id;
    missingId: {
      id = R.id.itemSubscription;
      // The lookup returns a plain View because only the nested bind needs it. The null check here
      // covers only the include's own root, not the views inside it.
      View itemSubscription = ViewBindings.findChildViewById(rootView, id);
      if (itemSubscription == null) {
        break missingId;
      }
      // This runs before states, toolbar and tvCancelAutopay are looked up. Any exception thrown
      // by the nested bind therefore propagates first and is not reported through id.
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

      return new FragmentSubscriptionAutopayCancelBinding((ConstraintLayout) rootView,
          binditemSubscription, states, toolbar, tvCancelAutopay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
