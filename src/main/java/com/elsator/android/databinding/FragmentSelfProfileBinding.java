/*
 * Connects the fragment_self_profile layout to 35 typed view fields plus its CoordinatorLayout
 * root. Control runs from inflate to bind to the private constructor. inflate builds the tree from
 * the layout resource, and bind resolves every field by id in a fixed order. Only when all 35
 * views are found does bind call the constructor; the first id that cannot be found ends binding
 * with an exception naming it. Callers that already hold the inflated root can call bind directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.elsator.android.R;
import com.elsator.android.views.widgets.SeeMoreTextView;
import com.elsator.android.views.widgets.UIComponentInputField;

/**
 * Every field is public, final and assigned once, so each reference points at the view that was in
 * the tree when bind ran. If a view is later replaced in the hierarchy, the field still points at
 * the old one.
 */
public final class FragmentSelfProfileBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is typed CoordinatorLayout because bind casts
   * whatever root it receives to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnFollow;

  /**
   * clFollowers through clViews, like uploadProgressCont, are ConstraintLayout. bind finds them
   * only by id, so changing any of those layout tags to a class that is not a ConstraintLayout
   * would make bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clFollowers;

  @NonNull
  public final ConstraintLayout clFollowings;

  @NonNull
  public final ConstraintLayout clNumericDetails;

  @NonNull
  public final ConstraintLayout clPublish;

  @NonNull
  public final ConstraintLayout clViews;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MaterialButton create;

  @NonNull
  public final LinearLayout ctaLayout;

  @NonNull
  public final AppCompatImageView ivAdmin;

  /**
   * ivShare is a MaterialButton, as is tvInsights, so callers get button methods on them. The
   * layout must declare them as MaterialButton or a subclass for bind to succeed.
   */
  @NonNull
  public final MaterialButton ivShare;

  /**
   * UIComponentInputField here and SeeMoreTextView for userStatus are app widget classes. bind
   * accepts only views of those classes or their subclasses under these ids.
   */
  @NonNull
  public final UIComponentInputField jwtTokenEt;

  @NonNull
  public final LinearLayout miscButttons;

  /**
   * progressBar and videoProgress are separate ProgressBar views with distinct ids, so showing or
   * hiding one has no effect on the other.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FloatingActionButton scrollBack;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvFailedUpload;

  @NonNull
  public final MaterialButton tvInsights;

  @NonNull
  public final AppCompatTextView tvNFollowers;

  @NonNull
  public final AppCompatTextView tvNFollowings;

  @NonNull
  public final AppCompatTextView tvNUnits;

  @NonNull
  public final AppCompatTextView tvNViews;

  @NonNull
  public final AppCompatTextView tvSubcriptions;

  @NonNull
  public final AppCompatTextView tvUploadProgress;

  @NonNull
  public final ConstraintLayout uploadProgressCont;

  @NonNull
  public final AppCompatImageView userCrown;

  @NonNull
  public final MaterialCardView userImageCard;

  @NonNull
  public final AppCompatImageView userImageIv;

  @NonNull
  public final AppCompatTextView userNameTv;

  @NonNull
  public final AppCompatTextView userOccupation;

  @NonNull
  public final SeeMoreTextView userStatus;

  @NonNull
  public final ProgressBar videoProgress;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind. The arguments are positional, and many share a
   * type: nine are AppCompatTextView and six are ConstraintLayout. Swapping two in bind's call,
   * say tvNFollowers and tvNFollowings, would compile and bind each field to the other's view.
   */
  private FragmentSelfProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnFollow,
      @NonNull ConstraintLayout clFollowers, @NonNull ConstraintLayout clFollowings,
      @NonNull ConstraintLayout clNumericDetails, @NonNull ConstraintLayout clPublish,
      @NonNull ConstraintLayout clViews, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull MaterialButton create, @NonNull LinearLayout ctaLayout,
      @NonNull AppCompatImageView ivAdmin, @NonNull MaterialButton ivShare,
      @NonNull UIComponentInputField jwtTokenEt, @NonNull LinearLayout miscButttons,
      @NonNull ProgressBar progressBar, @NonNull FloatingActionButton scrollBack,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvFailedUpload,
      @NonNull MaterialButton tvInsights, @NonNull AppCompatTextView tvNFollowers,
      @NonNull AppCompatTextView tvNFollowings, @NonNull AppCompatTextView tvNUnits,
      @NonNull AppCompatTextView tvNViews, @NonNull AppCompatTextView tvSubcriptions,
      @NonNull AppCompatTextView tvUploadProgress,
      @NonNull ConstraintLayout uploadProgressCont, @NonNull AppCompatImageView userCrown,
      @NonNull MaterialCardView userImageCard, @NonNull AppCompatImageView userImageIv,
      @NonNull AppCompatTextView userNameTv, @NonNull AppCompatTextView userOccupation,
      @NonNull SeeMoreTextView userStatus, @NonNull ProgressBar videoProgress,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnFollow = btnFollow;
    this.clFollowers = clFollowers;
    this.clFollowings = clFollowings;
    this.clNumericDetails = clNumericDetails;
    this.clPublish = clPublish;
    this.clViews = clViews;
    this.collapsingToolbar = collapsingToolbar;
    this.create = create;
    this.ctaLayout = ctaLayout;
    this.ivAdmin = ivAdmin;
    this.ivShare = ivShare;
    this.jwtTokenEt = jwtTokenEt;
    this.miscButttons = miscButttons;
    this.progressBar = progressBar;
    this.scrollBack = scrollBack;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tvFailedUpload = tvFailedUpload;
    this.tvInsights = tvInsights;
    this.tvNFollowers = tvNFollowers;
    this.tvNFollowings = tvNFollowings;
    this.tvNUnits = tvNUnits;
    this.tvNViews = tvNViews;
    this.tvSubcriptions = tvSubcriptions;
    this.tvUploadProgress = tvUploadProgress;
    this.uploadProgressCont = uploadProgressCont;
    this.userCrown = userCrown;
    this.userImageCard = userImageCard;
    this.userImageIv = userImageIv;
    this.userNameTv = userNameTv;
    this.userOccupation = userOccupation;
    this.userStatus = userStatus;
    this.videoProgress = videoProgress;
    this.viewPager = viewPager;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the CoordinatorLayout without
   * casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the layout_
    // attributes on the root element of fragment_self_profile are ignored. Use the three-argument
    // form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root, not parent, which
    // bind needs. Parent still supplies layout params, and the addView below handles attaching.
    View root = inflater.inflate(R.layout.fragment_self_profile, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block gives every lookup one shared exit. Any break skips the return at the end
    // of the block and falls through to the error code below, with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.appBar;
      // Returns null when no view with this id is found under rootView. A view with the id but of
      // another class never reaches the null check: the generic result is cast on assignment, so a
      // wrong type throws ClassCastException instead of producing the message below.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      MaterialButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.clFollowers;
      ConstraintLayout clFollowers = ViewBindings.findChildViewById(rootView, id);
      if (clFollowers == null) {
        break missingId;
      }

      id = R.id.clFollowings;
      ConstraintLayout clFollowings = ViewBindings.findChildViewById(rootView, id);
      if (clFollowings == null) {
        break missingId;
      }

      id = R.id.clNumericDetails;
      ConstraintLayout clNumericDetails = ViewBindings.findChildViewById(rootView, id);
      if (clNumericDetails == null) {
        break missingId;
      }

      id = R.id.clPublish;
      ConstraintLayout clPublish = ViewBindings.findChildViewById(rootView, id);
      if (clPublish == null) {
        break missingId;
      }

      id = R.id.clViews;
      ConstraintLayout clViews = ViewBindings.findChildViewById(rootView, id);
      if (clViews == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.create;
      MaterialButton create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.ctaLayout;
      LinearLayout ctaLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctaLayout == null) {
        break missingId;
      }

      id = R.id.ivAdmin;
      AppCompatImageView ivAdmin = ViewBindings.findChildViewById(rootView, id);
      if (ivAdmin == null) {
        break missingId;
      }

      id = R.id.ivShare;
      MaterialButton ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.jwtTokenEt;
      UIComponentInputField jwtTokenEt = ViewBindings.findChildViewById(rootView, id);
      if (jwtTokenEt == null) {
        break missingId;
      }

      id = R.id.miscButttons;
      LinearLayout miscButttons = ViewBindings.findChildViewById(rootView, id);
      if (miscButttons == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollBack;
      FloatingActionButton scrollBack = ViewBindings.findChildViewById(rootView, id);
      if (scrollBack == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Order matters for diagnosis. If both tabs and toolbar were missing, only tabs would be
      // reported, because it is looked up first and the first miss ends the block.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFailedUpload;
      AppCompatTextView tvFailedUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedUpload == null) {
        break missingId;
      }

      id = R.id.tvInsights;
      MaterialButton tvInsights = ViewBindings.findChildViewById(rootView, id);
      if (tvInsights == null) {
        break missingId;
      }

      id = R.id.tvNFollowers;
      AppCompatTextView tvNFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvNFollowers == null) {
        break missingId;
      }

      id = R.id.tvNFollowings;
      AppCompatTextView tvNFollowings = ViewBindings.findChildViewById(rootView, id);
      if (tvNFollowings == null) {
        break missingId;
      }

      id = R.id.tvNUnits;
      AppCompatTextView tvNUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvNUnits == null) {
        break missingId;
      }

      id = R.id.tvNViews;
      AppCompatTextView tvNViews = ViewBindings.findChildViewById(rootView, id);
      if (tvNViews == null) {
        break missingId;
      }

      id = R.id.tvSubcriptions;
      AppCompatTextView tvSubcriptions = ViewBindings.findChildViewById(rootView, id);
      if (tvSubcriptions == null) {
        break missingId;
      }

      id = R.id.tvUploadProgress;
      AppCompatTextView tvUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadProgress == null) {
        break missingId;
      }

      id = R.id.uploadProgressCont;
      ConstraintLayout uploadProgressCont = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressCont == null) {
        break missingId;
      }

      id = R.id.userCrown;
      AppCompatImageView userCrown = ViewBindings.findChildViewById(rootView, id);
      if (userCrown == null) {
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

      id = R.id.userNameTv;
      AppCompatTextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.userOccupation;
      AppCompatTextView userOccupation = ViewBindings.findChildViewById(rootView, id);
      if (userOccupation == null) {
        break missingId;
      }

      id = R.id.userStatus;
      SeeMoreTextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      // Last of the 35 lookups. Reaching the return below means every id resolved, so the
      // constructor gets no null argument.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after every child is found, so a root of another
      // class passes all lookups and then throws ClassCastException here.
      return new FragmentSelfProfileBinding((CoordinatorLayout) rootView, appBar, btnFollow,
          clFollowers, clFollowings, clNumericDetails, clPublish, clViews, collapsingToolbar,
          create, ctaLayout, ivAdmin, ivShare, jwtTokenEt, miscButttons, progressBar, scrollBack,
          tabs, toolbar, tvFailedUpload, tvInsights, tvNFollowers, tvNFollowings, tvNUnits, tvNViews,
          tvSubcriptions, tvUploadProgress, uploadProgressCont, userCrown, userImageCard, userImageIv,
          userNameTv, userOccupation, userStatus, videoProgress, viewPager);
    }
    // id still holds the value set just before the failing lookup. Converting it gives a readable
    // name in the form "com.elsator.android:id/tabs", rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches whoever called bind or inflate, and no partial binding is returned. A
    // layout missing any one of the 35 ids therefore fails at binding time rather than when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
