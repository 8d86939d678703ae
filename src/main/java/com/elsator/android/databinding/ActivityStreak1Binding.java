/*
 * Gives typed, final access to the views of the activity_streak_1 layout, whose root must be a
 * ConstraintLayout. The inflate methods inflate that layout and pass its root to bind. bind looks
 * up nine child views by id in a fixed order, stops at the first that is absent, and throws a
 * NullPointerException naming it; otherwise it hands them all to the private constructor.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.TextViewOutline;
import com.elsator.android.views.widgets.UIEmptyState;

public final class ActivityStreak1Binding implements ViewBinding {
  /**
   * No public field duplicates this root, so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView ctaCard;

  @NonNull
  public final AppCompatImageView ivFire;

  @NonNull
  public final RecyclerView rcvDayItems;

  @NonNull
  public final AppCompatTextView tvCardSubTitle;

  @NonNull
  public final AppCompatTextView tvCardTitle;

  @NonNull
  public final AppCompatTextView tvCtaTitle;

  /**
   * tv_day must be a TextViewOutline in the layout; a view of another class fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final TextViewOutline tvDay;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final UIEmptyState uiState;

  /**
   * Private, so a binding exists only after bind has found all nine views.
   */
  private ActivityStreak1Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView ctaCard, @NonNull AppCompatImageView ivFire,
      @NonNull RecyclerView rcvDayItems, @NonNull AppCompatTextView tvCardSubTitle,
      @NonNull AppCompatTextView tvCardTitle, @NonNull AppCompatTextView tvCtaTitle,
      @NonNull TextViewOutline tvDay, @NonNull AppCompatTextView tvTitle,
      @NonNull UIEmptyState uiState) {
    this.rootView = rootView;
    this.ctaCard = ctaCard;
    this.ivFire = ivFire;
    this.rcvDayItems = rcvDayItems;
    this.tvCardSubTitle = tvCardSubTitle;
    this.tvCardTitle = tvCardTitle;
    this.tvCtaTitle = tvCtaTitle;
    this.tvDay = tvDay;
    this.tvTitle = tvTitle;
    this.uiState = uiState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreak1Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does no attaching, so placing the returned root is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreak1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root, not parent. parent only supplies
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_streak_1, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreak1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each failed check breaks out of this block with id still set. That skips the return and
    // reaches the exception below.
    missingId: {
      // Order matters for reporting: with both cta_card and tv_title absent, cta_card is the one
      // named.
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

      // The cast throws ClassCastException if rootView is not a ConstraintLayout. It runs only
      // after all nine lookups succeed, so a missing view is reported before a wrong root type.
      return new ActivityStreak1Binding((ConstraintLayout) rootView, ctaCard, ivFire, rcvDayItems,
          tvCardSubTitle, tvCardTitle, tvCtaTitle, tvDay, tvTitle, uiState);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
