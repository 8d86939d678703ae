/*
 * Binds the item_series_v3 layout to a ConstraintLayout root, exposed both through getRoot and as
 * rootContainer, plus eleven descendants. inflate creates the tree and passes it to bind. bind
 * looks up the eleven children by id in a fixed order, takes rootContainer by casting the root,
 * and only then calls the private constructor. The first id that finds nothing stops the lookups
 * and is named in a NullPointerException, so a binding either has every field set or is not
 * created.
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

/** A view binding representing the item_series_v3.xml layout resource. */
public final class ItemSeriesV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; it comes from casting the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final LinearLayout contCompleted;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final AppCompatImageView ivSave;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvNew;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView viewGradient;

  /**
   * Parameter order differs from field order, with rootContainer after ivSave. Four
   * AppCompatImageView and three AppCompatTextView parameters share types, so a reordered argument
   * list would still compile and put views in the wrong fields.
   */
  private ItemSeriesV3Binding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
      @NonNull LinearLayout contCompleted, @NonNull MaterialCardView imgCard,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivPremium,
      @NonNull AppCompatImageView ivSave, @NonNull ConstraintLayout rootContainer,
      @NonNull LinearLayout titleCont,
      @NonNull AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvNew,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageView viewGradient) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.clickView = clickView;
    this.contCompleted = contCompleted;
    this.imgCard = imgCard;
    this.ivImage = ivImage;
    this.ivPremium = ivPremium;
    this.ivSave = ivSave;
    this.titleCont = titleCont;
    this.tvAuthor = tvAuthor;
    this.tvNew = tvNew;
    this.tvTitle = tvTitle;
    this.viewGradient = viewGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the item root that bind expects, not the parent.
    // Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_series_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesV3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches below the root and never matches the root itself, so each id
      // here must belong to a descendant.
      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.contCompleted;
      LinearLayout contCompleted = ViewBindings.findChildViewById(rootView, id);
      if (contCompleted == null) {
        break missingId;
      }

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

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.ivSave;
      AppCompatImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      // This cast sits between lookups but cannot break out of the block. A root that is not a
      // ConstraintLayout throws ClassCastException here, before titleCont and later ids are
      // checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.titleCont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvNew;
      AppCompatTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewGradient;
      AppCompatImageView viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      return new ItemSeriesV3Binding((ConstraintLayout) rootView, clickView,
          contCompleted, imgCard, ivImage, ivPremium, ivSave, rootContainer, titleCont, tvAuthor,
          tvNew, tvTitle, viewGradient);
    }
    // id is the last value assigned before the break. For example, if ivPremium is missing, ivSave
    // and everything after it are never looked up, and ivPremium is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
