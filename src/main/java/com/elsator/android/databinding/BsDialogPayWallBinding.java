/*
 * Holds typed references to the views of the bs_dialog_pay_wall layout, so callers can reach them
 * without their own id lookups. An instance is built one way only: either inflate overload turns
 * the layout into a view tree and hands its root to bind. bind finds each required child by id and
 * only then calls the private constructor. A binding therefore has all sixteen child references
 * non-null, or it is never created, because bind throws on the first missing id. The fields point
 * at the live views in the tree, so a change made through a field shows on screen.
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

public final class BsDialogPayWallBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot. bind casts its argument to
   * this type, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomCont;

  @NonNull
  public final View buyCtaSep;

  @NonNull
  public final MaterialCardView buyNowBtnColor;

  @NonNull
  public final LinearLayout buyNowBtnInnerCont;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivInfoError;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final MaterialButton offBtn;

  @NonNull
  public final ProgressBar preloader;

  @NonNull
  public final RecyclerView rcvPlans;

  @NonNull
  public final ConstraintLayout topHeader;

  @NonNull
  public final AppCompatTextView tvBuyNowAmountColor;

  @NonNull
  public final AppCompatTextView tvBuyNowColor;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvSubTitle1;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the references handed over by bind without any checks. Because the constructor is
   * private, bind is its only caller, and that is what guarantees every field was found.
   */
  private BsDialogPayWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomCont, @NonNull View buyCtaSep,
      @NonNull MaterialCardView buyNowBtnColor, @NonNull LinearLayout buyNowBtnInnerCont,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivInfoError,
      @NonNull AppCompatImageView ivLogo, @NonNull MaterialButton offBtn,
      @NonNull ProgressBar preloader, @NonNull RecyclerView rcvPlans,
      @NonNull ConstraintLayout topHeader, @NonNull AppCompatTextView tvBuyNowAmountColor,
      @NonNull AppCompatTextView tvBuyNowColor, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvSubTitle1, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bottomCont = bottomCont;
    this.buyCtaSep = buyCtaSep;
    this.buyNowBtnColor = buyNowBtnColor;
    this.buyNowBtnInnerCont = buyNowBtnInnerCont;
    this.ivClose = ivClose;
    this.ivInfoError = ivInfoError;
    this.ivLogo = ivLogo;
    this.offBtn = offBtn;
    this.preloader = preloader;
    this.rcvPlans = rcvPlans;
    this.topHeader = topHeader;
    this.tvBuyNowAmountColor = tvBuyNowAmountColor;
    this.tvBuyNowColor = tvBuyNowColor;
    this.tvSubTitle = tvSubTitle;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogPayWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogPayWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater with false so that it can build layout params suited to
    // that container without attaching the view yet.
    View root = inflater.inflate(R.layout.bs_dialog_pay_wall, parent, false);
    // Attaching is done here by hand with addView after inflation, so attachToParent set to true
    // needs a non-null parent. bind runs on the same root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required ids in a fixed order inside the labelled block. The first lookup that
   * returns null breaks out with id still holding that view's id, so only that one id is reported
   * even if more are missing. When all sixteen are found, the return inside the block ends the
   * method.
   */
  @NonNull
  public static BsDialogPayWallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomCont;
      ConstraintLayout bottomCont = ViewBindings.findChildViewById(rootView, id);
      if (bottomCont == null) {
        break missingId;
      }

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

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivInfoError;
      AppCompatImageView ivInfoError = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoError == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.offBtn;
      MaterialButton offBtn = ViewBindings.findChildViewById(rootView, id);
      if (offBtn == null) {
        break missingId;
      }

      id = R.id.preloader;
      ProgressBar preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.rcvPlans;
      RecyclerView rcvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rcvPlans == null) {
        break missingId;
      }

      id = R.id.topHeader;
      ConstraintLayout topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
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

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle1;
      AppCompatTextView tvSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BsDialogPayWallBinding((ConstraintLayout) rootView, bottomCont, buyCtaSep,
          buyNowBtnColor, buyNowBtnInnerCont, ivClose, ivInfoError, ivLogo, offBtn, preloader,
          rcvPlans, topHeader, tvBuyNowAmountColor, tvBuyNowColor, tvSubTitle, tvSubTitle1,
          tvTitle);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/name
    // form, so a missing tvTitle, for example, is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with that name, so a layout lacking one of these ids fails here
    // instead of later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
