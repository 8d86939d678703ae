/*
 * Wraps one inflated item_auto_play_cont_v2 tree and exposes its named children as typed public
 * final fields. inflate creates the root and always passes it to bind. bind can also be called on
 * a tree the caller already holds. bind resolves each required child once, in the same order as
 * the constructor parameters. It either returns a fully populated instance or throws naming the
 * first id it could not find.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.elsator.android.R;

/**
 * View Binding for R.layout.item_auto_play_cont_v2.
 * This class provides direct access to the views in the inflated layout,
 * eliminating the need for findViewById() calls.
 */
public final class ItemAutoPlayContV2Binding implements ViewBinding {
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

  @NonNull
  public final LinearLayout mainSeriesCont;

  /**
   * Holds the binding that ItemSeriesV5LayoutBinding.bind built from the view under
   * R.id.moreSeriesCont, not that raw view; inner views are reached through this nested object.
   */
  @NonNull
  public final ItemSeriesV5LayoutBinding moreSeriesCont;

  /**
   * Same object as the root view: bind fills it by casting rootView instead of looking it up, so
   * this field and getRoot() refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvPlayText;

  @NonNull
  public final AppCompatTextView tvSeriesTitle1;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and each argument has already been
   * checked non-null there.
   */
  private ItemAutoPlayContV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator autoProgress, @NonNull MaterialCardView ctaCard,
      @NonNull MaterialCardView imgCard, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivPlay,
      @NonNull LinearLayout mainSeriesCont, @NonNull ItemSeriesV5LayoutBinding moreSeriesCont,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatTextView tvPlayText,
      @NonNull AppCompatTextView tvSeriesTitle1, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.autoProgress = autoProgress;
    this.ctaCard = ctaCard;
    this.imgCard = imgCard;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.mainSeriesCont = mainSeriesCont;
    this.moreSeriesCont = moreSeriesCont;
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

  /**
   * Inflates with no parent and no attaching, so the root gets no parent-derived layout params
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ItemAutoPlayContV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to build the root's layout params, with attach always
   * false; attaching happens through addView instead, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static ItemAutoPlayContV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auto_play_cont_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoPlayContV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming exactly the view that
    // failed. Example: if autoProgress is found but ctaCard is not, the block exits with id equal
    // to R.id.ctaCard and the later lookups never run.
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

      id = R.id.mainSeriesCont;
      LinearLayout mainSeriesCont = ViewBindings.findChildViewById(rootView, id);
      if (mainSeriesCont == null) {
        break missingId;
      }

      id = R.id.moreSeriesCont;
      View moreSeriesCont = ViewBindings.findChildViewById(rootView, id);
      if (moreSeriesCont == null) {
        break missingId;
      }
      // If the nested bind throws, that exception leaves this method directly and skips the
      // missingId message below.
      ItemSeriesV5LayoutBinding binding_moreSeriesCont = ItemSeriesV5LayoutBinding.bind(moreSeriesCont);

      // The root itself fills this field, so it can never be reported missing; a root that is not
      // a ConstraintLayout throws ClassCastException here.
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

      return new ItemAutoPlayContV2Binding((ConstraintLayout) rootView, autoProgress, ctaCard,
          imgCard, ivClose, ivImage, ivPlay, mainSeriesCont, binding_moreSeriesCont, rootContainer,
          tvPlayText, tvSeriesTitle1, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like id/ctaCard instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
