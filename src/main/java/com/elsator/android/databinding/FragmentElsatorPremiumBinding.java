/*
 * Gives typed access to each view with an id in the fragment_elsator_premium layout, a
 * CoordinatorLayout tree with two item lists, each under its own swipe-to-refresh container, a
 * preloader, an error-states widget, buy-now button parts and an included coupon dialog. Callers
 * either inflate the layout, which builds the tree and passes it to bind, or hand an existing tree
 * straight to bind. bind finds each required id in a fixed order, wraps the included dialog in its
 * own binding, and throws a NullPointerException naming the first missing id; otherwise it returns
 * an instance with all fields set.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.PremiumFragmentCustomRecyclerView;
import com.elsator.android.views.widgets.UIComponentErrorStates;

/**
 * A view binding class representing the fragment_elsator_premium.xml layout file.
 *
 */
public final class FragmentElsatorPremiumBinding implements ViewBinding {
  /**
   * The top of the layout, returned by getRoot; no public field refers to it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View buyCtaSep;

  @NonNull
  public final MaterialCardView buyNowBtnColor;

  @NonNull
  public final LinearLayout buyNowBtnInnerCont;

  /**
   * A nested binding, not a view: the children of the included dialog are reached through this
   * object's own fields.
   */
  @NonNull
  public final CouponsAppliedSuccessLayoutBinding couponAppliedSuccessDialog;

  /**
   * A separate container from swipeToRefresh, with its own id; each needs its own refresh
   * listener.
   */
  @NonNull
  public final SwipeRefreshLayout nonPremiumSwipeToRefresh;

  /**
   * Typed as the custom subclass so its own methods can be called without a cast.
   */
  @NonNull
  public final PremiumFragmentCustomRecyclerView nonRcvItems;

  @NonNull
  public final ProgressBar preloader;

  @NonNull
  public final ConstraintLayout premiumInfoCont;

  @NonNull
  public final RecyclerView rcvPremiumItems;

  @NonNull
  public final UIComponentErrorStates states;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final AppCompatTextView tvBuyNowAmountColor;

  @NonNull
  public final AppCompatTextView tvBuyNowColor;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentElsatorPremiumBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View buyCtaSep, @NonNull MaterialCardView buyNowBtnColor,
      @NonNull LinearLayout buyNowBtnInnerCont,
      @NonNull CouponsAppliedSuccessLayoutBinding couponAppliedSuccessDialog,
      @NonNull SwipeRefreshLayout nonPremiumSwipeToRefresh,
      @NonNull PremiumFragmentCustomRecyclerView nonRcvItems, @NonNull ProgressBar preloader,
      @NonNull ConstraintLayout premiumInfoCont, @NonNull RecyclerView rcvPremiumItems,
      @NonNull UIComponentErrorStates states, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull AppCompatTextView tvBuyNowAmountColor, @NonNull AppCompatTextView tvBuyNowColor,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.buyCtaSep = buyCtaSep;
    this.buyNowBtnColor = buyNowBtnColor;
    this.buyNowBtnInnerCont = buyNowBtnInnerCont;
    this.couponAppliedSuccessDialog = couponAppliedSuccessDialog;
    this.nonPremiumSwipeToRefresh = nonPremiumSwipeToRefresh;
    this.nonRcvItems = nonRcvItems;
    this.preloader = preloader;
    this.premiumInfoCont = premiumInfoCont;
    this.rcvPremiumItems = rcvPremiumItems;
    this.states = states;
    this.swipeToRefresh = swipeToRefresh;
    this.tvBuyNowAmountColor = tvBuyNowAmountColor;
    this.tvBuyNowColor = tvBuyNowColor;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the View return type of ViewBinding to CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentElsatorPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElsatorPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching, so the parent only resolves layout params;
    // attaching separately below means bind always gets the layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_elsator_premium, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElsatorPremiumBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a failed lookup the error message names
    // exactly the missing view.
    int id;
    // Each break leaves this labeled block and skips the constructor call, landing on the throw
    // below; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.buyCtaSep;
      View buyCtaSep = ViewBindings.findChildViewById(rootView, id);
      if (buyCtaSep == null) {
        break missingId;
      }

      id = R.id.buyNowBtnColor;
      MaterialCardView buyNowBtnColor = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtnColor == null) {
        break missingId;
      }

      id = R.id.buyNowBtnInnerCont;
      LinearLayout buyNowBtnInnerCont = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtnInnerCont == null) {
        break missingId;
      }

      // Only the root of the included layout is checked here; any check of its children is left to
      // the nested bind call below.
      id = R.id.couponAppliedSuccessDialog;
      View couponAppliedSuccessDialog = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedSuccessDialog == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even when a later view
      // turns out to be missing and the whole call throws.
      CouponsAppliedSuccessLayoutBinding binding_couponAppliedSuccessDialog = CouponsAppliedSuccessLayoutBinding.bind(couponAppliedSuccessDialog);

      id = R.id.nonPremiumSwipeToRefresh;
      SwipeRefreshLayout nonPremiumSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (nonPremiumSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.nonRcvItems;
      PremiumFragmentCustomRecyclerView nonRcvItems = ViewBindings.findChildViewById(rootView, id);
      if (nonRcvItems == null) {
        break missingId;
      }

      id = R.id.preloader;
      ProgressBar preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.premiumInfoCont;
      ConstraintLayout premiumInfoCont = ViewBindings.findChildViewById(rootView, id);
      if (premiumInfoCont == null) {
        break missingId;
      }

      id = R.id.rcvPremiumItems;
      RecyclerView rcvPremiumItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvPremiumItems == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentErrorStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tvBuyNowAmountColor;
      AppCompatTextView tvBuyNowAmountColor = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNowAmountColor == null) {
        break missingId;
      }

      id = R.id.tvBuyNowColor;
      AppCompatTextView tvBuyNowColor = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNowColor == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout comes only after every lookup succeeded, so a root of
      // another type fails with a ClassCastException and not the missing-id error.
      return new FragmentElsatorPremiumBinding((CoordinatorLayout) rootView, buyCtaSep,
          buyNowBtnColor, buyNowBtnInnerCont, binding_couponAppliedSuccessDialog,
          nonPremiumSwipeToRefresh, nonRcvItems, preloader, premiumInfoCont, rcvPremiumItems,
          states, swipeToRefresh, tvBuyNowAmountColor, tvBuyNowColor, tvTitle);
    }
    // Turns the numeric id into its full name in package:id/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never returned half filled, so callers can rely on every field, the nested
    // one included, being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
