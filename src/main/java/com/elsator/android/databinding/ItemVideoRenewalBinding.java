/*
 * Collects the views of the item_video_renewal layout: a linear container, a card, two text views
 * and the root, which is also exposed as rootContainer. inflate creates the views and passes the
 * root to bind. bind checks each child by id in turn and returns the holder only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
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

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class ItemVideoRenewalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cont;

  @NonNull
  public final MaterialCardView mCard;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvRenew;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private ItemVideoRenewalBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout cont,
      @NonNull MaterialCardView mCard, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView tvRenew, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cont = cont;
    this.mCard = mCard;
    this.rootContainer = rootContainer;
    this.tvRenew = tvRenew;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root; attaching happens by hand below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_renewal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRenewalBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Each failed check breaks here to the throw below; the return is reached only when cont,
    // mCard, tvRenew and tvTitle are all found.
    missingId: {
      id = R.id.cont;
      LinearLayout cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      id = R.id.mCard;
      MaterialCardView mCard = ViewBindings.findChildViewById(rootView, id);
      if (mCard == null) {
        break missingId;
      }

      // rootContainer is the root cast, not a child lookup, so it never triggers the missing-id
      // path; a root of another type fails here with ClassCastException.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvRenew;
      AppCompatTextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rootContainer.
      return new ItemVideoRenewalBinding((ConstraintLayout) rootView, cont, mCard, rootContainer,
          tvRenew, tvTitle);
    }
    // id holds the last id tried, so if cont and mCard are found but tvRenew is not, the message
    // names tvRenew.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
