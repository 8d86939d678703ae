/*
 * Inflates or wraps an item_series_v4 view tree and exposes its root and its required child views
 * as final fields, so callers reach them without their own lookups. Objects are built in one
 * order: inflate builds the tree, bind resolves each child in a fixed sequence, and the private
 * constructor stores the results. bind either returns an object with every field filled or throws,
 * naming the first view it could not find. After that the binding only holds view references and
 * keeps no other state.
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

/**
 * Every public field is final and non-null once bind returns, because the constructor is reached
 * only after every lookup has succeeded.
 */
public final class ItemSeriesV4Binding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot. bind stores the same object in rootContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Not a separate child view. bind fills it with the root itself, so it is the same object that
   * getRoot returns.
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
  public final ProgressBar videoProgress;

  @NonNull
  public final AppCompatImageView viewGradient;

  /**
   * Private, so bind is the only way to get an instance. It copies references and does no checks
   * of its own.
   */
  private ItemSeriesV4Binding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
      @NonNull LinearLayout contCompleted, @NonNull MaterialCardView imgCard,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivPremium,
      @NonNull AppCompatImageView ivSave, @NonNull ConstraintLayout rootContainer,
      @NonNull LinearLayout titleCont, @NonNull AppCompatTextView tvAuthor,
      @NonNull AppCompatTextView tvTitle, @NonNull ProgressBar videoProgress,
      @NonNull AppCompatImageView viewGradient) {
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
    this.videoProgress = videoProgress;
    this.viewGradient = viewGradient;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ItemSeriesV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false lets it build layout params for the root
    // from that parent, but leaves attaching to the step below.
    View root = inflater.inflate(R.layout.item_series_v4, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesV4Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out to the throw after this block, so the return inside is reached
    // only when every view was found. For example, if ivPremium is absent, id still holds
    // R.id.ivPremium at the break, and the message names that resource.
    missingId: {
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

      // Taken by casting the root rather than by lookup, so this step has no id or null check. A
      // root that is not a ConstraintLayout fails here with ClassCastException.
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

      id = R.id.videoProgress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.viewGradient;
      AppCompatImageView viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      return new ItemSeriesV4Binding((ConstraintLayout) rootView, clickView, contCompleted, imgCard,
          ivImage, ivPremium, ivSave, rootContainer, titleCont, tvAuthor, tvTitle, videoProgress,
          viewGradient);
    }
    // Converts the last id tried into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
