/*
 * Binds a layout holding a recycler list, a background view, a scroll icon and an included header,
 * exposing each as a typed field. inflate builds the tree and calls bind, which finds the children
 * by id below the root. The header is found as a plain View and then handed to
 * ItemContinueLearningHeaderBinding.bind, so it is exposed as a nested binding. rootLayout and
 * rootView are the same object. A child missing at either level ends in a NullPointerException
 * naming its id.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class ItemContinueLearningV2LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clGradientBackground;

  /**
   * Nested binding for the included header. Its own views are reached through it, for example
   * clHeaderRootContainer.tvSerializedTitle.
   */
  @NonNull
  public final ItemContinueLearningHeaderBinding clHeaderRootContainer;

  @NonNull
  public final CustomRecyclerView rcvContinueLearning;

  @NonNull
  public final AppCompatImageView remainScrollIcon;

  /**
   * Same object as rootView, taken by cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ItemContinueLearningV2LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clGradientBackground,
      @NonNull ItemContinueLearningHeaderBinding clHeaderRootContainer,
      @NonNull CustomRecyclerView rcvContinueLearning, @NonNull AppCompatImageView remainScrollIcon,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.clGradientBackground = clGradientBackground;
    this.clHeaderRootContainer = clHeaderRootContainer;
    this.rcvContinueLearning = rcvContinueLearning;
    this.remainScrollIcon = remainScrollIcon;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContinueLearningV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContinueLearningV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.item_continue_learning_v2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContinueLearningV2LayoutBinding bind(@NonNull View rootView) {
    // A failed lookup jumps out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.clGradientBackground;
      View clGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (clGradientBackground == null) {
        break missingId;
      }

      id = R.id.clHeaderRootContainer;
      // Found as a plain View because its typed fields come from the nested bind call below.
      View clHeaderRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderRootContainer == null) {
        break missingId;
      }
      // Runs only after the null check above. If the header lacks one of its own views, that bind
      // throws with the header's missing id, not one from this layout.
      ItemContinueLearningHeaderBinding binding_clHeaderRootContainer = ItemContinueLearningHeaderBinding.bind(clHeaderRootContainer);

      id = R.id.rcvContinueLearning;
      CustomRecyclerView rcvContinueLearning = ViewBindings.findChildViewById(rootView, id);
      if (rcvContinueLearning == null) {
        break missingId;
      }

      id = R.id.remainScrollIcon;
      AppCompatImageView remainScrollIcon = ViewBindings.findChildViewById(rootView, id);
      if (remainScrollIcon == null) {
        break missingId;
      }

      // The root cannot be found by a child lookup, so it is cast, repeating the cast in the
      // return below.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ItemContinueLearningV2LayoutBinding((ConstraintLayout) rootView,
          clGradientBackground, binding_clHeaderRootContainer, rcvContinueLearning, remainScrollIcon,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
