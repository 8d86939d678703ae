/*
 * Holds direct references to the views of the notification_expanded_layout layout: a LinearLayout
 * root and, under it, two ImageViews, two TextViews, a FrameLayout and another LinearLayout. The
 * inflate methods create the tree and hand it to bind. bind finds each of the six views once, in
 * declaration order, and either fills every field or throws, naming the first absent id.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class NotificationExpandedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bigIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView notificationImg;

  /**
   * Found by id beneath the root, so it is a separate view from rootView, even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout notificationMain;

  /**
   * Private, so an instance exists only after bind has found all six views.
   */
  private NotificationExpandedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bigIcon, @NonNull TextView contentText, @NonNull TextView contentTitle,
      @NonNull FrameLayout iconContainer, @NonNull ImageView notificationImg,
      @NonNull LinearLayout notificationMain) {
    this.rootView = rootView;
    this.bigIcon = bigIcon;
    this.contentText = contentText;
    this.contentTitle = contentTitle;
    this.iconContainer = iconContainer;
    this.notificationImg = notificationImg;
    this.notificationMain = notificationMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationExpandedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationExpandedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root that bind casts; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.notification_expanded_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationExpandedLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.big_icon;
      ImageView bigIcon = ViewBindings.findChildViewById(rootView, id);
      if (bigIcon == null) {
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

      id = R.id.icon_container;
      // The view under icon_container must be a FrameLayout; a view of another class fails the
      // implicit cast with ClassCastException.
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.notification_img;
      ImageView notificationImg = ViewBindings.findChildViewById(rootView, id);
      if (notificationImg == null) {
        break missingId;
      }

      id = R.id.notification_main;
      LinearLayout notificationMain = ViewBindings.findChildViewById(rootView, id);
      if (notificationMain == null) {
        break missingId;
      }

      // All six views were found; the root still has to be a LinearLayout, or this cast throws
      // ClassCastException.
      return new NotificationExpandedLayoutBinding((LinearLayout) rootView, bigIcon, contentText,
          contentTitle, iconContainer, notificationImg, notificationMain);
    }
    // For example, "com.elsator.android:id/big_icon" when big_icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
