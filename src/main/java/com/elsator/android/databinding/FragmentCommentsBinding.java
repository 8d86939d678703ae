/*
 * Gives typed access to the twenty required child views of the comments screen layout, so callers
 * read fields instead of looking views up by id. Callers normally go through inflate, which builds
 * the view tree and hands its root to bind. bind finds each view under that root, wraps the nested
 * link-preview layout in its own binding, and calls the private constructor only when every lookup
 * succeeded. Otherwise it throws, naming the first id that was not found. All fields are final and
 * set once, so a binding cannot be left partly filled.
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
import com.google.android.material.textfield.TextInputEditText;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/**
 * Holds one view tree's references and nothing else; a new instance is made for each inflate or
 * bind call on a root view.
 */
public final class FragmentCommentsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root it is given to
   * ConstraintLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout commentCont;

  @NonNull
  public final LinearLayout dataCont;

  @NonNull
  public final ConstraintLayout headerCont;

  @NonNull
  public final MaterialCardView imageCCard;

  @NonNull
  public final AppCompatImageView imageCIv;

  @NonNull
  public final LinearLayout inputCont;

  @NonNull
  public final TextInputEditText inputEt;

  @NonNull
  public final AppCompatImageView ivActivityCImage;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCLike;

  @NonNull
  public final AppCompatImageView ivUserImage;

  /**
   * A nested binding rather than a view: the views inside the included preview layout are reached
   * through this object's own fields.
   */
  @NonNull
  public final ItemPreviewLinkWhiteBinding previewLinkLayoutWhite;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final RecyclerView rcvReplies;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final AppCompatTextView tvCLikes;

  @NonNull
  public final AppCompatTextView tvCText;

  @NonNull
  public final AppCompatTextView tvCWhen;

  @NonNull
  public final AppCompatTextView tvPostComment;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already been
   * checked for null there.
   */
  private FragmentCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commentCont, @NonNull LinearLayout dataCont,
      @NonNull ConstraintLayout headerCont, @NonNull MaterialCardView imageCCard,
      @NonNull AppCompatImageView imageCIv, @NonNull LinearLayout inputCont,
      @NonNull TextInputEditText inputEt, @NonNull AppCompatImageView ivActivityCImage,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCLike,
      @NonNull AppCompatImageView ivUserImage,
      @NonNull ItemPreviewLinkWhiteBinding previewLinkLayoutWhite, @NonNull RecyclerView rcvItems,
      @NonNull RecyclerView rcvReplies, @NonNull UIComponentEmptyStates states,
      @NonNull AppCompatTextView tvCLikes, @NonNull AppCompatTextView tvCText,
      @NonNull AppCompatTextView tvCWhen, @NonNull AppCompatTextView tvPostComment,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.commentCont = commentCont;
    this.dataCont = dataCont;
    this.headerCont = headerCont;
    this.imageCCard = imageCCard;
    this.imageCIv = imageCIv;
    this.inputCont = inputCont;
    this.inputEt = inputEt;
    this.ivActivityCImage = ivActivityCImage;
    this.ivBack = ivBack;
    this.ivCLike = ivCLike;
    this.ivUserImage = ivUserImage;
    this.previewLinkLayoutWhite = previewLinkLayoutWhite;
    this.rcvItems = rcvItems;
    this.rcvReplies = rcvReplies;
    this.states = states;
    this.tvCLikes = tvCLikes;
    this.tvCText = tvCText;
    this.tvCWhen = tvCWhen;
    this.tvPostComment = tvPostComment;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, which is the view a fragment or activity should
    // display.
    return rootView;
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes from XML get no LayoutParams until the
    // caller adds the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards; the parent is
    // used only to build the root's LayoutParams. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach step, so a layout missing a view still throws, but only after the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCommentsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.commentCont;
      // Lookups run in field order and stop at the first miss. For example, if commentCont and
      // dataCont are found but headerCont is absent, id holds R.id.headerCont when the block
      // exits. The generic result is cast to the declared type, so an id bound to a different view
      // class fails with a ClassCastException here.
      ConstraintLayout commentCont = ViewBindings.findChildViewById(rootView, id);
      if (commentCont == null) {
        break missingId;
      }

      id = R.id.dataCont;
      LinearLayout dataCont = ViewBindings.findChildViewById(rootView, id);
      if (dataCont == null) {
        break missingId;
      }

      id = R.id.headerCont;
      ConstraintLayout headerCont = ViewBindings.findChildViewById(rootView, id);
      if (headerCont == null) {
        break missingId;
      }

      id = R.id.imageCCard;
      MaterialCardView imageCCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCCard == null) {
        break missingId;
      }

      id = R.id.imageCIv;
      AppCompatImageView imageCIv = ViewBindings.findChildViewById(rootView, id);
      if (imageCIv == null) {
        break missingId;
      }

      id = R.id.inputCont;
      LinearLayout inputCont = ViewBindings.findChildViewById(rootView, id);
      if (inputCont == null) {
        break missingId;
      }

      id = R.id.inputEt;
      TextInputEditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.ivActivityCImage;
      AppCompatImageView ivActivityCImage = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityCImage == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCLike;
      AppCompatImageView ivCLike = ViewBindings.findChildViewById(rootView, id);
      if (ivCLike == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      AppCompatImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.previewLinkLayoutWhite;
      // Fetched as a plain View because it is the root of an included layout and not a widget of a
      // known type.
      View previewLinkLayoutWhite = ViewBindings.findChildViewById(rootView, id);
      if (previewLinkLayoutWhite == null) {
        break missingId;
      }
      // Binding the included layout checks its inner views at this point, so a fault inside it
      // surfaces before the remaining lookups of this layout run.
      ItemPreviewLinkWhiteBinding binding_previewLinkLayoutWhite = ItemPreviewLinkWhiteBinding.bind(previewLinkLayoutWhite);

      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.rcvReplies;
      RecyclerView rcvReplies = ViewBindings.findChildViewById(rootView, id);
      if (rcvReplies == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.tvCLikes;
      AppCompatTextView tvCLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvCLikes == null) {
        break missingId;
      }

      id = R.id.tvCText;
      AppCompatTextView tvCText = ViewBindings.findChildViewById(rootView, id);
      if (tvCText == null) {
        break missingId;
      }

      id = R.id.tvCWhen;
      AppCompatTextView tvCWhen = ViewBindings.findChildViewById(rootView, id);
      if (tvCWhen == null) {
        break missingId;
      }

      id = R.id.tvPostComment;
      AppCompatTextView tvPostComment = ViewBindings.findChildViewById(rootView, id);
      if (tvPostComment == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. A root that is not a ConstraintLayout
      // fails this cast with a ClassCastException instead of the missing-view message.
      return new FragmentCommentsBinding((ConstraintLayout) rootView, commentCont, dataCont,
          headerCont, imageCCard, imageCIv, inputCont, inputEt, ivActivityCImage, ivBack, ivCLike,
          ivUserImage, binding_previewLinkLayoutWhite, rcvItems, rcvReplies, states, tvCLikes,
          tvCText, tvCWhen, tvPostComment, tvTitle);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
