/*
 * Binds a layout holding a title and a CustomRecyclerView under a ConstraintLayout root. inflate
 * creates the tree from the layout resource and calls bind. bind finds both children by ID and
 * throws a NullPointerException naming the first one missing; otherwise it returns a binding whose
 * fields never change.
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

public final class ItemPremiumTopCreatorsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRecyclerView rcvCreators;

  @NonNull
  public final AppCompatTextView tvCreatorsTitle;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private ItemPremiumTopCreatorsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecyclerView rcvCreators, @NonNull AppCompatTextView tvCreatorsTitle) {
    this.rootView = rootView;
    this.rcvCreators = rcvCreators;
    this.tvCreatorsTitle = tvCreatorsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumTopCreatorsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumTopCreatorsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but attached only by the explicit addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_premium_top_creators_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumTopCreatorsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // The recycler view is checked before the title, so it is the one named when both are
      // absent.
      id = R.id.rcvCreators;
      CustomRecyclerView rcvCreators = ViewBindings.findChildViewById(rootView, id);
      if (rcvCreators == null) {
        break missingId;
      }

      id = R.id.tvCreatorsTitle;
      AppCompatTextView tvCreatorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorsTitle == null) {
        break missingId;
      }

      // The root is cast only here; a root that is not a ConstraintLayout throws
      // ClassCastException even though both children were found.
      return new ItemPremiumTopCreatorsLayoutBinding((ConstraintLayout) rootView, rcvCreators,
          tvCreatorsTitle);
    }
    // getResourceName yields the ID's resource name for the message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
