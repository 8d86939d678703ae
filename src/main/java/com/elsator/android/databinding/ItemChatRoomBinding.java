/*
 * Binds the item_chat_room layout by inflating it and looking up its required child views. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds ten child views by
 * id and stores them, with the root, in final fields of one holder. The root must be a
 * ConstraintLayout, and it is both getRoot() and the container field. Lookups run in a fixed order
 * inside a labeled block, and the first one that returns null exits the block, so bind either
 * returns a holder with every view present or throws a NullPointerException that names the first
 * missing id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemChatRoomBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned unchanged by getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView askGuruji;

  @NonNull
  public final MaterialButton btnJoin;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of looking it up by
   * id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * Held as a plain View, so only View methods are available without a further cast.
   */
  @NonNull
  public final View ivIndicator;

  @NonNull
  public final AppCompatImageView ivVerified;

  @NonNull
  public final LinearLayout miscCont;

  @NonNull
  public final AppCompatTextView tvChatCount;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private ItemChatRoomBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView askGuruji,
      @NonNull MaterialButton btnJoin, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView ivImage, @NonNull View ivIndicator,
      @NonNull AppCompatImageView ivVerified, @NonNull LinearLayout miscCont,
      @NonNull AppCompatTextView tvChatCount, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.askGuruji = askGuruji;
    this.btnJoin = btnJoin;
    this.container = container;
    this.ivImage = ivImage;
    this.ivIndicator = ivIndicator;
    this.ivVerified = ivVerified;
    this.miscCont = miscCont;
    this.tvChatCount = tvChatCount;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no parent type to build LayoutParams
    // from, so whoever later adds the root to a parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, because LayoutInflater returns the parent rather than the
    // item root when it attaches. A non-null parent still shapes the LayoutParams. If
    // attachToParent is true, parent must not be null, or addView is called on null.
    View root = inflater.inflate(R.layout.item_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Every break jumps past the return to the code after this block, and id still holds the
    // failed lookup. For example, if btnJoin is absent, id is R.id.btnJoin and the askGuruji view
    // already found is discarded.
    missingId: {
      id = R.id.askGuruji;
      MaterialCardView askGuruji = ViewBindings.findChildViewById(rootView, id);
      if (askGuruji == null) {
        break missingId;
      }

      id = R.id.btnJoin;
      MaterialButton btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so it cannot be null. A root that is not a
      // ConstraintLayout throws ClassCastException here, after askGuruji and btnJoin are found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivIndicator;
      View ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.ivVerified;
      AppCompatImageView ivVerified = ViewBindings.findChildViewById(rootView, id);
      if (ivVerified == null) {
        break missingId;
      }

      id = R.id.miscCont;
      LinearLayout miscCont = ViewBindings.findChildViewById(rootView, id);
      if (miscCont == null) {
        break missingId;
      }

      id = R.id.tvChatCount;
      AppCompatTextView tvChatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChatCount == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemChatRoomBinding((ConstraintLayout) rootView, askGuruji, btnJoin, container,
          ivImage, ivIndicator, ivVerified, miscCont, tvChatCount, tvSubtitle, tvTime, tvTitle);
    }
    // Reached only through a break. Turns the numeric id into its resource name so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
