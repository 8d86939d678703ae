/*
 * Binds the item_language layout, giving typed access to a card, an inner ConstraintLayout, two
 * images and a title under a ConstraintLayout root. Either inflate overload produces the tree and
 * passes it to bind, which looks up five child ids in order and throws on the first one missing. A
 * finished instance only holds references to the views of that one tree.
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

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Unlike the root in the other bindings, this inner ConstraintLayout is a separate view found by
   * id, not the root itself.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivTick;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so every instance comes from bind with all six references present.
   */
  private ItemLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout innerLayout,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivTick,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.innerLayout = innerLayout;
    this.ivImage = ivImage;
    this.ivTick = ivTick;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the return value is the layout root; if attachToParent is true,
    // parent must be non-null for the add below.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order decides the reported id: if cardView and innerLayout are found but ivImage is not, id
    // holds R.id.ivImage and ivTick and tvTitle are skipped.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivTick;
      AppCompatImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast here throws ClassCastException if the bound view is not a ConstraintLayout,
      // after all five lookups have succeeded.
      return new ItemLanguageBinding((ConstraintLayout) rootView, cardView, innerLayout, ivImage,
          ivTick, tvTitle);
    }
    // Reached only via break; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
