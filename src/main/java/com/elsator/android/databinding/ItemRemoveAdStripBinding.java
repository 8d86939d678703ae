/*
 * Binds the item_remove_ad_strip layout to typed fields for a LinearLayout, a MaterialCardView,
 * the root and a text view. Inflating goes through bind. Bind looks up the children by id, casts
 * the root, and builds the object only when all three lookups succeed. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemRemoveAdStripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cont;

  @NonNull
  public final MaterialCardView mCard;

  /**
   * This is the same object as getRoot(), exposed as a field.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvRenew;

  private ItemRemoveAdStripBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout cont,
      @NonNull MaterialCardView mCard, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView tvRenew) {
    this.rootView = rootView;
    this.cont = cont;
    this.mCard = mCard;
    this.rootContainer = rootContainer;
    this.tvRenew = tvRenew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemoveAdStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemoveAdStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so bind receives the layout root. A parent,
    // when given, only provides layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_remove_ad_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemoveAdStripBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cont;
      LinearLayout cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      id = R.id.mCard;
      MaterialCardView mCard = ViewBindings.findChildViewById(rootView, id);
      if (mCard == null) {
        break missingId;
      }

      // This cast comes after the cont and mCard lookups, so a root that is not a ConstraintLayout
      // fails only once both are found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvRenew;
      AppCompatTextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      return new ItemRemoveAdStripBinding((ConstraintLayout) rootView, cont, mCard, rootContainer,
          tvRenew);
    }
    // id still holds the lookup that failed. For example, when cont is present but mCard is
    // absent, mCard is named and tvRenew is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
