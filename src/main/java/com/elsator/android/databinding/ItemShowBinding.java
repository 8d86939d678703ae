/*
 * Wraps the item_show layout: an icon, a title, two count text views, a call-to-action card with
 * its own text, and an inner ConstraintLayout topCont. Instances come only from bind, which both
 * inflate overloads call after inflating. bind finds each id under the root and throws
 * NullPointerException naming the first one absent. No field here aliases the root: topCont is a
 * separate child found by id, while getRoot returns the outer ConstraintLayout.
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

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView btnCta;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ConstraintLayout topCont;

  @NonNull
  public final AppCompatTextView tvCta;

  @NonNull
  public final AppCompatTextView tvNFollowing;

  @NonNull
  public final AppCompatTextView tvNUnits;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ItemShowBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView btnCta,
      @NonNull AppCompatImageView ivIcon, @NonNull ConstraintLayout topCont,
      @NonNull AppCompatTextView tvCta, @NonNull AppCompatTextView tvNFollowing,
      @NonNull AppCompatTextView tvNUnits, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.ivIcon = ivIcon;
    this.topCont = topCont;
    this.tvCta = tvCta;
    this.tvNFollowing = tvNFollowing;
    this.tvNUnits = tvNUnits;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the parent, if any, only provides
    // layout params; a true flag requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // The order btnCta, ivIcon, topCont, tvCta, tvNFollowing, tvNUnits, tvTitle decides which id
    // is reported when several are absent.
    missingId: {
      id = R.id.btnCta;
      MaterialCardView btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.topCont;
      // topCont is searched for like any child, so it must carry its own id; it is a different
      // object from the root.
      ConstraintLayout topCont = ViewBindings.findChildViewById(rootView, id);
      if (topCont == null) {
        break missingId;
      }

      id = R.id.tvCta;
      AppCompatTextView tvCta = ViewBindings.findChildViewById(rootView, id);
      if (tvCta == null) {
        break missingId;
      }

      id = R.id.tvNFollowing;
      AppCompatTextView tvNFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvNFollowing == null) {
        break missingId;
      }

      id = R.id.tvNUnits;
      AppCompatTextView tvNUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvNUnits == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a layout whose root is another type
      // fails with ClassCastException, and only after all seven lookups succeed.
      return new ItemShowBinding((ConstraintLayout) rootView, btnCta, ivIcon, topCont, tvCta,
          tvNFollowing, tvNUnits, tvTitle);
    }
    // Uses the id left by the last lookup, for example R.id.tvNUnits when tvNFollowing was found
    // but tvNUnits was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
