/*
 * Binds the item_filter tree to typed fields for its root and three required children, with bind
 * doing the lookups that both inflate methods end in. The root is exposed twice, through getRoot
 * and through the public rootView field, and the two are the same object.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView checked;

  @NonNull
  public final AppCompatImageView imageIv;

  /**
   * Filled from the root itself rather than from a lookup, so it refers to the same
   * ConstraintLayout as rootView_ and getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFilter;

  private ItemFilterBinding(@NonNull ConstraintLayout rootView_, @NonNull CardView cardView,
      @NonNull AppCompatImageView checked, @NonNull AppCompatImageView imageIv,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvFilter) {
    this.rootView_ = rootView_;
    this.cardView = cardView;
    this.checked = checked;
    this.imageIv = imageIv;
    this.rootView = rootView;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by addView, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    missingId: {
      // Lookups run in alphabetical field order and search only below the root, so the first id
      // reported missing follows that order.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.checked;
      AppCompatImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.imageIv;
      AppCompatImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      // Cast before the tvFilter lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when tvFilter is absent.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      return new ItemFilterBinding((ConstraintLayout) rootView, cardView, checked, imageIv,
          rootView1, tvFilter);
    }
    // For example, if cardView and checked exist but imageIv does not, the message names imageIv
    // and tvFilter is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
