/*
 * Binds a ConstraintLayout section that holds a tag RecyclerView and a title text view. The root
 * view is also exposed as rootLayout. The inflate methods hand their root to bind. bind returns a
 * complete binding or throws a NullPointerException naming the first missing child id.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemShowTagsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvTags;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemShowTagsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvTags, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rcvTags = rcvTags;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowTagsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowTagsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and attaching is done separately so bind
    // receives the inflated root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_show_tags_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowTagsLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rcvTags;
      // rcvTags is checked first, so it is reported whenever it is missing, even if tvTitle is
      // missing as well.
      RecyclerView rcvTags = ViewBindings.findChildViewById(rootView, id);
      if (rcvTags == null) {
        break missingId;
      }

      // rootLayout is the root itself, not a looked-up child, so rootLayout and getRoot return the
      // same object. The cast sits between the two lookups, so a missing rcvTags is reported
      // before a wrong root type.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemShowTagsLayoutBinding((ConstraintLayout) rootView, rcvTags, rootLayout,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
