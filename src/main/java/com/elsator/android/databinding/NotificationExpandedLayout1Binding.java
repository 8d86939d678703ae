/*
 * Holds direct references to the views of the notification_expanded_layout1 layout: a LinearLayout
 * root with two TextViews and two ImageViews under it. Both inflate methods pass the new tree to
 * bind, which can also wrap a tree inflated elsewhere. bind looks up content_text, content_title,
 * iv_play_icon and notification_img in that order and throws on the first one that is absent, so
 * every field of a returned instance is set.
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

public final class NotificationExpandedLayout1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final ImageView notificationImg;

  /**
   * Private, so only bind creates instances, after its null checks.
   */
  private NotificationExpandedLayout1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText, @NonNull TextView contentTitle,
      @NonNull ImageView ivPlayIcon, @NonNull ImageView notificationImg) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.contentTitle = contentTitle;
    this.ivPlayIcon = ivPlayIcon;
    this.notificationImg = notificationImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationExpandedLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationExpandedLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root rather than parent comes back for bind; any attaching
    // happens below.
    View root = inflater.inflate(R.layout.notification_expanded_layout1, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationExpandedLayout1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      id = R.id.iv_play_icon;
      // Both image lookups expect an ImageView; any other view class under these ids throws
      // ClassCastException, here or in the lookup below.
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.notification_img;
      ImageView notificationImg = ViewBindings.findChildViewById(rootView, id);
      if (notificationImg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new NotificationExpandedLayout1Binding((LinearLayout) rootView, contentText,
          contentTitle, ivPlayIcon, notificationImg);
    }
    // Builds a name like "com.elsator.android:id/notification_img" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
