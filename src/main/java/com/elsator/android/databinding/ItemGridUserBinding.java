/*
 * Gives typed access to the root of the item_grid_user layout and four required children: a check
 * image, a main image, its card and a title. inflate builds the tree and always passes the root to
 * bind. bind resolves the children in a fixed order and builds the binding, or throws with the
 * resource name of the first absent id.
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

public final class ItemGridUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checked;

  /**
   * This field holds the root view itself, the same reference getRoot returns, so layout changes
   * made through either one affect the same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imageIv;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatTextView titleTv;

  private ItemGridUserBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView checked,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView imageIv,
      @NonNull MaterialCardView imgCard, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.checked = checked;
    this.container = container;
    this.imageIv = imageIv;
    this.imgCard = imgCard;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridUserBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes a null parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment is left to the explicit addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_grid_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checked;
      AppCompatImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      // The root is cast after the checked lookup succeeds, so a root that is not a
      // ConstraintLayout fails only once that first child exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imageIv;
      AppCompatImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemGridUserBinding((ConstraintLayout) rootView, checked, container, imageIv,
          imgCard, titleTv);
    }
    // Reaching here means one lookup returned null and id still holds it. A layout missing
    // titleTv, for example, produces a message ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
