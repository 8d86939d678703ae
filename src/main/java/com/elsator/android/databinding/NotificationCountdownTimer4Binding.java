/*
 * Holds direct references to the views of the notification_countdown_timer_4 layout: a
 * LinearLayout root and six TextViews under it. The view set, ids and lookup order match those of
 * the notification_countdown_timer_2 binding; only the inflated layout resource differs. Every
 * path to an instance goes through bind, which either fills every field or throws.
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

public final class NotificationCountdownTimer4Binding implements ViewBinding {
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
   * Private, so the fields are filled only by bind, after each lookup has returned a non-null
   * view.
   */
  private NotificationCountdownTimer4Binding(@NonNull LinearLayout rootView,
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
  public static NotificationCountdownTimer4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; if the root belongs in a container, the
    // caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCountdownTimer4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout root instead of parent, which bind needs;
    // a non-null parent still provides the root's layout params.
    View root = inflater.inflate(R.layout.notification_countdown_timer_4, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which also requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCountdownTimer4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If tv_open and tv_timer are both absent, tv_open is reported, because the lookups run in the
    // order of the statements below.
    missingId: {
      id = R.id.cancel_text;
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

      // All six views were found; this cast throws ClassCastException if the layout's root is not
      // a LinearLayout.
      return new NotificationCountdownTimer4Binding((LinearLayout) rootView, cancelText, contentText,
          contentTitle, discountPercentage, tvOpen, tvTimer);
    }
    // The message carries the full name, for example "com.elsator.android:id/tv_open".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
