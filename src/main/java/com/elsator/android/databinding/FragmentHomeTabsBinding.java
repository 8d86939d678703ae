/*
 * Holds typed references to the views of the fragment_home_tabs layout, so callers avoid repeated
 * id lookups. Either inflate overload inflates that layout and hands the root to bind. bind looks
 * up every required child by id, wraps three included strips in their own bindings, and builds the
 * instance through the private constructor. If a child is absent, bind stops at the first one in
 * lookup order and raises a NullPointerException naming it. After construction the fields never
 * change and point at views inside the tree returned by getRoot.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.elsator.android.R;
import com.elsator.android.views.widgets.NonSwipeableViewPager;
import com.elsator.android.views.widgets.UIComponentErrorStates;

/**
 * Instances come only from bind, because the constructor is private, and all fields are final and
 * checked for null first. A binding is therefore either complete or not created at all.
 */
public final class FragmentHomeTabsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; bind casts it to
   * CoordinatorLayout before storing it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatTextView debugViewVariant;

  /**
   * This field and the next two hold nested bindings for included layouts, not plain views. Each
   * is built by passing the found include root to that binding's own bind method, and its inner
   * views are reached through its fields.
   */
  @NonNull
  public final ItemPreferredLearningBinding itemPreferredLearningStrip;

  @NonNull
  public final ItemHomeRenewalBinding itemRenewalStrip;

  @NonNull
  public final ItemHomeTrialStripV2Binding itemRestartSubsStrip;

  @NonNull
  public final AppCompatImageView ivDebugAnchor;

  @NonNull
  public final AppCompatImageView ivDynamicLogo;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivPremiumLogo;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialCardView searchBar;

  @NonNull
  public final UIComponentErrorStates states;

  @NonNull
  public final TabLayout tabFixed;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final MaterialCardView userImageCard;

  @NonNull
  public final AppCompatImageView userImageIv;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  /**
   * Only bind calls this, after it has checked every view for null, so the non-null annotations
   * hold here; the constructor stores its arguments without further checks.
   */
  private FragmentHomeTabsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull AppCompatTextView debugViewVariant,
      @NonNull ItemPreferredLearningBinding itemPreferredLearningStrip,
      @NonNull ItemHomeRenewalBinding itemRenewalStrip,
      @NonNull ItemHomeTrialStripV2Binding itemRestartSubsStrip,
      @NonNull AppCompatImageView ivDebugAnchor, @NonNull AppCompatImageView ivDynamicLogo,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivPremiumLogo,
      @NonNull AppCompatImageView ivSearch, @NonNull ProgressBar progressBar,
      @NonNull MaterialCardView searchBar, @NonNull UIComponentErrorStates states,
      @NonNull TabLayout tabFixed, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvTitle,
      @NonNull MaterialCardView userImageCard, @NonNull AppCompatImageView userImageIv,
      @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.debugViewVariant = debugViewVariant;
    this.itemPreferredLearningStrip = itemPreferredLearningStrip;
    this.itemRenewalStrip = itemRenewalStrip;
    this.itemRestartSubsStrip = itemRestartSubsStrip;
    this.ivDebugAnchor = ivDebugAnchor;
    this.ivDynamicLogo = ivDynamicLogo;
    this.ivLogo = ivLogo;
    this.ivPremiumLogo = ivPremiumLogo;
    this.ivSearch = ivSearch;
    this.progressBar = progressBar;
    this.searchBar = searchBar;
    this.states = states;
    this.tabFixed = tabFixed;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.userImageCard = userImageCard;
    this.userImageIv = userImageIv;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers can use coordinator
   * methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams until the
   * root is added to a container by the caller.
   */
  @NonNull
  public static FragmentHomeTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching the view, while a non-null parent still
    // supplies LayoutParams for the root. Attaching is left to addView below, so the view handed
    // to bind is always the inflated layout root, never the parent, which inflate would return if
    // asked to attach.
    View root = inflater.inflate(R.layout.fragment_home_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids in a fixed order, and each lookup first stores its id so that id names
   * the failing view when the block is left. Example: if appBar and collapsingToolbar are found
   * but debugViewVariant is not, id is R.id.debugViewVariant at the break. The other seventeen
   * views are never looked up, and the exception names debugViewVariant.
   */
  @NonNull
  public static FragmentHomeTabsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nested ifs. Its only normal exit is the return at its end, so
    // reaching the code after it means some lookup returned null.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // instead of throwing when no view carries the id.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.debugViewVariant;
      AppCompatTextView debugViewVariant = ViewBindings.findChildViewById(rootView, id);
      if (debugViewVariant == null) {
        break missingId;
      }

      id = R.id.itemPreferredLearningStrip;
      // Included layouts are looked up as plain View, because only their root is needed for the
      // presence check; the typed binding is made on the next line.
      View itemPreferredLearningStrip = ViewBindings.findChildViewById(rootView, id);
      if (itemPreferredLearningStrip == null) {
        break missingId;
      }
      // Wrapping happens right after the presence check, so anything the nested bind raises
      // surfaces before any later id is searched.
      ItemPreferredLearningBinding binditemPreferredLearningStrip = ItemPreferredLearningBinding.bind(itemPreferredLearningStrip);

      id = R.id.itemRenewalStrip;
      View itemRenewalStrip = ViewBindings.findChildViewById(rootView, id);
      if (itemRenewalStrip == null) {
        break missingId;
      }
      ItemHomeRenewalBinding binditemRenewalStrip = ItemHomeRenewalBinding.bind(itemRenewalStrip);

      id = R.id.itemRestartSubsStrip;
      View itemRestartSubsStrip = ViewBindings.findChildViewById(rootView, id);
      if (itemRestartSubsStrip == null) {
        break missingId;
      }
      ItemHomeTrialStripV2Binding binditemRestartSubsStrip = ItemHomeTrialStripV2Binding.bind(itemRestartSubsStrip);

      id = R.id.ivDebugAnchor;
      AppCompatImageView ivDebugAnchor = ViewBindings.findChildViewById(rootView, id);
      if (ivDebugAnchor == null) {
        break missingId;
      }

      id = R.id.ivDynamicLogo;
      AppCompatImageView ivDynamicLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicLogo == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPremiumLogo;
      AppCompatImageView ivPremiumLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumLogo == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchBar;
      MaterialCardView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentErrorStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.tabFixed;
      TabLayout tabFixed = ViewBindings.findChildViewById(rootView, id);
      if (tabFixed == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.userImageCard;
      MaterialCardView userImageCard = ViewBindings.findChildViewById(rootView, id);
      if (userImageCard == null) {
        break missingId;
      }

      id = R.id.userImageIv;
      AppCompatImageView userImageIv = ViewBindings.findChildViewById(rootView, id);
      if (userImageIv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type would throw
      // ClassCastException here even though every child was found.
      return new FragmentHomeTabsBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          debugViewVariant, binditemPreferredLearningStrip, binditemRenewalStrip,
          binditemRestartSubsStrip, ivDebugAnchor, ivDynamicLogo, ivLogo, ivPremiumLogo, ivSearch,
          progressBar, searchBar, states, tabFixed, toolbar, tvTitle, userImageCard, userImageIv,
          viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a failed
    // toolbar lookup yields com.elsator.android:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a binding
    // with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
