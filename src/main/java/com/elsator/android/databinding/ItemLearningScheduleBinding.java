/*
 * Binds the four required views of item_learning_schedule, whose root must be a ConstraintLayout,
 * to final fields. inflate builds the tree and hands its root to bind. bind looks up bgLayout,
 * innerCard, mainCard and tvTitle in that order. It either returns a complete binding or throws,
 * naming the first id it could not find.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemLearningScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bgLayout;

  @NonNull
  public final MaterialCardView innerCard;

  @NonNull
  public final MaterialCardView mainCard;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so only bind calls it, after every view has been found.
   */
  private ItemLearningScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bgLayout, @NonNull MaterialCardView innerCard,
      @NonNull MaterialCardView mainCard, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.innerCard = innerCard;
    this.mainCard = mainCard;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearningScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the root to parent itself when asked, so the
   * binding's root is always the inflated layout. attachToParent true with a null parent fails at
   * addView.
   */
  @NonNull
  public static ItemLearningScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_learning_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearningScheduleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if bgLayout and innerCard are present but mainCard is absent, id holds
    // R.id.mainCard at the break, and tvTitle is never searched.
    missingId: {
      id = R.id.bgLayout;
      FrameLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.innerCard;
      MaterialCardView innerCard = ViewBindings.findChildViewById(rootView, id);
      if (innerCard == null) {
        break missingId;
      }

      id = R.id.mainCard;
      MaterialCardView mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is of another type, even when
      // all four lookups have passed.
      return new ItemLearningScheduleBinding((ConstraintLayout) rootView, bgLayout, innerCard,
          mainCard, tvTitle);
    }
    // The message carries the full resource name, such as "com.elsator.android:id/mainCard".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
