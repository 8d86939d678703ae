/*
 * Gives typed access to the two required children of the payment layout: a ConstraintLayout root
 * holding the empty-state view and the web view. Either inflate overload creates the root and
 * hands it to bind. bind looks both children up and fails with a NullPointerException naming
 * whichever id is not found first.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/**
 * Typed handles to the views of R.layout.payment, the UPI intent payment screen: the Razorpay
 * checkout web view and the loading/empty state over it.
 */
public final class PaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UIComponentEmptyStates emptyStates;

  @NonNull
  public final WebView webView;

  private PaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull UIComponentEmptyStates emptyStates, @NonNull WebView webView) {
    this.rootView = rootView;
    this.emptyStates = emptyStates;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits to the throw on the first missing view. emptyStates is searched
    // before webView, so if both are absent the message names emptyStates.
    missingId: {
      id = R.id.emptyStates;
      UIComponentEmptyStates emptyStates = ViewBindings.findChildViewById(rootView, id);
      if (emptyStates == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new PaymentBinding((ConstraintLayout) rootView, emptyStates, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
