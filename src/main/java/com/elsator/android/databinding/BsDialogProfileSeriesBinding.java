/*
 * Gives typed access to nine child views of one inflated layout with a ConstraintLayout root.
 * These include two UIComponentInputField widgets, a UIComponentErrorStates widget, a
 * RecyclerView, a progress bar and two buttons. inflate creates the view tree and passes it to
 * bind, which searches the root for each id in turn and calls the private constructor only after
 * every lookup has returned a view. If a lookup fails, the id reached at that point is turned into
 * its resource name and reported in a NullPointerException, so a returned instance never has a
 * null field.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentErrorStates;
import com.elsator.android.views.widgets.UIComponentInputField;

public final class BsDialogProfileSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as UIComponentInputField, so the view under this id must be of that class, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final UIComponentInputField categoryEt;

  @NonNull
  public final View dragHandler;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final UIComponentInputField seriesEt;

  @NonNull
  public final UIComponentErrorStates states;

  /**
   * Declared as MaterialButton, so the layout element with this id has to be that button type
   * despite the tv prefix.
   */
  @NonNull
  public final MaterialButton tvNewSeries;

  private BsDialogProfileSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull UIComponentInputField categoryEt, @NonNull View dragHandler,
      @NonNull AppCompatImageView ivBack, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcvItems, @NonNull MaterialButton saveBtn,
      @NonNull UIComponentInputField seriesEt, @NonNull UIComponentErrorStates states,
      @NonNull MaterialButton tvNewSeries) {
    this.rootView = rootView;
    this.categoryEt = categoryEt;
    this.dragHandler = dragHandler;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.rcvItems = rcvItems;
    this.saveBtn = saveBtn;
    this.seriesEt = seriesEt;
    this.states = states;
    this.tvNewSeries = tvNewSeries;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsDialogProfileSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from a parent and nothing is attached; the
    // caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogProfileSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; only the explicit addView below attaches,
    // and with attachToParent true it needs a non-null parent.
    View root = inflater.inflate(R.layout.bs_dialog_profile_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogProfileSeriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order affects which id is reported: with categoryEt present and dragHandler absent, the
    // exception names dragHandler even if later views such as rcvItems are missing too.
    missingId: {
      id = R.id.categoryEt;
      UIComponentInputField categoryEt = ViewBindings.findChildViewById(rootView, id);
      if (categoryEt == null) {
        break missingId;
      }

      id = R.id.dragHandler;
      View dragHandler = ViewBindings.findChildViewById(rootView, id);
      if (dragHandler == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.saveBtn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.seriesEt;
      UIComponentInputField seriesEt = ViewBindings.findChildViewById(rootView, id);
      if (seriesEt == null) {
        break missingId;
      }

      id = R.id.states;
      // Matched by id and cast to UIComponentErrorStates in the same way as the input fields, so a
      // different view type under this id fails here.
      UIComponentErrorStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }

      id = R.id.tvNewSeries;
      MaterialButton tvNewSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSeries == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast of the root to
      // ConstraintLayout is the last requirement.
      return new BsDialogProfileSeriesBinding((ConstraintLayout) rootView, categoryEt, dragHandler,
          ivBack, progressBar, rcvItems, saveBtn, seriesEt, states, tvNewSeries);
    }
    // Only a break reaches this point, so id is the first missing one and getResourceName gives
    // its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
