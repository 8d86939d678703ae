/*
 * Binds the incoming chat message layout, exposing fifteen named child views as typed public
 * fields. These cover the message text, time and user name, the card and image views, and a
 * preview block made of a container, an image, a title, a domain and a description. Inflation goes
 * through the inflate overloads, which always end in bind. Bind looks up every id in a fixed order
 * and throws on the first one that is absent. Unlike ItemChatOutgoingBinding, it also binds
 * ivImage, ivVerified and tvUserName, and it has no seperator view.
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
import com.elsator.android.views.widgets.SeeMoreTextView;

public final class ItemChatIncomingBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the other fields are the children found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPreviewImage;

  @NonNull
  public final AppCompatImageView ivVerified;

  @NonNull
  public final AppCompatImageView ivYoutubeLogo;

  @NonNull
  public final AppCompatImageView playPause;

  @NonNull
  public final ConstraintLayout previewContainer;

  @NonNull
  public final MaterialCardView rootCont;

  @NonNull
  public final ConstraintLayout topCont;

  /**
   * Typed as SeeMoreTextView, so the view with this id must be that class or a subclass, otherwise
   * the generic lookup result fails the cast with ClassCastException when it is assigned.
   */
  @NonNull
  public final SeeMoreTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvPreviewDescription;

  @NonNull
  public final AppCompatTextView tvPreviewDomain;

  @NonNull
  public final AppCompatTextView tvPreviewTitle;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * The parameters are positional, in the same order as the lookups in bind, so adding or
   * reordering a view means changing both this signature and the constructor call at the end of
   * bind.
   */
  private ItemChatIncomingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView imageCard, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivPreviewImage, @NonNull AppCompatImageView ivVerified,
      @NonNull AppCompatImageView ivYoutubeLogo, @NonNull AppCompatImageView playPause,
      @NonNull ConstraintLayout previewContainer, @NonNull MaterialCardView rootCont,
      @NonNull ConstraintLayout topCont, @NonNull SeeMoreTextView tvMessage,
      @NonNull AppCompatTextView tvPreviewDescription, @NonNull AppCompatTextView tvPreviewDomain,
      @NonNull AppCompatTextView tvPreviewTitle, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.imageCard = imageCard;
    this.ivImage = ivImage;
    this.ivPreviewImage = ivPreviewImage;
    this.ivVerified = ivVerified;
    this.ivYoutubeLogo = ivYoutubeLogo;
    this.playPause = playPause;
    this.previewContainer = previewContainer;
    this.rootCont = rootCont;
    this.topCont = topCont;
    this.tvMessage = tvMessage;
    this.tvPreviewDescription = tvPreviewDescription;
    this.tvPreviewDomain = tvPreviewDomain;
    this.tvPreviewTitle = tvPreviewTitle;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root has no container layout params until it is
   * added somewhere.
   */
  @NonNull
  public static ItemChatIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater does not attach; attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.item_chat_incoming, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView, so
    // callers that attach must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the root's descendants for one id and breaks out on the first miss, so
   * later ids are never checked. For example, if both tvTime and tvUserName were absent, only
   * tvTime would be reported.
   */
  @NonNull
  public static ItemChatIncomingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The labeled block lets each of the fifteen checks share one error path, with id holding
    // whichever id failed last.
    missingId: {
      id = R.id.imageCard;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPreviewImage;
      AppCompatImageView ivPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewImage == null) {
        break missingId;
      }

      id = R.id.ivVerified;
      AppCompatImageView ivVerified = ViewBindings.findChildViewById(rootView, id);
      if (ivVerified == null) {
        break missingId;
      }

      id = R.id.ivYoutubeLogo;
      AppCompatImageView ivYoutubeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutubeLogo == null) {
        break missingId;
      }

      id = R.id.playPause;
      AppCompatImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      ConstraintLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.rootCont;
      MaterialCardView rootCont = ViewBindings.findChildViewById(rootView, id);
      if (rootCont == null) {
        break missingId;
      }

      id = R.id.topCont;
      ConstraintLayout topCont = ViewBindings.findChildViewById(rootView, id);
      if (topCont == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      // The declared type drives the generic lookup, so a plain text view under this id would fail
      // here with ClassCastException rather than the missing-view error.
      SeeMoreTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvPreviewDescription;
      AppCompatTextView tvPreviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewDescription == null) {
        break missingId;
      }

      id = R.id.tvPreviewDomain;
      AppCompatTextView tvPreviewDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewDomain == null) {
        break missingId;
      }

      id = R.id.tvPreviewTitle;
      AppCompatTextView tvPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast still requires the root itself
      // to be a ConstraintLayout.
      return new ItemChatIncomingBinding((ConstraintLayout) rootView, imageCard, ivImage,
          ivPreviewImage, ivVerified, ivYoutubeLogo, playPause, previewContainer, rootCont, topCont,
          tvMessage, tvPreviewDescription, tvPreviewDomain, tvPreviewTitle, tvTime, tvUserName);
    }
    // Turns the failing id into a name of the form package:type/entry for the message, for
    // instance one ending in id/ivVerified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
