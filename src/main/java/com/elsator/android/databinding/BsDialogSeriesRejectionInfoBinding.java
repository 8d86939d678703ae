/*
 * Builds a binding for bs_dialog_series_rejection_info, whose ConstraintLayout root must contain
 * five views with fixed IDs. Both inflate overloads end in bind. bind looks up the children in
 * declaration order and stops at the first one missing, reporting it by resource name in a
 * NullPointerException. Only when all are present does it call the private constructor that fills
 * the final fields.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentErrorStates;

public final class BsDialogSeriesRejectionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so this lookup accepts any kind of view with the ID. For the narrower fields, a
   * view of another type fails with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final View dragHandler;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final UIComponentErrorStates states;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BsDialogSeriesRejectionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dragHandler, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcvItems, @NonNull UIComponentErrorStates states,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.dragHandler = dragHandler;
    this.progressBar = progressBar;
    this.rcvItems = rcvItems;
    this.states = states;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogSeriesRejectionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller receives a detached root and places it in a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogSeriesRejectionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. attachToParent is
    // honoured by addView below, which throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.bs_dialog_series_rejection_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogSeriesRejectionInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dragHandler;
      View dragHandler = ViewBindings.findChildViewById(rootView, id);
      if (dragHandler == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.states;
      UIComponentErrorStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      // Last check: if only tvTitle is missing, id is R.id.tvTitle at the break and the thrown
      // message names it.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BsDialogSeriesRejectionInfoBinding((ConstraintLayout) rootView, dragHandler,
          progressBar, rcvItems, states, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
