/*
 * Wraps one inflated item_community_feed layout and keeps a typed, final reference to each of its
 * named child views, so callers reach them through fields instead of repeated lookups. Both
 * inflate overloads inflate the layout and hand the root to bind. bind resolves every child by ID
 * in a fixed order and passes them all to the private constructor. A binding is built only when
 * every lookup succeeds; otherwise bind throws a NullPointerException naming the first ID that was
 * not found.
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

import com.elsator.android.R;
import com.elsator.android.views.widgets.SeeMoreTextView;
import com.elsator.android.views.widgets.UIComponentPreviewLink;

/**
 * Each instance belongs to exactly one root view: the fields are final and set once in the
 * constructor, so rebinding a different view means calling bind again.
 */
public final class ItemCommunityFeedBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the layout's top view, which bind requires to be a
   * ConstraintLayout.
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

  @NonNull
  public final AppCompatImageView ivUserProfile;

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

  @NonNull
  public final PlayerView mPlayer;

  @NonNull
  public final ConstraintLayout middleCont;

  @NonNull
  public final UIComponentPreviewLink previewLinkLayout;

  /**
   * Holds the same object as rootView: bind fills it by casting the root rather than by an ID
   * lookup, so this view can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvCommentCount;

  @NonNull
  public final AppCompatTextView tvFollowUser;

  @NonNull
  public final AppCompatTextView tvLastComm;

  @NonNull
  public final AppCompatTextView tvLastCommUserName;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  @NonNull
  public final SeeMoreTextView tvText;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvType;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final View videoOverlay;

  @NonNull
  public final ProgressBar videoProgress;

  @NonNull
  public final View viewDot;

  private ItemCommunityFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addCommentCont, @NonNull ConstraintLayout bottomCont,
      @NonNull LinearLayout commentCont, @NonNull ConstraintLayout headerCont,
      @NonNull AppCompatImageView ivComment, @NonNull AppCompatImageView ivFullscreen,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivMenu, @NonNull AppCompatImageView ivMute,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivUserImage,
      @NonNull AppCompatImageView ivUserProfile, @NonNull AppCompatTextView ivWhatsappShare,
      @NonNull LinearLayout lastCommtCont, @NonNull LinearLayout likeCont, @NonNull View line1,
      @NonNull View line2, @NonNull PlayerView mPlayer, @NonNull ConstraintLayout middleCont,
      @NonNull UIComponentPreviewLink previewLinkLayout, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView tvCommentCount, @NonNull AppCompatTextView tvFollowUser,
      @NonNull AppCompatTextView tvLastComm, @NonNull AppCompatTextView tvLastCommUserName,
      @NonNull AppCompatTextView tvLikeCount, @NonNull SeeMoreTextView tvText,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvType,
      @NonNull AppCompatTextView tvUserName, @NonNull View videoOverlay,
      @NonNull ProgressBar videoProgress, @NonNull View viewDot) {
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
    this.ivUserProfile = ivUserProfile;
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
    this.tvFollowUser = tvFollowUser;
    this.tvLastComm = tvLastComm;
    this.tvLastCommUserName = tvLastCommUserName;
    this.tvLikeCount = tvLikeCount;
    this.tvText = tvText;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvUserName = tvUserName;
    this.videoOverlay = videoOverlay;
    this.videoProgress = videoProgress;
    this.viewDot = viewDot;
  }

  /**
   * Gives callers the view to place in a container or use as an item view; it is the same object
   * that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's own layout_
   * attributes are not applied until some container later supplies params.
   */
  @NonNull
  public static ItemCommunityFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its LayoutParams type is used for the root's layout_
    // attributes; attachToRoot stays false because attaching would make inflate return the parent
    // instead of this layout's root.
    View root = inflater.inflate(R.layout.item_community_feed, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the freshly inflated root, so attaching to a parent first does not change
    // which views are found.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. It checks IDs one by one in the order
   * written and stops at the first that is absent, so only that ID is reported even when several
   * are gone. A root that is not a ConstraintLayout fails with ClassCastException at the cast,
   * which runs only after the first 21 lookups have succeeded.
   */
  @NonNull
  public static ItemCommunityFeedBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the last ID that was
    // tried.
    int id;
    // Each failed lookup breaks out of this block, which skips the return; falling out of the
    // block always leads to the throw. For example, if tvTime is absent, id is left at R.id.tvTime
    // and none of the later lookups run.
    missingId: {
      id = R.id.addCommentCont;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // ID; the result is cast to the declared type, so a view with the right ID but the wrong
      // class throws ClassCastException here rather than being reported as missing.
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

      id = R.id.ivUserProfile;
      AppCompatImageView ivUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfile == null) {
        break missingId;
      }

      id = R.id.ivWhatsappShare;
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
      // The layout's view for this ID must be a media3 PlayerView or a subclass of it, or the cast
      // fails.
      PlayerView mPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mPlayer == null) {
        break missingId;
      }

      id = R.id.middleCont;
      ConstraintLayout middleCont = ViewBindings.findChildViewById(rootView, id);
      if (middleCont == null) {
        break missingId;
      }

      id = R.id.previewLinkLayout;
      // Must be a UIComponentPreviewLink or a subclass, since the lookup result is cast to that
      // type.
      UIComponentPreviewLink previewLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLinkLayout == null) {
        break missingId;
      }

      // The root is used as it is, not searched for, because findChildViewById looks only at
      // descendants.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvCommentCount;
      AppCompatTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvFollowUser;
      AppCompatTextView tvFollowUser = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowUser == null) {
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

      id = R.id.tvText;
      // The cast to SeeMoreTextView means a plain TextView with this ID would throw instead of
      // binding.
      SeeMoreTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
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

      id = R.id.viewDot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned views; the root is cast once more so that
      // rootView and rootContainer point to the same object.
      return new ItemCommunityFeedBinding((ConstraintLayout) rootView, addCommentCont, bottomCont,
          commentCont, headerCont, ivComment, ivFullscreen, ivImage, ivLike, ivMenu, ivMute, ivPlay,
          ivUserImage, ivUserProfile, ivWhatsappShare, lastCommtCont, likeCont, line1, line2, mPlayer,
          middleCont, previewLinkLayout, rootContainer, tvCommentCount, tvFollowUser, tvLastComm,
          tvLastCommUserName, tvLikeCount, tvText, tvTime, tvType, tvUserName, videoOverlay,
          videoProgress, viewDot);
    }
    // getResourceName gives the full name, in the form "com.elsator.android:id/tvTime", so the
    // message points to the exact entry missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never gets a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
