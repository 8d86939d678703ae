/*
 * Binds the ui_component_close_btn layout, whose FrameLayout root holds one image. Only the image
 * is looked up by id; the root is also exposed as the public field root, and inflate hands the new
 * tree to bind.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class UiComponentCloseBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Same object as rootView, exposed publicly so callers can use the root directly as well as
   * through getRoot.
   */
  @NonNull
  public final FrameLayout root;

  private UiComponentCloseBtnBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView image, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.image = image;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentCloseBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentCloseBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_component_close_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentCloseBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup that can fail, so any NullPointerException thrown by bind always
      // names image.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Taken by casting rootView rather than by lookup, so it can never be missing; a root that
      // is not a FrameLayout throws ClassCastException here.
      FrameLayout root = (FrameLayout) rootView;

      return new UiComponentCloseBtnBinding((FrameLayout) rootView, image, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
