/*
 * Binds the views of the fragment_show_detail_new layout to typed final fields, so callers can
 * reach them without their own id lookups. Both inflate overloads end in bind, and so does a
 * caller that passes in an already inflated root. bind fetches each of the 25 child views by id in
 * a fixed order and calls the private constructor only after all of them are found. The first
 * missing child stops the lookup at once and raises a NullPointerException naming that id, so an
 * instance never exists with a field left unset. getRoot hands back the same CoordinatorLayout the
 * lookup started from.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/**
 * Final, with a private constructor, so bind is the only place an instance is made and each public
 * field is assigned exactly once there.
 */
public final class FragmentShowDetailNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as ViewBinding requires; its declared type matches
   * the cast bind applies to the root it was given.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final MaterialCardView buyNowCard;

  @NonNull
  public final AppCompatImageView clock;

  @NonNull
  public final LinearLayout ctaCont;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView episodeCount;

  @NonNull
  public final AppCompatImageView episodeIcon;

  @NonNull
  public final MaterialCardView followCard;

  @NonNull
  public final MaterialCardView imgParent;

  @NonNull
  public final ConstraintLayout infoCont;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final FrameLayout planTopLayout;

  @NonNull
  public final CustomRecyclerView rcvItems;

  @NonNull
  public final ConstraintLayout showDetails;

  @NonNull
  public final AppCompatTextView showFollowers;

  @NonNull
  public final AppCompatImageView showImg;

  @NonNull
  public final AppCompatTextView showTitle;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarShowTitle;

  @NonNull
  public final AppCompatTextView tvCtaSubTitle;

  @NonNull
  public final AppCompatTextView tvCtaTitle;

  @NonNull
  public final AppCompatTextView tvFollow;

  /**
   * Only stores views that bind has already found; it does no lookups or null checks of its own.
   */
  private FragmentShowDetailNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView back,
      @NonNull MaterialCardView buyNowCard, @NonNull AppCompatImageView clock,
      @NonNull LinearLayout ctaCont, @NonNull View divider,
      @NonNull AppCompatTextView episodeCount, @NonNull AppCompatImageView episodeIcon,
      @NonNull MaterialCardView followCard, @NonNull MaterialCardView imgParent,
      @NonNull ConstraintLayout infoCont, @NonNull ConstraintLayout innerLayout,
      @NonNull FrameLayout planTopLayout, @NonNull CustomRecyclerView rcvItems,
      @NonNull ConstraintLayout showDetails, @NonNull AppCompatTextView showFollowers,
      @NonNull AppCompatImageView showImg, @NonNull AppCompatTextView showTitle,
      @NonNull UIComponentEmptyStates states, @NonNull LinearLayout titleCont,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarShowTitle,
      @NonNull AppCompatTextView tvCtaSubTitle, @NonNull AppCompatTextView tvCtaTitle,
      @NonNull AppCompatTextView tvFollow) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.buyNowCard = buyNowCard;
    this.clock = clock;
    this.ctaCont = ctaCont;
    this.divider = divider;
    this.episodeCount = episodeCount;
    this.episodeIcon = episodeIcon;
    this.followCard = followCard;
    this.imgParent = imgParent;
    this.infoCont = infoCont;
    this.innerLayout = innerLayout;
    this.planTopLayout = planTopLayout;
    this.rcvItems = rcvItems;
    this.showDetails = showDetails;
    this.showFollowers = showFollowers;
    this.showImg = showImg;
    this.showTitle = showTitle;
    this.states = states;
    this.titleCont = titleCont;
    this.toolbar = toolbar;
    this.toolbarShowTitle = toolbarShowTitle;
    this.tvCtaSubTitle = tvCtaSubTitle;
    this.tvCtaTitle = tvCtaTitle;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the exact view passed to bind, narrowed to CoordinatorLayout, not a new inflation.
    return rootView;
  }

  @NonNull
  public static FragmentShowDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root. With true it would
    // return the parent, and bind would then search and cast the wrong view. The parent, when
    // given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_show_detail_new, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root as the layout's own view for bind, while
      // still adding it to the parent when asked.
      parent.addView(root);
    }
    // Every inflation funnels into the same lookup, so both overloads fail the same way when a
    // view is missing.
    return bind(root);
  }

  @NonNull
  public static FragmentShowDetailNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed. For
      // example, if appBar and back are found but buyNowCard is not, the block exits with id equal
      // to R.id.buyNowCard, and that name goes into the message.
      id = R.id.appBar;
      // findChildViewById is generic, so its result is cast to the variable's declared type; a
      // view that has this id but another class throws ClassCastException here instead of breaking
      // out.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buyNowCard;
      MaterialCardView buyNowCard = ViewBindings.findChildViewById(rootView, id);
      if (buyNowCard == null) {
        break missingId;
      }

      id = R.id.clock;
      AppCompatImageView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.ctaCont;
      LinearLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.followCard;
      MaterialCardView followCard = ViewBindings.findChildViewById(rootView, id);
      if (followCard == null) {
        break missingId;
      }

      id = R.id.imgParent;
      MaterialCardView imgParent = ViewBindings.findChildViewById(rootView, id);
      if (imgParent == null) {
        break missingId;
      }

      id = R.id.infoCont;
      ConstraintLayout infoCont = ViewBindings.findChildViewById(rootView, id);
      if (infoCont == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.planTopLayout;
      FrameLayout planTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (planTopLayout == null) {
        break missingId;
      }

      id = R.id.rcvItems;
      CustomRecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.showDetails;
      ConstraintLayout showDetails = ViewBindings.findChildViewById(rootView, id);
      if (showDetails == null) {
        break missingId;
      }

      id = R.id.showFollowers;
      AppCompatTextView showFollowers = ViewBindings.findChildViewById(rootView, id);
      if (showFollowers == null) {
        break missingId;
      }

      id = R.id.showImg;
      AppCompatImageView showImg = ViewBindings.findChildViewById(rootView, id);
      if (showImg == null) {
        break missingId;
      }

      id = R.id.showTitle;
      AppCompatTextView showTitle = ViewBindings.findChildViewById(rootView, id);
      if (showTitle == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.titleCont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarShowTitle;
      AppCompatTextView toolbarShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShowTitle == null) {
        break missingId;
      }

      id = R.id.tvCtaSubTitle;
      AppCompatTextView tvCtaSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaSubTitle == null) {
        break missingId;
      }

      id = R.id.tvCtaTitle;
      AppCompatTextView tvCtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaTitle == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      AppCompatTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. This cast is the one check on the root's
      // class: a root of another class throws ClassCastException here, even though every child was
      // found.
      return new FragmentShowDetailNewBinding((CoordinatorLayout) rootView, appBar, back,
          buyNowCard, clock, ctaCont, divider, episodeCount, episodeIcon, followCard, imgParent,
          infoCont, innerLayout, planTopLayout, rcvItems, showDetails, showFollowers, showImg,
          showTitle, states, titleCont, toolbar, toolbarShowTitle, tvCtaSubTitle, tvCtaTitle,
          tvFollow);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers of bind and inflate need no throws clause. A
    // layout that lacks one of these ids fails the first time it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
