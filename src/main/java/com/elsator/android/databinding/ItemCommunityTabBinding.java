/*
 * Binds a card layout that holds an icon, a title and an inner container. bind resolves those
 * three children by id, in that order, and throws naming the first one missing. The card root is
 * exposed twice, privately through getRoot and publicly as the rootView field, and bind sets both
 * to the same object.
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

public final class ItemCommunityTabBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView_;

  @NonNull
  public final AppCompatImageView ivGroupIcon;

  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout tabCont;

  @NonNull
  public final AppCompatTextView titleTv;

  private ItemCommunityTabBinding(@NonNull MaterialCardView rootView_,
      @NonNull AppCompatImageView ivGroupIcon, @NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout tabCont, @NonNull AppCompatTextView titleTv) {
    this.rootView_ = rootView_;
    this.ivGroupIcon = ivGroupIcon;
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
  public static ItemCommunityTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the card itself. The explicit addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_community_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityTabBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.ivGroupIcon;
      AppCompatImageView ivGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupIcon == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, because findChildViewById never matches the
      // root. A root that is not a card throws ClassCastException at this point, after ivGroupIcon
      // has been found.
      MaterialCardView rootView1 = (MaterialCardView) rootView;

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

      // The root goes in twice, so getRoot() and the public rootView return the same card.
      return new ItemCommunityTabBinding((MaterialCardView) rootView, ivGroupIcon, rootView1,
          tabCont, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
