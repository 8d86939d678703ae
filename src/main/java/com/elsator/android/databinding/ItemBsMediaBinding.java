/*
 * Binds item_bs_media, a ConstraintLayout root with an image view under id selected_iv and a text
 * view under id title. inflate produces the root and delegates to bind, which checks both children
 * in that order and throws naming the first one absent.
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

import com.elsator.android.R;

/**
 * View Binding for R.layout.item_bs_media.
 * This class provides direct access to the views in the inflated layout,
 * eliminating the need for findViewById() calls.
 */
public final class ItemBsMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.selected_iv; the snake_case id maps to this camelCase field, and error
   * messages show the id's form.
   */
  @NonNull
  public final AppCompatImageView selectedIv;

  @NonNull
  public final AppCompatTextView title;

  private ItemBsMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView selectedIv, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.selectedIv = selectedIv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBsMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBsMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is handled by addView below, never by the inflater, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_bs_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBsMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // If selected_iv is missing, the block exits with id equal to R.id.selected_iv and title is
    // never looked up.
    missingId: {
      id = R.id.selected_iv;
      AppCompatImageView selectedIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedIv == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than a missing-view error.
      return new ItemBsMediaBinding((ConstraintLayout) rootView, selectedIv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
