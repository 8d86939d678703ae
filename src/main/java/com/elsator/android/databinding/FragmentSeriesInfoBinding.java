/*
 * Inflates the fragment_series_info layout and binds its child views into typed, final public
 * fields behind a CoordinatorLayout root. Both inflate overloads lead to bind, which looks up each
 * ID under the root in a fixed order and hands the views to the private constructor only when
 * every lookup succeeds. A failed lookup stops the sequence at once and throws a
 * NullPointerException naming the missing ID, so a binding either holds every view or is never
 * created. The object keeps no state beyond these references, all set once in the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentErrorStates;

/**
 * Instances come only from bind, so a caller holding a binding can use any field without a null
 * check; each binding is tied to the one view tree it was built from.
 */
public final class FragmentSeriesInfoBinding implements ViewBinding {
  /**
   * The view passed to bind, already cast to CoordinatorLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field references a descendant found by its ID under the root and is fixed at
   * construction; getting the views of another tree needs a new bind call.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivCancelReorder;

  @NonNull
  public final AppCompatImageView ivCreate;

  @NonNull
  public final AppCompatImageView ivReverseOrder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvAll;

  @NonNull
  public final FloatingActionButton scrollBack;

  @NonNull
  public final AppCompatImageView seriesImageIv;

  @NonNull
  public final ConstraintLayout someTitle;

  @NonNull
  public final UIComponentErrorStates states;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvChangesRequired;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvInfoUserName;

  @NonNull
  public final MaterialButton tvInsights;

  @NonNull
  public final MaterialButton tvSaveReorder;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTotalVideos;

  /**
   * Private and without checks: bind calls it only after every lookup returned non-null, which is
   * what the NonNull annotations on the parameters rely on.
   */
  private FragmentSeriesInfoBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull MaterialCardView imgCard,
      @NonNull AppCompatImageView ivCancelReorder, @NonNull AppCompatImageView ivCreate,
      @NonNull AppCompatImageView ivReverseOrder, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcvAll, @NonNull FloatingActionButton scrollBack,
      @NonNull AppCompatImageView seriesImageIv, @NonNull ConstraintLayout someTitle,
      @NonNull UIComponentErrorStates states, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvChangesRequired,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvEdit,
      @NonNull AppCompatTextView tvInfoUserName, @NonNull MaterialButton tvInsights,
      @NonNull MaterialButton tvSaveReorder, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTotalVideos) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.imgCard = imgCard;
    this.ivCancelReorder = ivCancelReorder;
    this.ivCreate = ivCreate;
    this.ivReverseOrder = ivReverseOrder;
    this.progressBar = progressBar;
    this.rcvAll = rcvAll;
    this.scrollBack = scrollBack;
    this.seriesImageIv = seriesImageIv;
    this.someTitle = someTitle;
    this.states = states;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
    this.tvChangesRequired = tvChangesRequired;
    this.tvDescription = tvDescription;
    this.tvEdit = tvEdit;
    this.tvInfoUserName = tvInfoUserName;
    this.tvInsights = tvInsights;
    this.tvSaveReorder = tvSaveReorder;
    this.tvTitle = tvTitle;
    this.tvTotalVideos = tvTotalVideos;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the inflater has no parent to build layout params from, so the
   * root's layout_ attributes from the XML are not turned into layout params.
   */
  @NonNull
  public static FragmentSeriesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since it is used directly to add the
   * root; with it false the parent, if given, only supplies layout params during inflation.
   */
  @NonNull
  public static FragmentSeriesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, which is the view bind needs; attaching is then done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_series_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view tree whose root is a CoordinatorLayout; each ID is searched
   * among the root's descendants through ViewBindings.findChildViewById.
   */
  @NonNull
  public static FragmentSeriesInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The labeled block is left either by returning the finished binding or by break; only the
    // break path falls through to the throw below, so a missing view never reaches the
    // constructor.
    missingId: {
      id = R.id.appBar;
      // The generic result is cast to the declared type at this assignment, so a view with the
      // right ID but another class fails with ClassCastException instead of breaking out.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivCancelReorder;
      AppCompatImageView ivCancelReorder = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelReorder == null) {
        break missingId;
      }

      id = R.id.ivCreate;
      AppCompatImageView ivCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivCreate == null) {
        break missingId;
      }

      id = R.id.ivReverseOrder;
      AppCompatImageView ivReverseOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivReverseOrder == null) {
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

      id = R.id.seriesImageIv;
      AppCompatImageView seriesImageIv = ViewBindings.findChildViewById(rootView, id);
      if (seriesImageIv == null) {
        break missingId;
      }

      id = R.id.someTitle;
      ConstraintLayout someTitle = ViewBindings.findChildViewById(rootView, id);
      if (someTitle == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvChangesRequired;
      AppCompatTextView tvChangesRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvChangesRequired == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvInfoUserName;
      AppCompatTextView tvInfoUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoUserName == null) {
        break missingId;
      }

      id = R.id.tvInsights;
      MaterialButton tvInsights = ViewBindings.findChildViewById(rootView, id);
      if (tvInsights == null) {
        break missingId;
      }

      id = R.id.tvSaveReorder;
      MaterialButton tvSaveReorder = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveReorder == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalVideos;
      AppCompatTextView tvTotalVideos = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVideos == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a root that is not a
      // CoordinatorLayout fails here with ClassCastException, not with the missing-view message.
      return new FragmentSeriesInfoBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, imgCard, ivCancelReorder, ivCreate, ivReverseOrder, progressBar,
          rcvAll, scrollBack, seriesImageIv, someTitle, states, swipeToRefresh, toolbar,
          tvChangesRequired, tvDescription, tvEdit, tvInfoUserName, tvInsights, tvSaveReorder,
          tvTitle, tvTotalVideos);
    }
    // id still holds the ID of the lookup that failed, so the message names that view, for example
    // "Missing required view with ID: com.elsator.android:id/rcvAll".
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first failure, so when several views are missing only the earliest one
    // in the order above is reported and later IDs are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
