/*
 * Wraps the image_container layout, whose root is a card holding one image view, in an object with
 * typed references to both. Each inflate overload builds the view tree and passes its root to
 * bind. bind looks up the child image view and throws with the resource name of the id if it is
 * absent. The root card is reachable both through getRoot and through imgCard.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ImageContainerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final MaterialCardView imgCard;

  private ImageContainerBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView imageView, @NonNull MaterialCardView imgCard) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imgCard = imgCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params for the root,
    // while the root itself, not the parent, is what comes back.
    View root = inflater.inflate(R.layout.image_container, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageContainerBinding bind(@NonNull View rootView) {
    // Leaving the block early means a required child view is missing; its id is reported.
    int id;
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // imgCard is the root itself, taken by cast rather than searched for, so it can never
      // trigger the missing-view exception.
      MaterialCardView imgCard = (MaterialCardView) rootView;

      return new ImageContainerBinding((MaterialCardView) rootView, imageView, imgCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
