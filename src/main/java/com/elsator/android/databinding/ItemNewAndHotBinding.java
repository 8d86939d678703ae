/*
 * Holds typed references to the views of the item_new_and_hot layout, so callers reach them
 * without repeated lookups. Both inflate methods build the view tree from that layout and pass its
 * root to bind. bind resolves each required child by ID in a fixed order. The first lookup that
 * returns null ends the search and raises a NullPointerException naming that ID. The constructor
 * is private and only bind calls it, so every instance holds a full set of non-null, final
 * references to one tree.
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

public final class ItemNewAndHotBinding implements ViewBinding {
  /**
   * Same object as rootContainer; kept private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final LinearLayout miscCont;

  @NonNull
  public final ConstraintLayout rootContainer;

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

  @NonNull
  public final ProgressBar videoProgress;

  /**
   * Called only from bind after every lookup has succeeded, so each argument is non-null; rootView
   * and rootContainer arrive as the same object.
   */
  private ItemNewAndHotBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView imgCard,
      @NonNull ConstraintLayout imgCont, @NonNull AppCompatImageView ivDailyNew,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivImg2,
      @NonNull LinearLayout miscCont, @NonNull ConstraintLayout rootContainer,
      @NonNull View seperator, @NonNull LinearLayout topLayout, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvNewlabel, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitle1, @NonNull AppCompatTextView tvUnlock,
      @NonNull ProgressBar videoProgress) {
    this.rootView = rootView;
    this.imgCard = imgCard;
    this.imgCont = imgCont;
    this.ivDailyNew = ivDailyNew;
    this.ivImage = ivImage;
    this.ivImg2 = ivImg2;
    this.miscCont = miscCont;
    this.rootContainer = rootContainer;
    this.seperator = seperator;
    this.topLayout = topLayout;
    this.tvDesc = tvDesc;
    this.tvNewlabel = tvNewlabel;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvUnlock = tvUnlock;
    this.videoProgress = videoProgress;
  }

  /**
   * Returns the top of the tree, the view a caller adds to a container when inflate was not told
   * to attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ItemNewAndHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewAndHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a non-null parent only supplies layout params for the
    // root, and attaching happens separately below.
    View root = inflater.inflate(R.layout.item_new_and_hot, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches the layout, not only one from inflate; the root must be a
   * ConstraintLayout or the casts below throw ClassCastException.
   */
  @NonNull
  public static ItemNewAndHotBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Checks stop at the first miss, so only one absent view is reported even when several are.
    // For example, if imgCard is found but imgCont is not, id still holds R.id.imgCont at the
    // break, the message names it, and no later lookup runs.
    missingId: {
      id = R.id.imgCard;
      // The generic result is cast to the local's type on assignment, so a view with this ID but
      // another class throws ClassCastException instead of breaking out.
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
      LinearLayout miscCont = ViewBindings.findChildViewById(rootView, id);
      if (miscCont == null) {
        break missingId;
      }

      // The root fills this field rather than a lookup, so id is left as it was and no null check
      // is needed.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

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

      id = R.id.videoProgress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      return new ItemNewAndHotBinding((ConstraintLayout) rootView, imgCard, imgCont, ivDailyNew,
          ivImage, ivImg2, miscCont, rootContainer, seperator, topLayout, tvDesc, tvNewlabel,
          tvTitle, tvTitle1, tvUnlock, videoProgress);
    }
    // Reached only through a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
