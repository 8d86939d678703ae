/*
 * Binds the item_preferred_learning layout, whose root is a MaterialCardView, to typed fields for
 * an image, a linear progress indicator and two text views. inflate builds the view tree and
 * passes it to bind, which finds each child by ID in order. bind constructs the binding only once
 * every child is present, and otherwise throws naming the first absent view. getRoot returns the
 * card itself, the same object held as rootContainer.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.elsator.android.R;

public final class ItemPreferredLearningBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivTrophy;

  /**
   * A Material linear progress indicator; the binding only holds it, so callers set its value and
   * range.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final MaterialCardView rootContainer;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTrophy;

  private ItemPreferredLearningBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivTrophy, @NonNull LinearProgressIndicator progressBar,
      @NonNull MaterialCardView rootContainer, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTrophy) {
    this.rootView = rootView;
    this.ivTrophy = ivTrophy;
    this.progressBar = progressBar;
    this.rootContainer = rootContainer;
    this.tvTime = tvTime;
    this.tvTrophy = tvTrophy;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferredLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferredLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a later addView attaches it only when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_preferred_learning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferredLearningBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivTrophy;
      AppCompatImageView ivTrophy = ViewBindings.findChildViewById(rootView, id);
      if (ivTrophy == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, so a layout whose root has another type fails here
      // with ClassCastException rather than the missing-view exception.
      MaterialCardView rootContainer = (MaterialCardView) rootView;

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTrophy;
      AppCompatTextView tvTrophy = ViewBindings.findChildViewById(rootView, id);
      if (tvTrophy == null) {
        break missingId;
      }

      return new ItemPreferredLearningBinding((MaterialCardView) rootView, ivTrophy, progressBar,
          rootContainer, tvTime, tvTrophy);
    }
    // If ivTrophy and progressBar are found but tvTime is missing, id still holds R.id.tvTime at
    // the break, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
