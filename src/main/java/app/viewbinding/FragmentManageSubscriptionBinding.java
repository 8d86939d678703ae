/*
 * Binds twenty child views of the subscription layout to final fields, each typed as the class the
 * layout uses for it. inflate creates the hierarchy without attaching it, optionally adds it to
 * the given parent, and hands the root to bind. bind checks the ids one after another in a fixed
 * order and returns a populated instance only if none is absent. Otherwise it throws with the
 * first absent id's name, so an instance never holds a null view. Field values never change after
 * construction, so a binding stays tied to the one tree it was made from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for the fragment_manage_subscription layout (the subscription screen: the plan card
 * with its three detail rows and progress, the cancel and history blocks, and the states view).
 */
public final class FragmentManageSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final MaterialCardView cardSubscription;
  @NonNull
  public final AppCompatTextView activeBadge;
  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View divider;
  /**
   * A custom component from the app's widgets package. The lookup result is cast to it, so the
   * layout must use this class or a subclass for this id.
   */
  @NonNull
  public final UIComponentEmptyStates emptyStates;
  @NonNull
  public final AppCompatImageView ivBackButton;
  @NonNull
  public final AppCompatImageView ivBillingIcon;
  @NonNull
  public final AppCompatImageView ivDaysIcon;
  @NonNull
  public final AppCompatImageView ivPlanIcon;
  @NonNull
  public final LinearLayout layoutContent;
  /**
   * A nested ConstraintLayout, distinct from the root one that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutHeader;
  @NonNull
  public final LinearLayout layoutProgress;
  @NonNull
  public final MaterialCardView mcvBlock1;
  @NonNull
  public final MaterialCardView mcvBlock2;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final AppCompatTextView tvBillingKey;
  @NonNull
  public final AppCompatTextView tvBillingValue;
  @NonNull
  public final AppCompatTextView tvDaysKey;
  @NonNull
  public final AppCompatTextView tvDaysValue;
  @NonNull
  public final AppCompatTextView tvPlanKey;
  @NonNull
  public final AppCompatTextView tvPlanValue;
  /**
   * Private, so instances come only from bind, which has already verified every argument. The
   * parameter order here must match the argument list in bind: most arguments share a type with
   * another, so a swap would still compile but wire a view to the wrong field.
   */
  private FragmentManageSubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardSubscription, @NonNull AppCompatTextView activeBadge, @NonNull View divider, @NonNull UIComponentEmptyStates emptyStates, @NonNull AppCompatImageView ivBackButton, @NonNull AppCompatImageView ivBillingIcon, @NonNull AppCompatImageView ivDaysIcon, @NonNull AppCompatImageView ivPlanIcon, @NonNull LinearLayout layoutContent, @NonNull ConstraintLayout layoutHeader, @NonNull LinearLayout layoutProgress, @NonNull MaterialCardView mcvBlock1, @NonNull MaterialCardView mcvBlock2, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvBillingKey, @NonNull AppCompatTextView tvBillingValue, @NonNull AppCompatTextView tvDaysKey, @NonNull AppCompatTextView tvDaysValue, @NonNull AppCompatTextView tvPlanKey, @NonNull AppCompatTextView tvPlanValue) {
    this.rootView = rootView;
    this.cardSubscription = cardSubscription;
    this.activeBadge = activeBadge;
    this.divider = divider;
    this.emptyStates = emptyStates;
    this.ivBackButton = ivBackButton;
    this.ivBillingIcon = ivBillingIcon;
    this.ivDaysIcon = ivDaysIcon;
    this.ivPlanIcon = ivPlanIcon;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.layoutProgress = layoutProgress;
    this.mcvBlock1 = mcvBlock1;
    this.mcvBlock2 = mcvBlock2;
    this.progressBar = progressBar;
    this.tvBillingKey = tvBillingKey;
    this.tvBillingValue = tvBillingValue;
    this.tvDaysKey = tvDaysKey;
    this.tvDaysValue = tvDaysValue;
    this.tvPlanKey = tvPlanKey;
    this.tvPlanValue = tvPlanValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same inflate-then-bind path as the other bindings: parent only supplies layout params, and a
   * true attachToParent with a null parent throws from addView.
   */
  @NonNull
  public static FragmentManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manage_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow this fixed order. For example, if the layout has cardSubscription and
    // activeBadge but no divider, id is R.id.divider at the break, and the exception names divider
    // without checking the remaining seventeen ids.
    missingId: {
      id = R.id.cardSubscription;
      MaterialCardView cardSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cardSubscription == null) {
        break missingId;
      }

      id = R.id.activeBadge;
      AppCompatTextView activeBadge = ViewBindings.findChildViewById(rootView, id);
      if (activeBadge == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyStates;
      UIComponentEmptyStates emptyStates = ViewBindings.findChildViewById(rootView, id);
      if (emptyStates == null) {
        break missingId;
      }

      id = R.id.ivBackButton;
      AppCompatImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.ivBillingIcon;
      AppCompatImageView ivBillingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBillingIcon == null) {
        break missingId;
      }

      id = R.id.ivDaysIcon;
      AppCompatImageView ivDaysIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDaysIcon == null) {
        break missingId;
      }

      id = R.id.ivPlanIcon;
      AppCompatImageView ivPlanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanIcon == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.mcvBlock1;
      MaterialCardView mcvBlock1 = ViewBindings.findChildViewById(rootView, id);
      if (mcvBlock1 == null) {
        break missingId;
      }

      id = R.id.mcvBlock2;
      MaterialCardView mcvBlock2 = ViewBindings.findChildViewById(rootView, id);
      if (mcvBlock2 == null) {
        break missingId;
      }

      // Lookups match by id alone and never check which container holds a view, so progressBar is
      // accepted wherever it sits under the root, not only inside layoutProgress.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvBillingKey;
      AppCompatTextView tvBillingKey = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingKey == null) {
        break missingId;
      }

      id = R.id.tvBillingValue;
      AppCompatTextView tvBillingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingValue == null) {
        break missingId;
      }

      id = R.id.tvDaysKey;
      AppCompatTextView tvDaysKey = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysKey == null) {
        break missingId;
      }

      id = R.id.tvDaysValue;
      AppCompatTextView tvDaysValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysValue == null) {
        break missingId;
      }

      id = R.id.tvPlanKey;
      AppCompatTextView tvPlanKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanKey == null) {
        break missingId;
      }

      id = R.id.tvPlanValue;
      AppCompatTextView tvPlanValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanValue == null) {
        break missingId;
      }

      // Positional arguments are all that tie each view to its field. Keep this list in the same
      // order as the constructor's parameters.
      return new FragmentManageSubscriptionBinding((ConstraintLayout) rootView, cardSubscription, activeBadge, divider, emptyStates, ivBackButton, ivBillingIcon, ivDaysIcon, ivPlanIcon, layoutContent, layoutHeader, layoutProgress, mcvBlock1, mcvBlock2, progressBar, tvBillingKey, tvBillingValue, tvDaysKey, tvDaysValue, tvPlanKey, tvPlanValue);
    }
    // Runs only after a break. getResourceName turns the saved int back into a readable name, one
    // ending in id/divider in the example above, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
