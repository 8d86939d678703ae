/*
 * Binds the fragment_subscriptions_list layout, whose root is a CoordinatorLayout, to typed
 * fields. inflate builds the hierarchy, optionally attaches it to a parent, and passes the root to
 * bind. bind resolves each required id in a fixed order and wraps the included payment strip view
 * in its own ItemHomeTrialStripBinding. It constructs the binding when all lookups succeed.
 * Otherwise it throws a NullPointerException naming the first id not found.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;
import com.elsator.android.views.widgets.SeeMoreTextView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

public final class FragmentSubscriptionsListBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package shown here, the root is a CoordinatorLayout, and
   * getRoot returns that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A nested ItemHomeTrialStripBinding built from the view under R.id.itemPaymentStrip, not the
   * raw view; callers go through this binding object.
   */
  @NonNull
  public final ItemHomeTrialStripBinding itemPaymentStrip;

  @NonNull
  public final AppCompatImageView ivAdmin;

  /**
   * Typed as the app's CustomRecyclerView, so the view under R.id.rcvAll must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomRecyclerView rcvAll;

  @NonNull
  public final MaterialButton renewBtn;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final Toolbar toolbar;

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

  /**
   * Private, so instances come from bind after all lookups have returned non-null; the arguments
   * are stored as given.
   */
  private FragmentSubscriptionsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ItemHomeTrialStripBinding itemPaymentStrip,
      @NonNull AppCompatImageView ivAdmin, @NonNull CustomRecyclerView rcvAll,
      @NonNull MaterialButton renewBtn, @NonNull UIComponentEmptyStates states,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageView userCrown, @NonNull MaterialCardView userImageCard,
      @NonNull AppCompatImageView userImageIv, @NonNull AppCompatTextView userNameTv,
      @NonNull AppCompatTextView userOccupation, @NonNull SeeMoreTextView userStatus) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.itemPaymentStrip = itemPaymentStrip;
    this.ivAdmin = ivAdmin;
    this.rcvAll = rcvAll;
    this.renewBtn = renewBtn;
    this.states = states;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
    this.userCrown = userCrown;
    this.userImageCard = userImageCard;
    this.userImageIv = userImageIv;
    this.userNameTv = userNameTv;
    this.userOccupation = userOccupation;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The parentless overload leaves the root without parent-derived layout params and unattached,
   * so the caller must place getRoot() itself.
   */
  @NonNull
  public static FragmentSubscriptionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent's layout params apply while
    // attaching stays under the flag below; a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_subscriptions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If the root was attached above and bind then throws, the root stays in parent's hierarchy.
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A break leaves the block with id set to the failed lookup's resource id; falling off the end
    // is impossible because the last statement inside returns.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.itemPaymentStrip;
      // Found as a plain View because it is wrapped in a nested binding below rather than stored
      // directly.
      View itemPaymentStrip = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymentStrip == null) {
        break missingId;
      }
      // The nested bind runs after the appBar check but before ivAdmin and the later ids are
      // searched, so anything it throws takes precedence over a missing-id report for those views.
      ItemHomeTrialStripBinding binditemPaymentStrip = ItemHomeTrialStripBinding.bind(itemPaymentStrip);

      id = R.id.ivAdmin;
      AppCompatImageView ivAdmin = ViewBindings.findChildViewById(rootView, id);
      if (ivAdmin == null) {
        break missingId;
      }

      id = R.id.rcvAll;
      CustomRecyclerView rcvAll = ViewBindings.findChildViewById(rootView, id);
      if (rcvAll == null) {
        break missingId;
      }

      id = R.id.renewBtn;
      MaterialButton renewBtn = ViewBindings.findChildViewById(rootView, id);
      if (renewBtn == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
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
      // This is the last lookup; getting past it means each earlier lookup returned non-null, as
      // the constructor's @NonNull parameters require.
      SeeMoreTextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // The root cast to CoordinatorLayout is the final check and throws ClassCastException if the
      // layout's top element is another class.
      return new FragmentSubscriptionsListBinding((CoordinatorLayout) rootView, appBar,
          binditemPaymentStrip, ivAdmin, rcvAll, renewBtn, states, swipeToRefresh, toolbar,
          userCrown, userImageCard, userImageIv, userNameTv, userOccupation, userStatus);
    }
    // Turns the numeric id into its package:type/name form; getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
