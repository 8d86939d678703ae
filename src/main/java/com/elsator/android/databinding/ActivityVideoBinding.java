/*
 * Binds the activity_video layout to typed references. inflate loads the layout and hands its root
 * to bind, which looks up each required child by id and wraps included sub-layouts in their own
 * binding objects. It returns an instance whose public final fields hold the results. The lookups
 * run in one fixed order inside a labeled block, and the first id that is not found is turned into
 * a NullPointerException naming that id, so a partly filled binding is never returned.
 * detailContainer is not looked up; it is the root itself, so it and getRoot() refer to the same
 * view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elsator.android.R;
import com.elsator.android.views.widgets.SlideViewLayout;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.elsator.android.views.widgets.UIComponentVideoPlayerView;
import com.elsator.android.views.widgets.nativeAd.TemplateView;

/**
 * Instances are built only through bind, since the constructor is private; each field is assigned
 * once there and cannot change afterwards.
 */
public final class ActivityVideoBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot for ViewBinding; bind casts the
   * given view to ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the view found under R.id.autoPlayNextSeries, not the view itself,
   * so its children are reached through that object; removeAdsBanner, renewalBanner and
   * subsCancelRenewalBanner follow the same pattern.
   */
  @NonNull
  public final ItemAutoPlayContBinding autoPlayNextSeries;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ConstraintLayout bannerCont;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final AppCompatImageView ivSave;

  @NonNull
  public final UIComponentVideoPlayerView mPlayer;

  @NonNull
  public final TemplateView nativeTemplateAd;

  @NonNull
  public final RecyclerView rcvSeriesUnits;

  @NonNull
  public final ItemRemoveAdStripBinding removeAdsBanner;

  @NonNull
  public final ItemVideoRenewalBinding renewalBanner;

  @NonNull
  public final AppCompatImageView report;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final ItemVideoSubsCancelToRenewalBinding subsCancelRenewalBanner;

  @NonNull
  public final ConstraintLayout topCont;

  @NonNull
  public final ConstraintLayout topControlsCont;

  @NonNull
  public final AppCompatTextView tvAdTitle;

  @NonNull
  public final AppCompatTextView tvSeriesTitle;

  @NonNull
  public final SlideViewLayout videoItemsCont;

  @NonNull
  public final ViewPager2 videoViewPager;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View viewSupportSpace;

  private ActivityVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemAutoPlayContBinding autoPlayNextSeries, @NonNull AppCompatImageView back,
      @NonNull ConstraintLayout bannerCont, @NonNull ConstraintLayout detailContainer,
      @NonNull AppCompatImageView ivSave, @NonNull UIComponentVideoPlayerView mPlayer,
      @NonNull TemplateView nativeTemplateAd, @NonNull RecyclerView rcvSeriesUnits,
      @NonNull ItemRemoveAdStripBinding removeAdsBanner,
      @NonNull ItemVideoRenewalBinding renewalBanner, @NonNull AppCompatImageView report,
      @NonNull UIComponentEmptyStates states,
      @NonNull ItemVideoSubsCancelToRenewalBinding subsCancelRenewalBanner,
      @NonNull ConstraintLayout topCont, @NonNull ConstraintLayout topControlsCont,
      @NonNull AppCompatTextView tvAdTitle, @NonNull AppCompatTextView tvSeriesTitle,
      @NonNull SlideViewLayout videoItemsCont, @NonNull ViewPager2 videoViewPager,
      @NonNull View viewSupportSpace) {
    this.rootView = rootView;
    this.autoPlayNextSeries = autoPlayNextSeries;
    this.back = back;
    this.bannerCont = bannerCont;
    this.detailContainer = detailContainer;
    this.ivSave = ivSave;
    this.mPlayer = mPlayer;
    this.nativeTemplateAd = nativeTemplateAd;
    this.rcvSeriesUnits = rcvSeriesUnits;
    this.removeAdsBanner = removeAdsBanner;
    this.renewalBanner = renewalBanner;
    this.report = report;
    this.states = states;
    this.subsCancelRenewalBanner = subsCancelRenewalBanner;
    this.topCont = topCont;
    this.topControlsCont = topControlsCont;
    this.tvAdTitle = tvAdTitle;
    this.tvSeriesTitle = tvSeriesTitle;
    this.videoItemsCont = videoItemsCont;
    this.videoViewPager = videoViewPager;
    this.viewSupportSpace = viewSupportSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching: passing parent still lets the inflater build
    // layout params for the root, and the explicit addView does the attaching. If attachToParent
    // is true while parent is null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each failed check breaks out to the code after the block, while reaching the end of the
    // block always returns, so the throw below runs only when a lookup came back null.
    missingId: {
      id = R.id.autoPlayNextSeries;
      // Taken as a plain View because the included layout is bound through
      // ItemAutoPlayContBinding.bind, which receives this view as its root.
      View autoPlayNextSeries = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayNextSeries == null) {
        break missingId;
      }
      ItemAutoPlayContBinding binding_autoPlayNextSeries = ItemAutoPlayContBinding.bind(autoPlayNextSeries);

      id = R.id.back;
      // The generic result is cast on assignment, so a view of another class under this id fails
      // with ClassCastException instead of reaching the null check.
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bannerCont;
      ConstraintLayout bannerCont = ViewBindings.findChildViewById(rootView, id);
      if (bannerCont == null) {
        break missingId;
      }

      // No lookup and no id update here: the root is cast directly, so a root that is not a
      // ConstraintLayout throws ClassCastException before any later id is checked.
      ConstraintLayout detailContainer = (ConstraintLayout) rootView;

      id = R.id.ivSave;
      AppCompatImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.mPlayer;
      UIComponentVideoPlayerView mPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mPlayer == null) {
        break missingId;
      }

      id = R.id.nativeTemplateAd;
      TemplateView nativeTemplateAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeTemplateAd == null) {
        break missingId;
      }

      id = R.id.rcvSeriesUnits;
      RecyclerView rcvSeriesUnits = ViewBindings.findChildViewById(rootView, id);
      if (rcvSeriesUnits == null) {
        break missingId;
      }

      id = R.id.removeAdsBanner;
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

      id = R.id.report;
      AppCompatImageView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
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

      id = R.id.topCont;
      ConstraintLayout topCont = ViewBindings.findChildViewById(rootView, id);
      if (topCont == null) {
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

      id = R.id.tvSeriesTitle;
      AppCompatTextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      id = R.id.videoItemsCont;
      SlideViewLayout videoItemsCont = ViewBindings.findChildViewById(rootView, id);
      if (videoItemsCont == null) {
        break missingId;
      }

      id = R.id.videoViewPager;
      ViewPager2 videoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (videoViewPager == null) {
        break missingId;
      }

      id = R.id.viewSupportSpace;
      View viewSupportSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSupportSpace == null) {
        break missingId;
      }

      // The root cast is repeated for the private rootView field and yields the same object
      // already stored in detailContainer.
      return new ActivityVideoBinding((ConstraintLayout) rootView, binding_autoPlayNextSeries, back,
          bannerCont, detailContainer, ivSave, mPlayer, nativeTemplateAd, rcvSeriesUnits,
          binding_removeAdsBanner, binding_renewalBanner, report, states,
          binding_subsCancelRenewalBanner, topCont, topControlsCont, tvAdTitle, tvSeriesTitle,
          videoItemsCont, videoViewPager, viewSupportSpace);
    }
    // id still holds the value set just before the failed lookup. For example, if every view up to
    // ivSave exists but mPlayer is missing, id is R.id.mPlayer and the message ends with a name of
    // the form package:id/mPlayer. Views later in the order are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
