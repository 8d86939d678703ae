/*
 * Binds the item_timer layout to typed view references. inflate builds the view tree from the
 * resource and passes the root to bind, and bind can also be called directly on an existing tree.
 * bind fetches each child by id in a fixed order and keeps the id of the current lookup. It then
 * either builds the binding with every reference or throws, naming the first absent id. The
 * ConstraintLayout root is also exposed as mainContainer, and instances hold only these final
 * references and do no work after creation.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class placed under this id satisfies the lookup.
   */
  @NonNull
  public final View ivBar;

  @NonNull
  public final LinearLayout leftCont;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final LinearLayout rightCont;

  @NonNull
  public final LinearLayout timerCont;

  @NonNull
  public final AppCompatTextView tvCouponCode;

  @NonNull
  public final AppCompatTextView tvDiscountTitle;

  @NonNull
  public final AppCompatTextView tvOfferSubTitle;

  @NonNull
  public final AppCompatTextView tvOfferTitle;

  @NonNull
  public final AppCompatTextView tvTimer;

  @NonNull
  public final AppCompatTextView tvTimerTitle;

  private ItemTimerBinding(@NonNull ConstraintLayout rootView, @NonNull View ivBar,
      @NonNull LinearLayout leftCont, @NonNull ConstraintLayout mainContainer,
      @NonNull LinearLayout rightCont, @NonNull LinearLayout timerCont,
      @NonNull AppCompatTextView tvCouponCode, @NonNull AppCompatTextView tvDiscountTitle,
      @NonNull AppCompatTextView tvOfferSubTitle, @NonNull AppCompatTextView tvOfferTitle,
      @NonNull AppCompatTextView tvTimer, @NonNull AppCompatTextView tvTimerTitle) {
    this.rootView = rootView;
    this.ivBar = ivBar;
    this.leftCont = leftCont;
    this.mainContainer = mainContainer;
    this.rightCont = rightCont;
    this.timerCont = timerCont;
    this.tvCouponCode = tvCouponCode;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvOfferSubTitle = tvOfferSubTitle;
    this.tvOfferTitle = tvOfferTitle;
    this.tvTimer = tvTimer;
    this.tvTimerTitle = tvTimerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the addView below is
    // the only step that attaches the view.
    View root = inflater.inflate(R.layout.item_timer, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the annotation allows null only for the detached case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivBar;
      View ivBar = ViewBindings.findChildViewById(rootView, id);
      if (ivBar == null) {
        break missingId;
      }

      id = R.id.leftCont;
      LinearLayout leftCont = ViewBindings.findChildViewById(rootView, id);
      if (leftCont == null) {
        break missingId;
      }

      // There is no lookup for the root, so id still holds R.id.leftCont. A root of another type
      // throws ClassCastException, which can happen only once ivBar and leftCont have been found.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.rightCont;
      LinearLayout rightCont = ViewBindings.findChildViewById(rootView, id);
      if (rightCont == null) {
        break missingId;
      }

      id = R.id.timerCont;
      LinearLayout timerCont = ViewBindings.findChildViewById(rootView, id);
      if (timerCont == null) {
        break missingId;
      }

      id = R.id.tvCouponCode;
      AppCompatTextView tvCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tvDiscountTitle;
      AppCompatTextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tvOfferSubTitle;
      AppCompatTextView tvOfferSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferSubTitle == null) {
        break missingId;
      }

      id = R.id.tvOfferTitle;
      AppCompatTextView tvOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferTitle == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvTimerTitle;
      AppCompatTextView tvTimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTitle == null) {
        break missingId;
      }

      // Every lookup above succeeded, so all ten child references are non-null.
      return new ItemTimerBinding((ConstraintLayout) rootView, ivBar, leftCont, mainContainer,
          rightCont, timerCont, tvCouponCode, tvDiscountTitle, tvOfferSubTitle, tvOfferTitle,
          tvTimer, tvTimerTitle);
    }
    // id holds the first lookup that failed. If timerCont and tvTimer were both absent, the break
    // at timerCont ends the block, so the message names timerCont and tvTimer is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so inflate passes it on to its caller without declaring
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
