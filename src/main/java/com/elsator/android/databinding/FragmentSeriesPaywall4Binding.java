/*
 * Inflates the fragment_series_paywall_4 layout, or wraps an existing view, and exposes seven
 * descendant views, a second reference to the root and one nested binding as public final fields.
 * Both inflate overloads funnel into bind. bind checks views in a fixed order, throws naming the
 * first missing id, and otherwise passes everything to the private constructor. The
 * couponAppliedSuccessDialog view is not kept as a raw view but wrapped by
 * CouponsAppliedSuccessLayoutBinding.bind, so its inner views are reached through that nested
 * binding.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class FragmentSeriesPaywall4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buyCtaSep;

  @NonNull
  public final MaterialCardView buyNowBtnColor;

  @NonNull
  public final LinearLayout buyNowBtnInnerCont;

  @NonNull
  public final CouponsAppliedSuccessLayoutBinding couponAppliedSuccessDialog;

  /**
   * Holds the same object as rootView, because bind assigns it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final PlayerView mPlayer;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final AppCompatTextView tvBuyNowAmountColor;

  @NonNull
  public final AppCompatTextView tvBuyNowColor;

  private FragmentSeriesPaywall4Binding(@NonNull ConstraintLayout rootView,
      @NonNull View buyCtaSep, @NonNull MaterialCardView buyNowBtnColor,
      @NonNull LinearLayout buyNowBtnInnerCont,
      @NonNull CouponsAppliedSuccessLayoutBinding couponAppliedSuccessDialog,
      @NonNull ConstraintLayout detailContainer, @NonNull PlayerView mPlayer,
      @NonNull RecyclerView rcvItems, @NonNull AppCompatTextView tvBuyNowAmountColor,
      @NonNull AppCompatTextView tvBuyNowColor) {
    this.rootView = rootView;
    this.buyCtaSep = buyCtaSep;
    this.buyNowBtnColor = buyNowBtnColor;
    this.buyNowBtnInnerCont = buyNowBtnInnerCont;
    this.couponAppliedSuccessDialog = couponAppliedSuccessDialog;
    this.detailContainer = detailContainer;
    this.mPlayer = mPlayer;
    this.rcvItems = rcvItems;
    this.tvBuyNowAmountColor = tvBuyNowAmountColor;
    this.tvBuyNowColor = tvBuyNowColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeriesPaywall4Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays unattached and gets no parent-derived layout params; the
    // caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesPaywall4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_series_paywall_4, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, as addView is called on it before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeriesPaywall4Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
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

      id = R.id.couponAppliedSuccessDialog;
      // Fetched as a plain View because only its presence matters here; typed access comes from
      // the nested bind on the next step.
      View couponAppliedSuccessDialog = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedSuccessDialog == null) {
        break missingId;
      }
      // Runs the nested binding over the included view; anything it throws propagates out of this
      // bind, and no FragmentSeriesPaywall4Binding is constructed.
      CouponsAppliedSuccessLayoutBinding binding_couponAppliedSuccessDialog = CouponsAppliedSuccessLayoutBinding.bind(couponAppliedSuccessDialog);

      // No lookup or null check is needed because the root is reused; this step can never take the
      // missing-id path, and id still holds couponAppliedSuccessDialog until the next assignment.
      ConstraintLayout detailContainer = (ConstraintLayout) rootView;

      id = R.id.mPlayer;
      PlayerView mPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mPlayer == null) {
        break missingId;
      }

      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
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

      // The same cast already made for detailContainer; a root that is not a ConstraintLayout
      // fails with ClassCastException.
      return new FragmentSeriesPaywall4Binding((ConstraintLayout) rootView, buyCtaSep,
          buyNowBtnColor, buyNowBtnInnerCont, binding_couponAppliedSuccessDialog, detailContainer,
          mPlayer, rcvItems, tvBuyNowAmountColor, tvBuyNowColor);
    }
    // The full resource name of the first missing id goes into the message, so the failing view is
    // identified by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
