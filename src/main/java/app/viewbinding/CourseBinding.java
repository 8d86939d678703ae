/*
 * Turns an inflated fragment_course tree into typed fields: inflate builds the tree and hands it
 * to bind, which looks up eighteen child ids in a fixed order and passes the results to the
 * private constructor. The first id that cannot be found stops the lookup and is reported by name
 * in a NullPointerException, so bind never builds an instance from a partial layout. The shimmer
 * child is wrapped in its own ShowDetailShimmerBinding rather than kept as a bare view.
 */
package app.viewbinding;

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
import com.elsator.android.R;
import com.elsator.android.databinding.ShowDetailShimmerBinding;
import com.elsator.android.views.widgets.CustomRecyclerView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

/** Typed view references for R.layout.fragment_course (CourseDetailFragment: course header, plan card and series list). */
public final class CourseBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind casts the view it was given to
   * CoordinatorLayout, so binding any other root type fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView buyNowCard;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivSearchIcon;

  @NonNull
  public final LinearLayout journeyLoader;

  @NonNull
  public final AppCompatTextView journeyLoaderText;

  @NonNull
  public final ConstraintLayout planCont;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomRecyclerView rcvItems;

  /**
   * A nested binding for the included shimmer layout, built by ShowDetailShimmerBinding.bind from
   * the view with id shimmer, so its inner views are reached as fields of this object.
   */
  @NonNull
  public final ShowDetailShimmerBinding shimmer;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCtaSubTitle;

  @NonNull
  public final AppCompatTextView tvCtaTitle;

  @NonNull
  public final AppCompatTextView tvListTitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance; it stores the arguments in the order bind
   * passes them and does no checks of its own.
   */
  private CourseBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull MaterialCardView buyNowCard, @NonNull MaterialCardView imgCard, @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivSearchIcon, @NonNull LinearLayout journeyLoader, @NonNull AppCompatTextView journeyLoaderText, @NonNull ConstraintLayout planCont, @NonNull ProgressBar progressBar, @NonNull CustomRecyclerView rcvItems, @NonNull ShowDetailShimmerBinding shimmer, @NonNull UIComponentEmptyStates states, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvCtaSubTitle, @NonNull AppCompatTextView tvCtaTitle, @NonNull AppCompatTextView tvListTitle, @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buyNowCard = buyNowCard;
    this.imgCard = imgCard;
    this.ivImage = ivImage;
    this.ivSearchIcon = ivSearchIcon;
    this.journeyLoader = journeyLoader;
    this.journeyLoaderText = journeyLoaderText;
    this.planCont = planCont;
    this.progressBar = progressBar;
    this.rcvItems = rcvItems;
    this.shimmer = shimmer;
    this.states = states;
    this.toolbar = toolbar;
    this.tvCtaSubTitle = tvCtaSubTitle;
    this.tvCtaTitle = tvCtaTitle;
    this.tvListTitle = tvListTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given: the parent only supplies layout
    // params for the root. Attachment is done by addView below, so the inflated layout, not the
    // parent, is what reaches bind.
    View root = inflater.inflate(R.layout.fragment_course, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was
    // missing, which the error message below relies on.
    int id;
    // Labeled block: any missing view breaks out to the throw after it, skipping the constructor
    // call; reaching the return means all eighteen lookups succeeded.
    missingId: {
      // Lookups run in field order, so if both ivImage and toolbar are missing, the block stops at
      // ivImage and only that id is reported.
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
      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.ivSearchIcon;
      AppCompatImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }
      id = R.id.journeyLoader;
      LinearLayout journeyLoader = ViewBindings.findChildViewById(rootView, id);
      if (journeyLoader == null) {
        break missingId;
      }
      id = R.id.journeyLoaderText;
      AppCompatTextView journeyLoaderText = ViewBindings.findChildViewById(rootView, id);
      if (journeyLoaderText == null) {
        break missingId;
      }
      id = R.id.planCont;
      ConstraintLayout planCont = ViewBindings.findChildViewById(rootView, id);
      if (planCont == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rcvItems;
      CustomRecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }
      id = R.id.shimmer;
      // Fetched as a plain View because it is the root of an included layout, then converted to
      // its own binding on the next line.
      View shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }
      // Runs before states and the later ids are checked, so any failure inside the nested bind
      // surfaces ahead of a missing states, toolbar or text view.
      ShowDetailShimmerBinding shimmer = ShowDetailShimmerBinding.bind(shimmerView);
      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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
      id = R.id.tvListTitle;
      AppCompatTextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }
      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // The unchecked cast assumes the layout root is a CoordinatorLayout.
      return new CourseBinding((CoordinatorLayout) rootView, appBar, buyNowCard, imgCard, ivImage, ivSearchIcon, journeyLoader, journeyLoaderText, planCont, progressBar, rcvItems, shimmer, states, toolbar, tvCtaSubTitle, tvCtaTitle, tvListTitle, tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, e.g. one ending in
    // id/ivImage when ivImage was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is signalled as a NullPointerException whose message carries the
    // resource name, so the broken layout can be located.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
