/*
 * Binds a home category series item whose root is a MaterialCardView. bind looks up clickView,
 * ivImage and tvTitle by id, takes rootContainer as the root itself, and passes all of them to the
 * private constructor. The inflate methods create the layout and delegate to bind.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemHomeCategorySeriesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View clickView;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * Same object as rootView, exposed as a public field; getRoot returns it too.
   */
  @NonNull
  public final MaterialCardView rootContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemHomeCategorySeriesBinding(@NonNull MaterialCardView rootView,
      @NonNull View clickView, @NonNull AppCompatImageView ivImage,
      @NonNull MaterialCardView rootContainer, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.ivImage = ivImage;
    this.rootContainer = rootContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCategorySeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCategorySeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root, which bind requires.
    View root = inflater.inflate(R.layout.item_home_category_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id the error names when several views are absent. clickView
   * is checked before ivImage, and tvTitle is checked last.
   */
  @NonNull
  public static ItemHomeCategorySeriesBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast sits between two lookups but leaves id untouched. If the root is not a
      // MaterialCardView, it throws ClassCastException rather than reporting a missing id.
      MaterialCardView rootContainer = (MaterialCardView) rootView;

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHomeCategorySeriesBinding((MaterialCardView) rootView, clickView, ivImage,
          rootContainer, tvTitle);
    }
    // Reached only via break, once one of the three lookups has returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
