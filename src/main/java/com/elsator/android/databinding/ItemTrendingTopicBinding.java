/*
 * Exposes typed fields for the item_trending_topic layout, whose root is a FrameLayout. inflate
 * creates the tree and passes its root to bind, which finds bgCont and titleTv2 beneath the root
 * and uses the root itself as container. If either child is absent, bind throws with that view's
 * id name.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

/**
 * rootView and container end up as the same FrameLayout; bgCont and titleTv2 are its descendants.
 */
public final class ItemTrendingTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bgCont;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView titleTv2;

  private ItemTrendingTopicBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bgCont,
      @NonNull FrameLayout container, @NonNull TextView titleTv2) {
    this.rootView = rootView;
    this.bgCont = bgCont;
    this.container = container;
    this.titleTv2 = titleTv2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendingTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendingTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled after inflation, so bind always receives the layout's root, never the
    // parent.
    View root = inflater.inflate(R.layout.item_trending_topic, parent, false);
    if (attachToParent) {
      // NullPointerException results if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendingTopicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks out with id naming the view it tried; reaching the return means both
    // children were found.
    missingId: {
      id = R.id.bgCont;
      FrameLayout bgCont = ViewBindings.findChildViewById(rootView, id);
      if (bgCont == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since the child lookup skips it; a
      // non-FrameLayout root throws ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.titleTv2;
      TextView titleTv2 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv2 == null) {
        break missingId;
      }

      return new ItemTrendingTopicBinding((FrameLayout) rootView, bgCont, container, titleTv2);
    }
    // Example: without titleTv2, the message ends in the resource name package:id/titleTv2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
