/*
 * Binds the item_home_live_chat_strip layout to typed fields: a chat_btn text view, three image
 * views, a tv_title text view and the root ConstraintLayout. The root is held twice, privately for
 * getRoot and publicly as rootContainer. inflate always creates the tree unattached, adds it to
 * the parent only on request, and hands it to bind. bind looks up each child in a fixed order and
 * stops at the first absent one, so a returned binding never holds a null view.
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

import com.elsator.android.R;

public final class ItemHomeLiveChatStripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chatBtn;

  @NonNull
  public final AppCompatImageView ivPic1;

  @NonNull
  public final AppCompatImageView ivPic2;

  @NonNull
  public final AppCompatImageView ivPic3;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemHomeLiveChatStripBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chatBtn, @NonNull AppCompatImageView ivPic1,
      @NonNull AppCompatImageView ivPic2, @NonNull AppCompatImageView ivPic3,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.chatBtn = chatBtn;
    this.ivPic1 = ivPic1;
    this.ivPic2 = ivPic2;
    this.ivPic3 = ivPic3;
    this.rootContainer = rootContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLiveChatStripBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no parent to resolve against and are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLiveChatStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind gets the layout root;
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_home_live_chat_strip, parent, false);
    // When this is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLiveChatStripBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    // Lookups run chat_btn, iv_pic_1, iv_pic_2, iv_pic_3, tv_title, and a break jumps to the throw
    // with id still set. Only the first gap is reported: a layout lacking both iv_pic_2 and
    // tv_title names iv_pic_2.
    missingId: {
      id = R.id.chat_btn;
      AppCompatTextView chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.iv_pic_1;
      AppCompatImageView ivPic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic1 == null) {
        break missingId;
      }

      id = R.id.iv_pic_2;
      AppCompatImageView ivPic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic2 == null) {
        break missingId;
      }

      id = R.id.iv_pic_3;
      AppCompatImageView ivPic3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic3 == null) {
        break missingId;
      }

      // No lookup for this field: the root is cast, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHomeLiveChatStripBinding((ConstraintLayout) rootView, chatBtn, ivPic1, ivPic2,
          ivPic3, rootContainer, tvTitle);
    }
    // Reached only through a break, so id is always a looked-up child id; getResourceName turns it
    // into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
