/*
 * Binds a ConstraintLayout root that holds a RecyclerView of items and a Toolbar. Its inflate
 * overloads inflate the fragment_developer_menu layout, so the layout file and the class name do
 * not share a name. Both overloads pass the root to bind. bind checks the two children in order
 * and throws if either is absent.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class FragmentGarneMexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvItems;

  @NonNull
  public final Toolbar toolbar;

  private FragmentGarneMexBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvItems, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rcvItems = rcvItems;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGarneMexBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGarneMexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is fragment_developer_menu. A change to the views this class expects has
    // to be made in that file.
    View root = inflater.inflate(R.layout.fragment_developer_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGarneMexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Both children exist; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new FragmentGarneMexBinding((ConstraintLayout) rootView, rcvItems, toolbar);
    }
    // Names the missing id, rcvItems or toolbar, in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
