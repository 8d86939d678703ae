/*
 * Holds typed references to the views of the community post info layout, so a caller can reach
 * each one without its own lookups. The two inflate methods turn the layout resource into a view
 * tree and pass its root to bind. bind finds every required child by id in a fixed order, and then
 * either builds one instance from all of them or throws, naming the first id it could not find.
 * All references are final and set once in the private constructor, so an instance always
 * describes one tree. getRoot returns the top of that tree, which must be a CoordinatorLayout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elsator.android.R;
import com.elsator.android.views.widgets.SeeMoreTextView;
import com.elsator.android.views.widgets.UIComponentErrorStates;
import com.elsator.android.views.widgets.UIComponentPreviewLink;

/**
 * Instances come only from bind, since the constructor is private, so a layout that lacks any of
 * the listed ids never yields a partial binding.
 */
public final class FragmentCommunityPostInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout commentCont;

  @NonNull
  public final ConstraintLayout ctaCont;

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

  /**
   * Typed as AppCompatTextView, the type bind looks it up with, though its name starts with iv.
   */
  @NonNull
  public final AppCompatTextView ivWhatsappShare;

  @NonNull
  public final LinearLayout likeCont;

  @NonNull
  public final ConstraintLayout middleCont;

  @NonNull
  public final UIComponentPreviewLink previewLinkLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvAll;

  @NonNull
  public final FloatingActionButton scrollBack;

  @NonNull
  public final UIComponentErrorStates states;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final ConstraintLayout textCont;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topCont;

  @NonNull
  public final AppCompatTextView tvCommentCount;

  @NonNull
  public final AppCompatTextView tvDropComment;

  @NonNull
  public final AppCompatTextView tvFollowUser;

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

  /**
   * videoOverlay and viewDot are plain View references, so callers get only generic View
   * operations on them unless they cast.
   */
  @NonNull
  public final View videoOverlay;

  @NonNull
  public final View viewDot;

  /**
   * Takes the root and the 33 child views in the same order bind finds them, and stores each
   * argument unchanged.
   */
  private FragmentCommunityPostInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout commentCont, @NonNull ConstraintLayout ctaCont,
      @NonNull ConstraintLayout headerCont, @NonNull AppCompatImageView ivComment,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivMenu, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivUserProfile, @NonNull AppCompatTextView ivWhatsappShare,
      @NonNull LinearLayout likeCont, @NonNull ConstraintLayout middleCont,
      @NonNull UIComponentPreviewLink previewLinkLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcvAll, @NonNull FloatingActionButton scrollBack,
      @NonNull UIComponentErrorStates states, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull ConstraintLayout textCont, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout topCont, @NonNull AppCompatTextView tvCommentCount,
      @NonNull AppCompatTextView tvDropComment, @NonNull AppCompatTextView tvFollowUser,
      @NonNull AppCompatTextView tvLikeCount, @NonNull SeeMoreTextView tvText,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvType,
      @NonNull AppCompatTextView tvUserName, @NonNull View videoOverlay, @NonNull View viewDot) {
    // Nothing is checked here, because bind has already rejected every null, so each @NonNull
    // field holds a view.
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.commentCont = commentCont;
    this.ctaCont = ctaCont;
    this.headerCont = headerCont;
    this.ivComment = ivComment;
    this.ivImage = ivImage;
    this.ivLike = ivLike;
    this.ivMenu = ivMenu;
    this.ivPlay = ivPlay;
    this.ivUserProfile = ivUserProfile;
    this.ivWhatsappShare = ivWhatsappShare;
    this.likeCont = likeCont;
    this.middleCont = middleCont;
    this.previewLinkLayout = previewLinkLayout;
    this.progressBar = progressBar;
    this.rcvAll = rcvAll;
    this.scrollBack = scrollBack;
    this.states = states;
    this.swipeToRefresh = swipeToRefresh;
    this.textCont = textCont;
    this.toolbar = toolbar;
    this.topCont = topCont;
    this.tvCommentCount = tvCommentCount;
    this.tvDropComment = tvDropComment;
    this.tvFollowUser = tvFollowUser;
    this.tvLikeCount = tvLikeCount;
    this.tvText = tvText;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvUserName = tvUserName;
    this.videoOverlay = videoOverlay;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same object on every call: the top of the inflated tree, which the caller
    // attaches or hands on as the content view.
    return rootView;
  }

  @NonNull
  public static FragmentCommunityPostInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and nothing is
    // attached; the caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityPostInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag, so inflate returns the layout's own root instead of
    // the parent, while a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_community_post_info, parent, false);
    // attachToParent true requires a non-null parent, because the root is added to it by hand
    // here; with false, the parent only shapes the layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws while the root may already sit inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityPostInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step below stores its id in id before searching, so when a lookup returns null the
    // break leaves id holding exactly the id that failed, and the code after the block reports it.
    missingId: {
      id = R.id.appBar;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when no view has this id; a view of another type under the same id fails at this
      // assignment with ClassCastException instead.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.commentCont;
      LinearLayout commentCont = ViewBindings.findChildViewById(rootView, id);
      if (commentCont == null) {
        break missingId;
      }

      id = R.id.ctaCont;
      ConstraintLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }

      id = R.id.headerCont;
      ConstraintLayout headerCont = ViewBindings.findChildViewById(rootView, id);
      if (headerCont == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id names: if both ivLike and tvTime were absent, only
      // ivLike, checked first, would appear in the exception.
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

      id = R.id.ivWhatsappShare;
      AppCompatTextView ivWhatsappShare = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsappShare == null) {
        break missingId;
      }

      id = R.id.likeCont;
      LinearLayout likeCont = ViewBindings.findChildViewById(rootView, id);
      if (likeCont == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvAll;
      RecyclerView rcvAll = ViewBindings.findChildViewById(rootView, id);
      if (rcvAll == null) {
        break missingId;
      }

      id = R.id.scrollBack;
      FloatingActionButton scrollBack = ViewBindings.findChildViewById(rootView, id);
      if (scrollBack == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentErrorStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.textCont;
      ConstraintLayout textCont = ViewBindings.findChildViewById(rootView, id);
      if (textCont == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topCont;
      ConstraintLayout topCont = ViewBindings.findChildViewById(rootView, id);
      if (topCont == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      AppCompatTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvDropComment;
      AppCompatTextView tvDropComment = ViewBindings.findChildViewById(rootView, id);
      if (tvDropComment == null) {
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

      id = R.id.tvText;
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

      // This is the last lookup, so reaching the return below means all 33 children were found.
      id = R.id.viewDot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout only here, after every child is found, so a root of
      // another type throws ClassCastException rather than the missing-view message.
      return new FragmentCommunityPostInfoBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, commentCont, ctaCont, headerCont, ivComment, ivImage, ivLike, ivMenu,
          ivPlay, ivUserProfile, ivWhatsappShare, likeCont, middleCont, previewLinkLayout,
          progressBar, rcvAll, scrollBack, states, swipeToRefresh, textCont, toolbar, topCont,
          tvCommentCount, tvDropComment, tvFollowUser, tvLikeCount, tvText, tvTime, tvType,
          tvUserName, videoOverlay, viewDot);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // of the form package:type/entry, so the message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view is reported as a NullPointerException, so a caller that must survive a
    // layout without one of these ids has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
