/*
 * Holds typed references to the views of the fragment_series_player layout, so callers can reach
 * the player, its controls, banners and lists without looking up ids themselves. A caller gets an
 * instance from inflate, which builds the view tree from the layout and hands its root to bind, or
 * calls bind directly on a tree it already has. bind looks up each required view in a fixed order,
 * wraps the four included sub-layouts in their own binding classes, and passes everything to the
 * private constructor. If any required view is absent, bind throws a NullPointerException naming
 * the first missing id, so an instance exists only when every field could be filled.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.ElsatorVideoPlayer;
import com.elsator.android.views.widgets.SlideViewLayout;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.views.widgets.nativeAd.TemplateView;

/**
 * Instances are read-only holders: every field is final and set once in the constructor, and the
 * class is final, so no subclass can add state or change how views are found.
 */
public final class FragmentSeriesPlayerBinding implements ViewBinding {
  /**
   * The top view of the bound tree, exposed through getRoot. bind casts it to ConstraintLayout, so
   * a layout whose root has another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of an included sub-layout rather than a plain view. Its inner views are
   * reached through this object, and bind creates it from the view found under the
   * autoPlayNextSeries id.
   */
  @NonNull
  public final ItemAutoPlayContBinding autoPlayNextSeries;

  @NonNull
  public final ConstraintLayout bannerCont;

  @NonNull
  public final ConstraintLayout bottomPlayerCont;

  @NonNull
  public final MaterialCardView brandCta;

  @NonNull
  public final AppCompatImageView closeBt;

  /**
   * Not found by a child lookup: bind assigns the root view itself here, so this field and
   * getRoot() refer to the same ConstraintLayout object.
   */
  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final AppCompatImageView exoFFwd;

  @NonNull
  public final AppCompatImageView exoRew;

  @NonNull
  public final LottieAnimationView forwardArrows;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBrandCtaImage;

  @NonNull
  public final AppCompatImageView ivBrandIcon;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPlayPause;

  @NonNull
  public final AppCompatImageView ivPrev;

  @NonNull
  public final AppCompatImageView ivSave;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivVideoList;

  @NonNull
  public final ElsatorVideoPlayer mPlayer;

  @NonNull
  public final TemplateView nativeTemplateAd;

  @NonNull
  public final ConstraintLayout nextBtnCont;

  @NonNull
  public final MaterialButton playAgain;

  @NonNull
  public final ConstraintLayout ratingCont;

  @NonNull
  public final TextView ratingTv;

  @NonNull
  public final RecyclerView rcvSeries;

  @NonNull
  public final RecyclerView rcvSeriesUnits;

  /**
   * Like autoPlayNextSeries, this field and the renewalBanner and subsCancelRenewalBanner fields
   * hold nested bindings of included layouts, each built in bind from the view found under its id.
   */
  @NonNull
  public final ItemRemoveAdStripBinding removeAdsBanner;

  @NonNull
  public final ItemVideoRenewalBinding renewalBanner;

  @NonNull
  public final LottieAnimationView rewindArrows;

  @NonNull
  public final AppCompatRatingBar rtBar;

  @NonNull
  public final ConstraintLayout seriesEndContainer;

  @NonNull
  public final AppCompatTextView seriesProgressTv;

  @NonNull
  public final AppCompatTextView seriesTitleTv;

  @NonNull
  public final MaterialButton shareWhatsappBtn;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final ItemVideoSubsCancelToRenewalBinding subsCancelRenewalBanner;

  /**
   * Typed as a plain View, so only base View methods are available on it without a cast, and any
   * view class with this id satisfies bind.
   */
  @NonNull
  public final View supportSpace;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final ConstraintLayout topControlsCont;

  @NonNull
  public final AppCompatTextView tvAdTitle;

  @NonNull
  public final AppCompatTextView tvBrandCtaTitle;

  @NonNull
  public final AppCompatTextView tvSeriesTitle;

  @NonNull
  public final ConstraintLayout videoContainer;

  @NonNull
  public final SlideViewLayout videoItemsCont;

  @NonNull
  public final ConstraintLayout clBottomMenu;

  @NonNull
  public final FrameLayout videoListView;

  @NonNull
  public final FrameLayout playbackSpeedView;

