/*
 * Gives typed, final references to the views of the fragment_series_player_v2 layout, so a screen
 * can reach them without repeated id lookups. Every instance is created by bind, either on a view
 * tree the caller already has or through the inflate overloads, which inflate the layout resource
 * and hand its root to bind. bind checks the required ids one after another and either builds the
 * object with all references filled or throws an exception naming the first id it could not find.
 * Two of the references are nested bindings built from their container views, and the root is
 * exposed both through getRoot and through rootContainer.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.elsator.android.R;
import com.elsator.android.views.widgets.ElsatorMotionLayout;
import com.elsator.android.views.widgets.ElsatorVideoPlayer;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.views.widgets.nativeAd.TemplateView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The public fields are
 * fixed at construction and never reassigned, so they keep pointing at the views found when bind
 * ran, even if the tree changes later.
 */
public final class FragmentSeriesPlayerV2Binding implements ViewBinding {
  /**
   * Private and returned only by getRoot; when built by bind it is the same object as
   * rootContainer.
   */
  @NonNull
  private final ElsatorMotionLayout rootView;

  @NonNull
  public final ConstraintLayout arrowAnimationCont;

  /**
   * Not a view but a nested binding created from the view with id autoPlayNextSeries, so its
   * children are reached through this object rather than by a second lookup here.
   */
  @NonNull
  public final ItemAutoPlayContBinding autoPlayNextSeries;

  @NonNull
  public final ConstraintLayout autoPlayNextSeriesV3;

  @NonNull
  public final LinearProgressIndicator autoProgressV3;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ConstraintLayout bannerCont;

  @NonNull
  public final LinearLayout bottomPlayerControls;

  @NonNull
  public final LinearLayout bottomPlayerTitleCont;

  @NonNull
  public final ConstraintLayout bottomTabsCont;

  @NonNull
  public final MaterialCardView ctaCardV3;

  @NonNull
  public final AppCompatTextView exoDuration;

  @NonNull
  public final AppCompatTextView exoPosition;

  /**
   * Looked up with the resource id exo_slash, so this field name does not match its id name;
   * renaming the id in the layout means changing the R.id reference in bind, not this field.
   */
  @NonNull
  public final AppCompatTextView exoSlash;

  @NonNull
  public final LottieAnimationView forwardArrows;

  @NonNull
  public final MaterialCardView imgCardV3;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBgImage;

  @NonNull
  public final AppCompatImageView ivCloseBottomPlayer;

  @NonNull
  public final AppCompatImageView ivCloseV3;

  @NonNull
  public final AppCompatImageView ivFullscreen;

  @NonNull
  public final AppCompatImageView ivImageV3;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivNextBottom;

  @NonNull
  public final AppCompatImageView ivPlayPause;

  @NonNull
  public final AppCompatImageView ivPlayPauseBottom;

  @NonNull
  public final AppCompatImageView ivPlayV3;

  @NonNull
  public final AppCompatImageView ivPrev;

  @NonNull
  public final AppCompatImageView ivPrevBottom;

  @NonNull
  public final AppCompatImageView ivQuality;

  @NonNull
  public final AppCompatImageView ivReplay;

  @NonNull
  public final AppCompatImageView ivReplayBottom;

  @NonNull
  public final ConstraintLayout landscapeBackground;

  @NonNull
  public final ElsatorVideoPlayer mPlayer;

  @NonNull
  public final ConstraintLayout mainPlaybackControls;

  @NonNull
  public final LinearLayout mainPlaybackControls2;

  @NonNull
  public final LinearLayout mainSeriesContV3;

  /**
   * Nested binding created from the view with id moreSeriesContV3, in the same way as
   * autoPlayNextSeries.
   */
  @NonNull
  public final ItemSeriesV5LayoutBinding moreSeriesContV3;

  @NonNull
  public final TemplateView nativeTemplateAd;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final ConstraintLayout nextBackControls;

  @NonNull
  public final View playerAnchor;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final LottieAnimationView rewindArrows;

  /**
   * Set by a cast of the bind argument rather than by a lookup, so it is the same view as rootView
   * and never a child of it.
   */
  @NonNull
  public final ElsatorMotionLayout rootContainer;

  @NonNull
  public final LinearProgressIndicator seriesProgress;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final LottieAnimationView swipUp;

  @NonNull
  public final ConstraintLayout topControlsCont;

  @NonNull
  public final AppCompatTextView tvAdTitle;

