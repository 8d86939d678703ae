/*
 * Binds the item_refer_n_earn_tracker layout to typed fields for two balance cards, a redeem
 * button, status texts and a tracker list. The inflate overloads inflate the layout and delegate
 * to bind. Bind checks each of seventeen children by id in declaration order, casts the root, and
 * only then builds the object through the private constructor. Because no field is reassigned, the
 * binding stays tied to the one view tree it was built from.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

/**
 * Every public field is final and non-null, because bind refuses to construct an instance while
 * any child is absent.
 */
public final class ItemReferNEarnTrackerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView balanceCont;

  @NonNull
  public final MaterialButton btnRedeem;

  @NonNull
  public final LinearLayout currentBalCont;

  @NonNull
  public final View horSep;

  @NonNull
  public final LinearLayout lifetimeBalCont;

  /**
   * This class sets no adapter or layout manager on the RecyclerView. The caller has to supply
   * both before any rows can be laid out.
   */
  @NonNull
  public final RecyclerView rcvTracker;

  /**
   * This is the root view itself and is identical to getRoot(), so changing it changes the whole
   * item.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final View sep1;

  @NonNull
  public final MaterialCardView trackerListCont;

  @NonNull
  public final AppCompatTextView tvCurrentBal;

  @NonNull
  public final AppCompatTextView tvCurrentBalAmount;

  @NonNull
  public final AppCompatTextView tvFullList;

  @NonNull
  public final AppCompatTextView tvLifetime;

  @NonNull
  public final AppCompatTextView tvRedeemCheckStatus;

  @NonNull
  public final AppCompatTextView tvRedeemStatus;

  @NonNull
  public final AppCompatTextView tvRedeemStatusLabel;

  @NonNull
  public final AppCompatTextView tvTracker;

  @NonNull
  public final AppCompatTextView tvTrackerAmount;

  private ItemReferNEarnTrackerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView balanceCont, @NonNull MaterialButton btnRedeem,
      @NonNull LinearLayout currentBalCont, @NonNull View horSep,
      @NonNull LinearLayout lifetimeBalCont, @NonNull RecyclerView rcvTracker,
      @NonNull ConstraintLayout rootContainer, @NonNull View sep1,
      @NonNull MaterialCardView trackerListCont, @NonNull AppCompatTextView tvCurrentBal,
      @NonNull AppCompatTextView tvCurrentBalAmount, @NonNull AppCompatTextView tvFullList,
      @NonNull AppCompatTextView tvLifetime, @NonNull AppCompatTextView tvRedeemCheckStatus,
      @NonNull AppCompatTextView tvRedeemStatus, @NonNull AppCompatTextView tvRedeemStatusLabel,
      @NonNull AppCompatTextView tvTracker, @NonNull AppCompatTextView tvTrackerAmount) {
    this.rootView = rootView;
    this.balanceCont = balanceCont;
    this.btnRedeem = btnRedeem;
    this.currentBalCont = currentBalCont;
    this.horSep = horSep;
    this.lifetimeBalCont = lifetimeBalCont;
    this.rcvTracker = rcvTracker;
    this.rootContainer = rootContainer;
    this.sep1 = sep1;
    this.trackerListCont = trackerListCont;
    this.tvCurrentBal = tvCurrentBal;
    this.tvCurrentBalAmount = tvCurrentBalAmount;
    this.tvFullList = tvFullList;
    this.tvLifetime = tvLifetime;
    this.tvRedeemCheckStatus = tvRedeemCheckStatus;
    this.tvRedeemStatus = tvRedeemStatus;
    this.tvRedeemStatusLabel = tvRedeemStatusLabel;
    this.tvTracker = tvTracker;
    this.tvTrackerAmount = tvTrackerAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferNEarnTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives no parent, so the root's own layout_* attributes in the XML are ignored
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferNEarnTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so the returned view is always the layout root that bind
    // expects. A non-null parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_refer_n_earn_tracker, parent, false);
    // If attachToParent is true but parent is null, the addView call fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferNEarnTrackerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and lands on the throw. The only normal exit is
    // a fully built binding.
    missingId: {
      id = R.id.balanceCont;
      // A null result means no descendant carries this id. A view with the id but of another class
      // throws a ClassCastException here rather than reaching the throw below.
      MaterialCardView balanceCont = ViewBindings.findChildViewById(rootView, id);
      if (balanceCont == null) {
        break missingId;
      }

      id = R.id.btnRedeem;
      MaterialButton btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.currentBalCont;
      LinearLayout currentBalCont = ViewBindings.findChildViewById(rootView, id);
      if (currentBalCont == null) {
        break missingId;
      }

      id = R.id.horSep;
      View horSep = ViewBindings.findChildViewById(rootView, id);
      if (horSep == null) {
        break missingId;
      }

      id = R.id.lifetimeBalCont;
      LinearLayout lifetimeBalCont = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeBalCont == null) {
        break missingId;
      }

      id = R.id.rcvTracker;
      RecyclerView rcvTracker = ViewBindings.findChildViewById(rootView, id);
      if (rcvTracker == null) {
        break missingId;
      }

      // This cast runs after the first six lookups, so a wrong root type is reported only when
      // those views are all present.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.sep1;
      View sep1 = ViewBindings.findChildViewById(rootView, id);
      if (sep1 == null) {
        break missingId;
      }

      id = R.id.trackerListCont;
      MaterialCardView trackerListCont = ViewBindings.findChildViewById(rootView, id);
      if (trackerListCont == null) {
        break missingId;
      }

      id = R.id.tvCurrentBal;
      AppCompatTextView tvCurrentBal = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBal == null) {
        break missingId;
      }

      id = R.id.tvCurrentBalAmount;
      AppCompatTextView tvCurrentBalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBalAmount == null) {
        break missingId;
      }

      id = R.id.tvFullList;
      AppCompatTextView tvFullList = ViewBindings.findChildViewById(rootView, id);
      if (tvFullList == null) {
        break missingId;
      }

      id = R.id.tvLifetime;
      AppCompatTextView tvLifetime = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetime == null) {
        break missingId;
      }

      id = R.id.tvRedeemCheckStatus;
      AppCompatTextView tvRedeemCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemCheckStatus == null) {
        break missingId;
      }

      id = R.id.tvRedeemStatus;
      AppCompatTextView tvRedeemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemStatus == null) {
        break missingId;
      }

      id = R.id.tvRedeemStatusLabel;
      AppCompatTextView tvRedeemStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemStatusLabel == null) {
        break missingId;
      }

      id = R.id.tvTracker;
      AppCompatTextView tvTracker = ViewBindings.findChildViewById(rootView, id);
      if (tvTracker == null) {
        break missingId;
      }

      id = R.id.tvTrackerAmount;
      AppCompatTextView tvTrackerAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackerAmount == null) {
        break missingId;
      }

      return new ItemReferNEarnTrackerBinding((ConstraintLayout) rootView, balanceCont, btnRedeem,
          currentBalCont, horSep, lifetimeBalCont, rcvTracker, rootContainer, sep1, trackerListCont,
          tvCurrentBal, tvCurrentBalAmount, tvFullList, tvLifetime, tvRedeemCheckStatus,
          tvRedeemStatus, tvRedeemStatusLabel, tvTracker, tvTrackerAmount);
    }
    // The id holds the first one whose lookup returned null. For example, if both sep1 and
    // tvTracker are absent, the message names sep1, because sep1 is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the package:type/entry form, so the message ends with something like
    // ":id/sep1".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
