/*
 * Gives typed access to the root and ten required child views of the item_free_series_v3 layout.
 * inflate builds the tree from that layout, optionally adds it to a parent, and always finishes in
 * bind. bind resolves every child id in a fixed order. If all are found, it builds the binding in
 * one constructor call; otherwise it stops at the first gap and throws with that id's resource
 * name.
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

public final class ItemFreeSeriesV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as plain View, so any view class placed under this id in the layout
   * satisfies the lookup.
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

  /**
   * This is the layout root itself, the same object getRoot returns, not a separate child
   * container.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView viewGradient;

  private ItemFreeSeriesV3Binding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
      @NonNull LinearLayout contCompleted, @NonNull MaterialCardView imgCard,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivPremium,
      @NonNull AppCompatImageView ivSave, @NonNull ConstraintLayout rootContainer,
      @NonNull LinearLayout titleCont, @NonNull AppCompatTextView tvAuthor,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageView viewGradient) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.contCompleted = contCompleted;
    this.imgCard = imgCard;
    this.ivImage = ivImage;
    this.ivPremium = ivPremium;
    this.ivSave = ivSave;
    this.rootContainer = rootContainer;
    this.titleCont = titleCont;
    this.tvAuthor = tvAuthor;
    this.tvTitle = tvTitle;
    this.viewGradient = viewGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeSeriesV3Binding inflate(@NonNull LayoutInflater inflater) {
    // This form supplies no parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeSeriesV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params and makes
    // the inflater return the layout root. The explicit addView then attaches it only when
    // requested, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_free_series_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeSeriesV3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clickView;
      // findChildViewById returns null when no descendant has the id. Its generic result is
      // assigned without a type check, so a view of another class under a listed id fails with
      // ClassCastException instead of the missing-view error.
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

      // The cast falls between the ivSave and titleCont lookups. A root of the wrong type
      // therefore fails only after the first six children were found.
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

      return new ItemFreeSeriesV3Binding((ConstraintLayout) rootView, clickView, contCompleted,
          imgCard, ivImage, ivPremium, ivSave, rootContainer, titleCont, tvAuthor, tvTitle,
          viewGradient);
    }
    // Only the first absent id is reported. With both ivSave and tvAuthor missing, for example,
    // the message names ivSave, because the block is left before tvAuthor is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
