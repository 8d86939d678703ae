/*
 * Binds a row layout holding a title text and a CustomRecyclerView. inflate builds the tree from
 * the row layout and calls bind. bind finds both children by id below the root and also exposes
 * the root itself as rootLayout. If a child is absent, bind throws NullPointerException naming it.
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
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class ItemContinueWatchingRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRecyclerView rcvContinueLearning;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvShowTitle;

  private ItemContinueWatchingRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecyclerView rcvContinueLearning, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView tvShowTitle) {
    this.rootView = rootView;
    this.rcvContinueLearning = rcvContinueLearning;
    this.rootLayout = rootLayout;
    this.tvShowTitle = tvShowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContinueWatchingRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContinueWatchingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.item_continue_watching_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContinueWatchingRowBinding bind(@NonNull View rootView) {
    // A failed lookup jumps out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.rcvContinueLearning;
      CustomRecyclerView rcvContinueLearning = ViewBindings.findChildViewById(rootView, id);
      if (rcvContinueLearning == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById looks only below the root. It is the same object
      // getRoot returns.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // id now switches to the title, so a missing title is reported by its own name even though
      // the cast came before it.
      id = R.id.tvShowTitle;
      AppCompatTextView tvShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTitle == null) {
        break missingId;
      }

      return new ItemContinueWatchingRowBinding((ConstraintLayout) rootView, rcvContinueLearning,
          rootLayout, tvShowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
