/*
 * Wraps one inflated item_answer layout so callers reach its views through typed final fields
 * instead of repeated findViewById calls. Callers enter through an inflate overload or through
 * bind. inflate builds the view tree and hands its root to bind, which resolves every required
 * descendant by ID and passes them all to the private constructor. The resulting object only holds
 * references into that one view tree. A missing required view makes bind throw instead of
 * returning a partly filled object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.SeeMoreTextView;
import com.elsator.android.views.widgets.UIComponentPreviewLink;

/**
 * Implements the androidx ViewBinding contract, whose single requirement, getRoot, is met by the
 * stored ConstraintLayout root.
 */
public final class ItemAnswerBinding implements ViewBinding {
  /**
   * Top view of the inflated tree; it is kept private and exposed only through getRoot, so callers
   * attach or add it as a whole.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addCommentCont;

  @NonNull
  public final ConstraintLayout bottomCont;

  @NonNull
  public final LinearLayout commentCont;

  @NonNull
  public final ConstraintLayout headerCont;

  @NonNull
  public final AppCompatImageView ivComment;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivUserProfile;

  @NonNull
  public final AppCompatImageView ivVideoImage;

  @NonNull
  public final AppCompatImageView ivWhatsappShare;

  @NonNull
  public final LinearLayout likeCont;

  /**
   * Refers to the same object as rootView: bind casts the root rather than searching for it, so
   * this field and getRoot return the identical ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final MaterialCardView mcImage;

  @NonNull
  public final MaterialCardView mcVideoImage;

  @NonNull
  public final ConstraintLayout middleCont;

  @NonNull
  public final UIComponentPreviewLink previewLinkLayout;

  @NonNull
  public final View seperator1;

  @NonNull
  public final LinearLayout shareCont;

  @NonNull
  public final AppCompatTextView tvCommentCount;

  @NonNull
  public final AppCompatTextView tvFollowUser;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  @NonNull
  public final AppCompatTextView tvShareCount;

  @NonNull
  public final SeeMoreTextView tvTextAnswer;

  @NonNull
  public final SeeMoreTextView tvTextQuestion;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvType;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final View vSpace;

  @NonNull
  public final View viewDot;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null; the constructor just stores the references and performs no lookups itself.
   */
  private ItemAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addCommentCont, @NonNull ConstraintLayout bottomCont,
      @NonNull LinearLayout commentCont, @NonNull ConstraintLayout headerCont,
      @NonNull AppCompatImageView ivComment, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivLike, @NonNull AppCompatImageView ivMenu,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivUserProfile,
      @NonNull AppCompatImageView ivVideoImage, @NonNull AppCompatImageView ivWhatsappShare,
      @NonNull LinearLayout likeCont, @NonNull ConstraintLayout mainContainer,
      @NonNull MaterialCardView mcImage, @NonNull MaterialCardView mcVideoImage,
      @NonNull ConstraintLayout middleCont, @NonNull UIComponentPreviewLink previewLinkLayout,
      @NonNull View seperator1, @NonNull LinearLayout shareCont,
      @NonNull AppCompatTextView tvCommentCount, @NonNull AppCompatTextView tvFollowUser,
      @NonNull AppCompatTextView tvLikeCount, @NonNull AppCompatTextView tvShareCount,
      @NonNull SeeMoreTextView tvTextAnswer, @NonNull SeeMoreTextView tvTextQuestion,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvType,
      @NonNull AppCompatTextView tvUserName, @NonNull View vSpace, @NonNull View viewDot) {
    this.rootView = rootView;
    this.addCommentCont = addCommentCont;
    this.bottomCont = bottomCont;
    this.commentCont = commentCont;
    this.headerCont = headerCont;
    this.ivComment = ivComment;
    this.ivImage = ivImage;
    this.ivLike = ivLike;
    this.ivMenu = ivMenu;
    this.ivPlay = ivPlay;
    this.ivUserProfile = ivUserProfile;
    this.ivVideoImage = ivVideoImage;
    this.ivWhatsappShare = ivWhatsappShare;
    this.likeCont = likeCont;
    this.mainContainer = mainContainer;
    this.mcImage = mcImage;
    this.mcVideoImage = mcVideoImage;
    this.middleCont = middleCont;
    this.previewLinkLayout = previewLinkLayout;
    this.seperator1 = seperator1;
    this.shareCont = shareCont;
    this.tvCommentCount = tvCommentCount;
    this.tvFollowUser = tvFollowUser;
    this.tvLikeCount = tvLikeCount;
    this.tvShareCount = tvShareCount;
    this.tvTextAnswer = tvTextAnswer;
    this.tvTextQuestion = tvTextQuestion;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvUserName = tvUserName;
    this.vSpace = vSpace;
    this.viewDot = viewDot;
  }

  /**
   * Returns the root stored at construction, which is always the same object as mainContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form for when no parent is available: the layout is inflated without parent layout parameters
   * and left detached, and the caller attaches getRoot itself.
   */
  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater returns the
    // parent, not the new layout, when it attaches. Passing parent still lets the root's layout
    // attributes be resolved against it, and bind receives the layout's own top view.
    View root = inflater.inflate(R.layout.item_answer, parent, false);
    // Attaching is done by hand after inflation, so a true flag needs a non-null parent, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from a view that already has the item_answer structure. Each required view is
   * looked up in a fixed order inside the labeled block. The first lookup that returns null breaks
   * out with id still set to that view's ID, and every later view is left unchecked.
   */
  @NonNull
  public static ItemAnswerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last assigned value survives the break and
    // identifies which lookup failed.
    int id;
    missingId: {
      // Assigning id before each lookup is what keeps the error accurate: if the assignment came
      // after the null check, a failure would report the previous view's ID.
      id = R.id.addCommentCont;
      // findChildViewById searches only the root's descendants, not the root itself, and returns
      // null rather than throwing when nothing matches.
      MaterialButton addCommentCont = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivUserProfile;
      AppCompatImageView ivUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfile == null) {
        break missingId;
      }

      id = R.id.ivVideoImage;
      AppCompatImageView ivVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoImage == null) {
        break missingId;
      }

      id = R.id.ivWhatsappShare;
      AppCompatImageView ivWhatsappShare = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsappShare == null) {
        break missingId;
      }

      id = R.id.likeCont;
      LinearLayout likeCont = ViewBindings.findChildViewById(rootView, id);
      if (likeCont == null) {
        break missingId;
      }

      // The root is used directly for this field, with no lookup or null check, because
      // findChildViewById skips the root. If the inflated root were not a ConstraintLayout, the
      // cast would throw ClassCastException instead of the missing-view error.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.mcImage;
      MaterialCardView mcImage = ViewBindings.findChildViewById(rootView, id);
      if (mcImage == null) {
        break missingId;
      }

      id = R.id.mcVideoImage;
      MaterialCardView mcVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (mcVideoImage == null) {
        break missingId;
      }

      id = R.id.middleCont;
      ConstraintLayout middleCont = ViewBindings.findChildViewById(rootView, id);
      if (middleCont == null) {
        break missingId;
      }

      id = R.id.previewLinkLayout;
      UIComponentPreviewLink previewLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLinkLayout == null) {
        break missingId;
      }

      id = R.id.seperator1;
      View seperator1 = ViewBindings.findChildViewById(rootView, id);
      if (seperator1 == null) {
        break missingId;
      }

      id = R.id.shareCont;
      LinearLayout shareCont = ViewBindings.findChildViewById(rootView, id);
      if (shareCont == null) {
        break missingId;
      }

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

      id = R.id.tvLikeCount;
      AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvShareCount;
      AppCompatTextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = R.id.tvTextAnswer;
      SeeMoreTextView tvTextAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAnswer == null) {
        break missingId;
      }

      id = R.id.tvTextQuestion;
      SeeMoreTextView tvTextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvTextQuestion == null) {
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

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.viewDot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is cast a second time for the private
      // rootView field, so rootView and mainContainer hold the same reference.
      return new ItemAnswerBinding((ConstraintLayout) rootView, addCommentCont, bottomCont,
          commentCont, headerCont, ivComment, ivImage, ivLike, ivMenu, ivPlay, ivUserProfile,
          ivVideoImage, ivWhatsappShare, likeCont, mainContainer, mcImage, mcVideoImage, middleCont,
          previewLinkLayout, seperator1, shareCont, tvCommentCount, tvFollowUser, tvLikeCount,
          tvShareCount, tvTextAnswer, tvTextQuestion, tvTime, tvType, tvUserName, vSpace, viewDot);
    }
    // Turns the failing numeric ID into its full resource name, of the form package:id/entry. For
    // example, if mcImage is absent while every earlier view is present, id holds R.id.mcImage and
    // the message ends with :id/mcImage.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here makes a layout that lacks a required view fail at binding time
    // with the view named, rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