  @NonNull
  public final AppCompatTextView tvBottomTitle;

  @NonNull
  public final AppCompatTextView tvPlayTextV3;

  @NonNull
  public final AppCompatTextView tvSeriesProgress;

  @NonNull
  public final AppCompatTextView tvSeriesTitle1V3;

  @NonNull
  public final AppCompatTextView tvTitleV3;

  @NonNull
  public final ConstraintLayout videoContainer;

  private FragmentSeriesPlayerV2Binding(@NonNull ElsatorMotionLayout rootView,
      @NonNull ConstraintLayout arrowAnimationCont,
      @NonNull ItemAutoPlayContBinding autoPlayNextSeries,
      @NonNull ConstraintLayout autoPlayNextSeriesV3,
      @NonNull LinearProgressIndicator autoProgressV3, @NonNull View backgroundView,
      @NonNull ConstraintLayout bannerCont, @NonNull LinearLayout bottomPlayerControls,
      @NonNull LinearLayout bottomPlayerTitleCont, @NonNull ConstraintLayout bottomTabsCont,
      @NonNull MaterialCardView ctaCardV3, @NonNull AppCompatTextView exoDuration,
      @NonNull AppCompatTextView exoPosition, @NonNull AppCompatTextView exoSlash,
      @NonNull LottieAnimationView forwardArrows, @NonNull MaterialCardView imgCardV3,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBgImage,
      @NonNull AppCompatImageView ivCloseBottomPlayer, @NonNull AppCompatImageView ivCloseV3,
      @NonNull AppCompatImageView ivFullscreen, @NonNull AppCompatImageView ivImageV3,
      @NonNull AppCompatImageView ivMenu, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivNextBottom, @NonNull AppCompatImageView ivPlayPause,
      @NonNull AppCompatImageView ivPlayPauseBottom, @NonNull AppCompatImageView ivPlayV3,
      @NonNull AppCompatImageView ivPrev, @NonNull AppCompatImageView ivPrevBottom,
      @NonNull AppCompatImageView ivQuality, @NonNull AppCompatImageView ivReplay,
      @NonNull AppCompatImageView ivReplayBottom, @NonNull ConstraintLayout landscapeBackground,
      @NonNull ElsatorVideoPlayer mPlayer, @NonNull ConstraintLayout mainPlaybackControls,
      @NonNull LinearLayout mainPlaybackControls2, @NonNull LinearLayout mainSeriesContV3,
      @NonNull ItemSeriesV5LayoutBinding moreSeriesContV3, @NonNull TemplateView nativeTemplateAd,
      @NonNull BottomNavigationView navigation, @NonNull ConstraintLayout nextBackControls,
      @NonNull View playerAnchor, @NonNull RecyclerView rcvItems,
      @NonNull LottieAnimationView rewindArrows, @NonNull ElsatorMotionLayout rootContainer,
      @NonNull LinearProgressIndicator seriesProgress, @NonNull UIComponentEmptyStates states,
      @NonNull LottieAnimationView swipUp, @NonNull ConstraintLayout topControlsCont,
      @NonNull AppCompatTextView tvAdTitle, @NonNull AppCompatTextView tvBottomTitle,
      @NonNull AppCompatTextView tvPlayTextV3, @NonNull AppCompatTextView tvSeriesProgress,
      @NonNull AppCompatTextView tvSeriesTitle1V3, @NonNull AppCompatTextView tvTitleV3,
      @NonNull ConstraintLayout videoContainer) {
    // rootView and rootContainer are assigned separately, but bind passes the same object for
    // both, so code may use either.
    this.rootView = rootView;
    this.arrowAnimationCont = arrowAnimationCont;
    this.autoPlayNextSeries = autoPlayNextSeries;
    this.autoPlayNextSeriesV3 = autoPlayNextSeriesV3;
    this.autoProgressV3 = autoProgressV3;
    this.backgroundView = backgroundView;
    this.bannerCont = bannerCont;
    this.bottomPlayerControls = bottomPlayerControls;
    this.bottomPlayerTitleCont = bottomPlayerTitleCont;
    this.bottomTabsCont = bottomTabsCont;
    this.ctaCardV3 = ctaCardV3;
    this.exoDuration = exoDuration;
    this.exoPosition = exoPosition;
    this.exoSlash = exoSlash;
    this.forwardArrows = forwardArrows;
    this.imgCardV3 = imgCardV3;
    this.ivBack = ivBack;
    this.ivBgImage = ivBgImage;
    this.ivCloseBottomPlayer = ivCloseBottomPlayer;
    this.ivCloseV3 = ivCloseV3;
    this.ivFullscreen = ivFullscreen;
    this.ivImageV3 = ivImageV3;
    this.ivMenu = ivMenu;
    this.ivNext = ivNext;
    this.ivNextBottom = ivNextBottom;
    this.ivPlayPause = ivPlayPause;
    this.ivPlayPauseBottom = ivPlayPauseBottom;
    this.ivPlayV3 = ivPlayV3;
    this.ivPrev = ivPrev;
    this.ivPrevBottom = ivPrevBottom;
    this.ivQuality = ivQuality;
    this.ivReplay = ivReplay;
    this.ivReplayBottom = ivReplayBottom;
    this.landscapeBackground = landscapeBackground;
    this.mPlayer = mPlayer;
    this.mainPlaybackControls = mainPlaybackControls;
    this.mainPlaybackControls2 = mainPlaybackControls2;
    this.mainSeriesContV3 = mainSeriesContV3;
    this.moreSeriesContV3 = moreSeriesContV3;
    this.nativeTemplateAd = nativeTemplateAd;
    this.navigation = navigation;
    this.nextBackControls = nextBackControls;
    this.playerAnchor = playerAnchor;
    this.rcvItems = rcvItems;
    this.rewindArrows = rewindArrows;
    this.rootContainer = rootContainer;
    this.seriesProgress = seriesProgress;
    this.states = states;
    this.swipUp = swipUp;
    this.topControlsCont = topControlsCont;
    this.tvAdTitle = tvAdTitle;
    this.tvBottomTitle = tvBottomTitle;
    this.tvPlayTextV3 = tvPlayTextV3;
    this.tvSeriesProgress = tvSeriesProgress;
    this.tvSeriesTitle1V3 = tvSeriesTitle1V3;
    this.tvTitleV3 = tvTitleV3;
    this.videoContainer = videoContainer;
  }

