/*
 * Binds the item_view_explore_show layout's root and four children to fields: a card, an inner
 * layout, an image and a title. inflate builds that layout and delegates to bind. bind resolves
 * each child by ID before calling the private constructor. If any child is absent, bind throws
 * with that child's resource name, so a returned binding always has all four fields set.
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

public final class ItemViewExploreShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Callers cannot build this directly; bind supplies views it has already checked for null.
   */
  private ItemViewExploreShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout innerLayout,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.innerLayout = innerLayout;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewExploreShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewExploreShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root; with true the inflater would
    // return parent instead.
    View root = inflater.inflate(R.layout.item_view_explore_show, parent, false);
    if (attachToParent) {
      // addView runs on parent, so a true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewExploreShowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The labeled block ends either in the return or, through break, in the throw below; id always
    // names the lookup made last.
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

      // Lookups run in the order cardView, innerLayout, ivImage, tvTitle, so with both ivImage and
      // tvTitle missing only ivImage is reported.
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ItemViewExploreShowBinding((ConstraintLayout) rootView, cardView, innerLayout,
          ivImage, tvTitle);
    }
    // getResourceName yields a package:type/entry string for the ID, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
