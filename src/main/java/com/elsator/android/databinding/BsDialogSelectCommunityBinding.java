/*
 * Wraps the views of bs_dialog_select_community, a ConstraintLayout root with five required
 * children, in a binding of non-null final fields. inflate builds the tree and hands its root to
 * bind. bind resolves every child by ID and either constructs the binding or throws a
 * NullPointerException with the name of the first absent ID.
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

public final class BsDialogSelectCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view type carrying this ID satisfies the lookup. The other
   * fields narrow the generic lookup result, and a view of the wrong type fails with
   * ClassCastException at that assignment.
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

  private BsDialogSelectCommunityBinding(@NonNull ConstraintLayout rootView,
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
  public static BsDialogSelectCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsDialogSelectCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the layout root. When attachToParent is
    // true, addView requires a non-null parent.
    View root = inflater.inflate(R.layout.bs_dialog_select_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsDialogSelectCommunityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // id is updated ahead of each lookup. If dragHandler and progressBar exist but rcvItems does
      // not, the break leaves id at R.id.rcvItems for the message.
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

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout and throws ClassCastException otherwise.
      return new BsDialogSelectCommunityBinding((ConstraintLayout) rootView, dragHandler,
          progressBar, rcvItems, states, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
