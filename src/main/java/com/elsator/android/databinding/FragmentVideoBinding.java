/*
 * Wraps the fragment_video layout so callers get one typed reference per view instead of looking
 * each up by id. Callers either inflate the layout through inflate, which creates the view tree
 * and passes it to bind, or hand an already-inflated tree straight to bind. bind finds every
 * required child in a fixed order and builds the object through the private constructor, or throws
 * naming the first id it could not find. Once built, the object holds only final references, so
 * each lookup happens once, inside bind. The root doubles as detailContainer, so both names reach
 * the same ConstraintLayout.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentVideoPlayerView;

public final class FragmentVideoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind passes the same object for
   * detailContainer, so the two fields always point at one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomPlayerCont;

  @NonNull
  public final MaterialCardView brandCta;

  /**
   * Not a looked-up child: bind assigns the root view itself here, so any change made through
   * detailContainer, such as padding or visibility, applies to the whole layout.
   */
  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final LottieAnimationView forwardArrows;

  @NonNull
  public final AppCompatImageView ivBrandCtaImage;

  @NonNull
  public final AppCompatImageView ivBrandIcon;

  @NonNull
  public final AppCompatImageView ivFollowed;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivShowIcon;

  @NonNull
  public final AppCompatImageView ivShowState;

  @NonNull
  public final AppCompatImageView ivVideoCtaIcon;

  @NonNull
  public final AppCompatImageView ivVideoList;

  @NonNull
  public final AppCompatImageView leftView;

  /**
   * Typed as the app's own player widget, so the layout must declare that class at this id; a
   * different class there makes bind fail with a ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final UIComponentVideoPlayerView mPlayer;

  @NonNull
  public final AppCompatSeekBar noThumbPlayerSeekBar;

  @NonNull
  public final ConstraintLayout parentControlCont;

  @NonNull
  public final AppCompatImageView playerBackward;

  @NonNull
  public final ConstraintLayout playerControllView;

  @NonNull
  public final AppCompatImageView playerForward;

  @NonNull
  public final AppCompatImageView playerPlayPause;

  @NonNull
  public final AppCompatSeekBar playerSeekBar;

  @NonNull
  public final LottieAnimationView rewindArrows;

  @NonNull
  public final AppCompatImageView rightView;

  @NonNull
  public final AppCompatTextView seriesProgressTv;

  @NonNull
  public final MaterialButton shareWhatsappBtn;

  @NonNull
  public final MaterialCardView showFollowedDialog;

  @NonNull
  public final ConstraintLayout showHintCont;

  @NonNull
  public final LottieAnimationView showsRipple;

  @NonNull
  public final ConstraintLayout showsTitleCont;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final ConstraintLayout toggleControlsCont;

  @NonNull
  public final AppCompatImageView topGradient;

  @NonNull
  public final AppCompatTextView totalTimeTv;

  @NonNull
  public final AppCompatTextView tvBrandCtaTitle;

  @NonNull
  public final AppCompatTextView tvFollowed;

  @NonNull
  public final AppCompatTextView tvFollowedInfo;

  @NonNull
  public final AppCompatTextView tvPlayerTime;

  @NonNull
  public final AppCompatTextView tvShowsHint;

  @NonNull
  public final AppCompatTextView tvVideoCtaTitle;

  @NonNull
  public final MaterialCardView videoCta;

  @NonNull
  public final ProgressBar videoProgressLoader;

  @NonNull
  public final AppCompatImageView viewGradient;

  /**
   * Private, and bind is its only caller here, so an instance can only exist after every lookup
   * succeeded; it stores the references as given and does no null checks of its own.
   */
  private FragmentVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomPlayerCont, @NonNull MaterialCardView brandCta,
      @NonNull ConstraintLayout detailContainer, @NonNull LottieAnimationView forwardArrows,
      @NonNull AppCompatImageView ivBrandCtaImage, @NonNull AppCompatImageView ivBrandIcon,
      @NonNull AppCompatImageView ivFollowed, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivShowIcon, @NonNull AppCompatImageView ivShowState,
      @NonNull AppCompatImageView ivVideoCtaIcon, @NonNull AppCompatImageView ivVideoList,
      @NonNull AppCompatImageView leftView, @NonNull UIComponentVideoPlayerView mPlayer,
      @NonNull AppCompatSeekBar noThumbPlayerSeekBar,
      @NonNull ConstraintLayout parentControlCont, @NonNull AppCompatImageView playerBackward,
      @NonNull ConstraintLayout playerControllView, @NonNull AppCompatImageView playerForward,
      @NonNull AppCompatImageView playerPlayPause, @NonNull AppCompatSeekBar playerSeekBar,
      @NonNull LottieAnimationView rewindArrows, @NonNull AppCompatImageView rightView,
      @NonNull AppCompatTextView seriesProgressTv, @NonNull MaterialButton shareWhatsappBtn,
      @NonNull MaterialCardView showFollowedDialog, @NonNull ConstraintLayout showHintCont,
      @NonNull LottieAnimationView showsRipple, @NonNull ConstraintLayout showsTitleCont,
      @NonNull AppCompatTextView titleTv, @NonNull ConstraintLayout toggleControlsCont,
      @NonNull AppCompatImageView topGradient, @NonNull AppCompatTextView totalTimeTv,
      @NonNull AppCompatTextView tvBrandCtaTitle, @NonNull AppCompatTextView tvFollowed,
      @NonNull AppCompatTextView tvFollowedInfo, @NonNull AppCompatTextView tvPlayerTime,
      @NonNull AppCompatTextView tvShowsHint, @NonNull AppCompatTextView tvVideoCtaTitle,
      @NonNull MaterialCardView videoCta, @NonNull ProgressBar videoProgressLoader,
      @NonNull AppCompatImageView viewGradient) {
    // Most parameters share a few view types, so swapping two arguments in bind would still
    // compile and would silently bind views to the wrong field names; keep the argument order in
    // step with this list.
    this.rootView = rootView;
    this.bottomPlayerCont = bottomPlayerCont;
    this.brandCta = brandCta;
    this.detailContainer = detailContainer;
    this.forwardArrows = forwardArrows;
    this.ivBrandCtaImage = ivBrandCtaImage;
    this.ivBrandIcon = ivBrandIcon;
    this.ivFollowed = ivFollowed;
    this.ivShare = ivShare;
    this.ivShowIcon = ivShowIcon;
    this.ivShowState = ivShowState;
    this.ivVideoCtaIcon = ivVideoCtaIcon;
    this.ivVideoList = ivVideoList;
    this.leftView = leftView;
    this.mPlayer = mPlayer;
    this.noThumbPlayerSeekBar = noThumbPlayerSeekBar;
    this.parentControlCont = parentControlCont;
    this.playerBackward = playerBackward;
    this.playerControllView = playerControllView;
    this.playerForward = playerForward;
    this.playerPlayPause = playerPlayPause;
    this.playerSeekBar = playerSeekBar;
    this.rewindArrows = rewindArrows;
    this.rightView = rightView;
    this.seriesProgressTv = seriesProgressTv;
    this.shareWhatsappBtn = shareWhatsappBtn;
    this.showFollowedDialog = showFollowedDialog;
    this.showHintCont = showHintCont;
    this.showsRipple = showsRipple;
    this.showsTitleCont = showsTitleCont;
    this.titleTv = titleTv;
    this.toggleControlsCont = toggleControlsCont;
    this.topGradient = topGradient;
    this.totalTimeTv = totalTimeTv;
    this.tvBrandCtaTitle = tvBrandCtaTitle;
    this.tvFollowed = tvFollowed;
    this.tvFollowedInfo = tvFollowedInfo;
    this.tvPlayerTime = tvPlayerTime;
    this.tvShowsHint = tvShowsHint;
    this.tvVideoCtaTitle = tvVideoCtaTitle;
    this.videoCta = videoCta;
    this.videoProgressLoader = videoProgressLoader;
    this.viewGradient = viewGradient;
  }

  /**
   * Returns the top of the tree, the one view a caller needs to attach or display; the children
   * stay reachable through the public fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so LayoutInflater has no container to build layout params from and
   * the root's layout_ attributes are not applied until the caller adds the view somewhere.
   */
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes attachToParent as false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly; when false, parent may be null and is only used to derive layout params.
   */
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching: LayoutInflater would otherwise
    // return the parent rather than the new layout, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      // Adding the view only after inflation keeps the returned binding pointed at the layout
      // root; addView with no index places it as the parent's last child.
      parent.addView(root);
    }
    // Both inflate overloads end here, so freshly inflated and pre-inflated trees go through the
    // same lookups and the same failure path.
    return bind(root);
  }

  /**
   * Builds a binding from a tree already inflated from fragment_video; rootView must be a
   * ConstraintLayout, since it is cast to one for detailContainer and for the root field, and
   * another type fails with a ClassCastException once the lookups reach the detailContainer step.
   */
  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, reported by the exception below.
    int id;
    // Success returns from inside this block, so the code after it is reached only through a
    // break; id is set before every lookup, so at the break it always names the lookup that was in
    // progress.
    missingId: {
      id = R.id.bottomPlayerCont;
      // findChildViewById is generic, so the cast to ConstraintLayout happens at this assignment;
      // a view of another class at this id throws ClassCastException here instead of taking the
      // missing-id path.
      ConstraintLayout bottomPlayerCont = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayerCont == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss, so only one id is ever
      // reported: if brandCta and viewGradient were both absent, the exception would name brandCta
      // and viewGradient would never be searched.
      id = R.id.brandCta;
      MaterialCardView brandCta = ViewBindings.findChildViewById(rootView, id);
      if (brandCta == null) {
        break missingId;
      }

      // No lookup here, since the root view is reused: id is not changed, so detailContainer can
      // never be the one reported, and id still holds R.id.brandCta, whose lookup already
      // succeeded.
      ConstraintLayout detailContainer = (ConstraintLayout) rootView;

      id = R.id.forwardArrows;
      LottieAnimationView forwardArrows = ViewBindings.findChildViewById(rootView, id);
      if (forwardArrows == null) {
        break missingId;
      }

      id = R.id.ivBrandCtaImage;
      AppCompatImageView ivBrandCtaImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandCtaImage == null) {
        break missingId;
      }

      id = R.id.ivBrandIcon;
      AppCompatImageView ivBrandIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandIcon == null) {
        break missingId;
      }

      id = R.id.ivFollowed;
      AppCompatImageView ivFollowed = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowed == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivShowIcon;
      AppCompatImageView ivShowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShowIcon == null) {
        break missingId;
      }

      id = R.id.ivShowState;
      AppCompatImageView ivShowState = ViewBindings.findChildViewById(rootView, id);
      if (ivShowState == null) {
        break missingId;
      }

      id = R.id.ivVideoCtaIcon;
      AppCompatImageView ivVideoCtaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCtaIcon == null) {
        break missingId;
      }

      id = R.id.ivVideoList;
      AppCompatImageView ivVideoList = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoList == null) {
        break missingId;
      }

      id = R.id.leftView;
      AppCompatImageView leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.mPlayer;
      UIComponentVideoPlayerView mPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mPlayer == null) {
        break missingId;
      }

      id = R.id.noThumbPlayerSeekBar;
      AppCompatSeekBar noThumbPlayerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (noThumbPlayerSeekBar == null) {
        break missingId;
      }

      id = R.id.parentControlCont;
      ConstraintLayout parentControlCont = ViewBindings.findChildViewById(rootView, id);
      if (parentControlCont == null) {
        break missingId;
      }

      id = R.id.playerBackward;
      AppCompatImageView playerBackward = ViewBindings.findChildViewById(rootView, id);
      if (playerBackward == null) {
        break missingId;
      }

      id = R.id.playerControllView;
      ConstraintLayout playerControllView = ViewBindings.findChildViewById(rootView, id);
      if (playerControllView == null) {
        break missingId;
      }

      id = R.id.playerForward;
      AppCompatImageView playerForward = ViewBindings.findChildViewById(rootView, id);
      if (playerForward == null) {
        break missingId;
      }

      id = R.id.playerPlayPause;
      AppCompatImageView playerPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (playerPlayPause == null) {
        break missingId;
      }

      id = R.id.playerSeekBar;
      AppCompatSeekBar playerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekBar == null) {
        break missingId;
      }

      id = R.id.rewindArrows;
      LottieAnimationView rewindArrows = ViewBindings.findChildViewById(rootView, id);
      if (rewindArrows == null) {
        break missingId;
      }

      id = R.id.rightView;
      AppCompatImageView rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.seriesProgressTv;
      AppCompatTextView seriesProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (seriesProgressTv == null) {
        break missingId;
      }

      id = R.id.shareWhatsappBtn;
      MaterialButton shareWhatsappBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsappBtn == null) {
        break missingId;
      }

      id = R.id.showFollowedDialog;
      MaterialCardView showFollowedDialog = ViewBindings.findChildViewById(rootView, id);
      if (showFollowedDialog == null) {
        break missingId;
      }

      id = R.id.showHintCont;
      ConstraintLayout showHintCont = ViewBindings.findChildViewById(rootView, id);
      if (showHintCont == null) {
        break missingId;
      }

      id = R.id.showsRipple;
      LottieAnimationView showsRipple = ViewBindings.findChildViewById(rootView, id);
      if (showsRipple == null) {
        break missingId;
      }

      id = R.id.showsTitleCont;
      ConstraintLayout showsTitleCont = ViewBindings.findChildViewById(rootView, id);
      if (showsTitleCont == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toggleControlsCont;
      ConstraintLayout toggleControlsCont = ViewBindings.findChildViewById(rootView, id);
      if (toggleControlsCont == null) {
        break missingId;
      }

      id = R.id.topGradient;
      AppCompatImageView topGradient = ViewBindings.findChildViewById(rootView, id);
      if (topGradient == null) {
        break missingId;
      }

      id = R.id.totalTimeTv;
      AppCompatTextView totalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTv == null) {
        break missingId;
      }

      id = R.id.tvBrandCtaTitle;
      AppCompatTextView tvBrandCtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandCtaTitle == null) {
        break missingId;
      }

      id = R.id.tvFollowed;
      AppCompatTextView tvFollowed = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowed == null) {
        break missingId;
      }

      id = R.id.tvFollowedInfo;
      AppCompatTextView tvFollowedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowedInfo == null) {
        break missingId;
      }

      id = R.id.tvPlayerTime;
      AppCompatTextView tvPlayerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerTime == null) {
        break missingId;
      }

      id = R.id.tvShowsHint;
      AppCompatTextView tvShowsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShowsHint == null) {
        break missingId;
      }

      id = R.id.tvVideoCtaTitle;
      AppCompatTextView tvVideoCtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCtaTitle == null) {
        break missingId;
      }

      id = R.id.videoCta;
      MaterialCardView videoCta = ViewBindings.findChildViewById(rootView, id);
      if (videoCta == null) {
        break missingId;
      }

      id = R.id.videoProgressLoader;
      ProgressBar videoProgressLoader = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressLoader == null) {
        break missingId;
      }

      // Last lookup; passing it means every required child exists.
      id = R.id.viewGradient;
      AppCompatImageView viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      // The root is cast again for the private field, so the same object is passed both as
      // rootView and as detailContainer; argument order must match the constructor's parameter
      // list exactly.
      return new FragmentVideoBinding((ConstraintLayout) rootView, bottomPlayerCont, brandCta,
          detailContainer, forwardArrows, ivBrandCtaImage, ivBrandIcon, ivFollowed, ivShare,
          ivShowIcon, ivShowState, ivVideoCtaIcon, ivVideoList, leftView, mPlayer,
          noThumbPlayerSeekBar, parentControlCont, playerBackward, playerControllView, playerForward,
          playerPlayPause, playerSeekBar, rewindArrows, rightView, seriesProgressTv,
          shareWhatsappBtn, showFollowedDialog, showHintCont, showsRipple, showsTitleCont, titleTv,
          toggleControlsCont, topGradient, totalTimeTv, tvBrandCtaTitle, tvFollowed, tvFollowedInfo,
          tvPlayerTime, tvShowsHint, tvVideoCtaTitle, videoCta, videoProgressLoader, viewGradient);
    }
    // getResourceName gives the full "package:type/entry" form. For a missing brandCta this is
    // "com.elsator.android:id/brandCta".
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the full resource name, so the stack trace shows
    // which view the inflated tree lacks; nothing is returned and no partial binding is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
