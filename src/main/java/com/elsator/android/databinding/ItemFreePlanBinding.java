/*
 * Gives typed access to the root and six required child views of the item_free_plan layout. Either
 * inflate overload builds the view tree and passes its root to bind. bind looks up each child by
 * id in a fixed order and then calls the private constructor, or throws for the first id it cannot
 * find. All fields are final and set once, so a binding always refers to the single tree it was
 * built from.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemFreePlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buyNow;

  @NonNull
  public final LinearLayout contCompleted;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivDisc;

  /**
   * This is the same object as the one getRoot returns, because bind casts the root view itself
   * rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemFreePlanBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buyNow,
      @NonNull LinearLayout contCompleted, @NonNull MaterialCardView imgCard,
      @NonNull AppCompatImageView ivDisc, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.buyNow = buyNow;
    this.contCompleted = contCompleted;
    this.imgCard = imgCard;
    this.ivDisc = ivDisc;
    this.rootContainer = rootContainer;
    this.tvAmount = tvAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container; callers that
    // need the parent's sizing rules should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params while the
    // inflater still returns the layout root; attaching through the inflater would return the
    // parent instead. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_free_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreePlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buyNow;
      MaterialButton buyNow = ViewBindings.findChildViewById(rootView, id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.contCompleted;
      LinearLayout contCompleted = ViewBindings.findChildViewById(rootView, id);
      if (contCompleted == null) {
        break missingId;
      }

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivDisc;
      AppCompatImageView ivDisc = ViewBindings.findChildViewById(rootView, id);
      if (ivDisc == null) {
        break missingId;
      }

      // The cast runs in sequence, so a root that is not a ConstraintLayout throws
      // ClassCastException only after buyNow through ivDisc have all been found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFreePlanBinding((ConstraintLayout) rootView, buyNow, contCompleted, imgCard,
          ivDisc, rootContainer, tvAmount, tvTitle);
    }
    // id still holds the lookup that failed and nothing after it was tried. For example, a layout
    // lacking tvAmount produces a message ending in that entry's resource name, in package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
