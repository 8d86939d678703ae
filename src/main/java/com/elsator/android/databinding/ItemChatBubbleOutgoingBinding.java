/*
 * Wraps the outgoing chat bubble layout in an object that holds typed references to its five named
 * views. Callers either inflate the layout through one of the two inflate methods or hand an
 * already inflated root to bind. Both paths end in bind, which looks up each view by id, stops at
 * the first one it cannot find and reports that id. The references are final and set once in the
 * private constructor, so a binding always reflects the view tree it was built from.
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

public final class ItemChatBubbleOutgoingBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final MaterialCardView rootCont;

  @NonNull
  public final ConstraintLayout topCont;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemChatBubbleOutgoingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull MaterialCardView rootCont,
      @NonNull ConstraintLayout topCont, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rootCont = rootCont;
    this.topCont = topCont;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until something
   * adds it to one.
   */
  @NonNull
  public static ItemChatBubbleOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBubbleOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater with attach set to false so it can supply layout params
    // for the root without adding it; the add is done on the next lines instead.
    View root = inflater.inflate(R.layout.item_chat_bubble_outgoing, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views in a fixed order and stops at the first missing id, so a layout lacking
   * both rootCont and tvTime reports only rootCont.
   */
  @NonNull
  public static ItemChatBubbleOutgoingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that failed, which
    // skips the return and drops to the error code below.
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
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

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even after
      // every child was found.
      return new ItemChatBubbleOutgoingBinding((ConstraintLayout) rootView, ivArrow, rootCont,
          topCont, tvMessage, tvTime);
    }
    // getResourceName returns a name of the form package:type/entry, so a missing tvTime yields a
    // message ending in id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
