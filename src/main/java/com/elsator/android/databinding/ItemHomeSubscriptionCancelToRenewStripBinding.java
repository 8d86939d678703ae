/*
 * Binds the item_home_subscription_cancel_to_renew_strip tree and exposes a MaterialButton, two
 * LinearLayout containers, four text views, and the root again as rootContainer. Both inflate
 * overloads build the tree and call bind. bind finds the seven id-based children in a fixed order
 * and either returns a binding holding all of them or throws a NullPointerException naming the
 * first missing id.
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
import com.elsator.android.R;

public final class ItemHomeSubscriptionCancelToRenewStripBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same object as rootContainer, since bind passes the one root
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A MaterialButton, unlike the card-typed action views elsewhere in this package, so button
   * methods apply directly.
   */
  @NonNull
  public final MaterialButton btnCta;

  @NonNull
  public final LinearLayout ctaCont;

  /**
   * Filled by casting the root, not by a lookup, so it is never the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayout titleCont;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemHomeSubscriptionCancelToRenewStripBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCta, @NonNull LinearLayout ctaCont,
      @NonNull ConstraintLayout rootContainer, @NonNull LinearLayout titleCont,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.ctaCont = ctaCont;
    this.rootContainer = rootContainer;
    this.titleCont = titleCont;
    this.tvAmount = tvAmount;
    this.tvDescription = tvDescription;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSubscriptionCancelToRenewStripBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root keeps no layout params from its XML attributes until a container
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSubscriptionCancelToRenewStripBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but never attaches through the inflater. Attaching is done
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_subscription_cancel_to_renew_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSubscriptionCancelToRenewStripBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seven lookups run in the order btnCta, ctaCont, titleCont, tvAmount, tvDescription,
    // tvSubtitle, tvTitle. id always names the step in progress when a break happens.
    missingId: {
      id = R.id.btnCta;
      // Returns null when no view under rootView has the id. The implicit cast to the variable's
      // type makes a wrong class fail with ClassCastException rather than a break.
      MaterialButton btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.ctaCont;
      LinearLayout ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }

      // The cast follows two lookups and leaves id untouched, so a root of another type surfaces
      // as ClassCastException only after btnCta and ctaCont are found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.titleCont;
      LinearLayout titleCont = ViewBindings.findChildViewById(rootView, id);
      if (titleCont == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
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

      return new ItemHomeSubscriptionCancelToRenewStripBinding((ConstraintLayout) rootView, btnCta,
          ctaCont, rootContainer, titleCont, tvAmount, tvDescription, tvSubtitle, tvTitle);
    }
    // Example: if tvDescription is missing, the four lookups before it succeed, id is
    // R.id.tvDescription, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