  /**
   * Returns the layout root given to bind; after inflate this is the inflated root view, not the
   * parent, even when attachToParent was true.
   */
  @Override
  @NonNull
  public ElsatorMotionLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a parent
   * and the caller must add the view to a container itself.
   */
  @NonNull
  public static FragmentSeriesPlayerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesPlayerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout root rather than the parent; the
    // parent, when given, is only used to build the root's LayoutParams from its layout_
    // attributes.
    View root = inflater.inflate(R.layout.fragment_series_player_v2, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if bind throws because an id is missing, the new view is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView in a single pass and returns a binding only if all
   * of them exist. Otherwise it throws, so callers never receive a partly filled binding. rootView
   * must be a ElsatorMotionLayout, or the casts below throw ClassCastException once all lookups
   * succeed.
   */
  @NonNull
  public static FragmentSeriesPlayerV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block works as a single exit for every failure: each null check breaks out of
    // it, skipping the return, and control falls to the lines after the block that report the id.
    // Only a complete set of views reaches the constructor.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id whose
      // lookup failed; moving a lookup without its assignment would make the error message name
      // the wrong view.
      id = R.id.arrowAnimationCont;
      // findChildViewById is generic and its result type comes from the assignment, so a view of
      // another class at this id fails with ClassCastException here rather than with the
      // missing-view message.
      ConstraintLayout arrowAnimationCont = ViewBindings.findChildViewById(rootView, id);
      if (arrowAnimationCont == null) {
        break missingId;
      }

      id = R.id.autoPlayNextSeries;
      View autoPlayNextSeries = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextSeries == null) {
        break missingId;
      }
      // Only reached after the null check, so the nested bind always receives an existing
      // container view; any failure inside it comes from that class and not from the labelled
      // block here.
      ItemAutoPlayContBinding binding_autoPlayNextSeries = ItemAutoPlayContBinding.bind(autoPlayNextSeries);

