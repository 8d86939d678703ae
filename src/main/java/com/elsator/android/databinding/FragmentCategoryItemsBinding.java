/*
 * Binds the fragment_category_items resource, a CoordinatorLayout screen with an app bar, a header
 * and background image, a list, a scroll-back button, a call-to-action card, a progress bar, a
 * loading placeholder, an error-state view and several hint and overlay views. inflate builds the
 * tree and passes its root to bind. bind resolves twenty-four children in a fixed order and stops
 * at the first one missing. The placeholder is not kept as a raw view: its view is handed to
 * CategoryShimmerLayoutBinding.bind, and that nested binding is stored, so its inner views are
 * reached through shimmerView.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;
import com.elsator.android.views.widgets.UIComponentErrorStates;

public final class FragmentCategoryItemsBinding implements ViewBinding {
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
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomRecyclerView rcvAll;

  @NonNull
  public final FloatingActionButton scrollBack;

  /**
   * Declared as plain View, so any view class with this id is accepted; the same holds for the
   * hint, coach-mark, anchor and overlay fields below.
   */
  @NonNull
  public final View seperator;

  /**
   * A nested binding, not a View; its own bind ran on the view with id shimmerView during this
   * class's bind.
   */
  @NonNull
  public final CategoryShimmerLayoutBinding shimmerView;

  /**
   * Typed as UIComponentErrorStates, so the layout's states view must be of that class or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final UIComponentErrorStates states;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topCont;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvCtaSubTitle;

  @NonNull
  public final AppCompatTextView tvCtaTitle;

  @NonNull
  public final AppCompatImageView ivFavCategory;

  @NonNull
  public final View favUnfavHintCont;

  @NonNull
  public final View coachMarkContainer;

  @NonNull
  public final View anchorView;

  @NonNull
  public final View coachMarkBubble;

  @NonNull
  public final View coachMarkArrow;

  @NonNull
  public final View overlayView;

  private FragmentCategoryItemsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView buyNowCard,
      @NonNull LinearLayout ctaCont, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivSearch, @NonNull AppCompatImageView ivTopBg,
      @NonNull ProgressBar progressBar, @NonNull CustomRecyclerView rcvAll,
      @NonNull FloatingActionButton scrollBack, @NonNull View seperator,
      @NonNull CategoryShimmerLayoutBinding shimmerView, @NonNull UIComponentErrorStates states,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout topCont,
      @NonNull AppCompatTextView tvCategory, @NonNull AppCompatTextView tvCtaSubTitle,
      @NonNull AppCompatTextView tvCtaTitle, @NonNull AppCompatImageView ivFavCategory, @NonNull View favUnfavHintCont, @NonNull View coachMarkContainer, @NonNull View anchorView, @NonNull View coachMarkBubble, @NonNull View coachMarkArrow, @NonNull View overlayView) {
    // Fields are assigned in a different order from the parameters. Each final field is set
    // exactly once before the constructor returns, so the order has no effect.
    this.overlayView = overlayView;
    this.coachMarkArrow = coachMarkArrow;
    this.coachMarkBubble = coachMarkBubble;
    this.anchorView = anchorView;
    this.coachMarkContainer = coachMarkContainer;
    this.favUnfavHintCont = favUnfavHintCont;
    this.ivFavCategory = ivFavCategory;
    this.rootView = rootView;
    this.appBar = appBar;
    this.buyNowCard = buyNowCard;
    this.ctaCont = ctaCont;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.ivTopBg = ivTopBg;
    this.progressBar = progressBar;
    this.rcvAll = rcvAll;
    this.scrollBack = scrollBack;
    this.seperator = seperator;
    this.shimmerView = shimmerView;
    this.states = states;
    this.toolbar = toolbar;
    this.topCont = topCont;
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
  public static FragmentCategoryItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only resolves layout parameters. When attachToParent is
    // true, parent must be non-null or the next lines throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_category_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before every lookup, so when a break jumps out of the block it holds the
      // first id in this order that was not found below rootView.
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

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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
      // No class check is needed for plain View results; only the typed lookups can fail with
      // ClassCastException when a view of another class carries the id.
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.shimmerView;
      // Looked up as plain View because only its presence is checked here; the typed access to its
      // content comes from the nested binding.
      View shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method, skipping the
      // missing-id message below. A missing view inside the placeholder therefore reports through
      // the nested class, not through this one.
      CategoryShimmerLayoutBinding binding_shimmerView = CategoryShimmerLayoutBinding.bind(shimmerView);

      id = R.id.states;
      UIComponentErrorStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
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

      // The last seven lookups follow the same pattern; a layout lacking any of these ids makes
      // bind throw, even if every earlier view was found.
      id = R.id.ivFavCategory;
      AppCompatImageView ivFavCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivFavCategory == null) {
        break missingId;
      }

      id = R.id.favUnfavHintCont;
      View favUnfavHintCont = ViewBindings.findChildViewById(rootView, id);
      if (favUnfavHintCont == null) {
        break missingId;
      }

      id = R.id.coachMarkContainer;
      View coachMarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (coachMarkContainer == null) {
        break missingId;
      }

      id = R.id.anchorView;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.coachMarkBubble;
      View coachMarkBubble = ViewBindings.findChildViewById(rootView, id);
      if (coachMarkBubble == null) {
        break missingId;
      }

      id = R.id.coachMarkArrow;
      View coachMarkArrow = ViewBindings.findChildViewById(rootView, id);
      if (coachMarkArrow == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // Arguments are positional and must match the constructor's parameter order. Swapping two of
      // the same type, such as ivBack and ivSearch or any two plain View ones, would still compile
      // but would wire the wrong view to a field.
      return new FragmentCategoryItemsBinding((CoordinatorLayout) rootView, appBar, buyNowCard,
          ctaCont, ivBack, ivSearch, ivTopBg, progressBar, rcvAll, scrollBack, seperator,
          binding_shimmerView, states, toolbar, topCont, tvCategory, tvCtaSubTitle, tvCtaTitle, ivFavCategory, favUnfavHintCont, coachMarkContainer, anchorView, coachMarkBubble, coachMarkArrow, overlayView);
    }
    // Reached only through a break. Example: if appBar through ctaCont are found but ivBack is
    // not, id equals R.id.ivBack and the message names that resource, even if later views are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
