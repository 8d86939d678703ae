/*
 * Binds the dialog_quiz layout to typed references for its views, so callers reach each child
 * through a field instead of repeated lookups. Either inflate overload builds the view tree and
 * hands it to bind. bind resolves every required child by ID in a fixed order and passes them all
 * to the private constructor. Only a fully resolved tree yields an instance; the first absent
 * child aborts with a NullPointerException naming that ID. The root must be a ConstraintLayout,
 * and quizContainer refers to that same root object rather than to a separate child.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

/**
 * Instances are immutable holders: every field is final and set once by the constructor, which is
 * reached only through bind, so each field is non-null for the life of the binding.
 */
public final class DialogQuizBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field except quizContainer is the child found under the root by the ID of the
   * same name, e.g. amntCont by R.id.amntCont. Renaming an ID in the layout therefore means
   * changing the field, its lookup in bind and the constructor call together.
   */
  @NonNull
  public final LinearLayout amntCont;

  @NonNull
  public final AppCompatImageView ivBumper;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCongratsTop;

  @NonNull
  public final AppCompatImageView ivCouponBg;

  @NonNull
  public final AppCompatImageView ivDiscountBg;

  @NonNull
  public final MaterialCardView matCard;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not looked up by ID: bind assigns the root itself here, so quizContainer and getRoot() give
   * the same ConstraintLayout instance.
   */
  @NonNull
  public final ConstraintLayout quizContainer;

  @NonNull
  public final ConstraintLayout quizDoneCont;

  @NonNull
  public final ConstraintLayout quizFinishTopCont;

  @NonNull
  public final ConstraintLayout quizInfoCont;

  @NonNull
  public final ConstraintLayout quizInfoTopCont;

  @NonNull
  public final ConstraintLayout quizMiddleCont;

  @NonNull
  public final ConstraintLayout quizQuestionContainer;

  @NonNull
  public final RecyclerView quizRcv;

  @NonNull
  public final RecyclerView rcvQuestionNo;

  /**
   * Typed as a plain View, so any view kind carrying R.id.seperator satisfies bind. For the other
   * fields, a view of an incompatible class fails with a ClassCastException where bind assigns the
   * lookup result.
   */
  @NonNull
  public final View seperator;

  /**
   * Declared as a MaterialCardView rather than a button class, so the layout's startBtn element
   * must be a MaterialCardView or a subclass for bind to succeed.
   */
  @NonNull
  public final MaterialCardView startBtn;

  @NonNull
  public final MaterialButton timerBtn;

  @NonNull
  public final ConstraintLayout topCont;

  @NonNull
  public final AppCompatTextView tvBuyNowColor;

  @NonNull
  public final AppCompatTextView tvCongratsSubTitle;

  @NonNull
  public final AppCompatTextView tvCongratsTitle;

  @NonNull
  public final AppCompatTextView tvCouponAmountOff;

  @NonNull
  public final AppCompatTextView tvCouponCode;

  @NonNull
  public final AppCompatTextView tvDisAmount;

  @NonNull
  public final AppCompatTextView tvDiscountEarned;

  @NonNull
  public final AppCompatTextView tvDiscountEarnedLabel;

  @NonNull
  public final AppCompatTextView tvExpiry;

  @NonNull
  public final AppCompatTextView tvOrigAmount;

  @NonNull
  public final AppCompatTextView tvQuizQuestion;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument for
   * null before calling here. The argument order must match the call at the end of bind exactly.
   * Many neighbouring parameters share a type, so a swap would still compile.
   */
  private DialogQuizBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout amntCont,
      @NonNull AppCompatImageView ivBumper, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivCongratsTop, @NonNull AppCompatImageView ivCouponBg,
      @NonNull AppCompatImageView ivDiscountBg, @NonNull MaterialCardView matCard,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout quizContainer,
      @NonNull ConstraintLayout quizDoneCont, @NonNull ConstraintLayout quizFinishTopCont,
      @NonNull ConstraintLayout quizInfoCont, @NonNull ConstraintLayout quizInfoTopCont,
      @NonNull ConstraintLayout quizMiddleCont, @NonNull ConstraintLayout quizQuestionContainer,
      @NonNull RecyclerView quizRcv, @NonNull RecyclerView rcvQuestionNo, @NonNull View seperator,
      @NonNull MaterialCardView startBtn, @NonNull MaterialButton timerBtn,
      @NonNull ConstraintLayout topCont, @NonNull AppCompatTextView tvBuyNowColor,
      @NonNull AppCompatTextView tvCongratsSubTitle, @NonNull AppCompatTextView tvCongratsTitle,
      @NonNull AppCompatTextView tvCouponAmountOff, @NonNull AppCompatTextView tvCouponCode,
      @NonNull AppCompatTextView tvDisAmount, @NonNull AppCompatTextView tvDiscountEarned,
      @NonNull AppCompatTextView tvDiscountEarnedLabel, @NonNull AppCompatTextView tvExpiry,
      @NonNull AppCompatTextView tvOrigAmount, @NonNull AppCompatTextView tvQuizQuestion,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.amntCont = amntCont;
    this.ivBumper = ivBumper;
    this.ivClose = ivClose;
    this.ivCongratsTop = ivCongratsTop;
    this.ivCouponBg = ivCouponBg;
    this.ivDiscountBg = ivDiscountBg;
    this.matCard = matCard;
    this.progressBar = progressBar;
    this.quizContainer = quizContainer;
    this.quizDoneCont = quizDoneCont;
    this.quizFinishTopCont = quizFinishTopCont;
    this.quizInfoCont = quizInfoCont;
    this.quizInfoTopCont = quizInfoTopCont;
    this.quizMiddleCont = quizMiddleCont;
    this.quizQuestionContainer = quizQuestionContainer;
    this.quizRcv = quizRcv;
    this.rcvQuestionNo = rcvQuestionNo;
    this.seperator = seperator;
    this.startBtn = startBtn;
    this.timerBtn = timerBtn;
    this.topCont = topCont;
    this.tvBuyNowColor = tvBuyNowColor;
    this.tvCongratsSubTitle = tvCongratsSubTitle;
    this.tvCongratsTitle = tvCongratsTitle;
    this.tvCouponAmountOff = tvCouponAmountOff;
    this.tvCouponCode = tvCouponCode;
    this.tvDisAmount = tvDisAmount;
    this.tvDiscountEarned = tvDiscountEarned;
    this.tvDiscountEarnedLabel = tvDiscountEarnedLabel;
    this.tvExpiry = tvExpiry;
    this.tvOrigAmount = tvOrigAmount;
    this.tvQuizQuestion = tvQuizQuestion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching. With a null parent, LayoutInflater creates no
   * layout params for the root from its layout_ attributes.
   */
  @NonNull
  public static DialogQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static DialogQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout's
    // own root rather than the parent, while a non-null parent still supplies layout params for
    // it. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.dialog_quiz, parent, false);
    // The root is added as the parent's last child before bind runs, so if a required view is
    // missing, the exception is thrown after the root is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated root, not only one from inflate. The root must be a
   * ConstraintLayout holding every required ID among its descendants, or this throws.
   */
  @NonNull
  public static DialogQuizBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the ID of the
      // view that was missing. For example, if both amntCont and ivClose are absent, only
      // R.id.amntCont is reported, because lookups stop at the first failure in this order.
      id = R.id.amntCont;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself,
      // returning the first match in child order. It returns null when the root is not a
      // ViewGroup, so such a root fails here and is reported as amntCont.
      LinearLayout amntCont = ViewBindings.findChildViewById(rootView, id);
      if (amntCont == null) {
        break missingId;
      }

      id = R.id.ivBumper;
      AppCompatImageView ivBumper = ViewBindings.findChildViewById(rootView, id);
      if (ivBumper == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCongratsTop;
      AppCompatImageView ivCongratsTop = ViewBindings.findChildViewById(rootView, id);
      if (ivCongratsTop == null) {
        break missingId;
      }

      id = R.id.ivCouponBg;
      AppCompatImageView ivCouponBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponBg == null) {
        break missingId;
      }

      id = R.id.ivDiscountBg;
      AppCompatImageView ivDiscountBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountBg == null) {
        break missingId;
      }

      id = R.id.matCard;
      MaterialCardView matCard = ViewBindings.findChildViewById(rootView, id);
      if (matCard == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is taken as quizContainer directly, because findChildViewById never matches the
      // root itself. The cast throws ClassCastException if the root is not a ConstraintLayout, but
      // only when every earlier lookup has succeeded.
      ConstraintLayout quizContainer = (ConstraintLayout) rootView;

      id = R.id.quizDoneCont;
      ConstraintLayout quizDoneCont = ViewBindings.findChildViewById(rootView, id);
      if (quizDoneCont == null) {
        break missingId;
      }

      id = R.id.quizFinishTopCont;
      ConstraintLayout quizFinishTopCont = ViewBindings.findChildViewById(rootView, id);
      if (quizFinishTopCont == null) {
        break missingId;
      }

      id = R.id.quizInfoCont;
      ConstraintLayout quizInfoCont = ViewBindings.findChildViewById(rootView, id);
      if (quizInfoCont == null) {
        break missingId;
      }

      id = R.id.quizInfoTopCont;
      ConstraintLayout quizInfoTopCont = ViewBindings.findChildViewById(rootView, id);
      if (quizInfoTopCont == null) {
        break missingId;
      }

      id = R.id.quizMiddleCont;
      ConstraintLayout quizMiddleCont = ViewBindings.findChildViewById(rootView, id);
      if (quizMiddleCont == null) {
        break missingId;
      }

      id = R.id.quizQuestionContainer;
      ConstraintLayout quizQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (quizQuestionContainer == null) {
        break missingId;
      }

      id = R.id.quizRcv;
      RecyclerView quizRcv = ViewBindings.findChildViewById(rootView, id);
      if (quizRcv == null) {
        break missingId;
      }

      id = R.id.rcvQuestionNo;
      RecyclerView rcvQuestionNo = ViewBindings.findChildViewById(rootView, id);
      if (rcvQuestionNo == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.startBtn;
      MaterialCardView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.timerBtn;
      MaterialButton timerBtn = ViewBindings.findChildViewById(rootView, id);
      if (timerBtn == null) {
        break missingId;
      }

      id = R.id.topCont;
      ConstraintLayout topCont = ViewBindings.findChildViewById(rootView, id);
      if (topCont == null) {
        break missingId;
      }

      id = R.id.tvBuyNowColor;
      AppCompatTextView tvBuyNowColor = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNowColor == null) {
        break missingId;
      }

      id = R.id.tvCongratsSubTitle;
      AppCompatTextView tvCongratsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratsSubTitle == null) {
        break missingId;
      }

      id = R.id.tvCongratsTitle;
      AppCompatTextView tvCongratsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratsTitle == null) {
        break missingId;
      }

      id = R.id.tvCouponAmountOff;
      AppCompatTextView tvCouponAmountOff = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAmountOff == null) {
        break missingId;
      }

      id = R.id.tvCouponCode;
      AppCompatTextView tvCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tvDisAmount;
      AppCompatTextView tvDisAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDisAmount == null) {
        break missingId;
      }

      id = R.id.tvDiscountEarned;
      AppCompatTextView tvDiscountEarned = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountEarned == null) {
        break missingId;
      }

      id = R.id.tvDiscountEarnedLabel;
      AppCompatTextView tvDiscountEarnedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountEarnedLabel == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      AppCompatTextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvOrigAmount;
      AppCompatTextView tvOrigAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigAmount == null) {
        break missingId;
      }

      id = R.id.tvQuizQuestion;
      AppCompatTextView tvQuizQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizQuestion == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup has passed at this point. The root is cast again for the rootView field,
      // giving the same object already stored as quizContainer.
      return new DialogQuizBinding((ConstraintLayout) rootView, amntCont, ivBumper, ivClose,
          ivCongratsTop, ivCouponBg, ivDiscountBg, matCard, progressBar, quizContainer,
          quizDoneCont, quizFinishTopCont, quizInfoCont, quizInfoTopCont, quizMiddleCont,
          quizQuestionContainer, quizRcv, rcvQuestionNo, seperator, startBtn, timerBtn, topCont,
          tvBuyNowColor, tvCongratsSubTitle, tvCongratsTitle, tvCouponAmountOff, tvCouponCode,
          tvDisAmount, tvDiscountEarned, tvDiscountEarnedLabel, tvExpiry, tvOrigAmount,
          tvQuizQuestion, tvTitle);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
    // message ends in e.g. id/tvExpiry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, makes a layout that no longer matches this class
    // fail at bind time rather than later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
