/*
 * Binds the item_series_tag layout, whose FrameLayout root is also exposed as container, plus a
 * MaterialCardView and a TextView found by id. inflate builds the tree and hands it to bind, which
 * fails with a NullPointerException naming the first missing id.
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

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

/** A view binding representing the item_series_tag.xml layout resource. */
public final class ItemSeriesTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root; getRoot and container return one reference.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialCardView itemCard;

  @NonNull
  public final TextView tvTitle;

  private ItemSeriesTagBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull MaterialCardView itemCard, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.itemCard = itemCard;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the item's own root, which bind needs. A
    // requested attach is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_series_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root view itself is the container.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.itemCard;
      MaterialCardView itemCard = ViewBindings.findChildViewById(rootView, id);
      if (itemCard == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSeriesTagBinding((FrameLayout) rootView, container, itemCard, tvTitle);
    }
    // Only the two child lookups can leave the block, so id is either itemCard or tvTitle here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
