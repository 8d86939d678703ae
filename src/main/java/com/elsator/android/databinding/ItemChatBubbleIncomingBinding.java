/*
 * Maps the item_chat_bubble_incoming layout onto typed fields. These are a ConstraintLayout root,
 * two cards, play and pause images, a progress bar, an inner container and three text views.
 * inflate creates the tree and hands it to bind, which resolves nine children in a fixed order
 * before calling the private constructor. If any child is absent, bind stops at the first one and
 * throws a NullPointerException with its resource name, so a returned binding always has every
 * field set.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemChatBubbleIncomingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivPause and ivPlay must both exist in the layout; bind fails if either id is missing.
   */
  @NonNull
  public final AppCompatImageView ivPause;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final MaterialCardView playCont;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A card found by id below the root, separate from the ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final MaterialCardView rootCont;

  @NonNull
  public final ConstraintLayout topCont;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvPlay;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Called only from bind, with arguments in the order of the lookups. Many of them share a type,
   * so reordering them would compile yet put views in the wrong fields.
   */
  private ItemChatBubbleIncomingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPause, @NonNull AppCompatImageView ivPlay,
      @NonNull MaterialCardView playCont, @NonNull ProgressBar progressBar,
      @NonNull MaterialCardView rootCont, @NonNull ConstraintLayout topCont,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvPlay,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.playCont = playCont;
    this.progressBar = progressBar;
    this.rootCont = rootCont;
    this.topCont = topCont;
    this.tvMessage = tvMessage;
    this.tvPlay = tvPlay;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBubbleIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBubbleIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params suited to it, while attach stays false.
    // addView attaches the root only when asked, and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_chat_bubble_incoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBubbleIncomingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it holds the id of the null view.
    // With progressBar missing, the five views after it are never searched and the message names
    // progressBar.
    missingId: {
      id = R.id.ivPause;
      AppCompatImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.playCont;
      MaterialCardView playCont = ViewBindings.findChildViewById(rootView, id);
      if (playCont == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rootCont;
      MaterialCardView rootCont = ViewBindings.findChildViewById(rootView, id);
      if (rootCont == null) {
        break missingId;
      }

      id = R.id.topCont;
      ConstraintLayout topCont = ViewBindings.findChildViewById(rootView, id);
      if (topCont == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      AppCompatTextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The root cast here throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ItemChatBubbleIncomingBinding((ConstraintLayout) rootView, ivPause, ivPlay,
          playCont, progressBar, rootCont, topCont, tvMessage, tvPlay, tvTime);
    }
    // Example message: "Missing required view with ID: com.elsator.android:id/tvTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
