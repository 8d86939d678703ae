/*
 * Binds the notification_collapsed_layout_workshop resource: a LinearLayout root, also exposed as
 * collapseNotification, that holds two text views. inflate creates the tree and forwards it to
 * bind. bind finds content_text and then content_title, and throws naming the first id that is
 * absent.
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

public final class NotificationCollapsedLayoutWorkshopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout collapseNotification;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView contentTitle;

  /**
   * Both TextView parameters share a type, so their order must match the order in bind's call.
   */
  private NotificationCollapsedLayoutWorkshopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout collapseNotification, @NonNull TextView contentText,
      @NonNull TextView contentTitle) {
    this.rootView = rootView;
    this.collapseNotification = collapseNotification;
    this.contentText = contentText;
    this.contentTitle = contentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCollapsedLayoutWorkshopBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it. The
   * inflater is told not to attach so that bind receives the inflated root.
   */
  @NonNull
  public static NotificationCollapsedLayoutWorkshopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_collapsed_layout_workshop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCollapsedLayoutWorkshopBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root doubles as collapseNotification, so no lookup is made here. id is first assigned
      // at the next step, and no break can come before it, because id must be set wherever the
      // code after the block reads it.
      LinearLayout collapseNotification = (LinearLayout) rootView;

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

      return new NotificationCollapsedLayoutWorkshopBinding((LinearLayout) rootView,
          collapseNotification, contentText, contentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If both views are absent, content_text is the one named, because it is searched first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
