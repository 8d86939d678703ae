/*
 * Binds the item_top_10_series_layout layout to typed references for a CustomRecyclerView, a title
 * text, a separator view and an inner ConstraintLayout. inflate creates the tree and calls bind.
 * bind checks four ids in order and throws, naming the first absent one; otherwise it returns a
 * binding with every field set.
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

public final class ItemTop10SeriesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRecyclerView rcvTop10Series;

  /**
   * Plain View type, so any view class under R.id.seperator satisfies the binding.
   */
  @NonNull
  public final View seperator;

  /**
   * Looked up by id rather than cast from rootView, so it is held separately from the root that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout topFreeCont;

  @NonNull
  public final AppCompatTextView tvTop10SeriesTitle;

  private ItemTop10SeriesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecyclerView rcvTop10Series, @NonNull View seperator,
      @NonNull ConstraintLayout topFreeCont, @NonNull AppCompatTextView tvTop10SeriesTitle) {
    this.rootView = rootView;
    this.rcvTop10Series = rcvTop10Series;
    this.seperator = seperator;
    this.topFreeCont = topFreeCont;
    this.tvTop10SeriesTitle = tvTop10SeriesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTop10SeriesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTop10SeriesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the branch below attaches only when asked, and then it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_top_10_series_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTop10SeriesLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rcvTop10Series;
      // A view of another class under this id throws ClassCastException at this assignment rather
      // than the missing-view message.
      CustomRecyclerView rcvTop10Series = ViewBindings.findChildViewById(rootView, id);
      if (rcvTop10Series == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.topFreeCont;
      ConstraintLayout topFreeCont = ViewBindings.findChildViewById(rootView, id);
      if (topFreeCont == null) {
        break missingId;
      }

      id = R.id.tvTop10SeriesTitle;
      AppCompatTextView tvTop10SeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTop10SeriesTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeeded.
      return new ItemTop10SeriesLayoutBinding((ConstraintLayout) rootView, rcvTop10Series, seperator,
          topFreeCont, tvTop10SeriesTitle);
    }
    // id names the first lookup that returned null. For example, if seperator is absent, the
    // message names seperator and topFreeCont is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
