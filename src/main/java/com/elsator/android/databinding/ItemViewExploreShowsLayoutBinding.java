/*
 * Binds the item_view_explore_shows_layout layout to fields: a header container holding icon,
 * title and tvViewAll text views, plus a CustomRecyclerView. inflate builds the tree from that
 * layout and passes its root to bind. bind looks up five children by ID in field order and builds
 * the binding only when all are found. Otherwise it throws, naming the first missing ID, so no
 * instance has a null field.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class ItemViewExploreShowsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerCont;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final CustomRecyclerView rcvItems;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Set, like every other child field, only from bind, which has checked it non-null.
   */
  @NonNull
  public final AppCompatTextView tvViewAll;

  /**
   * Private, so bind is the only route to an instance.
   */
  private ItemViewExploreShowsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerCont, @NonNull AppCompatImageView ivIcon,
      @NonNull CustomRecyclerView rcvItems, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvViewAll) {
    this.rootView = rootView;
    this.headerCont = headerCont;
    this.ivIcon = ivIcon;
    this.rcvItems = rcvItems;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewExploreShowsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewExploreShowsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the root layout params for that parent, while
    // the call returns the new root and not parent.
    View root = inflater.inflate(R.layout.item_view_explore_shows_layout, parent, false);
    // Attaching after inflation requires parent to be non-null when attachToParent is true, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewExploreShowsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Every step assigns id before its lookup, so leaving the block through break keeps the ID
    // that came back null.
    missingId: {
      id = R.id.headerCont;
      LinearLayout headerCont = ViewBindings.findChildViewById(rootView, id);
      if (headerCont == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rcvItems;
      CustomRecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Looked up last; if only tvViewAll is missing, the other four lookups succeed and the error
      // still names tvViewAll.
      id = R.id.tvViewAll;
      AppCompatTextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // The root is cast, not searched, so a top view other than ConstraintLayout fails with
      // ClassCastException instead of the missing-view error.
      return new ItemViewExploreShowsLayoutBinding((ConstraintLayout) rootView, headerCont, ivIcon,
          rcvItems, tvTitle, tvViewAll);
    }
    // Reached only through break; the ID is turned into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