      id = R.id.autoPlayNextSeriesV3;
      ConstraintLayout autoPlayNextSeriesV3 = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextSeriesV3 == null) {
        break missingId;
      }

      id = R.id.autoProgressV3;
      LinearProgressIndicator autoProgressV3 = ViewBindings.findChildViewById(rootView, id);
      if (autoProgressV3 == null) {
        break missingId;
      }

      // Declared as plain View, so any view class placed at this id is accepted without a cast
      // failure; playerAnchor below is handled the same way.
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.bannerCont;
      ConstraintLayout bannerCont = ViewBindings.findChildViewById(rootView, id);
      if (bannerCont == null) {
        break missingId;
      }

      id = R.id.bottomPlayerControls;
      LinearLayout bottomPlayerControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayerControls == null) {
        break missingId;
      }

      id = R.id.bottomPlayerTitleCont;
      LinearLayout bottomPlayerTitleCont = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayerTitleCont == null) {
        break missingId;
      }

      id = R.id.bottomTabsCont;
      ConstraintLayout bottomTabsCont = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabsCont == null) {
        break missingId;
      }

      id = R.id.ctaCardV3;
      MaterialCardView ctaCardV3 = ViewBindings.findChildViewById(rootView, id);
      if (ctaCardV3 == null) {
        break missingId;
      }

      id = R.id.exoDuration;
      AppCompatTextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exoPosition;
      AppCompatTextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_slash;
      AppCompatTextView exoSlash = ViewBindings.findChildViewById(rootView, id);
      if (exoSlash == null) {
        break missingId;
      }

      id = R.id.forwardArrows;
      LottieAnimationView forwardArrows = ViewBindings.findChildViewById(rootView, id);
      if (forwardArrows == null) {
        break missingId;
      }

      id = R.id.imgCardV3;
      MaterialCardView imgCardV3 = ViewBindings.findChildViewById(rootView, id);
      if (imgCardV3 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBgImage;
      AppCompatImageView ivBgImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImage == null) {
        break missingId;
      }

      id = R.id.ivCloseBottomPlayer;
      AppCompatImageView ivCloseBottomPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBottomPlayer == null) {
        break missingId;
      }

      id = R.id.ivCloseV3;
      AppCompatImageView ivCloseV3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseV3 == null) {
        break missingId;
      }

      id = R.id.ivFullscreen;
      AppCompatImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.ivImageV3;
      AppCompatImageView ivImageV3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImageV3 == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      // The main and bottom variants, such as ivNext and ivNextBottom, have separate ids and
      // separate checks, so removing either one from the layout makes bind fail even while the
      // other is still present.
      id = R.id.ivNext;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivNextBottom;
      AppCompatImageView ivNextBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivNextBottom == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      AppCompatImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ivPlayPauseBottom;
      AppCompatImageView ivPlayPauseBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPauseBottom == null) {
        break missingId;
      }

      id = R.id.ivPlayV3;
      AppCompatImageView ivPlayV3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayV3 == null) {
        break missingId;
      }

      id = R.id.ivPrev;
      AppCompatImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.ivPrevBottom;
      AppCompatImageView ivPrevBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevBottom == null) {
        break missingId;
      }

      id = R.id.ivQuality;
      AppCompatImageView ivQuality = ViewBindings.findChildViewById(rootView, id);
      if (ivQuality == null) {
        break missingId;
      }

      id = R.id.ivReplay;
      AppCompatImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.ivReplayBottom;
      AppCompatImageView ivReplayBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivReplayBottom == null) {
        break missingId;
      }

      id = R.id.landscapeBackground;
      ConstraintLayout landscapeBackground = ViewBindings.findChildViewById(rootView, id);
      if (landscapeBackground == null) {
        break missingId;
      }

      // mPlayer must be an ElsatorVideoPlayer at this id in the layout; as with every typed lookup
      // here, a different class gives a ClassCastException instead of the missing-view exception.
      id = R.id.mPlayer;
      ElsatorVideoPlayer mPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mPlayer == null) {
        break missingId;
      }

      id = R.id.mainPlaybackControls;
      ConstraintLayout mainPlaybackControls = ViewBindings.findChildViewById(rootView, id);
      if (mainPlaybackControls == null) {
        break missingId;
      }

      id = R.id.mainPlaybackControls2;
      LinearLayout mainPlaybackControls2 = ViewBindings.findChildViewById(rootView, id);
      if (mainPlaybackControls2 == null) {
        break missingId;
      }

      id = R.id.mainSeriesContV3;
      LinearLayout mainSeriesContV3 = ViewBindings.findChildViewById(rootView, id);
      if (mainSeriesContV3 == null) {
        break missingId;
      }

      // Looked up as a plain View first and only wrapped after the null check, in the same two
      // steps as autoPlayNextSeries.
      id = R.id.moreSeriesContV3;
      View moreSeriesContV3 = ViewBindings.findChildViewById(rootView, id);
      if (moreSeriesContV3 == null) {
        break missingId;
      }
      ItemSeriesV5LayoutBinding binding_moreSeriesContV3 = ItemSeriesV5LayoutBinding.bind(moreSeriesContV3);

      id = R.id.nativeTemplateAd;
      TemplateView nativeTemplateAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeTemplateAd == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.nextBackControls;
      ConstraintLayout nextBackControls = ViewBindings.findChildViewById(rootView, id);
      if (nextBackControls == null) {
        break missingId;
      }

      id = R.id.playerAnchor;
      View playerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (playerAnchor == null) {
        break missingId;
      }

      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.rewindArrows;
      LottieAnimationView rewindArrows = ViewBindings.findChildViewById(rootView, id);
      if (rewindArrows == null) {
        break missingId;
      }

      // The lookups run in the alphabetical order of the field names, which is why this cast sits
      // between rewindArrows and seriesProgress. If rootView is not an ElsatorMotionLayout,
      // ClassCastException is thrown here, after the lookups above have passed and before those
      // below have run. For example, a root of another class with every view present fails at this
      // line, not at the constructor call.
      ElsatorMotionLayout rootContainer = (ElsatorMotionLayout) rootView;

      id = R.id.seriesProgress;
      LinearProgressIndicator seriesProgress = ViewBindings.findChildViewById(rootView, id);
      if (seriesProgress == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.swipUp;
      LottieAnimationView swipUp = ViewBindings.findChildViewById(rootView, id);
      if (swipUp == null) {
        break missingId;
      }

      id = R.id.topControlsCont;
      ConstraintLayout topControlsCont = ViewBindings.findChildViewById(rootView, id);
      if (topControlsCont == null) {
        break missingId;
      }

      id = R.id.tvAdTitle;
      AppCompatTextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tvBottomTitle;
      AppCompatTextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tvPlayTextV3;
      AppCompatTextView tvPlayTextV3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTextV3 == null) {
        break missingId;
      }

      id = R.id.tvSeriesProgress;
      AppCompatTextView tvSeriesProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesProgress == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle1V3;
      AppCompatTextView tvSeriesTitle1V3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle1V3 == null) {
        break missingId;
      }

      id = R.id.tvTitleV3;
      AppCompatTextView tvTitleV3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleV3 == null) {
        break missingId;
      }

      // videoContainer is the last check. If several ids are absent, only the first one in this
      // order is reported, so with both ivMenu and tvTitleV3 missing the message names ivMenu.
      id = R.id.videoContainer;
      ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. rootView is cast again here, which cannot
      // fail once the cast into rootContainer has succeeded, and the two nested bindings are
      // passed in place of their container views.
      return new FragmentSeriesPlayerV2Binding((ElsatorMotionLayout) rootView, arrowAnimationCont,
          binding_autoPlayNextSeries, autoPlayNextSeriesV3, autoProgressV3, backgroundView,
          bannerCont, bottomPlayerControls, bottomPlayerTitleCont, bottomTabsCont, ctaCardV3,
          exoDuration, exoPosition, exoSlash, forwardArrows, imgCardV3, ivBack, ivBgImage,
          ivCloseBottomPlayer, ivCloseV3, ivFullscreen, ivImageV3, ivMenu, ivNext, ivNextBottom,
          ivPlayPause, ivPlayPauseBottom, ivPlayV3, ivPrev, ivPrevBottom, ivQuality, ivReplay,
          ivReplayBottom, landscapeBackground, mPlayer, mainPlaybackControls, mainPlaybackControls2,
          mainSeriesContV3, binding_moreSeriesContV3, nativeTemplateAd, navigation,
          nextBackControls, playerAnchor, rcvItems, rewindArrows, rootContainer, seriesProgress,
          states, swipUp, topControlsCont, tvAdTitle, tvBottomTitle, tvPlayTextV3,
          tvSeriesProgress, tvSeriesTitle1V3, tvTitleV3, videoContainer);
    }
    // Runs only after a break, with id still holding the failed lookup's value. getResourceName
    // turns it into the full name in package:type/entry form, so a missing ivQuality view yields a
    // name ending in id/ivQuality and a missing exoSlash view one ending in id/exo_slash.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException rather than a checked exception, so
    // callers of bind or inflate are not forced to handle it, and a layout missing any required id
    // fails at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
