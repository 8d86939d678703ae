/*
 * Gives typed access to the views of the item_auto_play_cont layout: a progress indicator, two
 * cards, three image views and three text views under a ConstraintLayout root. inflate creates the
 * tree detached and attaches it by hand only when asked. bind then resolves each required
 * descendant in declaration order and passes them to the private constructor. rootContainer is not
 * looked up; it is the root itself, so it equals getRoot. Binding fails with a
 * NullPointerException naming the first absent view.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.elsator.android.R;

public final class ItemAutoPlayContBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator autoProgress;

  @NonNull
  public final MaterialCardView ctaCard;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPlay;

  /**
   * Same object as the private rootView, exposed as a named field alongside getRoot.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvPlayText;

  @NonNull
  public final AppCompatTextView tvSeriesTitle1;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemAutoPlayContBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator autoProgress, @NonNull MaterialCardView ctaCard,
      @NonNull MaterialCardView imgCard, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivPlay,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatTextView tvPlayText,
      @NonNull AppCompatTextView tvSeriesTitle1, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.autoProgress = autoProgress;
    this.ctaCard = ctaCard;
    this.imgCard = imgCard;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.rootContainer = rootContainer;
    this.tvPlayText = tvPlayText;
    this.tvSeriesTitle1 = tvSeriesTitle1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoPlayContBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoPlayContBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the returned view is the layout's own root, which
    // bind needs; the parent is still passed so that the root's layout parameters are generated
    // from it.
    View root = inflater.inflate(R.layout.item_auto_play_cont, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoPlayContBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.autoProgress;
      LinearProgressIndicator autoProgress = ViewBindings.findChildViewById(rootView, id);
      if (autoProgress == null) {
        break missingId;
      }

      id = R.id.ctaCard;
      MaterialCardView ctaCard = ViewBindings.findChildViewById(rootView, id);
      if (ctaCard == null) {
        break missingId;
      }

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // Taken from the root by cast instead of findChildViewById, which looks only below the root.
      // An earlier missing view such as ivPlay stops binding before this line, so the cast runs
      // only once the first six lookups succeed.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvPlayText;
      AppCompatTextView tvPlayText = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayText == null) {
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

      return new ItemAutoPlayContBinding((ConstraintLayout) rootView, autoProgress, ctaCard, imgCard,
          ivClose, ivImage, ivPlay, rootContainer, tvPlayText, tvSeriesTitle1, tvTitle);
    }
    // Example: if tvSeriesTitle1 is missing, id was last set to R.id.tvSeriesTitle1, and the
    // message is the fixed prefix followed by its name in package:id/tvSeriesTitle1 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
