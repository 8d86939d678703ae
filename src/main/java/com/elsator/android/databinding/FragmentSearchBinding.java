/*
 * Binds the search screen layout. Both inflate methods load R.layout.fragment_search, and bind
 * looks up each required child by id, including custom widget types for swipe refresh and the
 * empty state, before it constructs the instance. The first id not found, in lookup order, is
 * named in a thrown NullPointerException, so a returned instance has every field non-null.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elsator.android.R;
import com.elsator.android.mylibrary.CustomSwipeToRefresh;
import com.elsator.android.views.widgets.UIEmptyState;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clickView and verticalLine are typed as plain View, so only base View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final SearchView newSearchView;

  @NonNull
  public final RecyclerView rcvAll;

  @NonNull
  public final MaterialCardView searchCard;

  @NonNull
  public final CustomSwipeToRefresh swipeToRefresh;

  @NonNull
  public final UIEmptyState uiState;

  /**
   * A second RecyclerView beside rcvAll, found under its own id. Adapters and layout managers must
   * be set on each one separately.
   */
  @NonNull
  public final RecyclerView searchFilters;

  @NonNull
  public final AppCompatImageView ivSearchMic;

  @NonNull
  public final View verticalLine;

  @NonNull
  public final FloatingActionButton scrollBack;

  /**
   * Assignment order inside differs from parameter order, which is harmless because each final
   * field is set exactly once. The call in bind must still pass arguments in parameter order: two
   * RecyclerViews and two plain Views share types, so a swap would compile and bind the wrong
   * views.
   */
  private FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
      @NonNull SearchView newSearchView, @NonNull RecyclerView rcvAll,
      @NonNull MaterialCardView searchCard, @NonNull CustomSwipeToRefresh swipeToRefresh,
      @NonNull UIEmptyState uiState, @NonNull RecyclerView searchFilters, @NonNull AppCompatImageView ivSearchMic, @NonNull View verticalLine, @NonNull FloatingActionButton scrollBack) {
    this.scrollBack = scrollBack;
    this.verticalLine = verticalLine;
    this.ivSearchMic = ivSearchMic;
    this.searchFilters = searchFilters;
    this.rootView = rootView;
    this.clickView = clickView;
    this.newSearchView = newSearchView;
    this.rcvAll = rcvAll;
    this.searchCard = searchCard;
    this.swipeToRefresh = swipeToRefresh;
    this.uiState = uiState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lends layout params to the root, but attaching happens separately through addView and
   * only when attachToParent is true. In that case parent must be non-null.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id and breaks out of the labeled block on null, so the error path
   * sees the id that failed. Example: if clickView through swipeToRefresh are found but uiState is
   * not, id equals R.id.uiState at the break, and the message names it.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clickView;
      // Searches only the descendants of rootView. Null means no descendant carries this id.
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.newSearchView;
      SearchView newSearchView = ViewBindings.findChildViewById(rootView, id);
      if (newSearchView == null) {
        break missingId;
      }

      id = R.id.rcvAll;
      RecyclerView rcvAll = ViewBindings.findChildViewById(rootView, id);
      if (rcvAll == null) {
        break missingId;
      }

      id = R.id.searchCard;
      MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      CustomSwipeToRefresh swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.uiState;
      UIEmptyState uiState = ViewBindings.findChildViewById(rootView, id);
      if (uiState == null) {
        break missingId;
      }

      id = R.id.searchFilters;
      RecyclerView searchFilters = ViewBindings.findChildViewById(rootView, id);
      if (searchFilters == null) {
        break missingId;
      }

      id = R.id.ivSearchMic;
      AppCompatImageView ivSearchMic = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchMic == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.scrollBack;
      FloatingActionButton scrollBack = ViewBindings.findChildViewById(rootView, id);
      if (scrollBack == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentSearchBinding((ConstraintLayout) rootView, clickView, newSearchView,
          rcvAll, searchCard, swipeToRefresh, uiState, searchFilters, ivSearchMic, verticalLine, scrollBack);
    }
    // Reached only by a break. getResourceName converts the failed id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
