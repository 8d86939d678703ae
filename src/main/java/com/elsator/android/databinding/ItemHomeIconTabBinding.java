/*
 * Wraps the item_home_icon_tab layout, whose root is a MaterialCardView, and exposes its image,
 * inner card, stroke view, constraint container and title as public fields. Both inflate overloads
 * finish in bind, which is also the entry point for a view inflated elsewhere. The root card is
 * held twice: getRoot returns the private rootView_, and the public rootView field points at the
 * same object. Children are checked in a fixed order, and the first absent one stops construction
 * with its resource name.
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

public final class ItemHomeIconTabBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView_;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final MaterialCardView matCard;

  /**
   * This is the root card itself, not a child. bind fills it from a cast, not from a lookup.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final View storiesStroke;

  @NonNull
  public final ConstraintLayout tabCont;

  @NonNull
  public final AppCompatTextView titleTv;

  private ItemHomeIconTabBinding(@NonNull MaterialCardView rootView_,
      @NonNull AppCompatImageView ivImage, @NonNull MaterialCardView matCard,
      @NonNull MaterialCardView rootView, @NonNull View storiesStroke,
      @NonNull ConstraintLayout tabCont, @NonNull AppCompatTextView titleTv) {
    this.rootView_ = rootView_;
    this.ivImage = ivImage;
    this.matCard = matCard;
    this.rootView = rootView;
    this.storiesStroke = storiesStroke;
    this.tabCont = tabCont;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemHomeIconTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeIconTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns the new card and not the parent, so bind always receives
    // the root of this layout.
    View root = inflater.inflate(R.layout.item_home_icon_tab, parent, false);
    // A true flag with a null parent fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeIconTabBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.matCard;
      MaterialCardView matCard = ViewBindings.findChildViewById(rootView, id);
      if (matCard == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because findChildViewById looks only below the
      // view it is given and never matches the view itself. A root of another type throws
      // ClassCastException here, before storiesStroke is checked.
      MaterialCardView rootCard = (MaterialCardView) rootView;

      id = R.id.storiesStroke;
      View storiesStroke = ViewBindings.findChildViewById(rootView, id);
      if (storiesStroke == null) {
        break missingId;
      }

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

      // rootView is cast again for the private root field, so rootView_ and rootCard end up as the
      // same card.
      return new ItemHomeIconTabBinding((MaterialCardView) rootView, ivImage, matCard, rootCard,
          storiesStroke, tabCont, titleTv);
    }
    // Turns the numeric id of the first absent child into its resource name. For example, a
    // missing title gives a message ending in "id/titleTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
