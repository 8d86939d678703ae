/*
 * Binds a FrameLayout tag item whose root doubles as its container and which holds a single title
 * text view. The inflate methods route through bind, and bind needs only one lookup.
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

public final class ItemShowTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvTitle;

  private ItemShowTagBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowTagBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is manual so bind gets the inflated root. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_show_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowTagBinding bind(@NonNull View rootView) {
    // container is the root itself, so container and getRoot return the same view. A
    // non-FrameLayout root throws ClassCastException here, before tvTitle is looked up.
    FrameLayout container = (FrameLayout) rootView;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    if (tvTitle == null) {
      // With a single lookup there is no saved id, so the constant is passed to getResourceName
      // directly.
      String missingId = rootView.getResources().getResourceName(R.id.tvTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemShowTagBinding((FrameLayout) rootView, container, tvTitle);
  }
}
