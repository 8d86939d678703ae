/*
 * Gives typed, final access to the views of the activity_streak layout, whose root must be a
 * CommonMotionLayout. Either inflate method ends in bind. bind looks up ten child views by id,
 * takes the root itself by a cast, and throws a NullPointerException naming the first id that is
 * absent. Once every view is found, the private constructor stores them in final public fields,
 * with the root kept both privately and as rootContainer.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.CommonMotionLayout;
import com.elsator.android.views.widgets.TextViewOutline;
import com.elsator.android.views.widgets.UIEmptyState;

public final class ActivityStreakBinding implements ViewBinding {
  /**
   * Same object as rootContainer; kept private and returned by getRoot typed as
   * CommonMotionLayout.
   */
  @NonNull
  private final CommonMotionLayout rootView;

  @NonNull
  public final MaterialCardView bannerCard;

  @NonNull
  public final MaterialCardView ctaCard;

  @NonNull
  public final AppCompatImageView ivFire;

  @NonNull
  public final RecyclerView rcvDayItems;

  /**
   * Filled by casting the root rather than by lookup, since findChildViewById searches only below
   * the root.
   */
  @NonNull
  public final CommonMotionLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvCardSubTitle;

  @NonNull
  public final AppCompatTextView tvCardTitle;

  @NonNull
  public final AppCompatTextView tvCtaTitle;

  @NonNull
  public final TextViewOutline tvDay;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final UIEmptyState uiState;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityStreakBinding(@NonNull CommonMotionLayout rootView,
      @NonNull MaterialCardView bannerCard, @NonNull MaterialCardView ctaCard,
      @NonNull AppCompatImageView ivFire, @NonNull RecyclerView rcvDayItems,
      @NonNull CommonMotionLayout rootContainer, @NonNull AppCompatTextView tvCardSubTitle,
      @NonNull AppCompatTextView tvCardTitle, @NonNull AppCompatTextView tvCtaTitle,
      @NonNull TextViewOutline tvDay, @NonNull AppCompatTextView tvTitle,
      @NonNull UIEmptyState uiState) {
    this.rootView = rootView;
    this.bannerCard = bannerCard;
    this.ctaCard = ctaCard;
    this.ivFire = ivFire;
    this.rcvDayItems = rcvDayItems;
    this.rootContainer = rootContainer;
    this.tvCardSubTitle = tvCardSubTitle;
    this.tvCardTitle = tvCardTitle;
    this.tvCtaTitle = tvCtaTitle;
    this.tvDay = tvDay;
    this.tvTitle = tvTitle;
    this.uiState = uiState;
  }

  @Override
  @NonNull
  public CommonMotionLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no container layout params and is left unattached for the
   * caller to place.
   */
  @NonNull
  public static ActivityStreakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent. parent
    // only informs layout params, and attaching follows separately.
    View root = inflater.inflate(R.layout.activity_streak, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreakBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Breaking out leaves id at the failing lookup and skips the return, so execution reaches the
    // exception.
    missingId: {
      // Lookups run in this order; with both banner_card and tv_title absent, banner_card is the
      // one reported.
      id = R.id.banner_card;
      MaterialCardView bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }

      id = R.id.cta_card;
      MaterialCardView ctaCard = ViewBindings.findChildViewById(rootView, id);
      if (ctaCard == null) {
        break missingId;
      }

      id = R.id.iv_fire;
      AppCompatImageView ivFire = ViewBindings.findChildViewById(rootView, id);
      if (ivFire == null) {
        break missingId;
      }

      id = R.id.rcv_day_items;
      RecyclerView rcvDayItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvDayItems == null) {
        break missingId;
      }

      // A root that is not a CommonMotionLayout throws ClassCastException here. That happens after
      // the first four lookups pass and before tv_card_sub_title is checked.
      CommonMotionLayout rootContainer = (CommonMotionLayout) rootView;

      id = R.id.tv_card_sub_title;
      AppCompatTextView tvCardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      AppCompatTextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_cta_title;
      AppCompatTextView tvCtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaTitle == null) {
        break missingId;
      }

      id = R.id.tv_day;
      // tv_day must be a TextViewOutline; a view of another class fails with ClassCastException on
      // this assignment.
      TextViewOutline tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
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

      // The second cast of the same root fills the private field, so getRoot and rootContainer
      // return one object.
      return new ActivityStreakBinding((CommonMotionLayout) rootView, bannerCard, ctaCard, ivFire,
          rcvDayItems, rootContainer, tvCardSubTitle, tvCardTitle, tvCtaTitle, tvDay, tvTitle,
          uiState);
    }
    // getResourceName yields the package:type/entry name of the failed id, so the message names
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
