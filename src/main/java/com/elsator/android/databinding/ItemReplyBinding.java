/*
 * Binds the item_reply layout to typed fields: three image views, three text views, a
 * SeeMoreTextView and the root ConstraintLayout. The inflate overloads inflate the layout and hand
 * the root to bind. Bind casts the root, checks the seven children in order, and passes them to
 * the private constructor. A failed lookup leads to a NullPointerException naming the absent id.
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
import com.elsator.android.views.widgets.SeeMoreTextView;

/**
 * All fields are set once by the private constructor, and only bind calls it, so no field is null
 * on a live instance.
 */
public final class ItemReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imageIv;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatTextView tvLikes;

  /**
   * The layout must declare this id as a SeeMoreTextView or a subclass; otherwise the assignment
   * in bind throws a ClassCastException.
   */
  @NonNull
  public final SeeMoreTextView tvText;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvWhen;

  private ItemReplyBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView imageIv, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivMenu, @NonNull AppCompatTextView tvLikes,
      @NonNull SeeMoreTextView tvText, @NonNull AppCompatTextView tvUserName,
      @NonNull AppCompatTextView tvWhen) {
    this.rootView = rootView;
    this.container = container;
    this.imageIv = imageIv;
    this.ivLike = ivLike;
    this.ivMenu = ivMenu;
    this.tvLikes = tvLikes;
    this.tvText = tvText;
    this.tvUserName = tvUserName;
    this.tvWhen = tvWhen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, because attachToRoot is false. Attaching, when
    // asked, is done with addView on the next lines.
    View root = inflater.inflate(R.layout.item_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException before any child id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imageIv;
      // findChildViewById returns null when no descendant has the id, which sends control to the
      // throw below.
      AppCompatImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.ivLike;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.tvLikes;
      AppCompatTextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tvText;
      SeeMoreTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvWhen;
      AppCompatTextView tvWhen = ViewBindings.findChildViewById(rootView, id);
      if (tvWhen == null) {
        break missingId;
      }

      // The root is passed both as rootView and as container, so getRoot() and container refer to
      // one view.
      return new ItemReplyBinding((ConstraintLayout) rootView, container, imageIv, ivLike, ivMenu,
          tvLikes, tvText, tvUserName, tvWhen);
    }
    // Lookups stop at the first null, so id names the earliest absent view in the order imageIv to
    // tvWhen. For example, if both ivMenu and tvWhen are absent, ivMenu is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
