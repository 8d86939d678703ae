/*
 * Binds an already inflated premium plan card and exposes its autopay row and its plan, status,
 * validity and edit-subscription text views. bind walks thirteen required IDs in a fixed order
 * inside a labeled block. The first one not found stops the walk and is reported in a
 * NullPointerException with its resource name. Only when all thirteen are present does it
 * construct the binding, taking the root as a ConstraintLayout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class PremiumPlanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout autopayStatus;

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

  public PremiumPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout autopayStatus, @NonNull AppCompatTextView tvAutopayStatus,
      @NonNull AppCompatTextView tvEditSubs, @NonNull AppCompatTextView tvPlan,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvValidFrom,
      @NonNull AppCompatTextView tvValidTill) {
    this.rootView = rootView;
    this.autopayStatus = autopayStatus;
    this.tvAutopayStatus = tvAutopayStatus;
    this.tvEditSubs = tvEditSubs;
    this.tvPlan = tvPlan;
    this.tvStatus = tvStatus;
    this.tvValidFrom = tvValidFrom;
    this.tvValidTill = tvValidTill;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * bind does no inflation, so the view passed in must already contain every ID checked below
   * somewhere beneath it.
   */
  @NonNull
  public static PremiumPlanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // The containers amountCont, expireCont, planCont, statusCont, validCont and premiumCard are
      // part of the required check just like the text views, so removing any of them from the
      // layout makes bind throw.
      id = R.id.amountCont;
      LinearLayout amountCont = ViewBindings.findChildViewById(rootView, id);
      if (amountCont == null) {
        break missingId;
      }

      // findChildViewById returns a generic type that is cast at this assignment, so a view that
      // is not a LinearLayout under this ID fails here with ClassCastException.
      id = R.id.autopayStatus;
      LinearLayout autopayStatus = ViewBindings.findChildViewById(rootView, id);
      if (autopayStatus == null) {
        break missingId;
      }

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

      // This ID is checked last, so it is the lookup order here, not the layout order, that
      // decides what is reported; for example, with validCont and tvPlan both missing, the message
      // names tvPlan.
      id = R.id.validCont;
      LinearLayout validCont = ViewBindings.findChildViewById(rootView, id);
      if (validCont == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, and six of them share the AppCompatTextView
      // type, so a swapped pair would still compile but would put the wrong view in a field.
      return new PremiumPlanBinding((ConstraintLayout) rootView, autopayStatus, tvAutopayStatus,
          tvEditSubs, tvPlan, tvStatus, tvValidFrom, tvValidTill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
