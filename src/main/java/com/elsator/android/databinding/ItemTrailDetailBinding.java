/*
 * Gives typed access to the views of the item_trail_detail layout. The inflate overloads create
 * the tree from R.layout.item_trail_detail and send its root to bind. bind finds five child views
 * by id, treats the root itself as rootContainer, and builds the binding only when all of them are
 * present. Otherwise it throws an exception that names the first absent id.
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
 * Fields are final and fixed at construction; each refers to a view inside the single tree rooted
 * at rootView.
 */
public final class ItemTrailDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed only as View, so any view class carrying the vBar id satisfies the lookup.
   */
  @NonNull
  public final View vBar;

  /**
   * Reached only from bind after all lookups succeed.
   */
  private ItemTrailDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivImage, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTag,
      @NonNull AppCompatTextView tvTitle, @NonNull View vBar) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rootContainer = rootContainer;
    this.tvSubTitle = tvSubTitle;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.vBar = vBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrailDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below so the new
    // root is what gets bound.
    View root = inflater.inflate(R.layout.item_trail_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrailDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every failed lookup breaks out of this block with id set to the id it tried, so the code
    // after the block always reports the first view that was absent.
    missingId: {
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The child search cannot return the root itself, so the root is cast instead; this throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTag;
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBar;
      View vBar = ViewBindings.findChildViewById(rootView, id);
      if (vBar == null) {
        break missingId;
      }

      return new ItemTrailDetailBinding((ConstraintLayout) rootView, ivImage, rootContainer,
          tvSubTitle, tvTag, tvTitle, vBar);
    }
    // getResourceName turns the numeric id into a readable name, such as package:id/tvTag when the
    // tag view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
