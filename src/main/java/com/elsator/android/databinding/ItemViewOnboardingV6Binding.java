/*
 * Wraps the views of the item_view_onboarding_v6 layout in one object so callers reach each child
 * through a typed field. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up every required child by id in a fixed order and stops at the first one that is absent.
 * The constructor only stores the references, so every binding comes from bind. A missing child
 * ends in a NullPointerException that names its resource instead of a half-filled binding.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemViewOnboardingV6Binding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind passes the same object here and as
   * detailContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Not looked up by id: bind casts the root view itself to ConstraintLayout, so this field and
   * getRoot refer to one view.
   */
  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final LinearLayout doneCont;

  @NonNull
  public final ConstraintLayout imageCont;

  @NonNull
  public final MaterialCardView imgCard1;

  @NonNull
  public final MaterialCardView imgCard2;

  @NonNull
  public final MaterialCardView imgCard3;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final AppCompatImageView ivCorrect;

  @NonNull
  public final AppCompatImageView ivImage1;

  @NonNull
  public final AppCompatImageView ivImage2;

  @NonNull
  public final AppCompatImageView ivImage3;

  @NonNull
  public final AppCompatImageView ivWrong;

  @NonNull
  public final LottieAnimationView ltSuccess;

  @NonNull
  public final AppCompatTextView tvCongrats;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so instances come only from bind, after every reference has been checked for null.
   */
  private ItemViewOnboardingV6Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout detailContainer,
      @NonNull LinearLayout doneCont, @NonNull ConstraintLayout imageCont,
      @NonNull MaterialCardView imgCard1, @NonNull MaterialCardView imgCard2,
      @NonNull MaterialCardView imgCard3, @NonNull ConstraintLayout innerLayout,
      @NonNull AppCompatImageView ivCorrect, @NonNull AppCompatImageView ivImage1,
      @NonNull AppCompatImageView ivImage2, @NonNull AppCompatImageView ivImage3,
      @NonNull AppCompatImageView ivWrong, @NonNull LottieAnimationView ltSuccess,
      @NonNull AppCompatTextView tvCongrats, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.detailContainer = detailContainer;
    this.doneCont = doneCont;
    this.imageCont = imageCont;
    this.imgCard1 = imgCard1;
    this.imgCard2 = imgCard2;
    this.imgCard3 = imgCard3;
    this.innerLayout = innerLayout;
    this.ivCorrect = ivCorrect;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivWrong = ivWrong;
    this.ltSuccess = ltSuccess;
    this.tvCongrats = tvCongrats;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the root's layout parameters against a container,
   * and the root is attached nowhere until the caller adds it.
   */
  @NonNull
  public static ItemViewOnboardingV6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ItemViewOnboardingV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the caller's flag is applied by hand on the next
    // lines. Either way the root is bound, never the parent.
    View root = inflater.inflate(R.layout.item_view_onboarding_v6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewOnboardingV6Binding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that failed. For
    // example, if cardView through ivImage3 are found but ivWrong is not, id equals R.id.ivWrong
    // when the throw is reached.
    int id;
    // Any break from this labeled block skips the return and falls through to the error path below
    // it. The only normal exit is the return inside the block.
    missingId: {
      id = R.id.cardView;
      // findChildViewById searches below rootView and returns null when no view carries the id.
      // That null triggers the break.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout. This happens
      // before the remaining ids are checked.
      ConstraintLayout detailContainer = (ConstraintLayout) rootView;

      id = R.id.doneCont;
      LinearLayout doneCont = ViewBindings.findChildViewById(rootView, id);
      if (doneCont == null) {
        break missingId;
      }

      id = R.id.imageCont;
      ConstraintLayout imageCont = ViewBindings.findChildViewById(rootView, id);
      if (imageCont == null) {
        break missingId;
      }

      id = R.id.imgCard1;
      MaterialCardView imgCard1 = ViewBindings.findChildViewById(rootView, id);
      if (imgCard1 == null) {
        break missingId;
      }

      id = R.id.imgCard2;
      MaterialCardView imgCard2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCard2 == null) {
        break missingId;
      }

      id = R.id.imgCard3;
      MaterialCardView imgCard3 = ViewBindings.findChildViewById(rootView, id);
      if (imgCard3 == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.ivCorrect;
      AppCompatImageView ivCorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivCorrect == null) {
        break missingId;
      }

      id = R.id.ivImage1;
      AppCompatImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.ivImage2;
      AppCompatImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.ivImage3;
      AppCompatImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = R.id.ivWrong;
      AppCompatImageView ivWrong = ViewBindings.findChildViewById(rootView, id);
      if (ivWrong == null) {
        break missingId;
      }

      id = R.id.ltSuccess;
      LottieAnimationView ltSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ltSuccess == null) {
        break missingId;
      }

      id = R.id.tvCongrats;
      AppCompatTextView tvCongrats = ViewBindings.findChildViewById(rootView, id);
      if (tvCongrats == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have returned non-null views. The root is cast again
      // so the same view fills both rootView and detailContainer.
      return new ItemViewOnboardingV6Binding((ConstraintLayout) rootView, cardView, detailContainer,
          doneCont, imageCont, imgCard1, imgCard2, imgCard3, innerLayout, ivCorrect, ivImage1,
          ivImage2, ivImage3, ivWrong, ltSuccess, tvCongrats, tvSubTitle, tvTitle);
    }
    // getResourceName turns the failing numeric id into its full resource name in
    // package:type/entry form. The message therefore shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
