/*
 * Binds the views of a home banner item whose root is a ConstraintLayout. The inflate methods
 * build the layout and pass the root to bind. bind finds three child views by id, reuses the root
 * itself as rootContainer, and builds an immutable holder. A missing child ends bind with a
 * NullPointerException naming it.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;

public final class ItemHomeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickView;

  /**
   * Refers to the same object as rootView, so changes through either field affect the one root
   * view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final MaterialButton tvPlay;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemHomeBannerBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatImageView thumbnail,
      @NonNull MaterialButton tvPlay, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.rootContainer = rootContainer;
    this.thumbnail = thumbnail;
    this.tvPlay = tvPlay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done below, so bind gets this
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.item_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because both the rootContainer cast and the constructor
   * call rely on it.
   */
  @NonNull
  public static ItemHomeBannerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      // No lookup happens here and id is not updated, so this step cannot lead to the missing-view
      // error. A root of another class throws ClassCastException instead.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      MaterialButton tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHomeBannerBinding((ConstraintLayout) rootView, clickView, rootContainer,
          thumbnail, tvPlay, tvTitle);
    }
    // Only reached by a break, so id holds the id of the first child that was not found, such as
    // R.id.tvPlay when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
