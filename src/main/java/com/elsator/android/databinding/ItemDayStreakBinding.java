/*
 * Binds the item_day_streak layout: a LinearLayout root with a day label and a status view. bind
 * takes the root by a cast and exposes it twice, as getRoot and as the public cont field. It then
 * looks up the two children by id. Both inflate overloads inflate the layout and delegate to bind,
 * which throws naming the first missing child.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ItemDayStreakBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root returned by getRoot, because bind fills it from the root by a
   * cast.
   */
  @NonNull
  public final LinearLayout cont;

  @NonNull
  public final AppCompatTextView tvDay;

  /**
   * Declared as a plain View, so any widget class carrying the id viewStatus is accepted.
   */
  @NonNull
  public final View viewStatus;

  private ItemDayStreakBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cont,
      @NonNull AppCompatTextView tvDay, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.cont = cont;
    this.tvDay = tvDay;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayStreakBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayStreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent shapes the layout params only; the view is attached afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_day_streak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayStreakBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
    // even when both children exist.
    LinearLayout cont = (LinearLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvDay;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      return new ItemDayStreakBinding((LinearLayout) rootView, cont, tvDay, viewStatus);
    }
    // Reached only through a break, with id naming tvDay or viewStatus, whichever lookup came
    // first and returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
