/*
 * Gives typed, final access to the twenty-one required children of the
 * item_feedback_series_share_layout tree plus its ConstraintLayout root. Callers inflate through
 * either inflate method, both of which end in bind, or pass an existing root straight to bind.
 * bind walks the ids in alphabetical field order, stopping at the first one it cannot find and
 * throwing a NullPointerException that names it; only a complete set reaches the private
 * constructor. The binding holds no state beyond these view references.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemFeedbackSeriesShareLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, so it is the ancestor under which
   * every other field was found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as LinearLayout, so the view with this id must be a LinearLayout or subclass; a
   * different type fails with ClassCastException at its assignment in bind rather than with the
   * missing-view exception.
   */
  @NonNull
  public final LinearLayout amountCont;

  @NonNull
  public final LinearLayout giveFeedbackCont;

  @NonNull
  public final MaterialButton learnBtn;

  /**
   * premiumCard and premiumCont are distinct ids with their own lookups, a MaterialCardView and a
   * FrameLayout, and either being absent stops bind.
   */
  @NonNull
  public final MaterialCardView premiumCard;

  @NonNull
  public final FrameLayout premiumCont;

  /**
   * Typed as AppCompatRatingBar; the binding only hands it out, so reading or setting its rating
   * is up to the caller.
   */
  @NonNull
  public final AppCompatRatingBar rtBar;

  @NonNull
  public final AppCompatTextView tvCongrats;

  @NonNull
  public final AppCompatTextView tvCopyLink;

  @NonNull
  public final AppCompatTextView tvDiscAmount;

  @NonNull
  public final AppCompatTextView tvExpireSoon;

  @NonNull
  public final AppCompatTextView tvFacebook;

  @NonNull
  public final AppCompatTextView tvFeedbackSubmited;

  @NonNull
  public final AppCompatTextView tvFeedbackTitle;

  @NonNull
  public final AppCompatTextView tvInstagram;

  @NonNull
  public final AppCompatTextView tvOrigAmount;

  @NonNull
  public final AppCompatTextView tvPercent;

  @NonNull
  public final AppCompatTextView tvPlanTitle;

  /**
   * R.id.tvSeriesTitle is the same constant other bindings use, but each lookup stays inside the
   * root given to bind, so only this layout's copy is matched.
   */
  @NonNull
  public final AppCompatTextView tvSeriesTitle;

  @NonNull
  public final AppCompatTextView tvSms;

  @NonNull
  public final AppCompatTextView tvUseCode;

  @NonNull
  public final AppCompatTextView tvWhatsapp;

  /**
   * Only bind calls this, and only once all twenty-one lookups returned a view, so no argument can
   * be null.
   */
  private ItemFeedbackSeriesShareLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout amountCont, @NonNull LinearLayout giveFeedbackCont,
      @NonNull MaterialButton learnBtn, @NonNull MaterialCardView premiumCard,
      @NonNull FrameLayout premiumCont, @NonNull AppCompatRatingBar rtBar,
      @NonNull AppCompatTextView tvCongrats, @NonNull AppCompatTextView tvCopyLink,
      @NonNull AppCompatTextView tvDiscAmount, @NonNull AppCompatTextView tvExpireSoon,
      @NonNull AppCompatTextView tvFacebook, @NonNull AppCompatTextView tvFeedbackSubmited,
      @NonNull AppCompatTextView tvFeedbackTitle, @NonNull AppCompatTextView tvInstagram,
      @NonNull AppCompatTextView tvOrigAmount, @NonNull AppCompatTextView tvPercent,
      @NonNull AppCompatTextView tvPlanTitle, @NonNull AppCompatTextView tvSeriesTitle,
      @NonNull AppCompatTextView tvSms, @NonNull AppCompatTextView tvUseCode,
      @NonNull AppCompatTextView tvWhatsapp) {
    this.rootView = rootView;
    this.amountCont = amountCont;
    this.giveFeedbackCont = giveFeedbackCont;
    this.learnBtn = learnBtn;
    this.premiumCard = premiumCard;
    this.premiumCont = premiumCont;
    this.rtBar = rtBar;
    this.tvCongrats = tvCongrats;
    this.tvCopyLink = tvCopyLink;
    this.tvDiscAmount = tvDiscAmount;
    this.tvExpireSoon = tvExpireSoon;
    this.tvFacebook = tvFacebook;
    this.tvFeedbackSubmited = tvFeedbackSubmited;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.tvInstagram = tvInstagram;
    this.tvOrigAmount = tvOrigAmount;
    this.tvPercent = tvPercent;
    this.tvPlanTitle = tvPlanTitle;
    this.tvSeriesTitle = tvSeriesTitle;
    this.tvSms = tvSms;
    this.tvUseCode = tvUseCode;
    this.tvWhatsapp = tvWhatsapp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding, letting generic code reach the root without knowing the concrete
    // binding type.
    return rootView;
  }

  @NonNull
  public static ItemFeedbackSeriesShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent to size against; the caller must add the returned root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackSeriesShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching happens separately through
    // addView so both branches feed the same root into bind, and attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_feedback_series_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackSeriesShareLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      id = R.id.amountCont;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when no descendant carries the id.
      LinearLayout amountCont = ViewBindings.findChildViewById(rootView, id);
      if (amountCont == null) {
        break missingId;
      }

      id = R.id.giveFeedbackCont;
      LinearLayout giveFeedbackCont = ViewBindings.findChildViewById(rootView, id);
      if (giveFeedbackCont == null) {
        break missingId;
      }

      id = R.id.learnBtn;
      MaterialButton learnBtn = ViewBindings.findChildViewById(rootView, id);
      if (learnBtn == null) {
        break missingId;
      }

      id = R.id.premiumCard;
      MaterialCardView premiumCard = ViewBindings.findChildViewById(rootView, id);
      if (premiumCard == null) {
        break missingId;
      }

      id = R.id.premiumCont;
      FrameLayout premiumCont = ViewBindings.findChildViewById(rootView, id);
      if (premiumCont == null) {
        break missingId;
      }

      id = R.id.rtBar;
      AppCompatRatingBar rtBar = ViewBindings.findChildViewById(rootView, id);
      if (rtBar == null) {
        break missingId;
      }

      id = R.id.tvCongrats;
      AppCompatTextView tvCongrats = ViewBindings.findChildViewById(rootView, id);
      if (tvCongrats == null) {
        break missingId;
      }

      id = R.id.tvCopyLink;
      AppCompatTextView tvCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = R.id.tvDiscAmount;
      AppCompatTextView tvDiscAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscAmount == null) {
        break missingId;
      }

      id = R.id.tvExpireSoon;
      AppCompatTextView tvExpireSoon = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireSoon == null) {
        break missingId;
      }

      id = R.id.tvFacebook;
      AppCompatTextView tvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tvFeedbackSubmited;
      AppCompatTextView tvFeedbackSubmited = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackSubmited == null) {
        break missingId;
      }

      id = R.id.tvFeedbackTitle;
      AppCompatTextView tvFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.tvInstagram;
      AppCompatTextView tvInstagram = ViewBindings.findChildViewById(rootView, id);
      if (tvInstagram == null) {
        break missingId;
      }

      id = R.id.tvOrigAmount;
      AppCompatTextView tvOrigAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigAmount == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      AppCompatTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvPlanTitle;
      AppCompatTextView tvPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle;
      AppCompatTextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      id = R.id.tvSms;
      AppCompatTextView tvSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSms == null) {
        break missingId;
      }

      id = R.id.tvUseCode;
      AppCompatTextView tvUseCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCode == null) {
        break missingId;
      }

      // Last check: reaching the return below means every one of the twenty-one ids resolved.
      id = R.id.tvWhatsapp;
      AppCompatTextView tvWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsapp == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout; it
      // runs after the lookups, so a missing child is reported first.
      return new ItemFeedbackSeriesShareLayoutBinding((ConstraintLayout) rootView, amountCont,
          giveFeedbackCont, learnBtn, premiumCard, premiumCont, rtBar, tvCongrats, tvCopyLink,
          tvDiscAmount, tvExpireSoon, tvFacebook, tvFeedbackSubmited, tvFeedbackTitle, tvInstagram,
          tvOrigAmount, tvPercent, tvPlanTitle, tvSeriesTitle, tvSms, tvUseCode, tvWhatsapp);
    }
    // For example, if every view through tvSms exists but tvUseCode does not, id still holds
    // R.id.tvUseCode, the message ends with a name of the form package:id/tvUseCode, and
    // tvWhatsapp is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
