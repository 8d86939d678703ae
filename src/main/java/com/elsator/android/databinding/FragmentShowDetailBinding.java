/*
 * Maps the views of R.layout.fragment_show_detail onto typed, final fields so callers can reach
 * them without their own id lookups. Control always ends in bind: either inflate overload inflates
 * the layout detached, optionally adds the root to the given parent, and then passes that root to
 * bind. bind looks up each required child by id in a fixed order, stops at the first one it cannot
 * find, and otherwise hands every view it found to the private constructor. The shimmerView child
 * is wrapped in its own ShowDetailShimmerBinding rather than stored as a raw view. Each field is
 * assigned once, so an instance describes exactly one inflated view tree.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/**
 * Implements ViewBinding so generic callers can get the root through getRoot. The constructor is
 * private, so instances are created only by bind.
 */
public final class FragmentShowDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts whatever root it was given to
   * CoordinatorLayout before storing it here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout amountCont;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ProgressBar certiProgressBar;

  @NonNull
  public final AppCompatImageView clock;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout ctaCont;

  @NonNull
  public final LinearLayout ctaCont1;

  @NonNull
  public final MaterialCardView ctaDownload;

  @NonNull
  public final MaterialButton ctaFollow;

  @NonNull
  public final MaterialButton ctaShare;

  @NonNull
  public final MaterialButton ctaStart;

  @NonNull
  public final MaterialButton ctaStart1;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout downloadCont;

  @NonNull
  public final AppCompatTextView episodeCount;

  @NonNull
  public final AppCompatImageView episodeIcon;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final LinearLayout infoCont;

  /**
   * A ConstraintLayout Barrier is a virtual helper whose position follows the views it references.
   * It draws nothing itself but is still a child view, so bind finds it like any other.
   */
  @NonNull
  public final Barrier infoContBarrier;

  @NonNull
  public final ConstraintLayout infoVariant1;

  @NonNull
  public final ConstraintLayout infoVariant2;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final LinearLayout offCont;

  @NonNull
  public final ConstraintLayout planCont;

  /**
   * Typed as the project's CustomRecyclerView, while episodeFilters below is a plain RecyclerView.
   * Each field's declared class must match the class used in the layout.
   */
  @NonNull
  public final CustomRecyclerView rcvItems;

  /**
   * Holds a nested binding, not a View. The actual view found under R.id.shimmerView is reachable
   * through shimmerView.getRoot().
   */
  @NonNull
  public final ShowDetailShimmerBinding shimmerView;

  @NonNull
  public final AppCompatTextView showFollowers;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final MaterialCardView submitBtn2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topCont;

  /**
   * Typed as plain View, like divider.
   */
  @NonNull
  public final View topSpace;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvCtaContinue;

  @NonNull
  public final AppCompatTextView tvCtaTitle;

  @NonNull
  public final AppCompatTextView tvDownload;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvListTitle;

  @NonNull
  public final AppCompatTextView tvNew;

  @NonNull
  public final AppCompatTextView tvOffPerct;

  @NonNull
  public final AppCompatTextView tvOrigAmount;

  @NonNull
  public final AppCompatTextView tvOrigAmount1;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvSubtitle1;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final MaterialCardView buyNowCard;

  @NonNull
  public final RecyclerView episodeFilters;

  @NonNull
  public final AppCompatImageView ivSearchIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvCtaSubTitle;

  /**
   * Takes the views in the same order the fields are declared and only stores them. Many
   * parameters share a type (AppCompatTextView appears over twenty times), so if a parameter and
   * its argument in bind are out of step, the code still compiles but wires the wrong view. Adding
   * a view means adding a field, a parameter, an assignment, a lookup and an argument, all in
   * matching positions.
   */
  private FragmentShowDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout amountCont, @NonNull AppBarLayout appBar,
      @NonNull ProgressBar certiProgressBar, @NonNull AppCompatImageView clock,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ConstraintLayout ctaCont,
      @NonNull LinearLayout ctaCont1, @NonNull MaterialCardView ctaDownload,
      @NonNull MaterialButton ctaFollow, @NonNull MaterialButton ctaShare,
      @NonNull MaterialButton ctaStart, @NonNull MaterialButton ctaStart1, @NonNull View divider,
      @NonNull LinearLayout downloadCont, @NonNull AppCompatTextView episodeCount,
      @NonNull AppCompatImageView episodeIcon, @NonNull MaterialCardView imgCard,
      @NonNull LinearLayout infoCont, @NonNull Barrier infoContBarrier,
      @NonNull ConstraintLayout infoVariant1, @NonNull ConstraintLayout infoVariant2,
      @NonNull AppCompatImageView ivImage, @NonNull LinearLayout offCont,
      @NonNull ConstraintLayout planCont, @NonNull CustomRecyclerView rcvItems,
      @NonNull ShowDetailShimmerBinding shimmerView, @NonNull AppCompatTextView showFollowers,
      @NonNull UIComponentEmptyStates states, @NonNull MaterialCardView submitBtn2,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout topCont, @NonNull View topSpace,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvCtaContinue,
      @NonNull AppCompatTextView tvCtaTitle, @NonNull AppCompatTextView tvDownload,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvListTitle,
      @NonNull AppCompatTextView tvNew, @NonNull AppCompatTextView tvOffPerct,
      @NonNull AppCompatTextView tvOrigAmount, @NonNull AppCompatTextView tvOrigAmount1,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvSubtitle1,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitle1,
      @NonNull MaterialCardView buyNowCard, @NonNull RecyclerView episodeFilters,
      @NonNull AppCompatImageView ivSearchIcon, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvCtaSubTitle) {
    this.rootView = rootView;
    this.amountCont = amountCont;
    this.appBar = appBar;
    this.certiProgressBar = certiProgressBar;
    this.clock = clock;
    this.collapsingToolbar = collapsingToolbar;
    this.ctaCont = ctaCont;
    this.ctaCont1 = ctaCont1;
    this.ctaDownload = ctaDownload;
    this.ctaFollow = ctaFollow;
    this.ctaShare = ctaShare;
    this.ctaStart = ctaStart;
    this.ctaStart1 = ctaStart1;
    this.divider = divider;
    this.downloadCont = downloadCont;
    this.episodeCount = episodeCount;
    this.episodeIcon = episodeIcon;
    this.imgCard = imgCard;
    this.infoCont = infoCont;
    this.infoContBarrier = infoContBarrier;
    this.infoVariant1 = infoVariant1;
    this.infoVariant2 = infoVariant2;
    this.ivImage = ivImage;
    this.offCont = offCont;
    this.planCont = planCont;
    this.rcvItems = rcvItems;
    this.shimmerView = shimmerView;
    this.showFollowers = showFollowers;
    this.states = states;
    this.submitBtn2 = submitBtn2;
    this.toolbar = toolbar;
    this.topCont = topCont;
    this.topSpace = topSpace;
    this.tvAmount = tvAmount;
    this.tvCtaContinue = tvCtaContinue;
    this.tvCtaTitle = tvCtaTitle;
    this.tvDownload = tvDownload;
    this.tvDuration = tvDuration;
    this.tvListTitle = tvListTitle;
    this.tvNew = tvNew;
    this.tvOffPerct = tvOffPerct;
    this.tvOrigAmount = tvOrigAmount;
    this.tvOrigAmount1 = tvOrigAmount1;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.buyNowCard = buyNowCard;
    this.episodeFilters = episodeFilters;
    this.ivSearchIcon = ivSearchIcon;
    this.progressBar = progressBar;
    this.tvCtaSubTitle = tvCtaSubTitle;
  }

  /**
   * Returns the same root that was passed to bind, with its return type narrowed to
   * CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root is not attached and gets no layout params
   * from a parent. The caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static FragmentShowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView fails with a
   * NullPointerException. When parent is non-null and attachToParent is false, parent only
   * supplies layout params for the root.
   */
  @NonNull
  public static FragmentShowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so the inflater returns the layout's own root rather
    // than the parent. Passing parent still lets the inflater build layout params that suit the
    // parent's type.
    View root = inflater.inflate(R.layout.fragment_show_detail, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs. If bind then throws, the root stays added to the
      // parent.
      parent.addView(root);
    }
    // The view lookups happen only here, after inflation, so a layout lacking a required id fails
    // at this point rather than during inflation.
    return bind(root);
  }

  /**
   * Searches beneath rootView with ViewBindings.findChildViewById for every id this class needs.
   * Every lookup is required, so a single absent id makes the whole bind fail.
   */
  @NonNull
  public static FragmentShowDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the error message needs.
    int id;
    // Any break missingId skips the return and falls through to the throw below. If all lookups
    // succeed, the method returns from inside the block, so the throw is reached only when a view
    // is missing.
    missingId: {
      // Each step sets id first, then looks it up. For example, if amountCont is absent, the
      // method breaks with id still equal to R.id.amountCont, and that is the name reported.
      id = R.id.amountCont;
      ConstraintLayout amountCont = ViewBindings.findChildViewById(rootView, id);
      if (amountCont == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.certiProgressBar;
      ProgressBar certiProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (certiProgressBar == null) {
        break missingId;
      }

      id = R.id.clock;
      AppCompatImageView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.ctaCont;
      ConstraintLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }

      id = R.id.ctaCont1;
      LinearLayout ctaCont1 = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont1 == null) {
        break missingId;
      }

      id = R.id.ctaDownload;
      MaterialCardView ctaDownload = ViewBindings.findChildViewById(rootView, id);
      if (ctaDownload == null) {
        break missingId;
      }

      id = R.id.ctaFollow;
      MaterialButton ctaFollow = ViewBindings.findChildViewById(rootView, id);
      if (ctaFollow == null) {
        break missingId;
      }

      id = R.id.ctaShare;
      MaterialButton ctaShare = ViewBindings.findChildViewById(rootView, id);
      if (ctaShare == null) {
        break missingId;
      }

      id = R.id.ctaStart;
      MaterialButton ctaStart = ViewBindings.findChildViewById(rootView, id);
      if (ctaStart == null) {
        break missingId;
      }

      id = R.id.ctaStart1;
      MaterialButton ctaStart1 = ViewBindings.findChildViewById(rootView, id);
      if (ctaStart1 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.downloadCont;
      LinearLayout downloadCont = ViewBindings.findChildViewById(rootView, id);
      if (downloadCont == null) {
        break missingId;
      }

      id = R.id.episodeCount;
      AppCompatTextView episodeCount = ViewBindings.findChildViewById(rootView, id);
      if (episodeCount == null) {
        break missingId;
      }

      id = R.id.episodeIcon;
      AppCompatImageView episodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (episodeIcon == null) {
        break missingId;
      }

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.infoCont;
      LinearLayout infoCont = ViewBindings.findChildViewById(rootView, id);
      if (infoCont == null) {
        break missingId;
      }

      id = R.id.infoContBarrier;
      // The barrier is looked up and null-checked exactly like a visible view.
      Barrier infoContBarrier = ViewBindings.findChildViewById(rootView, id);
      if (infoContBarrier == null) {
        break missingId;
      }

      id = R.id.infoVariant1;
      ConstraintLayout infoVariant1 = ViewBindings.findChildViewById(rootView, id);
      if (infoVariant1 == null) {
        break missingId;
      }

      id = R.id.infoVariant2;
      ConstraintLayout infoVariant2 = ViewBindings.findChildViewById(rootView, id);
      if (infoVariant2 == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.offCont;
      LinearLayout offCont = ViewBindings.findChildViewById(rootView, id);
      if (offCont == null) {
        break missingId;
      }

      id = R.id.planCont;
      ConstraintLayout planCont = ViewBindings.findChildViewById(rootView, id);
      if (planCont == null) {
        break missingId;
      }

      id = R.id.rcvItems;
      // The generic result is assigned straight to the declared type. A view of a different class
      // under this id therefore fails with a ClassCastException here, not with the missing-view
      // message.
      CustomRecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.shimmerView;
      // Looked up as a plain View because the only thing done with it is to wrap it in the nested
      // binding on the next lines.
      View shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside the shimmer layout and can throw its own
      // missing-view exception, naming an id from that layout rather than this one.
      ShowDetailShimmerBinding binding_shimmerView = ShowDetailShimmerBinding.bind(shimmerView);

      id = R.id.showFollowers;
      AppCompatTextView showFollowers = ViewBindings.findChildViewById(rootView, id);
      if (showFollowers == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.submitBtn2;
      MaterialCardView submitBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn2 == null) {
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

      id = R.id.topSpace;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCtaContinue;
      AppCompatTextView tvCtaContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaContinue == null) {
        break missingId;
      }

      id = R.id.tvCtaTitle;
      AppCompatTextView tvCtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaTitle == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      AppCompatTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvListTitle;
      AppCompatTextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tvNew;
      AppCompatTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvOffPerct;
      AppCompatTextView tvOffPerct = ViewBindings.findChildViewById(rootView, id);
      if (tvOffPerct == null) {
        break missingId;
      }

      id = R.id.tvOrigAmount;
      AppCompatTextView tvOrigAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigAmount == null) {
        break missingId;
      }

      id = R.id.tvOrigAmount1;
      AppCompatTextView tvOrigAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigAmount1 == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle1;
      AppCompatTextView tvSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.buyNowCard;
      MaterialCardView buyNowCard = ViewBindings.findChildViewById(rootView, id);
      if (buyNowCard == null) {
        break missingId;
      }

      id = R.id.episodeFilters;
      // Looked up as a plain RecyclerView, unlike rcvItems, so a CustomRecyclerView placed here
      // would still pass the cast.
      RecyclerView episodeFilters = ViewBindings.findChildViewById(rootView, id);
      if (episodeFilters == null) {
        break missingId;
      }

      id = R.id.ivSearchIcon;
      AppCompatImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every id above resolved to a
      // non-null view.
      id = R.id.tvCtaSubTitle;
      AppCompatTextView tvCtaSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaSubTitle == null) {
        break missingId;
      }

      // The cast on rootView is the only check on the root's own type. A root of another class
      // throws ClassCastException here, after all lookups have already succeeded. The nested
      // binding, not the raw shimmer view, is what gets passed in.
      return new FragmentShowDetailBinding((CoordinatorLayout) rootView, amountCont, appBar,
          certiProgressBar, clock, collapsingToolbar, ctaCont, ctaCont1, ctaDownload, ctaFollow,
          ctaShare, ctaStart, ctaStart1, divider, downloadCont, episodeCount, episodeIcon, imgCard,
          infoCont, infoContBarrier, infoVariant1, infoVariant2, ivImage, offCont, planCont,
          rcvItems, binding_shimmerView, showFollowers, states, submitBtn2, toolbar, topCont,
          topSpace, tvAmount, tvCtaContinue, tvCtaTitle, tvDownload, tvDuration, tvListTitle, tvNew,
          tvOffPerct, tvOrigAmount, tvOrigAmount1, tvSubtitle, tvSubtitle1, tvTitle, tvTitle1,
          buyNowCard, episodeFilters, ivSearchIcon, progressBar, tvCtaSubTitle);
    }
    // Resolves the int id back to its full resource name, in the form package:id/entry, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException. For example, a layout without the toolbar yields a message
    // ending in id/toolbar. Only the first missing id is reported, even if others are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
