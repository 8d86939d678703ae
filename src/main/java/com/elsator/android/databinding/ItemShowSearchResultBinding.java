/*
 * Wraps the item_show_search_result FrameLayout root together with its one required child, a
 * ShowSearchResultView. inflate creates the tree and delegates to bind. bind looks the child up by
 * ID and builds the holder only after finding it; if the child is absent, bind throws instead of
 * returning.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import com.elsator.android.views.searchFragment.ShowSearchResultView;

/**
 * Views of item_show_search_result, the row of a show in search results: one ShowSearchResultView.
 */
public final class ItemShowSearchResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShowSearchResultView searchResultView;

  private ItemShowSearchResultBinding(@NonNull FrameLayout rootView, @NonNull ShowSearchResultView searchResultView) {
    this.rootView = rootView;
    this.searchResultView = searchResultView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows the parent for LayoutParams; attachToParent true adds the root
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_show_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.searchResultView;
      // With a single lookup, id can only be R.id.searchResultView when the block is left, so a
      // failure message always names that view.
      ShowSearchResultView searchResultView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemShowSearchResultBinding((FrameLayout) rootView, searchResultView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
