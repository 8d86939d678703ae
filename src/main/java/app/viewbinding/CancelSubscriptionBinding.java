/*
 * Binds the cancellation screen's views: a toolbar, an empty-state component, a scroll view, title
 * and subtitle texts, a reasons list, a feedback card with its text field and character counter,
 * and two buttons. Only bind is offered, so the layout must be inflated elsewhere and its root
 * passed in. bind finds the eleven views in order before the private constructor runs, and the
 * first missing one raises a NullPointerException naming its id. parentLayout is the root itself,
 * not a separate lookup.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** View binding for the fragment_cancel_subscription layout (the cancellation screen). */
public final class CancelSubscriptionBinding implements ViewBinding {
  /**
   * The tree's root; it is private and exposed through getRoot and through the parentLayout alias.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final RecyclerView rvReasons;

  @NonNull
  public final MaterialCardView cardFeedback;

  @NonNull
  public final AppCompatEditText etFeedback;

  @NonNull
  public final AppCompatTextView tvCharacterCount;

  @NonNull
  public final MaterialButton btnCancelSubscription;

  @NonNull
  public final MaterialButton btnDontCancel;

  /**
   * Parameters come in the same order as bind's lookups. With three AppCompatTextViews and two
   * MaterialButtons, a swapped argument would compile but bind the wrong view.
   */
  private CancelSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull UIComponentEmptyStates states, @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvSubtitle, @NonNull RecyclerView rvReasons, @NonNull MaterialCardView cardFeedback, @NonNull AppCompatEditText etFeedback, @NonNull AppCompatTextView tvCharacterCount, @NonNull MaterialButton btnCancelSubscription, @NonNull MaterialButton btnDontCancel) {
    this.rootView = rootView;
    // parentLayout gets the same LinearLayout as rootView, so both names refer to one view.
    this.parentLayout = rootView;
    this.toolbar = toolbar;
    this.states = states;
    this.scrollView = scrollView;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.rvReasons = rvReasons;
    this.cardFeedback = cardFeedback;
    this.etFeedback = etFeedback;
    this.tvCharacterCount = tvCharacterCount;
    this.btnCancelSubscription = btnCancelSubscription;
    this.btnDontCancel = btnDontCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only factory: there is no inflate, so the root must already exist, and every child id is
   * checked before anything is built.
   */
  @NonNull
  public static CancelSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null check breaks to the throw below with id naming the view not found,
    // and only the return inside exits normally.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches below rootView and returns null on no match. The typed
      // assignment throws ClassCastException if the view found has another class.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.rvReasons;
      RecyclerView rvReasons = ViewBindings.findChildViewById(rootView, id);
      if (rvReasons == null) {
        break missingId;
      }

      id = R.id.cardFeedback;
      MaterialCardView cardFeedback = ViewBindings.findChildViewById(rootView, id);
      if (cardFeedback == null) {
        break missingId;
      }

      id = R.id.etFeedback;
      AppCompatEditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.tvCharacterCount;
      AppCompatTextView tvCharacterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacterCount == null) {
        break missingId;
      }

      id = R.id.btnCancelSubscription;
      MaterialButton btnCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSubscription == null) {
        break missingId;
      }

      id = R.id.btnDontCancel;
      MaterialButton btnDontCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDontCancel == null) {
        break missingId;
      }

      // The unchecked cast requires the root to be a LinearLayout; otherwise ClassCastException is
      // thrown after all eleven lookups succeed.
      return new CancelSubscriptionBinding((LinearLayout) rootView, toolbar, states, scrollView, tvTitle, tvSubtitle, rvReasons, cardFeedback, etFeedback, tvCharacterCount, btnCancelSubscription, btnDontCancel);
    }
    // Example: with scrollView missing, toolbar and states are found, id is left at
    // R.id.scrollView, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