  private FragmentSeriesPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemAutoPlayContBinding autoPlayNextSeries, @NonNull ConstraintLayout bannerCont,
      @NonNull ConstraintLayout bottomPlayerCont, @NonNull MaterialCardView brandCta,
      @NonNull AppCompatImageView closeBt, @NonNull ConstraintLayout detailContainer,
      @NonNull AppCompatImageView exoFFwd, @NonNull AppCompatImageView exoRew,
      @NonNull LottieAnimationView forwardArrows, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBrandCtaImage, @NonNull AppCompatImageView ivBrandIcon,
      @NonNull AppCompatImageView ivMenu, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivPlayPause, @NonNull AppCompatImageView ivPrev,
      @NonNull AppCompatImageView ivSave, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivVideoList, @NonNull ElsatorVideoPlayer mPlayer,
      @NonNull TemplateView nativeTemplateAd, @NonNull ConstraintLayout nextBtnCont,
      @NonNull MaterialButton playAgain, @NonNull ConstraintLayout ratingCont,
      @NonNull TextView ratingTv, @NonNull RecyclerView rcvSeries,
      @NonNull RecyclerView rcvSeriesUnits, @NonNull ItemRemoveAdStripBinding removeAdsBanner,
      @NonNull ItemVideoRenewalBinding renewalBanner, @NonNull LottieAnimationView rewindArrows,
      @NonNull AppCompatRatingBar rtBar, @NonNull ConstraintLayout seriesEndContainer,
      @NonNull AppCompatTextView seriesProgressTv, @NonNull AppCompatTextView seriesTitleTv,
      @NonNull MaterialButton shareWhatsappBtn, @NonNull UIComponentEmptyStates states,
      @NonNull ItemVideoSubsCancelToRenewalBinding subsCancelRenewalBanner,
      @NonNull View supportSpace, @NonNull AppCompatTextView titleTv,
      @NonNull ConstraintLayout topControlsCont, @NonNull AppCompatTextView tvAdTitle,
      @NonNull AppCompatTextView tvBrandCtaTitle, @NonNull AppCompatTextView tvSeriesTitle,
      @NonNull ConstraintLayout videoContainer, @NonNull SlideViewLayout videoItemsCont,
      @NonNull ConstraintLayout clBottomMenu, @NonNull FrameLayout videoListView,
      @NonNull FrameLayout playbackSpeedView) {
    // The constructor assigns each parameter to the field of the same name, and bind passes its
    // arguments by position. Swapping two arguments of the same type in that call would still
    // compile but would silently mix up the views.
    this.rootView = rootView;
    this.autoPlayNextSeries = autoPlayNextSeries;
    this.bannerCont = bannerCont;
    this.bottomPlayerCont = bottomPlayerCont;
    this.brandCta = brandCta;
    this.closeBt = closeBt;
    this.detailContainer = detailContainer;
    this.exoFFwd = exoFFwd;
    this.exoRew = exoRew;
    this.forwardArrows = forwardArrows;
    this.ivBack = ivBack;
    this.ivBrandCtaImage = ivBrandCtaImage;
    this.ivBrandIcon = ivBrandIcon;
    this.ivMenu = ivMenu;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrev = ivPrev;
    this.ivSave = ivSave;
    this.ivShare = ivShare;
    this.ivVideoList = ivVideoList;
    this.mPlayer = mPlayer;
    this.nativeTemplateAd = nativeTemplateAd;
    this.nextBtnCont = nextBtnCont;
    this.playAgain = playAgain;
    this.ratingCont = ratingCont;
    this.ratingTv = ratingTv;
    this.rcvSeries = rcvSeries;
    this.rcvSeriesUnits = rcvSeriesUnits;
    this.removeAdsBanner = removeAdsBanner;
    this.renewalBanner = renewalBanner;
    this.rewindArrows = rewindArrows;
    this.rtBar = rtBar;
    this.seriesEndContainer = seriesEndContainer;
    this.seriesProgressTv = seriesProgressTv;
    this.seriesTitleTv = seriesTitleTv;
    this.shareWhatsappBtn = shareWhatsappBtn;
    this.states = states;
    this.subsCancelRenewalBanner = subsCancelRenewalBanner;
    this.supportSpace = supportSpace;
    this.titleTv = titleTv;
    this.topControlsCont = topControlsCont;
    this.tvAdTitle = tvAdTitle;
    this.tvBrandCtaTitle = tvBrandCtaTitle;
    this.tvSeriesTitle = tvSeriesTitle;
    this.videoContainer = videoContainer;
    this.videoItemsCont = videoItemsCont;
    this.clBottomMenu = clBottomMenu;
    this.videoListView = videoListView;
    this.playbackSpeedView = playbackSpeedView;
  }

  /**
   * Satisfies ViewBinding. It returns the same object that was passed to bind, whether that view
   * came from inflate or from an existing tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload without a parent: the layout is inflated on its own and not attached. With no parent
   * to build layout params from, LayoutInflater ignores the layout_ attributes of the root
   * element.
   */
  @NonNull
  public static FragmentSeriesPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentSeriesPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params of the
    // parent's type from the XML, while still returning the layout's own root. With true, inflate
    // would return parent instead, and bind would search and cast the wrong tree.
    View root = inflater.inflate(R.layout.fragment_series_player, parent, false);
    if (attachToParent) {
      // The view is attached only after inflation, so it keeps the layout params produced above.
      parent.addView(root);
    }
    // The tree is complete at this point, so a view missing from the layout shows up as the
    // exception thrown by bind.
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is a ConstraintLayout, such as a view that was already
   * inflated. It neither inflates nor attaches anything itself.
   */
  @NonNull
  public static FragmentSeriesPlayerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each step writes id before searching, so when a lookup returns null and breaks out, id still
    // holds the id that failed. Lookups run in field order: if both ivBack and mPlayer are
    // missing, ivBack is checked first and its id is the one reported.
    missingId: {
      id = R.id.autoPlayNextSeries;
      // The included layout is found as a plain View and only then handed to the nested binding's
      // own bind.
      View autoPlayNextSeries = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextSeries == null) {
        break missingId;
      }
      // Hands the lookup of the inner views to the nested binding class before moving on to the
      // next id.
      ItemAutoPlayContBinding binding_autoPlayNextSeries = ItemAutoPlayContBinding.bind(autoPlayNextSeries);

      id = R.id.bannerCont;
      // findChildViewById is generic, so the returned view is cast to the declared type when it is
      // assigned. A view that has the right id but a different class throws ClassCastException
      // here rather than taking the break.
      ConstraintLayout bannerCont = ViewBindings.findChildViewById(rootView, id);
      if (bannerCont == null) {
        break missingId;
      }

      id = R.id.bottomPlayerCont;
      ConstraintLayout bottomPlayerCont = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayerCont == null) {
        break missingId;
      }

      id = R.id.brandCta;
      MaterialCardView brandCta = ViewBindings.findChildViewById(rootView, id);
      if (brandCta == null) {
        break missingId;
      }

      id = R.id.closeBt;
      AppCompatImageView closeBt = ViewBindings.findChildViewById(rootView, id);
      if (closeBt == null) {
        break missingId;
      }

      // No lookup and no null check here. The root is reused, because findChildViewById searches
      // only the root's descendants and never matches the root itself.
      ConstraintLayout detailContainer = (ConstraintLayout) rootView;

      id = R.id.exoFFwd;
      AppCompatImageView exoFFwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFFwd == null) {
        break missingId;
      }

      id = R.id.exoRew;
      AppCompatImageView exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.forwardArrows;
      LottieAnimationView forwardArrows = ViewBindings.findChildViewById(rootView, id);
      if (forwardArrows == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.ivMenu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivNext;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      AppCompatImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ivPrev;
      AppCompatImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.ivSave;
      AppCompatImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivVideoList;
      AppCompatImageView ivVideoList = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoList == null) {
        break missingId;
      }

      id = R.id.mPlayer;
      ElsatorVideoPlayer mPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mPlayer == null) {
        break missingId;
      }

      id = R.id.nativeTemplateAd;
      TemplateView nativeTemplateAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeTemplateAd == null) {
        break missingId;
      }

      id = R.id.nextBtnCont;
      ConstraintLayout nextBtnCont = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnCont == null) {
        break missingId;
      }

      id = R.id.playAgain;
      MaterialButton playAgain = ViewBindings.findChildViewById(rootView, id);
      if (playAgain == null) {
        break missingId;
      }

      id = R.id.ratingCont;
      ConstraintLayout ratingCont = ViewBindings.findChildViewById(rootView, id);
      if (ratingCont == null) {
        break missingId;
      }

      id = R.id.ratingTv;
      TextView ratingTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingTv == null) {
        break missingId;
      }

      id = R.id.rcvSeries;
      RecyclerView rcvSeries = ViewBindings.findChildViewById(rootView, id);
      if (rcvSeries == null) {
        break missingId;
      }

      id = R.id.rcvSeriesUnits;
      RecyclerView rcvSeriesUnits = ViewBindings.findChildViewById(rootView, id);
      if (rcvSeriesUnits == null) {
        break missingId;
      }

      id = R.id.removeAdsBanner;
      // Found as a plain View because it is the root of an included layout; typed access to its
      // contents comes from the binding created next.
      View removeAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsBanner == null) {
        break missingId;
      }
      ItemRemoveAdStripBinding binding_removeAdsBanner = ItemRemoveAdStripBinding.bind(removeAdsBanner);

      id = R.id.renewalBanner;
      View renewalBanner = ViewBindings.findChildViewById(rootView, id);
      if (renewalBanner == null) {
        break missingId;
      }
      ItemVideoRenewalBinding binding_renewalBanner = ItemVideoRenewalBinding.bind(renewalBanner);

      id = R.id.rewindArrows;
      LottieAnimationView rewindArrows = ViewBindings.findChildViewById(rootView, id);
      if (rewindArrows == null) {
        break missingId;
      }

      id = R.id.rtBar;
      AppCompatRatingBar rtBar = ViewBindings.findChildViewById(rootView, id);
      if (rtBar == null) {
        break missingId;
      }

      id = R.id.seriesEndContainer;
      ConstraintLayout seriesEndContainer = ViewBindings.findChildViewById(rootView, id);
      if (seriesEndContainer == null) {
        break missingId;
      }

      id = R.id.seriesProgressTv;
      AppCompatTextView seriesProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (seriesProgressTv == null) {
        break missingId;
      }

      id = R.id.seriesTitleTv;
      AppCompatTextView seriesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitleTv == null) {
        break missingId;
      }

      id = R.id.shareWhatsappBtn;
      MaterialButton shareWhatsappBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsappBtn == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.subsCancelRenewalBanner;
      View subsCancelRenewalBanner = ViewBindings.findChildViewById(rootView, id);
      if (subsCancelRenewalBanner == null) {
        break missingId;
      }
      ItemVideoSubsCancelToRenewalBinding binding_subsCancelRenewalBanner = ItemVideoSubsCancelToRenewalBinding.bind(subsCancelRenewalBanner);

      id = R.id.supportSpace;
      // The only lookup typed as plain View, so any view class carrying this id passes the check.
      View supportSpace = ViewBindings.findChildViewById(rootView, id);
      if (supportSpace == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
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

      id = R.id.tvBrandCtaTitle;
      AppCompatTextView tvBrandCtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandCtaTitle == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle;
      AppCompatTextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.videoItemsCont;
      SlideViewLayout videoItemsCont = ViewBindings.findChildViewById(rootView, id);
      if (videoItemsCont == null) {
        break missingId;
      }

      id = R.id.clBottomMenu;
      ConstraintLayout clBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (clBottomMenu == null) {
        break missingId;
      }

      id = R.id.videoListView;
      FrameLayout videoListView = ViewBindings.findChildViewById(rootView, id);
      if (videoListView == null) {
        break missingId;
      }

      id = R.id.playbackSpeedView;
      FrameLayout playbackSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedView == null) {
        break missingId;
      }

      // The arguments are positional and many share a type, so their order must match the
      // constructor's parameter list exactly. The root is cast to ConstraintLayout, the same cast
      // already made for detailContainer.
      return new FragmentSeriesPlayerBinding((ConstraintLayout) rootView, binding_autoPlayNextSeries,
          bannerCont, bottomPlayerCont, brandCta, closeBt, detailContainer, exoFFwd, exoRew,
          forwardArrows, ivBack, ivBrandCtaImage, ivBrandIcon, ivMenu, ivNext, ivPlayPause, ivPrev,
          ivSave, ivShare, ivVideoList, mPlayer, nativeTemplateAd, nextBtnCont, playAgain,
          ratingCont, ratingTv, rcvSeries, rcvSeriesUnits, binding_removeAdsBanner,
          binding_renewalBanner, rewindArrows, rtBar, seriesEndContainer, seriesProgressTv,
          seriesTitleTv, shareWhatsappBtn, states, binding_subsCancelRenewalBanner, supportSpace,
          titleTv, topControlsCont, tvAdTitle, tvBrandCtaTitle, tvSeriesTitle, videoContainer,
          videoItemsCont, clBottomMenu, videoListView, playbackSpeedView);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:type/entry for the message, and itself throws Resources.NotFoundException
    // if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means the layout and this binding disagree about a required view. Nothing is
    // returned, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
