/*
 * Binds the views of the bs_dialog_pre_book_paywall layout, whose LinearLayout root holds a
 * button, three image views, a card and two text views. Both inflate overloads inflate that layout
 * and hand the result to bind, and code that already has the inflated root calls bind directly.
 * bind resolves the seven children by id, one after another. It either returns a holder with all
 * of them set or throws naming the first id it could not find. The instance keeps no other state,
 * so one binding corresponds to exactly one inflated view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class BsDialogPreBookPaywallBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot and never replaced; the public fields all point at its
   * children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCta;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * One of three AppCompatImageView fields; they are told apart only by their ids ivClose, ivIcon
   * and ivTopUi, not by type.
   */
  @NonNull
  public final AppCompatImageView ivTopUi;

  @NonNull
  public final MaterialCardView topCont;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BsDialogPreBookPaywallBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCta, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivTopUi,
      @NonNull MaterialCardView topCont, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.ivTopUi = ivTopUi;
    this.topCont = topCont;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogPreBookPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, for example when the root is handed
    // to a dialog as its content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogPreBookPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the next step so both
    // overloads follow the same path. Calling with attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bs_dialog_pre_book_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogPreBookPaywallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order btnCta, ivClose, ivIcon, ivTopUi, topCont, tvSubtitle, tvTitle.
      // If ivIcon and tvTitle are both missing, the error names ivIcon, because the block is left
      // at the first failure.
      id = R.id.btnCta;
      MaterialButton btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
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

      id = R.id.ivTopUi;
      AppCompatImageView ivTopUi = ViewBindings.findChildViewById(rootView, id);
      if (ivTopUi == null) {
        break missingId;
      }

      id = R.id.topCont;
      MaterialCardView topCont = ViewBindings.findChildViewById(rootView, id);
      if (topCont == null) {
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

      // Only reached with every view found. A root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view error.
      return new BsDialogPreBookPaywallBinding((LinearLayout) rootView, btnCta, ivClose, ivIcon,
          ivTopUi, topCont, tvSubtitle, tvTitle);
    }
    // Turns the failing numeric id back into its resource name so the thrown message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
