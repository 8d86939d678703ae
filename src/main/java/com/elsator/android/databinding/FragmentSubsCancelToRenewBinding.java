/*
 * Binds the views of the fragment_subs_cancel_to_renew layout to typed fields so callers can reach
 * them without doing their own lookups. A caller either inflates through an inflate overload,
 * which hands the new root to bind, or passes an already inflated root straight to bind. bind
 * looks up the required ids in a fixed order and builds the object through the private constructor
 * when all of them are found. Otherwise it throws, naming the first absent id. The object holds
 * nothing but view references, all final and set once.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/**
 * Implements ViewBinding, so generic code can reach the inflated hierarchy through getRoot without
 * knowing this concrete type.
 */
public final class FragmentSubsCancelToRenewBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout, kept private and exposed through getRoot, which
   * narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView buyNowCard;

  @NonNull
  public final MaterialCardView childMatCard;

  @NonNull
  public final LinearLayout ctaTitleCont;

  @NonNull
  public final LinearLayout expiryCont;

  @NonNull
  public final AppCompatImageView icSuperSaver;

  /**
   * This is separate from rootView even though both are ConstraintLayout: this one is found by id
   * below the root, while rootView is the root itself.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPlusLogo;

  @NonNull
  public final LinearLayout offCont;

  @NonNull
  public final MaterialCardView planCard;

  @NonNull
  public final FrameLayout planTopLayout;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final AppCompatImageView topImg;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAutoPayTitle;

  @NonNull
  public final AppCompatTextView tvCtaAmount;

  @NonNull
  public final AppCompatTextView tvCtaSubTitle;

  @NonNull
  public final AppCompatTextView tvCtaTitle;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvExpiry;

  @NonNull
  public final AppCompatTextView tvLimitedOffer;

  @NonNull
  public final AppCompatTextView tvOffPerct;

  @NonNull
  public final AppCompatTextView tvOffer;

  @NonNull
  public final AppCompatTextView tvOrigAmount;

  @NonNull
  public final AppCompatTextView tvPlanTitle;

  @NonNull
  public final AppCompatTextView tvSpecialOffer;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come from bind, which has already ruled out null for each argument; the
   * references are stored as given, with no checks here.
   */
  private FragmentSubsCancelToRenewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView buyNowCard, @NonNull MaterialCardView childMatCard,
      @NonNull LinearLayout ctaTitleCont, @NonNull LinearLayout expiryCont,
      @NonNull AppCompatImageView icSuperSaver, @NonNull ConstraintLayout innerLayout,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivPlusLogo,
      @NonNull LinearLayout offCont, @NonNull MaterialCardView planCard,
      @NonNull FrameLayout planTopLayout, @NonNull UIComponentEmptyStates states,
      @NonNull LinearLayout titleCont, @NonNull AppCompatImageView topImg,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvAutoPayTitle,
      @NonNull AppCompatTextView tvCtaAmount, @NonNull AppCompatTextView tvCtaSubTitle,
      @NonNull AppCompatTextView tvCtaTitle, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvExpiry, @NonNull AppCompatTextView tvLimitedOffer,
      @NonNull AppCompatTextView tvOffPerct, @NonNull AppCompatTextView tvOffer,
      @NonNull AppCompatTextView tvOrigAmount, @NonNull AppCompatTextView tvPlanTitle,
      @NonNull AppCompatTextView tvSpecialOffer, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.buyNowCard = buyNowCard;
    this.childMatCard = childMatCard;
    this.ctaTitleCont = ctaTitleCont;
    this.expiryCont = expiryCont;
    this.icSuperSaver = icSuperSaver;
    this.innerLayout = innerLayout;
    this.ivClose = ivClose;
    this.ivPlusLogo = ivPlusLogo;
    this.offCont = offCont;
    this.planCard = planCard;
    this.planTopLayout = planTopLayout;
    this.states = states;
    this.titleCont = titleCont;
    this.topImg = topImg;
    this.tvAmount = tvAmount;
    this.tvAutoPayTitle = tvAutoPayTitle;
    this.tvCtaAmount = tvCtaAmount;
    this.tvCtaSubTitle = tvCtaSubTitle;
    this.tvCtaTitle = tvCtaTitle;
    this.tvDuration = tvDuration;
    this.tvExpiry = tvExpiry;
    this.tvLimitedOffer = tvLimitedOffer;
    this.tvOffPerct = tvOffPerct;
    this.tvOffer = tvOffer;
    this.tvOrigAmount = tvOrigAmount;
    this.tvPlanTitle = tvPlanTitle;
    this.tvSpecialOffer = tvSpecialOffer;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root instance on each call; the covariant return type lets callers use
   * ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater applies no parent-derived layout params to the root and attaches
   * it nowhere, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentSubsCancelToRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since parent.addView is then called; a
   * null parent with true throws NullPointerException.
   */
  @NonNull
  public static FragmentSubsCancelToRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while the attach
    // decision is left to the step below.
    View root = inflater.inflate(R.layout.fragment_subs_cancel_to_renew, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if bind then throws for a missing id, the root
      // is already in parent's hierarchy.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, not just one inflated here. The root
   * itself must be a ConstraintLayout, or the cast in the return throws ClassCastException after
   * all lookups succeed.
   */
  @NonNull
  public static FragmentSubsCancelToRenewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labelled block works as a jump: a break skips the constructor call and falls through to
    // the throw, with id still holding the resource id of the failed lookup.
    missingId: {
      id = R.id.buyNowCard;
      // findChildViewById searches below the root for the id and returns null when nothing
      // matches. Assigning to a typed local also casts, so a view of another class under this id
      // throws ClassCastException rather than returning null.
      MaterialCardView buyNowCard = ViewBindings.findChildViewById(rootView, id);
      if (buyNowCard == null) {
        break missingId;
      }

      // Lookups run in this fixed order and only the first miss is reported. For example, if
      // buyNowCard is found but childMatCard and ivClose are both absent, the break here leaves id
      // as R.id.childMatCard, and ivClose is never searched.
      id = R.id.childMatCard;
      MaterialCardView childMatCard = ViewBindings.findChildViewById(rootView, id);
      if (childMatCard == null) {
        break missingId;
      }

      id = R.id.ctaTitleCont;
      LinearLayout ctaTitleCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaTitleCont == null) {
        break missingId;
      }

      id = R.id.expiryCont;
      LinearLayout expiryCont = ViewBindings.findChildViewById(rootView, id);
      if (expiryCont == null) {
        break missingId;
      }

      id = R.id.icSuperSaver;
      AppCompatImageView icSuperSaver = ViewBindings.findChildViewById(rootView, id);
      if (icSuperSaver == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPlusLogo;
      AppCompatImageView ivPlusLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusLogo == null) {
        break missingId;
      }

      id = R.id.offCont;
      LinearLayout offCont = ViewBindings.findChildViewById(rootView, id);
      if (offCont == null) {
        break missingId;
      }

      id = R.id.planCard;
      MaterialCardView planCard = ViewBindings.findChildViewById(rootView, id);
      if (planCard == null) {
        break missingId;
      }

      id = R.id.planTopLayout;
      FrameLayout planTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (planTopLayout == null) {
        break missingId;
      }

      id = R.id.states;
      // Typed as the app's UIComponentEmptyStates, so the view under this id must be that class or
      // a subclass for the cast in this assignment to succeed.
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.titleCont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

      id = R.id.topImg;
      AppCompatImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAutoPayTitle;
      AppCompatTextView tvAutoPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPayTitle == null) {
        break missingId;
      }

      id = R.id.tvCtaAmount;
      AppCompatTextView tvCtaAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaAmount == null) {
        break missingId;
      }

      id = R.id.tvCtaSubTitle;
      AppCompatTextView tvCtaSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaSubTitle == null) {
        break missingId;
      }

      id = R.id.tvCtaTitle;
      AppCompatTextView tvCtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaTitle == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      AppCompatTextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvLimitedOffer;
      AppCompatTextView tvLimitedOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedOffer == null) {
        break missingId;
      }

      id = R.id.tvOffPerct;
      AppCompatTextView tvOffPerct = ViewBindings.findChildViewById(rootView, id);
      if (tvOffPerct == null) {
        break missingId;
      }

      id = R.id.tvOffer;
      AppCompatTextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      id = R.id.tvOrigAmount;
      AppCompatTextView tvOrigAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigAmount == null) {
        break missingId;
      }

      id = R.id.tvPlanTitle;
      AppCompatTextView tvPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      id = R.id.tvSpecialOffer;
      AppCompatTextView tvSpecialOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOffer == null) {
        break missingId;
      }

      // This is the last lookup; getting past its check means each earlier one also returned
      // non-null, which is what the constructor's @NonNull parameters rely on.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentSubsCancelToRenewBinding((ConstraintLayout) rootView, buyNowCard,
          childMatCard, ctaTitleCont, expiryCont, icSuperSaver, innerLayout, ivClose, ivPlusLogo,
          offCont, planCard, planTopLayout, states, titleCont, topImg, tvAmount, tvAutoPayTitle,
          tvCtaAmount, tvCtaSubTitle, tvCtaTitle, tvDuration, tvExpiry, tvLimitedOffer, tvOffPerct,
          tvOffer, tvOrigAmount, tvPlanTitle, tvSpecialOffer, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with the resource name appended, so a crash log points to
    // the exact layout id the hierarchy lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
