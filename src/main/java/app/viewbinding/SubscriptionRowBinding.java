/*
 * Binds an already inflated subscription row and exposes its left and right icons, divider line,
 * status text and title. bind walks six required IDs in order inside a labeled block, breaking out
 * at the first one not found so the code after the block can throw a NullPointerException with
 * that ID's resource name. When all six are present, the root is cast to ConstraintLayout and the
 * binding is built.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class SubscriptionRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView subscriptionStatus;

  @NonNull
  public final AppCompatTextView title;

  public SubscriptionRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
      @NonNull View divider, @NonNull AppCompatTextView subscriptionStatus,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.divider = divider;
    this.subscriptionStatus = subscriptionStatus;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * bind does no inflation, so the view passed in must already contain the six IDs checked below
   * it in its hierarchy.
   */
  @NonNull
  public static SubscriptionRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.iv_left_icon;
      AppCompatImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      AppCompatImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      // line is typed as a plain View, so any widget type under this ID satisfies the lookup, and
      // it is stored as the divider field.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // This ID is typed ConstraintLayout here, so a view of another type under it fails at this
      // assignment with ClassCastException.
      id = R.id.ll_subscription_row;
      ConstraintLayout llSubscriptionRow = ViewBindings.findChildViewById(rootView, id);
      if (llSubscriptionRow == null) {
        break missingId;
      }

      id = R.id.tv_subscription_status;
      AppCompatTextView tvSubscriptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor: the two image views, then the divider, then status
      // before title. The two text views share a type, so swapping them would compile but would
      // put each view in the wrong field.
      return new SubscriptionRowBinding((ConstraintLayout) rootView, ivLeftIcon, ivRightIcon, line,
          tvSubscriptionStatus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
