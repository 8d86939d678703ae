/*
 * Binds the item_join_whatsapp_status layout: a ConstraintLayout root with two buttons, an icon
 * FrameLayout, a text LinearLayout, title and subtitle texts, three state views and a strip. Calls
 * flow one way, from either inflate overload through bind to the private constructor. bind
 * verifies ten child ids one at a time, stopping at the first absent one and throwing with its
 * resource name. An instance holds only view references and no other state, so it is valid only as
 * long as the tree it was bound to.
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

public final class ItemJoinWhatsappStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCta;

  @NonNull
  public final MaterialButton btnJoinWhatsapp;

  @NonNull
  public final FrameLayout iconCont;

  /**
   * The same object as rootView, exposed publicly under a second name; bind fills both from the
   * one root.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayout textCont;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * vCompleted is an image view, while vNormal and vSelected below are text views, so code that
   * switches among these three views must handle the two types.
   */
  @NonNull
  public final AppCompatImageView vCompleted;

  @NonNull
  public final AppCompatTextView vNormal;

  @NonNull
  public final AppCompatTextView vSelected;

  /**
   * Typed as plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View vStrip;

  /**
   * Private; the twelve references arrive from bind already checked for null, which is why the
   * fields can be marked NonNull.
   */
  private ItemJoinWhatsappStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCta, @NonNull MaterialButton btnJoinWhatsapp,
      @NonNull FrameLayout iconCont, @NonNull ConstraintLayout rootContainer,
      @NonNull LinearLayout textCont, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageView vCompleted,
      @NonNull AppCompatTextView vNormal, @NonNull AppCompatTextView vSelected,
      @NonNull View vStrip) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.btnJoinWhatsapp = btnJoinWhatsapp;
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
  public static ItemJoinWhatsappStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJoinWhatsappStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is always the layout's own top view; the parent argument
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.item_join_whatsapp_status, parent, false);
    // The manual add requires a non-null parent; with attachToParent true and parent null, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJoinWhatsappStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run from btnCta to vStrip. With both buttons and iconCont present but textCont
    // absent, id holds R.id.textCont when the block is left, and the seven later ids are not
    // checked.
    missingId: {
      id = R.id.btnCta;
      MaterialButton btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.btnJoinWhatsapp;
      MaterialButton btnJoinWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinWhatsapp == null) {
        break missingId;
      }

      id = R.id.iconCont;
      FrameLayout iconCont = ViewBindings.findChildViewById(rootView, id);
      if (iconCont == null) {
        break missingId;
      }

      // The root is cast instead of searched for; a non-ConstraintLayout root throws
      // ClassCastException before textCont is looked up.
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
      // Assigning to a typed local inserts a runtime cast, so a view with this id of another type
      // throws ClassCastException rather than the missing-view error.
      AppCompatImageView vCompleted = ViewBindings.findChildViewById(rootView, id);
      if (vCompleted == null) {
        break missingId;
      }

      id = R.id.vNormal;
      AppCompatTextView vNormal = ViewBindings.findChildViewById(rootView, id);
      if (vNormal == null) {
        break missingId;
      }

      id = R.id.vSelected;
      AppCompatTextView vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      id = R.id.vStrip;
      View vStrip = ViewBindings.findChildViewById(rootView, id);
      if (vStrip == null) {
        break missingId;
      }

      return new ItemJoinWhatsappStatusBinding((ConstraintLayout) rootView, btnCta,
          btnJoinWhatsapp, iconCont, rootContainer, textCont, tvSubTitle, tvTitle, vCompleted,
          vNormal, vSelected, vStrip);
    }
    // Only reachable by break, so id is one of the looked-up ids and the message names the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
