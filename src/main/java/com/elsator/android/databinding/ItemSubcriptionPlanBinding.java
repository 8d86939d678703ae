/*
 * Binds the views of the item_subcription_plan layout: inflate builds the view tree from the
 * layout and hands its root to bind, which finds each required child by id and passes them all to
 * the private constructor. bind fails fast with a NullPointerException naming the first id it
 * cannot find, so a returned binding has every field set. The ConstraintLayout root is held twice,
 * as rootView for getRoot and as the public cont field. Callers either inflate a new tree or call
 * bind on one already inflated from the same layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemSubcriptionPlanBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the same object as cont.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout amountCont;

  @NonNull
  public final LinearLayout autopayStatus;

  /**
   * Not found by id like the other fields: bind assigns the root itself here.
   */
  @NonNull
  public final ConstraintLayout cont;

  @NonNull
  public final LinearLayout expireCont;

  @NonNull
  public final LinearLayout planCont;

  @NonNull
  public final MaterialCardView premiumCard;

  @NonNull
  public final LinearLayout statusCont;

  @NonNull
  public final AppCompatTextView tvAutopayStatus;

  @NonNull
  public final AppCompatTextView tvEditSubs;

  @NonNull
  public final AppCompatTextView tvPlan;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvValidFrom;

  @NonNull
  public final AppCompatTextView tvValidTill;

  @NonNull
  public final LinearLayout validCont;

  /**
   * Reached only through bind, which checks each argument for null first.
   */
  private ItemSubcriptionPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout amountCont, @NonNull LinearLayout autopayStatus,
      @NonNull ConstraintLayout cont, @NonNull LinearLayout expireCont,
      @NonNull LinearLayout planCont, @NonNull MaterialCardView premiumCard,
      @NonNull LinearLayout statusCont, @NonNull AppCompatTextView tvAutopayStatus,
      @NonNull AppCompatTextView tvEditSubs, @NonNull AppCompatTextView tvPlan,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvValidFrom,
      @NonNull AppCompatTextView tvValidTill, @NonNull LinearLayout validCont) {
    this.rootView = rootView;
    this.amountCont = amountCont;
    this.autopayStatus = autopayStatus;
    this.cont = cont;
    this.expireCont = expireCont;
    this.planCont = planCont;
    this.premiumCard = premiumCard;
    this.statusCont = statusCont;
    this.tvAutopayStatus = tvAutopayStatus;
    this.tvEditSubs = tvEditSubs;
    this.tvPlan = tvPlan;
    this.tvStatus = tvStatus;
    this.tvValidFrom = tvValidFrom;
    this.tvValidTill = tvValidTill;
    this.validCont = validCont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not applied against any
   * container and the view is left detached.
   */
  @NonNull
  public static ItemSubcriptionPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubcriptionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for that container. Attaching is
    // always done by hand below, so attachToParent true needs a non-null parent, or calling
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_subcription_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubcriptionPlanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      id = R.id.amountCont;
      // findChildViewById searches below rootView and yields null when no view carries the id.
      LinearLayout amountCont = ViewBindings.findChildViewById(rootView, id);
      if (amountCont == null) {
        break missingId;
      }

      id = R.id.autopayStatus;
      LinearLayout autopayStatus = ViewBindings.findChildViewById(rootView, id);
      if (autopayStatus == null) {
        break missingId;
      }

      // Taken from the root by cast, with no lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here, after the first two lookups have passed.
      ConstraintLayout cont = (ConstraintLayout) rootView;

      id = R.id.expireCont;
      LinearLayout expireCont = ViewBindings.findChildViewById(rootView, id);
      if (expireCont == null) {
        break missingId;
      }

      id = R.id.planCont;
      LinearLayout planCont = ViewBindings.findChildViewById(rootView, id);
      if (planCont == null) {
        break missingId;
      }

      id = R.id.premiumCard;
      MaterialCardView premiumCard = ViewBindings.findChildViewById(rootView, id);
      if (premiumCard == null) {
        break missingId;
      }

      id = R.id.statusCont;
      LinearLayout statusCont = ViewBindings.findChildViewById(rootView, id);
      if (statusCont == null) {
        break missingId;
      }

      id = R.id.tvAutopayStatus;
      AppCompatTextView tvAutopayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAutopayStatus == null) {
        break missingId;
      }

      id = R.id.tvEditSubs;
      AppCompatTextView tvEditSubs = ViewBindings.findChildViewById(rootView, id);
      if (tvEditSubs == null) {
        break missingId;
      }

      id = R.id.tvPlan;
      AppCompatTextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvValidFrom;
      AppCompatTextView tvValidFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvValidFrom == null) {
        break missingId;
      }

      id = R.id.tvValidTill;
      AppCompatTextView tvValidTill = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTill == null) {
        break missingId;
      }

      id = R.id.validCont;
      LinearLayout validCont = ViewBindings.findChildViewById(rootView, id);
      if (validCont == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast once more for rootView, so rootView and cont hold
      // the same object.
      return new ItemSubcriptionPlanBinding((ConstraintLayout) rootView, amountCont, autopayStatus,
          cont, expireCont, planCont, premiumCard, statusCont, tvAutopayStatus, tvEditSubs, tvPlan,
          tvStatus, tvValidFrom, tvValidTill, validCont);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a package:id/name
    // string. For example, with both tvPlan and tvStatus absent, tvPlan is checked first and its
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
