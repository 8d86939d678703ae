/*
 * Binds the views of the item_category_series_v2 layout to typed fields so callers need no lookups
 * of their own. Either inflate overload builds the view tree and passes it to bind. bind can also
 * be called directly on a tree that already exists. It checks the required children one at a time
 * and then builds the instance. Every field is final and set once in the private constructor, so a
 * binding always points at the views it was built from. A missing child stops construction with a
 * NullPointerException naming that child's id.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemCategorySeriesV2Binding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind stores the same object in rootContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatImageView ivSave;

  @NonNull
  public final LinearLayout middleCont;

  @NonNull
  public final ConstraintLayout rightIcons;

  /**
   * Not looked up as a child: bind takes the root view itself for this field, so this field and
   * getRoot return one object.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvCatDescription;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvNew;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvSeriesTitle1;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Reached only through bind, which passes non-null views. The argument order must match the call
   * at the end of bind: several parameters share a type, so a swap would still compile but put
   * views in the wrong fields.
   */
  private ItemCategorySeriesV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView imgCard, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivLock, @NonNull AppCompatImageView ivSave,
      @NonNull LinearLayout middleCont, @NonNull ConstraintLayout rightIcons,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatTextView tvCatDescription,
      @NonNull AppCompatTextView tvCategory, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvNew, @NonNull AppCompatTextView tvRating,
      @NonNull AppCompatTextView tvSeriesTitle1, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.ivImage = ivImage;
    this.ivLock = ivLock;
    this.ivSave = ivSave;
    this.middleCont = middleCont;
    this.rightIcons = rightIcons;
    this.rootContainer = rootContainer;
    this.tvCatDescription = tvCatDescription;
    this.tvCategory = tvCategory;
    this.tvDate = tvDate;
    this.tvNew = tvNew;
    this.tvRating = tvRating;
    this.tvSeriesTitle1 = tvSeriesTitle1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not turned into layout params;
   * this is the same as inflate(inflater, null, false).
   */
  @NonNull
  public static ItemCategorySeriesV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategorySeriesV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for the root, and attaching is done
    // by addView below. When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_category_series_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategorySeriesV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null the break leaves id
    // naming exactly that view. Checks run in field order, so only the first missing view is
    // reported: with ivLock and tvDate both absent, the message names ivLock.
    missingId: {
      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivLock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivSave;
      AppCompatImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.middleCont;
      LinearLayout middleCont = ViewBindings.findChildViewById(rootView, id);
      if (middleCont == null) {
        break missingId;
      }

      id = R.id.rightIcons;
      ConstraintLayout rightIcons = ViewBindings.findChildViewById(rootView, id);
      if (rightIcons == null) {
        break missingId;
      }

      // A cast rather than a lookup, because findChildViewById searches only the root's
      // descendants. id is not updated here, and a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvCatDescription;
      AppCompatTextView tvCatDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCatDescription == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNew;
      AppCompatTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvRating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle1;
      AppCompatTextView tvSeriesTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCategorySeriesV2Binding((ConstraintLayout) rootView, imgCard, ivImage, ivLock,
          ivSave, middleCont, rightIcons, rootContainer, tvCatDescription, tvCategory, tvDate,
          tvNew, tvRating, tvSeriesTitle1, tvTitle);
    }
    // Example message: "Missing required view with ID: com.elsator.android:id/tvDate".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id back into its package:type/entry name. This point is
    // reached only by a break, so id holds the id whose lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
