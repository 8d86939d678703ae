/*
 * Binds the activity_pay_wall_courses layout to typed fields: 23 descendant views found by ID,
 * plus the ConstraintLayout root. The inflate overloads inflate the layout without attaching it,
 * add it to the parent only if asked, and then pass the root to bind. bind looks up each required
 * view in a fixed order and builds the binding only if every lookup succeeds. The first missing ID
 * stops the search and is reported by resource name in the exception.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentVideoPlayer2;
import com.elsator.android.views.widgets.UIEmptyState;

public final class ActivityPayWallCoursesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buyCtaSep;

  @NonNull
  public final MaterialCardView buyNowBtn;

  @NonNull
  public final LinearLayout buyNowBtnInnerCont;

  @NonNull
  public final ConstraintLayout ctaCont;

  @NonNull
  public final MaterialButton ctaUnlock;

  @NonNull
  public final LinearLayout infoCont;

  @NonNull
  public final AppCompatTextView ivBtnArrow;

  @NonNull
  public final AppCompatImageView ivCtaIcon;

  @NonNull
  public final ConstraintLayout mainCont;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rcvSyllabus;

  @NonNull
  public final MaterialCardView rcvcard;

  /**
   * Not looked up by ID: bind fills it with the root cast to ConstraintLayout, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootCont;

  @NonNull
  public final AppCompatTextView tvAmount1;

  @NonNull
  public final AppCompatTextView tvAmountType;

  @NonNull
  public final AppCompatTextView tvBottomCta;

  @NonNull
  public final AppCompatTextView tvBuyNowColor;

  @NonNull
  public final AppCompatTextView tvDays;

  @NonNull
  public final AppCompatTextView tvModules;

  @NonNull
  public final AppCompatTextView tvSyllabusTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final UIEmptyState uiState;

  @NonNull
  public final ConstraintLayout videoCont;

  @NonNull
  public final UIComponentVideoPlayer2 videoPlayer;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private ActivityPayWallCoursesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buyCtaSep, @NonNull MaterialCardView buyNowBtn,
      @NonNull LinearLayout buyNowBtnInnerCont, @NonNull ConstraintLayout ctaCont,
      @NonNull MaterialButton ctaUnlock, @NonNull LinearLayout infoCont,
      @NonNull AppCompatTextView ivBtnArrow, @NonNull AppCompatImageView ivCtaIcon,
      @NonNull ConstraintLayout mainCont, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rcvSyllabus, @NonNull MaterialCardView rcvcard,
      @NonNull ConstraintLayout rootCont, @NonNull AppCompatTextView tvAmount1,
      @NonNull AppCompatTextView tvAmountType, @NonNull AppCompatTextView tvBottomCta,
      @NonNull AppCompatTextView tvBuyNowColor, @NonNull AppCompatTextView tvDays,
      @NonNull AppCompatTextView tvModules, @NonNull AppCompatTextView tvSyllabusTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull UIEmptyState uiState,
      @NonNull ConstraintLayout videoCont, @NonNull UIComponentVideoPlayer2 videoPlayer) {
    this.rootView = rootView;
    this.buyCtaSep = buyCtaSep;
    this.buyNowBtn = buyNowBtn;
    this.buyNowBtnInnerCont = buyNowBtnInnerCont;
    this.ctaCont = ctaCont;
    this.ctaUnlock = ctaUnlock;
    this.infoCont = infoCont;
    this.ivBtnArrow = ivBtnArrow;
    this.ivCtaIcon = ivCtaIcon;
    this.mainCont = mainCont;
    this.nestedScrollView = nestedScrollView;
    this.rcvSyllabus = rcvSyllabus;
    this.rcvcard = rcvcard;
    this.rootCont = rootCont;
    this.tvAmount1 = tvAmount1;
    this.tvAmountType = tvAmountType;
    this.tvBottomCta = tvBottomCta;
    this.tvBuyNowColor = tvBuyNowColor;
    this.tvDays = tvDays;
    this.tvModules = tvModules;
    this.tvSyllabusTitle = tvSyllabusTitle;
    this.tvTitle = tvTitle;
    this.uiState = uiState;
    this.videoCont = videoCont;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayWallCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWallCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because the explicit addView below handles that, and
    // bind then runs on the same root either way. Passing parent still lets the inflater build
    // layout parameters suited to that container.
    View root = inflater.inflate(R.layout.activity_pay_wall_courses, parent, false);
    // When attachToParent is true the caller must supply a parent, because it is dereferenced
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayWallCoursesBinding bind(@NonNull View rootView) {
    // Always holds the last ID tried, so after a failed lookup it names the view that was missing.
    int id;
    // Labeled block: any break leaves with id still set to the failing lookup and falls through to
    // the throw. Only a complete set of views returns from inside the block.
    missingId: {
      id = R.id.buy_cta_sep;
      // Each lookup returns null when no descendant of the root carries the ID. The generic result
      // is cast to the declared type, so a view of another class under that ID fails with a
      // ClassCastException instead.
      View buyCtaSep = ViewBindings.findChildViewById(rootView, id);
      if (buyCtaSep == null) {
        break missingId;
      }

      id = R.id.buy_now_btn;
      MaterialCardView buyNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtn == null) {
        break missingId;
      }

      id = R.id.buy_now_btn_inner_cont;
      LinearLayout buyNowBtnInnerCont = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtnInnerCont == null) {
        break missingId;
      }

      id = R.id.cta_cont;
      ConstraintLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }

      id = R.id.cta_unlock;
      MaterialButton ctaUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ctaUnlock == null) {
        break missingId;
      }

      id = R.id.info_cont;
      LinearLayout infoCont = ViewBindings.findChildViewById(rootView, id);
      if (infoCont == null) {
        break missingId;
      }

      id = R.id.iv_btn_arrow;
      AppCompatTextView ivBtnArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnArrow == null) {
        break missingId;
      }

      id = R.id.iv_cta_icon;
      AppCompatImageView ivCtaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCtaIcon == null) {
        break missingId;
      }

      id = R.id.main_cont;
      ConstraintLayout mainCont = ViewBindings.findChildViewById(rootView, id);
      if (mainCont == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rcv_syllabus;
      RecyclerView rcvSyllabus = ViewBindings.findChildViewById(rootView, id);
      if (rcvSyllabus == null) {
        break missingId;
      }

      id = R.id.rcvcard;
      MaterialCardView rcvcard = ViewBindings.findChildViewById(rootView, id);
      if (rcvcard == null) {
        break missingId;
      }

      // The root is taken by cast rather than by ID, so it can never trigger the missing-ID path.
      // A root that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout rootCont = (ConstraintLayout) rootView;

      id = R.id.tv_amount1;
      AppCompatTextView tvAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount1 == null) {
        break missingId;
      }

      id = R.id.tv_amount_type;
      AppCompatTextView tvAmountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountType == null) {
        break missingId;
      }

      id = R.id.tv_bottom_cta;
      AppCompatTextView tvBottomCta = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCta == null) {
        break missingId;
      }

      id = R.id.tv_buy_now_color;
      AppCompatTextView tvBuyNowColor = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNowColor == null) {
        break missingId;
      }

      id = R.id.tv_days;
      AppCompatTextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_modules;
      AppCompatTextView tvModules = ViewBindings.findChildViewById(rootView, id);
      if (tvModules == null) {
        break missingId;
      }

      id = R.id.tv_syllabus_title;
      AppCompatTextView tvSyllabusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSyllabusTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ui_state;
      UIEmptyState uiState = ViewBindings.findChildViewById(rootView, id);
      if (uiState == null) {
        break missingId;
      }

      id = R.id.video_cont;
      ConstraintLayout videoCont = ViewBindings.findChildViewById(rootView, id);
      if (videoCont == null) {
        break missingId;
      }

      id = R.id.video_player;
      UIComponentVideoPlayer2 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only after all 23 lookups have succeeded; the root is passed twice, as rootView
      // and as rootCont.
      return new ActivityPayWallCoursesBinding((ConstraintLayout) rootView, buyCtaSep, buyNowBtn,
          buyNowBtnInnerCont, ctaCont, ctaUnlock, infoCont, ivBtnArrow, ivCtaIcon, mainCont,
          nestedScrollView, rcvSyllabus, rcvcard, rootCont, tvAmount1, tvAmountType, tvBottomCta,
          tvBuyNowColor, tvDays, tvModules, tvSyllabusTitle, tvTitle, uiState, videoCont,
          videoPlayer);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry. For example,
    // if tv_days is absent, the message names the tv_days entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as an unchecked NullPointerException, so callers of bind and both inflate
    // overloads get no checked exception to handle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
