/*
 * Binds the outgoing chat message layout and exposes its thirteen named child views as typed
 * public fields. These cover the message text and time, an image card, a seperator view and a
 * preview block with its container, image, title, domain and description. The inflate overloads
 * inflate the layout and pass the root to bind. Bind resolves each id in order and throws on the
 * first absent one, naming it. Compared with ItemChatIncomingBinding it adds seperator and has no
 * ivImage, ivVerified or tvUserName.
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

public final class ItemChatOutgoingBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; every public field is a descendant of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final AppCompatImageView ivPreviewImage;

  @NonNull
  public final AppCompatImageView ivYoutubeLogo;

  @NonNull
  public final AppCompatImageView playPause;

  @NonNull
  public final ConstraintLayout previewContainer;

  @NonNull
  public final MaterialCardView rootCont;

  /**
   * Typed as plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final ConstraintLayout topCont;

  /**
   * Must be a SeeMoreTextView or subclass in the layout, or assignment of the lookup result throws
   * ClassCastException.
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

  /**
   * Positional parameters in the same order as the lookups in bind; changing the view set means
   * editing this signature and the call that builds the binding together.
   */
  private ItemChatOutgoingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView imageCard, @NonNull AppCompatImageView ivPreviewImage,
      @NonNull AppCompatImageView ivYoutubeLogo, @NonNull AppCompatImageView playPause,
      @NonNull ConstraintLayout previewContainer, @NonNull MaterialCardView rootCont,
      @NonNull View seperator, @NonNull ConstraintLayout topCont, @NonNull SeeMoreTextView tvMessage,
      @NonNull AppCompatTextView tvPreviewDescription, @NonNull AppCompatTextView tvPreviewDomain,
      @NonNull AppCompatTextView tvPreviewTitle, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.imageCard = imageCard;
    this.ivPreviewImage = ivPreviewImage;
    this.ivYoutubeLogo = ivYoutubeLogo;
    this.playPause = playPause;
    this.previewContainer = previewContainer;
    this.rootCont = rootCont;
    this.seperator = seperator;
    this.topCont = topCont;
    this.tvMessage = tvMessage;
    this.tvPreviewDescription = tvPreviewDescription;
    this.tvPreviewDomain = tvPreviewDomain;
    this.tvPreviewTitle = tvPreviewTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root carries no container layout params.
   */
  @NonNull
  public static ItemChatOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while the inflater is told not to attach; attaching, when
    // requested, happens just below.
    View root = inflater.inflate(R.layout.item_chat_outgoing, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up thirteen ids in a fixed order and returns only if all are found; the first failure
   * ends the search. For example, a layout missing seperator and tvTime reports seperator.
   */
  @NonNull
  public static ItemChatOutgoingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Breaking out of this block skips the return and leaves id holding the id that just failed,
    // which the code after the block reports.
    missingId: {
      id = R.id.imageCard;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.ivPreviewImage;
      AppCompatImageView ivPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewImage == null) {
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

      id = R.id.seperator;
      // Declared as View, so this check only requires that some view with the id exists below the
      // root.
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.topCont;
      ConstraintLayout topCont = ViewBindings.findChildViewById(rootView, id);
      if (topCont == null) {
        break missingId;
      }

      id = R.id.tvMessage;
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

      // Reached only after all thirteen lookups succeeded; the root itself must still be a
      // ConstraintLayout, or the cast throws.
      return new ItemChatOutgoingBinding((ConstraintLayout) rootView, imageCard, ivPreviewImage,
          ivYoutubeLogo, playPause, previewContainer, rootCont, seperator, topCont, tvMessage,
          tvPreviewDescription, tvPreviewDomain, tvPreviewTitle, tvTime);
    }
    // Resolves the failing id to a package:type/entry name, so the message ends in something like
    // id/seperator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
