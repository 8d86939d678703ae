/*
 * Builds typed access to the fragment_video_items tree, rooted in a CoordinatorLayout: thirteen
 * plain views and two included sub-layouts, each wrapped in its own binding. inflate creates the
 * tree and calls bind. bind checks all fifteen required IDs in alphabetical order, and for the two
 * includes it calls the nested binding's bind on the found view before going on. The private
 * constructor is reached only after every lookup succeeds, so all public fields are non-null on a
 * returned instance.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;
import com.elsator.android.views.widgets.UIComponentErrorStates;

/**
 * Holds the views of fragment_video_items (the category/group/topic series list pages).
 */
public final class FragmentVideoItemsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView buyNowCard;

  @NonNull
  public final LinearLayout ctaCont;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not a View but the binding of the included layout; reach the included layout's views through
   * this object rather than by ID on the root.
   */
  @NonNull
  public final ItemQuizBannerBinding quizBanner;

  @NonNull
  public final CustomRecyclerView rcvAll;

  @NonNull
  public final FloatingActionButton scrollBack;

  /**
   * A plain View, so bind checks only that its ID exists, not its class.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final UIComponentErrorStates states;

  /**
   * Another included layout held as its own binding, built in bind from the view found under
   * R.id.subscriptionRenewal.
   */
  @NonNull
  public final ItemSubscriptionRenewalBinding subscriptionRenewal;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvCtaSubTitle;

  @NonNull
  public final AppCompatTextView tvCtaTitle;

  private FragmentVideoItemsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView buyNowCard,
      @NonNull LinearLayout ctaCont, @NonNull AppCompatImageView ivBack,
      @NonNull ProgressBar progressBar, @NonNull ItemQuizBannerBinding quizBanner,
      @NonNull CustomRecyclerView rcvAll, @NonNull FloatingActionButton scrollBack,
      @NonNull View seperator, @NonNull UIComponentErrorStates states,
      @NonNull ItemSubscriptionRenewalBinding subscriptionRenewal,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull AppCompatTextView tvCategory,
      @NonNull AppCompatTextView tvCtaSubTitle, @NonNull AppCompatTextView tvCtaTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buyNowCard = buyNowCard;
    this.ctaCont = ctaCont;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.quizBanner = quizBanner;
    this.rcvAll = rcvAll;
    this.scrollBack = scrollBack;
    this.seperator = seperator;
    this.states = states;
    this.subscriptionRenewal = subscriptionRenewal;
    this.swipeToRefresh = swipeToRefresh;
    this.tvCategory = tvCategory;
    this.tvCtaSubTitle = tvCtaSubTitle;
    this.tvCtaTitle = tvCtaTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: a null parent gives the root no container LayoutParams, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the manual addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoItemsBinding bind(@NonNull View rootView) {
    int id;
    // Every check first sets id, so after a break id is the first missing ID in this sequence;
    // e.g. with appBar found and buyNowCard absent, the block exits at the second check and the
    // message names buyNowCard.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.buyNowCard;
      MaterialCardView buyNowCard = ViewBindings.findChildViewById(rootView, id);
      if (buyNowCard == null) {
        break missingId;
      }
      id = R.id.ctaCont;
      LinearLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.quizBanner;
      // Looked up as a plain View because it is the root of an included layout, then wrapped by
      // ItemQuizBannerBinding.bind.
      View quizBanner = ViewBindings.findChildViewById(rootView, id);
      if (quizBanner == null) {
        break missingId;
      }
      // Runs before rcvAll and the later IDs are checked, so any exception thrown inside the
      // nested bind surfaces before a later missing view would be reported.
      ItemQuizBannerBinding binding_quizBanner = ItemQuizBannerBinding.bind(quizBanner);
      id = R.id.rcvAll;
      CustomRecyclerView rcvAll = ViewBindings.findChildViewById(rootView, id);
      if (rcvAll == null) {
        break missingId;
      }
      id = R.id.scrollBack;
      FloatingActionButton scrollBack = ViewBindings.findChildViewById(rootView, id);
      if (scrollBack == null) {
        break missingId;
      }
      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }
      id = R.id.states;
      UIComponentErrorStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }
      id = R.id.subscriptionRenewal;
      View subscriptionRenewal = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRenewal == null) {
        break missingId;
      }
      // Same pattern as quizBanner: the nested bind runs here, ahead of the swipeToRefresh,
      // tvCategory, tvCtaSubTitle and tvCtaTitle checks.
      ItemSubscriptionRenewalBinding binding_subscriptionRenewal = ItemSubscriptionRenewalBinding.bind(subscriptionRenewal);
      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }
      id = R.id.tvCategory;
      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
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
      // Reached only when all fifteen lookups succeed; the root cast requires a CoordinatorLayout
      // and throws ClassCastException otherwise.
      return new FragmentVideoItemsBinding((CoordinatorLayout) rootView, appBar, buyNowCard,
          ctaCont, ivBack, progressBar, binding_quizBanner, rcvAll, scrollBack, seperator, states,
          binding_subscriptionRenewal, swipeToRefresh, tvCategory, tvCtaSubTitle, tvCtaTitle);
    }
    // Resolves the failing ID to its full resource name, such as com.elsator.android:id/buyNowCard
    // in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
