/*
 * Binds the fragment_home_inner_layout layout to ten non-null fields, two of which wrap included
 * sub-layouts of the same type. inflate builds the tree and passes its root to bind, which
 * resolves views by id in a fixed order. The binding is built only when every view is present. The
 * views found under shimmerView and courseShimmerView are each passed to
 * HomeShimmerLayoutBinding.bind, giving two separate wrappers of one layout type, and the first
 * view that cannot be found ends binding with an exception naming its id.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.MultiTypeRecyclerView;
import com.elsator.android.views.widgets.UIComponentErrorStates;

public final class FragmentHomeInnerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiTypeRecyclerView rcvAll;

  @NonNull
  public final FloatingActionButton scrollBack;

  /**
   * A nested binding rather than a view; it and courseShimmerView share a type but wrap different
   * views found under different ids.
   */
  @NonNull
  public final HomeShimmerLayoutBinding shimmerView;

  @NonNull
  public final UIComponentErrorStates states;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final MaterialCardView buyNowCard;

  @NonNull
  public final HomeShimmerLayoutBinding courseShimmerView;

  /**
   * A ConstraintLayout found inside the root, separate from rootView even though both have the
   * same class.
   */
  @NonNull
  public final ConstraintLayout ctaCont;

  @NonNull
  public final AppCompatTextView tvCtaSubTitle;

  @NonNull
  public final AppCompatTextView tvCtaTitle;

  /**
   * Takes the two shimmer bindings already built, so no lookups happen here; bind is its only
   * caller.
   */
  private FragmentHomeInnerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiTypeRecyclerView rcvAll, @NonNull FloatingActionButton scrollBack,
      @NonNull HomeShimmerLayoutBinding shimmerView, @NonNull UIComponentErrorStates states,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull MaterialCardView buyNowCard,
      @NonNull HomeShimmerLayoutBinding courseShimmerView, @NonNull ConstraintLayout ctaCont,
      @NonNull AppCompatTextView tvCtaSubTitle, @NonNull AppCompatTextView tvCtaTitle) {
    this.rootView = rootView;
    this.rcvAll = rcvAll;
    this.scrollBack = scrollBack;
    this.shimmerView = shimmerView;
    this.states = states;
    this.swipeToRefresh = swipeToRefresh;
    this.buyNowCard = buyNowCard;
    this.courseShimmerView = courseShimmerView;
    this.ctaCont = ctaCont;
    this.tvCtaSubTitle = tvCtaSubTitle;
    this.tvCtaTitle = tvCtaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and has no layout params from a container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentHomeInnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeInnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's root. When attachToParent
    // is true the view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_inner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeInnerLayoutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a miss can be reported by name.
    int id;
    // Any null lookup breaks out of here, and completing all ten lookups ends in the return, so
    // the code after the block runs only for a missing view.
    missingId: {
      id = R.id.rcvAll;
      MultiTypeRecyclerView rcvAll = ViewBindings.findChildViewById(rootView, id);
      if (rcvAll == null) {
        break missingId;
      }

      id = R.id.scrollBack;
      FloatingActionButton scrollBack = ViewBindings.findChildViewById(rootView, id);
      if (scrollBack == null) {
        break missingId;
      }

      id = R.id.shimmerView;
      View shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }
      // The nested bind runs right after its own lookup, before states and the rest are resolved;
      // if a later view is missing, this wrapper is dropped when the method throws.
      HomeShimmerLayoutBinding binding_shimmerView = HomeShimmerLayoutBinding.bind(shimmerView);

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

      id = R.id.buyNowCard;
      MaterialCardView buyNowCard = ViewBindings.findChildViewById(rootView, id);
      if (buyNowCard == null) {
        break missingId;
      }

      id = R.id.courseShimmerView;
      View courseShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (courseShimmerView == null) {
        break missingId;
      }
      // A second, independent HomeShimmerLayoutBinding built from the view found under
      // courseShimmerView.
      HomeShimmerLayoutBinding binding_courseShimmerView = HomeShimmerLayoutBinding.bind(courseShimmerView);

      id = R.id.ctaCont;
      ConstraintLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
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

      // rootView is cast to ConstraintLayout here, so a root of any other class fails with
      // ClassCastException only after every lookup has passed.
      return new FragmentHomeInnerLayoutBinding((ConstraintLayout) rootView, rcvAll, scrollBack,
          binding_shimmerView, states, swipeToRefresh, buyNowCard, binding_courseShimmerView,
          ctaCont, tvCtaSubTitle, tvCtaTitle);
    }
    // id still holds the value set just before the failed lookup: with rcvAll and scrollBack found
    // and shimmerView absent, the message names shimmerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
