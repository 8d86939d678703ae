/*
 * Binds the item_home_tab tree, whose root is a MaterialCardView holding a ConstraintLayout and a
 * title text view. bind casts the root first, then resolves the two children by id. It throws a
 * NullPointerException naming the first one absent.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemHomeTabBinding implements ViewBinding {
  /**
   * Returned by getRoot.
   */
  @NonNull
  private final MaterialCardView rootView_;

  /**
   * Holds the same card as rootView_, because bind passes the one cast root for both constructor
   * arguments.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout tabCont;

  @NonNull
  public final AppCompatTextView titleTv;

  private ItemHomeTabBinding(@NonNull MaterialCardView rootView_, @NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout tabCont, @NonNull AppCompatTextView titleTv) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.tabCont = tabCont;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind gets the card root itself. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a MaterialCardView throws
      // ClassCastException at once and never reaches the missing-view path.
      MaterialCardView rootView_ = (MaterialCardView) rootView;

      id = R.id.tabCont;
      ConstraintLayout tabCont = ViewBindings.findChildViewById(rootView, id);
      if (tabCont == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemHomeTabBinding((MaterialCardView) rootView, rootView_, tabCont, titleTv);
    }
    // Example: if titleTv is absent after tabCont is found, id is R.id.titleTv and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
