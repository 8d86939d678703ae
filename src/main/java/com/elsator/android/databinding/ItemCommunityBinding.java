/*
 * Binds the item_community layout, whose root is a MaterialCardView. inflate builds the tree and
 * passes its root to bind. bind finds cont and tvTitle by id and stores the root both as rootView
 * and as rootContainer. If either lookup returns null, bind throws a NullPointerException naming
 * that id.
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

public final class ItemCommunityBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout cont;

  /**
   * The root card itself, the same object getRoot() returns, assigned by a cast rather than found
   * by id.
   */
  @NonNull
  public final MaterialCardView rootContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind.
   */
  private ItemCommunityBinding(@NonNull MaterialCardView rootView, @NonNull ConstraintLayout cont,
      @NonNull MaterialCardView rootContainer, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cont = cont;
    this.rootContainer = rootContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the item root, not the parent, is returned. parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.cont;
      ConstraintLayout cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      // The root cast runs after cont is found, so a root of the wrong class throws
      // ClassCastException only when cont exists.
      MaterialCardView rootContainer = (MaterialCardView) rootView;

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCommunityBinding((MaterialCardView) rootView, cont, rootContainer, tvTitle);
    }
    // id is R.id.cont or R.id.tvTitle, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
