/*
 * Holds direct references to the views of the notification_countdown_timer_collapsed layout: a
 * LinearLayout root, a Chronometer and three TextViews. Unlike the other countdown bindings here,
 * it needs neither cancel_text nor content_title, and its lookups start with ch_timer. inflate
 * builds the tree and defers to bind, which fills every field or throws.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class NotificationCountdownTimerCollapsedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chronometer chTimer;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView discountPercentage;

  @NonNull
  public final TextView tvOpen;

  private NotificationCountdownTimerCollapsedBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer chTimer, @NonNull TextView contentText,
      @NonNull TextView discountPercentage, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.chTimer = chTimer;
    this.contentText = contentText;
    this.discountPercentage = discountPercentage;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCountdownTimerCollapsedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCountdownTimerCollapsedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind needs
    // to cast; parent only contributes layout params.
    View root = inflater.inflate(R.layout.notification_countdown_timer_collapsed, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCountdownTimerCollapsedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ch_timer;
      // A view under ch_timer that is not a Chronometer throws ClassCastException at this
      // assignment instead of being reported as missing.
      Chronometer chTimer = ViewBindings.findChildViewById(rootView, id);
      if (chTimer == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.discount_percentage;
      TextView discountPercentage = ViewBindings.findChildViewById(rootView, id);
      if (discountPercentage == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      // Reached after all four lookups have found views; the cast requires a LinearLayout root.
      return new NotificationCountdownTimerCollapsedBinding((LinearLayout) rootView, chTimer,
          contentText, discountPercentage, tvOpen);
    }
    // The message gives a full name such as "com.elsator.android:id/ch_timer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
