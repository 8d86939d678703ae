/*
 * Binds the bs_dialog_join_whatsapp_when_exit layout, whose root is a ConstraintLayout holding a
 * button, two image views, a card, a LinearLayout, a ProgressBar, a RecyclerView and three text
 * views. The inflate overloads create the tree and hand it to bind, and bind can also take a tree
 * inflated elsewhere. bind looks up the ten children one by one, stops at the first that is absent
 * and names it in a NullPointerException; otherwise it passes them all to the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class BsDialogJoinWhatsappWhenExitBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final MaterialCardView mCardView;

  /**
   * A container found by id like any other child; the LinearLayout type is checked when bind
   * assigns the lookup result.
   */
  @NonNull
  public final LinearLayout middleCont;

  @NonNull
  public final ProgressBar preloader;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final AppCompatTextView tvSkip;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private and fed only by bind, which guarantees that none of the ten views passed in is null.
   */
  private BsDialogJoinWhatsappWhenExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivIcon, @NonNull MaterialCardView mCardView,
      @NonNull LinearLayout middleCont, @NonNull ProgressBar preloader,
      @NonNull RecyclerView rcvItems, @NonNull AppCompatTextView tvSkip,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.mCardView = mCardView;
    this.middleCont = middleCont;
    this.preloader = preloader;
    this.rcvItems = rcvItems;
    this.tvSkip = tvSkip;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogJoinWhatsappWhenExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogJoinWhatsappWhenExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, because attaching through the inflater would make
    // it return the parent and bind would look up ids under the wrong view.
    View root = inflater.inflate(R.layout.bs_dialog_join_whatsapp_when_exit, parent, false);
    if (attachToParent) {
      // Attaching is a separate step so the returned binding still wraps the inflated root; this
      // throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogJoinWhatsappWhenExitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: with btnAction and tvTitle both
      // missing, btnAction is named.
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.mCardView;
      MaterialCardView mCardView = ViewBindings.findChildViewById(rootView, id);
      if (mCardView == null) {
        break missingId;
      }

      id = R.id.middleCont;
      // findChildViewById is generic, so a view that has this id but is not a LinearLayout fails
      // with ClassCastException at this assignment rather than counting as missing.
      LinearLayout middleCont = ViewBindings.findChildViewById(rootView, id);
      if (middleCont == null) {
        break missingId;
      }

      id = R.id.preloader;
      ProgressBar preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      AppCompatTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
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

      // Throws ClassCastException when rootView is not a ConstraintLayout.
      return new BsDialogJoinWhatsappWhenExitBinding((ConstraintLayout) rootView, btnAction, ivClose,
          ivIcon, mCardView, middleCont, preloader, rcvItems, tvSkip, tvSubtitle, tvTitle);
    }
    // getResourceName gives the package:type/entry form, e.g. "com.elsator.android:id/tvSkip" when
    // tvSkip was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a lookup returned null, and never once all ten views are found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
