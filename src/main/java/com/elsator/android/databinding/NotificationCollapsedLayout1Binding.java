/*
 * Binds the notification_collapsed_layout1 resource: a LinearLayout root, also exposed as
 * collapseNotification, plus an image view and two text views found beneath it. inflate builds the
 * tree and passes it to bind. bind checks the three child ids in order and throws, naming the
 * first one that is absent.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class NotificationCollapsedLayout1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bigIcon;

  @NonNull
  public final LinearLayout collapseNotification;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView contentTitle;

  /**
   * The parameter order must match bind's call, since the two TextView arguments could be swapped
   * without a compile error.
   */
  private NotificationCollapsedLayout1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView bigIcon, @NonNull LinearLayout collapseNotification,
      @NonNull TextView contentText, @NonNull TextView contentTitle) {
    this.rootView = rootView;
    this.bigIcon = bigIcon;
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
  public static NotificationCollapsedLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it. The
   * inflater is always told not to attach, so it returns the inflated view for bind.
   */
  @NonNull
  public static NotificationCollapsedLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_collapsed_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCollapsedLayout1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.big_icon;
      ImageView bigIcon = ViewBindings.findChildViewById(rootView, id);
      if (bigIcon == null) {
        break missingId;
      }

      // Taken from the root itself instead of searched, so it is never reported missing and it is
      // the same object as getRoot(). A root that is not a LinearLayout throws ClassCastException
      // here.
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

      return new NotificationCollapsedLayout1Binding((LinearLayout) rootView, bigIcon,
          collapseNotification, contentText, contentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only big_icon, content_text or content_title can be named here, because the root's id is
    // never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
