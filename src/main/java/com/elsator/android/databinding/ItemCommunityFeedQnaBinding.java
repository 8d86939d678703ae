/*
 * Holds typed references to the views of one inflated feed item: header, text, image and video
 * player controls, link preview, and like and comment rows, so callers can reach them without
 * repeated id lookups. Both inflate overloads build the view tree from the layout resource, then
 * pass the root to bind. bind resolves every required child by id and either calls the private
 * constructor or throws, naming the first id it could not find. Every reference is final, so after
 * bind succeeds the instance always points at the same views, and getRoot returns the view that
 * was bound.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.SeeMoreTextView;
import com.elsator.android.views.widgets.UIComponentPreviewLink;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot. Only bind creates
 * instances, because the constructor is private.
 */
public final class ItemCommunityFeedQnaBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to its layout type. getRoot returns this, and it is the
   * same object as rootContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addCommentCont;

  @NonNull
  public final ConstraintLayout bottomCont;

  @NonNull
  public final LinearLayout commentCont;

  @NonNull
  public final ConstraintLayout headerCont;

  @NonNull
  public final AppCompatImageView ivComment;

  @NonNull
  public final AppCompatImageView ivFullscreen;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivMute;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivUserImage;

  /**
   * This field is typed as a text view, not an image view. The lookup in bind throws
   * ClassCastException if the view with this id is some other class.
   */
  @NonNull
  public final AppCompatTextView ivWhatsappShare;

  @NonNull
  public final LinearLayout lastCommtCont;

  @NonNull
  public final LinearLayout likeCont;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Only the view is held here. This class attaches no player to it.
   */
  @NonNull
  public final PlayerView mPlayer;

  @NonNull
  public final MaterialCardView middleCont;

  @NonNull
  public final UIComponentPreviewLink previewLinkLayout;

  /**
   * bind never looks this up by id. It casts the root into this field, so the field and getRoot
   * are one object.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvCommentCount;

  @NonNull
  public final AppCompatTextView tvLastComm;

  @NonNull
  public final AppCompatTextView tvLastCommUserName;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  @NonNull
  public final AppCompatTextView tvQuestionLabel;

  @NonNull
  public final SeeMoreTextView tvText;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final View videoOverlay;

  @NonNull
  public final ProgressBar videoProgress;

  /**
   * Stores views that bind has already resolved. The argument order must match bind's call
   * exactly: many parameters share a type, so swapping two would still compile but would wire the
   * wrong view into a field.
   */
  private ItemCommunityFeedQnaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addCommentCont, @NonNull ConstraintLayout bottomCont,
      @NonNull LinearLayout commentCont, @NonNull ConstraintLayout headerCont,
      @NonNull AppCompatImageView ivComment, @NonNull AppCompatImageView ivFullscreen,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivMenu, @NonNull AppCompatImageView ivMute,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivUserImage,
      @NonNull AppCompatTextView ivWhatsappShare, @NonNull LinearLayout lastCommtCont,
      @NonNull LinearLayout likeCont, @NonNull View line1, @NonNull View line2,
      @NonNull PlayerView mPlayer, @NonNull MaterialCardView middleCont,
      @NonNull UIComponentPreviewLink previewLinkLayout, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView tvCommentCount, @NonNull AppCompatTextView tvLastComm,
      @NonNull AppCompatTextView tvLastCommUserName, @NonNull AppCompatTextView tvLikeCount,
      @NonNull AppCompatTextView tvQuestionLabel, @NonNull SeeMoreTextView tvText,
      @NonNull AppCompatTextView tvUserName, @NonNull View videoOverlay,
      @NonNull ProgressBar videoProgress) {
    this.rootView = rootView;
    this.addCommentCont = addCommentCont;
    this.bottomCont = bottomCont;
    this.commentCont = commentCont;
    this.headerCont = headerCont;
    this.ivComment = ivComment;
    this.ivFullscreen = ivFullscreen;
    this.ivImage = ivImage;
    this.ivLike = ivLike;
    this.ivMenu = ivMenu;
    this.ivMute = ivMute;
    this.ivPlay = ivPlay;
    this.ivUserImage = ivUserImage;
    this.ivWhatsappShare = ivWhatsappShare;
    this.lastCommtCont = lastCommtCont;
    this.likeCont = likeCont;
    this.line1 = line1;
    this.line2 = line2;
    this.mPlayer = mPlayer;
    this.middleCont = middleCont;
    this.previewLinkLayout = previewLinkLayout;
    this.rootContainer = rootContainer;
    this.tvCommentCount = tvCommentCount;
    this.tvLastComm = tvLastComm;
    this.tvLastCommUserName = tvLastCommUserName;
    this.tvLikeCount = tvLikeCount;
    this.tvQuestionLabel = tvQuestionLabel;
    this.tvText = tvText;
    this.tvUserName = tvUserName;
    this.videoOverlay = videoOverlay;
    this.videoProgress = videoProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root rather than searching again, so repeated calls give the same
    // instance.
    return rootView;
  }

  @NonNull
  public static ItemCommunityFeedQnaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes have no container to build LayoutParams
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityFeedQnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to build layout params
    // and returns the item root itself, not the parent. Attaching, if requested, happens in the
    // next step.
    View root = inflater.inflate(R.layout.item_community_feed_qna, parent, false);
    if (attachToParent) {
      // A parent that is not null is required whenever attachToParent is true, because addView is
      // called on it directly.
      parent.addView(root);
    }
    // bind runs after any attach. If a view is missing, the exception is thrown while the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * Accepts any view tree inflated from this layout. A found view of the wrong class, or a root
   * that is not a ConstraintLayout, throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ItemCommunityFeedQnaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // id is reassigned just before each lookup, so when a break happens it still holds the id that
    // failed. For example, if tvLikeCount is absent, the 23 earlier lookups succeed and id equals
    // R.id.tvLikeCount at the throw.
    missingId: {
      id = R.id.addCommentCont;
      // findChildViewById searches the root's children, not the root itself. It returns null for a
      // root that is not a ViewGroup, so such a root stops at this first lookup. The generic
      // return type is inferred from the variable.
      LinearLayout addCommentCont = ViewBindings.findChildViewById(rootView, id);
      if (addCommentCont == null) {
        break missingId;
      }

      id = R.id.bottomCont;
      ConstraintLayout bottomCont = ViewBindings.findChildViewById(rootView, id);
      if (bottomCont == null) {
        break missingId;
      }

      id = R.id.commentCont;
      LinearLayout commentCont = ViewBindings.findChildViewById(rootView, id);
      if (commentCont == null) {
        break missingId;
      }

      id = R.id.headerCont;
      ConstraintLayout headerCont = ViewBindings.findChildViewById(rootView, id);
      if (headerCont == null) {
        break missingId;
      }

      id = R.id.ivComment;
      AppCompatImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivFullscreen;
      AppCompatImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivLike;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivMute;
      AppCompatImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      AppCompatImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.ivWhatsappShare;
      // The variable's type fixes the expected class. A view that is not a text view fails the
      // implicit cast here rather than breaking out.
      AppCompatTextView ivWhatsappShare = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsappShare == null) {
        break missingId;
      }

      id = R.id.lastCommtCont;
      LinearLayout lastCommtCont = ViewBindings.findChildViewById(rootView, id);
      if (lastCommtCont == null) {
        break missingId;
      }

      id = R.id.likeCont;
      LinearLayout likeCont = ViewBindings.findChildViewById(rootView, id);
      if (likeCont == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.mPlayer;
      PlayerView mPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mPlayer == null) {
        break missingId;
      }

      id = R.id.middleCont;
      MaterialCardView middleCont = ViewBindings.findChildViewById(rootView, id);
      if (middleCont == null) {
        break missingId;
      }

      id = R.id.previewLinkLayout;
      UIComponentPreviewLink previewLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLinkLayout == null) {
        break missingId;
      }

      // The root cannot be matched by findChildViewById, which searches only below it, so it is
      // cast instead. This cast runs after 20 lookups, so a missing view among those is reported
      // before a wrong root type would be.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvCommentCount;
      AppCompatTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvLastComm;
      AppCompatTextView tvLastComm = ViewBindings.findChildViewById(rootView, id);
      if (tvLastComm == null) {
        break missingId;
      }

      id = R.id.tvLastCommUserName;
      AppCompatTextView tvLastCommUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastCommUserName == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvQuestionLabel;
      AppCompatTextView tvQuestionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionLabel == null) {
        break missingId;
      }

      id = R.id.tvText;
      SeeMoreTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.videoOverlay;
      View videoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoOverlay == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as rootContainer, which makes those two
      // fields the same object.
      return new ItemCommunityFeedQnaBinding((ConstraintLayout) rootView, addCommentCont,
          bottomCont, commentCont, headerCont, ivComment, ivFullscreen, ivImage, ivLike, ivMenu,
          ivMute, ivPlay, ivUserImage, ivWhatsappShare, lastCommtCont, likeCont, line1, line2,
          mPlayer, middleCont, previewLinkLayout, rootContainer, tvCommentCount, tvLastComm,
          tvLastCommUserName, tvLikeCount, tvQuestionLabel, tvText, tvUserName, videoOverlay,
          videoProgress);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A required view that is absent from the layout is reported as NullPointerException and not
    // as a null field. This gives callers a non-null guarantee on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
