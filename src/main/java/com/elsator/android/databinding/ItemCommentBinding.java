/*
 * Binds the item_comment layout, whose root must be a ConstraintLayout. inflate builds the tree
 * and hands its root to bind. bind stores the root as both rootView and container, then finds
 * fourteen child views by id in a fixed order. These include a RecyclerView and two widgets from
 * the app's views.widgets package. Each lookup result takes its type from the variable it is
 * assigned to. A missing id stops the sequence and throws a NullPointerException that names it,
 * and a view found under the right id but of another class throws ClassCastException. A holder is
 * built only when all fourteen lookups succeed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.SeeMoreTextView;
import com.elsator.android.views.widgets.UIComponentPreviewLink;

public final class ItemCommentBinding implements ViewBinding {
  /**
   * The view given to bind, which getRoot() returns. It is the same object as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root into this field, so it can never be missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout dataCont;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final AppCompatImageView imageIv;

  @NonNull
  public final AppCompatImageView ivActivityImage;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final LinearLayout loadReplyCont;

  /**
   * Declared as the app's UIComponentPreviewLink type, so the view in the layout under this id
   * must be that class or a subclass.
   */
  @NonNull
  public final UIComponentPreviewLink previewLinkLayout;

  @NonNull
  public final RecyclerView rcvReplies;

  @NonNull
  public final AppCompatTextView tvLikes;

  @NonNull
  public final AppCompatTextView tvReply;

  /**
   * A SeeMoreTextView, not an AppCompatTextView like the other text fields. Assigning it to this
   * type fails if the layout holds a plain text view under this id.
   */
  @NonNull
  public final SeeMoreTextView tvText;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvWhen;

  /**
   * Private, so the only way to get an instance is bind, which passes non-null views in the field
   * order.
   */
  private ItemCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout dataCont,
      @NonNull MaterialCardView imageCard, @NonNull AppCompatImageView imageIv,
      @NonNull AppCompatImageView ivActivityImage, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivMenu, @NonNull LinearLayout loadReplyCont,
      @NonNull UIComponentPreviewLink previewLinkLayout, @NonNull RecyclerView rcvReplies,
      @NonNull AppCompatTextView tvLikes, @NonNull AppCompatTextView tvReply,
      @NonNull SeeMoreTextView tvText, @NonNull AppCompatTextView tvUserName,
      @NonNull AppCompatTextView tvWhen) {
    this.rootView = rootView;
    this.container = container;
    this.dataCont = dataCont;
    this.imageCard = imageCard;
    this.imageIv = imageIv;
    this.ivActivityImage = ivActivityImage;
    this.ivLike = ivLike;
    this.ivMenu = ivMenu;
    this.loadReplyCont = loadReplyCont;
    this.previewLinkLayout = previewLinkLayout;
    this.rcvReplies = rcvReplies;
    this.tvLikes = tvLikes;
    this.tvReply = tvReply;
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
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root keeps no LayoutParams from a parent
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, because attaching would make LayoutInflater return the parent
    // instead of the comment's root. Attaching is done below with addView. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Any break exits this block past the return, leaving id set to the lookup that failed. Only
    // the first missing view is reported, even if several are absent.
    missingId: {
      // The cast runs before any lookup, so a root of the wrong class fails with
      // ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.dataCont;
      LinearLayout dataCont = ViewBindings.findChildViewById(rootView, id);
      if (dataCont == null) {
        break missingId;
      }

      id = R.id.imageCard;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.imageIv;
      AppCompatImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.ivActivityImage;
      AppCompatImageView ivActivityImage = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityImage == null) {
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

      id = R.id.loadReplyCont;
      LinearLayout loadReplyCont = ViewBindings.findChildViewById(rootView, id);
      if (loadReplyCont == null) {
        break missingId;
      }

      id = R.id.previewLinkLayout;
      // findChildViewById is generic, so the cast to UIComponentPreviewLink comes from this
      // assignment. The null check below catches only a missing id, not a wrong class.
      UIComponentPreviewLink previewLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLinkLayout == null) {
        break missingId;
      }

      id = R.id.rcvReplies;
      RecyclerView rcvReplies = ViewBindings.findChildViewById(rootView, id);
      if (rcvReplies == null) {
        break missingId;
      }

      id = R.id.tvLikes;
      AppCompatTextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tvReply;
      AppCompatTextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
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

      // All fourteen lookups passed. rootView is cast again for the constructor, which is the same
      // object already stored in container.
      return new ItemCommentBinding((ConstraintLayout) rootView, container, dataCont, imageCard,
          imageIv, ivActivityImage, ivLike, ivMenu, loadReplyCont, previewLinkLayout, rcvReplies,
          tvLikes, tvReply, tvText, tvUserName, tvWhen);
    }
    // Only reachable by a break, so id is the one that failed. getResourceName converts it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
