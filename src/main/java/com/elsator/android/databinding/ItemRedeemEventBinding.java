/*
 * Binds the item_redeem_event layout. inflate creates the view tree, and bind resolves nine
 * required children by id, returning an instance only if each is present and otherwise throwing
 * with the first missing id. The root is reused as rootContainer and returned by getRoot, and all
 * fields are final, so an instance is fixed to one tree.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;

/**
 * The class is final with a private constructor, so the static inflate and bind methods are the
 * only entry points.
 */
public final class ItemRedeemEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCta;

  @NonNull
  public final FrameLayout iconCont;

  /**
   * This is the same object as the private rootView; bind casts the root rather than searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayout textCont;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView vCompleted;

  /**
   * vNormal, vSelected and vStrip are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View vNormal;

  @NonNull
  public final View vSelected;

  @NonNull
  public final View vStrip;

  private ItemRedeemEventBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCta,
      @NonNull FrameLayout iconCont, @NonNull ConstraintLayout rootContainer,
      @NonNull LinearLayout textCont, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageView vCompleted,
      @NonNull View vNormal, @NonNull View vSelected, @NonNull View vStrip) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.iconCont = iconCont;
    this.rootContainer = rootContainer;
    this.textCont = textCont;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vCompleted = vCompleted;
    this.vNormal = vNormal;
    this.vSelected = vSelected;
    this.vStrip = vStrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedeemEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedeemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root for bind; attachment happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_redeem_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedeemEventBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Any failed lookup breaks out of this block with id set to the id just searched, skipping the
    // return.
    missingId: {
      // The checks run in order, so if both textCont and vStrip were missing, only textCont would
      // be reported.
      id = R.id.btnCta;
      MaterialButton btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.iconCont;
      FrameLayout iconCont = ViewBindings.findChildViewById(rootView, id);
      if (iconCont == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after btnCta and iconCont have been found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.textCont;
      LinearLayout textCont = ViewBindings.findChildViewById(rootView, id);
      if (textCont == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vCompleted;
      AppCompatImageView vCompleted = ViewBindings.findChildViewById(rootView, id);
      if (vCompleted == null) {
        break missingId;
      }

      id = R.id.vNormal;
      View vNormal = ViewBindings.findChildViewById(rootView, id);
      if (vNormal == null) {
        break missingId;
      }

      id = R.id.vSelected;
      View vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      id = R.id.vStrip;
      View vStrip = ViewBindings.findChildViewById(rootView, id);
      if (vStrip == null) {
        break missingId;
      }

      return new ItemRedeemEventBinding((ConstraintLayout) rootView, btnCta, iconCont,
          rootContainer, textCont, tvSubTitle, tvTitle, vCompleted, vNormal, vSelected, vStrip);
    }
    // getResourceName returns the full package:type/entry name, so a missing tvTitle yields a
    // message ending in :id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
