/*
 * Binds R.layout.item_serialised_content_layout, whose tree holds a gradient view, a
 * CustomRecyclerView, an image view and an included header. bind resolves each child by id and
 * passes the header view to ItemSerialisedContentHeaderBinding.bind, which resolves the header's
 * own children. The result is one object through which header fields are reached, as
 * headerRootContainer.logoCont and so on. A missing view ends in a NullPointerException naming its
 * id. rootLayout is not looked up; it is the root itself.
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

public final class ItemSerialisedContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View gradientBackground;

  /**
   * A nested binding, not a View; the header's own root view is headerRootContainer.getRoot().
   */
  @NonNull
  public final ItemSerialisedContentHeaderBinding headerRootContainer;

  @NonNull
  public final CustomRecyclerView rcvSerialized;

  /**
   * The same object as rootView and getRoot(), not a separate child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView remainScrollIcon;

  private ItemSerialisedContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View gradientBackground,
      @NonNull ItemSerialisedContentHeaderBinding headerRootContainer,
      @NonNull CustomRecyclerView rcvSerialized, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView remainScrollIcon) {
    this.rootView = rootView;
    this.gradientBackground = gradientBackground;
    this.headerRootContainer = headerRootContainer;
    this.rcvSerialized = rcvSerialized;
    this.rootLayout = rootLayout;
    this.remainScrollIcon = remainScrollIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSerialisedContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSerialisedContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root rather than the parent, which bind needs; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_serialised_content_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSerialisedContentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Outer lookups run in the order gradientBackground, headerRootContainer, rcvSerialized,
    // remainScrollIcon. The first null leaves its id in id and jumps to the throw.
    missingId: {
      id = R.id.gradientBackground;
      View gradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackground == null) {
        break missingId;
      }

      id = R.id.headerRootContainer;
      View headerRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerRootContainer == null) {
        break missingId;
      }
      // Runs before rcvSerialized and remainScrollIcon are checked. So a header that lacks one of
      // its own views throws from the header binding with that inner id, even when outer views are
      // missing too. The header's root must also be a ConstraintLayout, or the header cast fails.
      ItemSerialisedContentHeaderBinding binding_headerRootContainer = ItemSerialisedContentHeaderBinding.bind(headerRootContainer);

      id = R.id.rcvSerialized;
      CustomRecyclerView rcvSerialized = ViewBindings.findChildViewById(rootView, id);
      if (rcvSerialized == null) {
        break missingId;
      }

      id = R.id.remainScrollIcon;
      AppCompatImageView remainScrollIcon = ViewBindings.findChildViewById(rootView, id);
      if (remainScrollIcon == null) {
        break missingId;
      }

      // No lookup is made: the root plays this role, so the constructor receives the same view
      // twice.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ItemSerialisedContentLayoutBinding((ConstraintLayout) rootView, gradientBackground,
          binding_headerRootContainer, rcvSerialized, rootLayout, remainScrollIcon);
    }
    // Only reached through a break, so id names a child of this layout, never a header child;
    // those fail inside the header's bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
