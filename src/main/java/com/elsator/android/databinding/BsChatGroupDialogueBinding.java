/*
 * Binds the view tree of R.layout.bs_chat_group_dialogue, rooted at a ConstraintLayout, to twelve
 * final fields. These cover two card views, image and text views, a RecyclerView, a LinearLayout
 * and a nested ConstraintLayout. Both inflate overloads end in bind, which resolves every id below
 * the root and stops at the first id it cannot resolve. The class sets no adapter, text or
 * listener on any view; it only hands out references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class BsChatGroupDialogueBinding implements ViewBinding {
  /**
   * The outer root, distinct from topLayout, which is a second ConstraintLayout found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView buyNowBtnColor;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivElsatorWhatsappLogo;

  @NonNull
  public final LinearLayout layout;

  /**
   * This class sets no adapter on the list, so whatever creates the binding must supply one before
   * items appear.
   */
  @NonNull
  public final RecyclerView rcvPoints;

  @NonNull
  public final MaterialCardView topContainer;

  /**
   * Nested below the root. getRoot never returns this view.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final AppCompatTextView tvBuyNowAmountColor;

  @NonNull
  public final AppCompatTextView tvBuyNowColor;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Private, so only bind can create an instance, and only once all twelve views have been
   * resolved.
   */
  private BsChatGroupDialogueBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView buyNowBtnColor, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivElsatorWhatsappLogo, @NonNull LinearLayout layout,
      @NonNull RecyclerView rcvPoints, @NonNull MaterialCardView topContainer,
      @NonNull ConstraintLayout topLayout, @NonNull AppCompatTextView tvBuyNowAmountColor,
      @NonNull AppCompatTextView tvBuyNowColor, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.buyNowBtnColor = buyNowBtnColor;
    this.ivClose = ivClose;
    this.ivElsatorWhatsappLogo = ivElsatorWhatsappLogo;
    this.layout = layout;
    this.rcvPoints = rcvPoints;
    this.topContainer = topContainer;
    this.topLayout = topLayout;
    this.tvBuyNowAmountColor = tvBuyNowAmountColor;
    this.tvBuyNowColor = tvBuyNowColor;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsChatGroupDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent for layout params and nothing is added to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsChatGroupDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is left to the explicit addView
    // below, so inflate returns the new root itself.
    View root = inflater.inflate(R.layout.bs_chat_group_dialogue, parent, false);
    // This branch calls addView on parent directly, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsChatGroupDialogueBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it still holds the id that failed.
    int id;
    missingId: {
      // Lookups run in the fixed order below. If buyNowBtnColor resolves but ivClose does not, the
      // break leaves id = R.id.ivClose and the ten later ids are never searched.
      id = R.id.buyNowBtnColor;
      MaterialCardView buyNowBtnColor = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBtnColor == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivElsatorWhatsappLogo;
      AppCompatImageView ivElsatorWhatsappLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivElsatorWhatsappLogo == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.rcvPoints;
      RecyclerView rcvPoints = ViewBindings.findChildViewById(rootView, id);
      if (rcvPoints == null) {
        break missingId;
      }

      id = R.id.topContainer;
      MaterialCardView topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // The search covers the root's descendants, so a nested container resolves by id like any
      // leaf view.
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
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

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the root of the passed view is a ConstraintLayout. Any other root type
      // throws ClassCastException after all lookups have passed.
      return new BsChatGroupDialogueBinding((ConstraintLayout) rootView, buyNowBtnColor, ivClose,
          ivElsatorWhatsappLogo, layout, rcvPoints, topContainer, topLayout, tvBuyNowAmountColor,
          tvBuyNowColor, tvSubTitle, tvTitle, view);
    }
    // Converts the failed id to a resource name, such as "<package>:id/ivClose", so the exception
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
