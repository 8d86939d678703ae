/*
 * Holds typed references to the views of the activity_series_locked_paywall_popup layout. inflate
 * builds the tree from that layout resource, optionally adds it to a parent, and hands it to bind.
 * bind looks up ten required children by id in a fixed order and passes them, with the root, to
 * the private constructor. A binding exists only when all ten were found; otherwise bind throws a
 * NullPointerException naming the first missing id. No field here shares an object with the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

public final class ActivitySeriesLockedPaywallPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView buyNowCard;

  /**
   * Typed as plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final MaterialCardView premiumCard;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final AppCompatImageView topHeader;

  @NonNull
  public final AppCompatTextView tvCtaSubTitle;

  @NonNull
  public final AppCompatTextView tvCtaTitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Called only from bind once every lookup is non-null, so no stored field is ever null.
   */
  private ActivitySeriesLockedPaywallPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView buyNowCard, @NonNull View clickView,
      @NonNull AppCompatImageView ivLock, @NonNull MaterialCardView premiumCard,
      @NonNull UIComponentEmptyStates states, @NonNull AppCompatImageView topHeader,
      @NonNull AppCompatTextView tvCtaSubTitle, @NonNull AppCompatTextView tvCtaTitle,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.buyNowCard = buyNowCard;
    this.clickView = clickView;
    this.ivLock = ivLock;
    this.premiumCard = premiumCard;
    this.states = states;
    this.topHeader = topHeader;
    this.tvCtaSubTitle = tvCtaSubTitle;
    this.tvCtaTitle = tvCtaTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesLockedPaywallPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesLockedPaywallPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching LayoutParams. attachToRoot stays
    // false, and any attach happens just below.
    View root = inflater.inflate(R.layout.activity_series_locked_paywall_popup, parent, false);
    // addView is called on parent directly, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes bind throw after the root has already been attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesLockedPaywallPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks here with id set to that lookup's id. Success returns inside the
    // block, so the lines after it handle only failure.
    missingId: {
      id = R.id.buyNowCard;
      // Null from findChildViewById means no view below the root has this id. A view with this id
      // but of another class throws ClassCastException instead.
      MaterialCardView buyNowCard = ViewBindings.findChildViewById(rootView, id);
      if (buyNowCard == null) {
        break missingId;
      }

      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.ivLock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.premiumCard;
      MaterialCardView premiumCard = ViewBindings.findChildViewById(rootView, id);
      if (premiumCard == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.topHeader;
      AppCompatImageView topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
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

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type fails after all
      // ten lookups have passed.
      return new ActivitySeriesLockedPaywallPopupBinding((ConstraintLayout) rootView, buyNowCard,
          clickView, ivLock, premiumCard, states, topHeader, tvCtaSubTitle, tvCtaTitle, tvSubtitle,
          tvTitle);
    }
    // For example, with only tvCtaTitle absent, the seven earlier lookups succeed, break leaves id
    // at R.id.tvCtaTitle, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
