/*
 * Holds direct references to the views of the notification_countdown_timer layout: a LinearLayout
 * root and five TextViews under it. The views are those of the _2 and _4 countdown bindings minus
 * discount_percentage, so bind does not require that id here. Instances come only from bind, which
 * is reached either directly or through one of the two inflate methods.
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

public final class NotificationCountdownTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private, so every instance has passed bind's checks first.
   */
  private NotificationCountdownTimerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView contentText, @NonNull TextView contentTitle,
      @NonNull TextView tvOpen, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.contentText = contentText;
    this.contentTitle = contentTitle;
    this.tvOpen = tvOpen;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCountdownTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCountdownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the result is the layout root that bind casts; parent, when
    // given, is used here only for layout params.
    View root = inflater.inflate(R.layout.notification_countdown_timer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCountdownTimerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.content_text;
      // The found view must be a TextView; a view of another class under content_text throws
      // ClassCastException at this assignment.
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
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

      // All five lookups succeeded; the root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new NotificationCountdownTimerBinding((LinearLayout) rootView, cancelText, contentText,
          contentTitle, tvOpen, tvTimer);
    }
    // For example, "com.elsator.android:id/content_title" when content_title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
