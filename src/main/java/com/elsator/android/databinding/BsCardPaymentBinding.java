/*
 * Binds the view tree of R.layout.bs_card_payment, whose root is a LinearLayout, to eight final
 * fields, four of which are UIComponentCardInputField widgets. inflate creates the tree and hands
 * it to bind. bind checks the children in a fixed order and either returns a complete binding or
 * throws an exception naming the first absent id.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentCardInputField;

public final class BsCardPaymentBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIComponentCardInputField cardNumTv;

  @NonNull
  public final UIComponentCardInputField cvv;

  @NonNull
  public final AppCompatImageView downArrow;

  @NonNull
  public final UIComponentCardInputField nameTv;

  @NonNull
  public final AppCompatTextView planTv;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final UIComponentCardInputField tvValidity;

  /**
   * Called only from bind, after every argument has been found.
   */
  private BsCardPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull UIComponentCardInputField cardNumTv, @NonNull UIComponentCardInputField cvv,
      @NonNull AppCompatImageView downArrow, @NonNull UIComponentCardInputField nameTv,
      @NonNull AppCompatTextView planTv, @NonNull MaterialButton submitBtn,
      @NonNull AppCompatTextView title, @NonNull UIComponentCardInputField tvValidity) {
    this.rootView = rootView;
    this.cardNumTv = cardNumTv;
    this.cvv = cvv;
    this.downArrow = downArrow;
    this.nameTv = nameTv;
    this.planTv = planTv;
    this.submitBtn = submitBtn;
    this.title = title;
    this.tvValidity = tvValidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsCardPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsCardPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent's LayoutParams be generated for the root
    // without adding it. The addView below does the adding.
    View root = inflater.inflate(R.layout.bs_card_payment, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsCardPaymentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break, it names the view that was not found.
    int id;
    missingId: {
      // Ids use snake_case resource names mapped to camelCase fields, so R.id.card_num_tv becomes
      // cardNumTv. The check order sets which missing id is reported first.
      id = R.id.card_num_tv;
      UIComponentCardInputField cardNumTv = ViewBindings.findChildViewById(rootView, id);
      if (cardNumTv == null) {
        break missingId;
      }

      id = R.id.cvv;
      UIComponentCardInputField cvv = ViewBindings.findChildViewById(rootView, id);
      if (cvv == null) {
        break missingId;
      }

      id = R.id.downArrow;
      AppCompatImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.name_tv;
      UIComponentCardInputField nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.plan_tv;
      AppCompatTextView planTv = ViewBindings.findChildViewById(rootView, id);
      if (planTv == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      UIComponentCardInputField tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      // Reached only if all eight lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new BsCardPaymentBinding((LinearLayout) rootView, cardNumTv, cvv, downArrow, nameTv,
          planTv, submitBtn, title, tvValidity);
    }
    // For example, a layout that has every earlier view but lacks submit_btn yields "Missing
    // required view with ID: <package>:id/submit_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
