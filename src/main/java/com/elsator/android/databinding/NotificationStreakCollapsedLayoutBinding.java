/*
 * Binds notification_streak_collapsed_layout, whose root LinearLayout is exposed as
 * collapseNotification, to two TextViews, content_text and content_title. Both inflate overloads
 * produce a detached tree and pass it to bind. bind checks the two text views in turn and returns
 * only when both exist; otherwise it throws with the resource name of the absent one.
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

public final class NotificationStreakCollapsedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout collapseNotification;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView contentTitle;

  private NotificationStreakCollapsedLayoutBinding(@NonNull LinearLayout rootView,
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
  public static NotificationStreakCollapsedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationStreakCollapsedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the LinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.notification_streak_collapsed_layout, parent, false);
    // A true attachToParent with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationStreakCollapsedLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    missingId: {
      // The same object getRoot returns; a non-LinearLayout root throws ClassCastException before
      // either lookup.
      LinearLayout collapseNotification = (LinearLayout) rootView;

      // content_text is checked first, so when both text views are missing the message names
      // content_text.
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

      return new NotificationStreakCollapsedLayoutBinding((LinearLayout) rootView,
          collapseNotification, contentText, contentTitle);
    }
    // id here is whichever of the two text view ids failed its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
