/*
 * Binds the item_rejection layout's root and two text views, a SeeMoreTextView and an
 * AppCompatTextView, to typed fields. The inflate overloads inflate the layout and pass the root
 * to bind. Bind performs the lookups and either builds the object or throws.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.SeeMoreTextView;

public final class ItemRejectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SeeMoreTextView tvReasonText;

  @NonNull
  public final AppCompatTextView tvWhen;

  private ItemRejectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull SeeMoreTextView tvReasonText,
      @NonNull AppCompatTextView tvWhen) {
    this.rootView = rootView;
    this.container = container;
    this.tvReasonText = tvReasonText;
    this.tvWhen = tvWhen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRejectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRejectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rejection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRejectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root becomes container with no lookup. Because this cast runs first, a root of the
      // wrong type fails with a ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvReasonText;
      SeeMoreTextView tvReasonText = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonText == null) {
        break missingId;
      }

      id = R.id.tvWhen;
      AppCompatTextView tvWhen = ViewBindings.findChildViewById(rootView, id);
      if (tvWhen == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container. getRoot() and container are
      // therefore the same view.
      return new ItemRejectionBinding((ConstraintLayout) rootView, container, tvReasonText, tvWhen);
    }
    // id names the first absent view. If tvReasonText is absent, tvWhen is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
