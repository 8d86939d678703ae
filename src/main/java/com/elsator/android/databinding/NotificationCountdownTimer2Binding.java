/*
 * Holds direct references to the views of the notification_countdown_timer_2 layout: a
 * LinearLayout root and six TextViews found under it by id. Both inflate methods build the view
 * tree and then pass it to bind, and bind can also wrap a tree inflated elsewhere. bind resolves
 * every view once, so later code reads the public fields without further lookups. A layout that
 * lacks any of the six ids fails at bind time, and the exception names the missing id.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class NotificationCountdownTimer2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView discountPercentage;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private, so the only way to get an instance is through bind, after all six lookups have
   * returned non-null views.
   */
  private NotificationCountdownTimer2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView contentText, @NonNull TextView contentTitle,
      @NonNull TextView discountPercentage, @NonNull TextView tvOpen, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.contentText = contentText;
    this.contentTitle = contentTitle;
    this.discountPercentage = discountPercentage;
    this.tvOpen = tvOpen;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCountdownTimer2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCountdownTimer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; parent still shapes the root's layout params, and attaching is done by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.notification_countdown_timer_2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCountdownTimer2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_text;
      // If a view with this id exists but is not a TextView, the implicit cast throws
      // ClassCastException rather than breaking out of the block.
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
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

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new NotificationCountdownTimer2Binding((LinearLayout) rootView, cancelText, contentText,
          contentTitle, discountPercentage, tvOpen, tvTimer);
    }
    // The full resource name, such as "com.elsator.android:id/tv_timer", makes the message point at
    // the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
