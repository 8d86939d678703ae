/*
 * Binds item_live_chat_cont to a MaterialCardView card_cta, close and image views, CTA title and
 * title text views, and the root ConstraintLayout, which is also exposed as rootContainer. Callers
 * either inflate a new tree, which is passed to bind, or give an existing root to bind directly.
 * bind checks the children one at a time and throws on the first that is absent, so no partly
 * filled binding is ever built.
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

public final class ItemLiveChatContBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardCta;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvCtaTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemLiveChatContBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardCta, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivImage, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView tvCtaTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cardCta = cardCta;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.rootContainer = rootContainer;
    this.tvCtaTitle = tvCtaTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveChatContBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveChatContBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater, so the returned view is always the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.item_live_chat_cont, parent, false);
    // parent must be non-null when this is true; addView on null throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveChatContBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    // findChildViewById returns null when no view under rootView carries the id. For example, if
    // only tv_cta_title is absent, the first three lookups succeed and the break leaves id set to
    // tv_cta_title for the message.
    missingId: {
      id = R.id.card_cta;
      MaterialCardView cardCta = ViewBindings.findChildViewById(rootView, id);
      if (cardCta == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The same object as rootView, obtained by casting and not by lookup; a non-ConstraintLayout
      // root throws ClassCastException here.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tv_cta_title;
      AppCompatTextView tvCtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemLiveChatContBinding((ConstraintLayout) rootView, cardCta, ivClose, ivImage,
          rootContainer, tvCtaTitle, tvTitle);
    }
    // Turns the numeric id of the first missing child into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
