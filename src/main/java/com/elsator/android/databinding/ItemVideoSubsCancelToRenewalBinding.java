/*
 * Binds the item_video_subs_cancel_to_renewal layout, exposing its call-to-action button, two
 * linear containers, a card, three text views and the root, which is also exposed as
 * rootContainer. inflate builds the layout and passes the root to bind. bind looks up the seven
 * children one by one and returns an immutable holder once all are present. The first missing one
 * ends binding with a NullPointerException that carries its resource name.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemVideoSubsCancelToRenewalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCta;

  @NonNull
  public final LinearLayout cont;

  @NonNull
  public final LinearLayout ctaCont;

  @NonNull
  public final MaterialCardView mCard;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so every holder comes from bind after each of its seven lookups has returned
   * non-null.
   */
  private ItemVideoSubsCancelToRenewalBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCta, @NonNull LinearLayout cont, @NonNull LinearLayout ctaCont,
      @NonNull MaterialCardView mCard, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.cont = cont;
    this.ctaCont = ctaCont;
    this.mCard = mCard;
    this.rootContainer = rootContainer;
    this.tvAmount = tvAmount;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoSubsCancelToRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoSubsCancelToRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root instead of the parent, which bind requires;
    // attaching is handled on the next lines.
    View root = inflater.inflate(R.layout.item_video_subs_cancel_to_renewal, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoSubsCancelToRenewalBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in the order btnCta, cont, ctaCont, mCard, tvAmount, tvDuration, tvTitle; the
    // first null breaks to the throw below, and later views are not checked.
    missingId: {
      id = R.id.btnCta;
      MaterialButton btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.cont;
      LinearLayout cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      id = R.id.ctaCont;
      LinearLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }

      id = R.id.mCard;
      MaterialCardView mCard = ViewBindings.findChildViewById(rootView, id);
      if (mCard == null) {
        break missingId;
      }

      // rootContainer is the root cast, not a child lookup, so it leaves id untouched and cannot
      // fail the missing-id check; a root that is not a ConstraintLayout fails here with
      // ClassCastException instead.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root appears twice, as rootView for getRoot and as rootContainer.
      return new ItemVideoSubsCancelToRenewalBinding((ConstraintLayout) rootView, btnCta, cont,
          ctaCont, mCard, rootContainer, tvAmount, tvDuration, tvTitle);
    }
    // Reached only through a break; if everything up to mCard is found but tvAmount is not, id
    // holds tvAmount's id and the message names tvAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
