/*
 * Holds direct references to the views of the notification_countdown_timer_3 layout: a
 * LinearLayout root, a Chronometer and six TextViews found under it by id. The inflate methods
 * create the tree and pass it to bind, and bind can also take a tree inflated elsewhere. Each view
 * is looked up once, in a fixed order. The first absent view aborts the bind, and its resource
 * name goes into the exception, so a returned instance always has every field set.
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

public final class NotificationCountdownTimer3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final Chronometer chTimer;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView discountPercentage;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTitleTimer;

  private NotificationCountdownTimer3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull Chronometer chTimer, @NonNull TextView contentText,
      @NonNull TextView contentTitle, @NonNull TextView discountPercentage,
      @NonNull TextView tvOpen, @NonNull TextView tvTitleTimer) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.chTimer = chTimer;
    this.contentText = contentText;
    this.contentTitle = contentTitle;
    this.discountPercentage = discountPercentage;
    this.tvOpen = tvOpen;
    this.tvTitleTimer = tvTitleTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCountdownTimer3Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent to supply layout params,
    // and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCountdownTimer3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when it will be attached, so bind
    // always receives that root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.notification_countdown_timer_3, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCountdownTimer3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, from cancel_text to tv_title_timer; if both ch_timer and tv_open
    // are absent, only ch_timer is reported.
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.ch_timer;
      // Requires the view with id ch_timer to be a Chronometer; a view of another class under that
      // id fails the implicit cast with ClassCastException.
      Chronometer chTimer = ViewBindings.findChildViewById(rootView, id);
      if (chTimer == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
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

      id = R.id.tv_title_timer;
      TextView tvTitleTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTimer == null) {
        break missingId;
      }

      // Reached only when all seven lookups have succeeded; the cast then requires the root itself
      // to be a LinearLayout.
      return new NotificationCountdownTimer3Binding((LinearLayout) rootView, cancelText, chTimer,
          contentText, contentTitle, discountPercentage, tvOpen, tvTitleTimer);
    }
    // getResourceName returns "package:type/entry", for example "com.elsator.android:id/ch_timer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
