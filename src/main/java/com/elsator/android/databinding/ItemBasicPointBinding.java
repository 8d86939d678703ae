/*
 * Binds item_basic_point, a ConstraintLayout root with a child under id dot and a text view under
 * id tvTitle. bind checks both children and returns them with the root, or throws naming whichever
 * id was missing first.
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

/**
 * View Binding for R.layout.item_basic_point.
 * This class provides direct access to the views in the inflated layout,
 * eliminating the need for findViewById() calls.
 */
public final class ItemBasicPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself; bind casts the root rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout cont;

  @NonNull
  public final View dot;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemBasicPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cont, @NonNull View dot, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cont = cont;
    this.dot = dot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasicPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done with addView only when asked, so parent must be non-null if attachToParent
   * is true.
   */
  @NonNull
  public static ItemBasicPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_basic_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasicPointBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before either child id is checked.
      ConstraintLayout cont = (ConstraintLayout) rootView;

      id = R.id.dot;
      // Typed as plain View, so any widget under this id satisfies the lookup.
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemBasicPointBinding((ConstraintLayout) rootView, cont, dot, tvTitle);
    }
    // id still holds R.id.dot or R.id.tvTitle from the step that broke out, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
