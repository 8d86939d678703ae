/*
 * Binds six views of layout bs_dialog_generic_message, under a ConstraintLayout root, to typed
 * fields: an action button, a card, two image views and two text views. inflate creates the root
 * and passes it to bind. bind resolves btnAction, imgCard, ivClose, ivImg, tvSubtitle and tvTitle
 * in order. It either returns a binding holding all six or throws naming the first one not found.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class BsDialogGenericMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  /**
   * imgCard and ivImg are bound as separate fields and nothing here links one to the other, so
   * changing either is left to callers.
   */
  @NonNull
  public final MaterialCardView imgCard;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivImg;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BsDialogGenericMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull MaterialCardView imgCard,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivImg,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.imgCard = imgCard;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers with no parent; the root is left detached.
   */
  @NonNull
  public static BsDialogGenericMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogGenericMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps the return value as the inflated root, which
    // bind needs, while attaching stays optional below.
    View root = inflater.inflate(R.layout.bs_dialog_generic_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogGenericMessageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.imgCard;
      MaterialCardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // A null here, as with every other lookup, skips the remaining checks and jumps past the
      // constructor call to the error path.
      id = R.id.ivImg;
      AppCompatImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BsDialogGenericMessageBinding((ConstraintLayout) rootView, btnAction, imgCard,
          ivClose, ivImg, tvSubtitle, tvTitle);
    }
    // For example, with every view present except tvSubtitle, id holds R.id.tvSubtitle and the
    // exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
