/*
 * Wraps the item_category_tab layout, whose root is a RelativeLayout holding a MaterialCardView
 * and a text view. bind finds the card and the title under the root and fails with a
 * NullPointerException naming the first one that is absent.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemCategoryTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Despite its name, this is the card with id rootView found inside the layout, not the top view;
   * getRoot returns rootLayout instead.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView title;

  private ItemCategoryTabBinding(@NonNull RelativeLayout rootLayout,
      @NonNull MaterialCardView rootView, @NonNull AppCompatTextView title) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The local is named rootCard so it does not clash with the rootView parameter, which is the
      // RelativeLayout being searched.
      id = R.id.rootView;
      MaterialCardView rootCard = ViewBindings.findChildViewById(rootView, id);
      if (rootCard == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemCategoryTabBinding((RelativeLayout) rootView, rootCard, title);
    }
    // If title is missing, id still holds R.id.title and the message ends with
    // "com.elsator.android:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
