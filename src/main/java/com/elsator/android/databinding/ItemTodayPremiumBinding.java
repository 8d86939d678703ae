/*
 * Binds the item_today_premium layout, whose root is a FrameLayout, to typed references for its
 * nine named child views. inflate creates the tree from the layout resource and delegates to bind,
 * and bind may also be given a tree inflated elsewhere. The lookups run in a fixed order, and the
 * first one that finds nothing aborts the whole bind with an exception naming that id. A returned
 * binding therefore has every field set. No public field aliases the root, which is reachable only
 * through getRoot().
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemTodayPremiumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout amountCont;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final MaterialCardView premiumCard;

  /**
   * Filled by an id lookup, unlike the root FrameLayout, which bind casts and keeps only for
   * getRoot().
   */
  @NonNull
  public final FrameLayout premiumCont;

  @NonNull
  public final AppCompatTextView tvDiscAmount;

  @NonNull
  public final AppCompatTextView tvOrigAmount;

  @NonNull
  public final AppCompatTextView tvPercent;

  @NonNull
  public final AppCompatTextView tvPlanDesc;

  @NonNull
  public final AppCompatTextView tvPremiumTitle;

  /**
   * Private; bind is the only caller and supplies only non-null views, so no checks are repeated
   * here.
   */
  private ItemTodayPremiumBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout amountCont,
      @NonNull AppCompatImageView ivLogo, @NonNull MaterialCardView premiumCard,
      @NonNull FrameLayout premiumCont, @NonNull AppCompatTextView tvDiscAmount,
      @NonNull AppCompatTextView tvOrigAmount, @NonNull AppCompatTextView tvPercent,
      @NonNull AppCompatTextView tvPlanDesc, @NonNull AppCompatTextView tvPremiumTitle) {
    this.rootView = rootView;
    this.amountCont = amountCont;
    this.ivLogo = ivLogo;
    this.premiumCard = premiumCard;
    this.premiumCont = premiumCont;
    this.tvDiscAmount = tvDiscAmount;
    this.tvOrigAmount = tvOrigAmount;
    this.tvPercent = tvPercent;
    this.tvPlanDesc = tvPlanDesc;
    this.tvPremiumTitle = tvPremiumTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params derived from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for that
    // parent, while the branch below decides whether to attach.
    View root = inflater.inflate(R.layout.item_today_premium, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayPremiumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.amountCont;
      LinearLayout amountCont = ViewBindings.findChildViewById(rootView, id);
      if (amountCont == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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

      id = R.id.tvDiscAmount;
      AppCompatTextView tvDiscAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscAmount == null) {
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

      id = R.id.tvPlanDesc;
      AppCompatTextView tvPlanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDesc == null) {
        break missingId;
      }

      id = R.id.tvPremiumTitle;
      AppCompatTextView tvPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumTitle == null) {
        break missingId;
      }

      // rootView is cast only here, after all nine lookups. A root that is not a FrameLayout
      // therefore fails with ClassCastException only when every child was found.
      return new ItemTodayPremiumBinding((FrameLayout) rootView, amountCont, ivLogo, premiumCard,
          premiumCont, tvDiscAmount, tvOrigAmount, tvPercent, tvPlanDesc, tvPremiumTitle);
    }
    // id names the lookup that broke out of the block. For example, with only premiumCard absent,
    // the message ends in id/premiumCard; an earlier missing view, such as amountCont, would be
    // reported instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
