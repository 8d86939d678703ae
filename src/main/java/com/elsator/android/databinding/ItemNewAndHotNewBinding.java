/*
 * Binds the item_new_and_hot_new layout to typed, final fields, so callers use its views directly.
 * inflate creates the tree from that layout and always finishes in bind. bind looks up each
 * required child by ID in a fixed order and throws a NullPointerException naming the first one
 * that is absent. The private constructor is reached only from bind, so a binding exists only when
 * every reference has been found.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemNewAndHotNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the resource ID date_duration, whose spelling differs from this field's name.
   */
  @NonNull
  public final AppCompatTextView dateDuration;

  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final ConstraintLayout imgCont;

  @NonNull
  public final AppCompatImageView ivDailyNew;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivImg2;

  /**
   * Typed as a ConstraintLayout here, unlike ItemNewAndHotBinding, where the field of the same
   * name is a LinearLayout; code shared between the two cannot assume one type.
   */
  @NonNull
  public final ConstraintLayout miscCont;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatImageView save;

  @NonNull
  public final View seperator;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvNewlabel;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvUnlock;

  /**
   * Typed as an image view, so only image view methods apply to it without a cast.
   */
  @NonNull
  public final AppCompatImageView tvUnlockNew;

  @NonNull
  public final ProgressBar videoProgress;

  /**
   * Only bind calls this, once every lookup has succeeded; rootView and rootContainer arrive as
   * the same object.
   */
  private ItemNewAndHotNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dateDuration, @NonNull MaterialCardView imgCard,
      @NonNull ConstraintLayout imgCont, @NonNull AppCompatImageView ivDailyNew,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivImg2,
      @NonNull ConstraintLayout miscCont, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatImageView save, @NonNull View seperator, @NonNull LinearLayout topLayout,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvNewlabel,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitle1,
      @NonNull AppCompatTextView tvUnlock, @NonNull AppCompatImageView tvUnlockNew,
      @NonNull ProgressBar videoProgress) {
    this.rootView = rootView;
    this.dateDuration = dateDuration;
    this.imgCard = imgCard;
    this.imgCont = imgCont;
    this.ivDailyNew = ivDailyNew;
    this.ivImage = ivImage;
    this.ivImg2 = ivImg2;
    this.miscCont = miscCont;
    this.rootContainer = rootContainer;
    this.save = save;
    this.seperator = seperator;
    this.topLayout = topLayout;
    this.tvDesc = tvDesc;
    this.tvNewlabel = tvNewlabel;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvUnlock = tvUnlock;
    this.tvUnlockNew = tvUnlockNew;
    this.videoProgress = videoProgress;
  }

  /**
   * Returns the layout's top view, which is also held in the rootContainer field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static ItemNewAndHotNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewAndHotNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a supplied parent only lends layout params, and addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.item_new_and_hot_new, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new tree in both cases, so a layout missing a required view fails here.
    return bind(root);
  }

  /**
   * Works on any view with this layout's children, not only a freshly inflated one; casting that
   * root to ConstraintLayout throws ClassCastException if it is anything else.
   */
  @NonNull
  public static ItemNewAndHotNewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The first null lookup leaves the block with id still set to the failed ID. If date_duration
    // itself is missing, the very first check breaks out, the message names date_duration, and
    // none of the others are tried.
    missingId: {
      id = R.id.date_duration;
      // The result is cast to the declared type on assignment, so a view with the right ID but a
      // different class throws ClassCastException rather than reaching the missing-view branch.
      AppCompatTextView dateDuration = ViewBindings.findChildViewById(rootView, id);
      if (dateDuration == null) {
        break missingId;
      }

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.imgCont;
      ConstraintLayout imgCont = ViewBindings.findChildViewById(rootView, id);
      if (imgCont == null) {
        break missingId;
      }

      id = R.id.ivDailyNew;
      AppCompatImageView ivDailyNew = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyNew == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivImg2;
      AppCompatImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.miscCont;
      ConstraintLayout miscCont = ViewBindings.findChildViewById(rootView, id);
      if (miscCont == null) {
        break missingId;
      }

      // Taken from the root, not looked up, so id keeps its last value and there is nothing to
      // null-check.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.save;
      AppCompatImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNewlabel;
      AppCompatTextView tvNewlabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewlabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvUnlock;
      AppCompatTextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.tvUnlockNew;
      AppCompatImageView tvUnlockNew = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockNew == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      // rootView is passed both as the private root and, through rootContainer, as a public field.
      return new ItemNewAndHotNewBinding((ConstraintLayout) rootView, dateDuration, imgCard,
          imgCont, ivDailyNew, ivImage, ivImg2, miscCont, rootContainer, save, seperator, topLayout,
          tvDesc, tvNewlabel, tvTitle, tvTitle1, tvUnlock, tvUnlockNew, videoProgress);
    }
    // Only a break reaches this line, so id holds the ID that was not found; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
