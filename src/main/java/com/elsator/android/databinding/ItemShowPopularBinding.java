/*
 * Maps the item_show_popular layout onto final fields: two image views, an episodes text view, a
 * title text view, and rootContainer, which is the root ConstraintLayout itself. inflate inflates
 * the layout and hands the root to bind. bind looks up the four child ids, aliases the root, and
 * throws on the first absent view, so a returned instance is complete. getRoot and rootContainer
 * therefore return the same object.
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

public final class ItemShowPopularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNew;

  @NonNull
  public final AppCompatImageView ivShow;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvEpisodes;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; instances come only from bind.
   */
  private ItemShowPopularBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivNew,
      @NonNull AppCompatImageView ivShow, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView tvEpisodes, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivNew = ivNew;
    this.ivShow = ivShow;
    this.rootContainer = rootContainer;
    this.tvEpisodes = tvEpisodes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowPopularBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false; the flag is applied afterwards through addView on
    // a parent that must then be non-null.
    View root = inflater.inflate(R.layout.item_show_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowPopularBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // Lookups go ivNew, ivShow, tvEpisodes, tvTitle; rootContainer needs no lookup between them.
    missingId: {
      id = R.id.ivNew;
      AppCompatImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ivShow;
      AppCompatImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by id, so it can never be the missing view
      // reported below.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvEpisodes;
      AppCompatTextView tvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemShowPopularBinding((ConstraintLayout) rootView, ivNew, ivShow, rootContainer,
          tvEpisodes, tvTitle);
    }
    // For example, if both tvEpisodes and tvTitle are absent, the break happens at tvEpisodes, so
    // only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
