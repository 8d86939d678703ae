/*
 * Binds the daily_streak_strip layout: a ConstraintLayout root with a fire icon, a RecyclerView of
 * items, an outlined count text and a title. The inflate overloads inflate that layout and
 * delegate to bind, which resolves the four children by id and wraps them. A missing child stops
 * binding with an exception that names its id, so a constructed binding always holds every view.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.TextViewOutline;

public final class DailyStreakStripBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the supplied root to that class; getRoot returns
   * it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFire;

  @NonNull
  public final RecyclerView rcvItems;

  /**
   * Holds the project's TextViewOutline widget rather than a standard text view.
   */
  @NonNull
  public final TextViewOutline tvCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DailyStreakStripBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFire, @NonNull RecyclerView rcvItems,
      @NonNull TextViewOutline tvCount, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivFire = ivFire;
    this.rcvItems = rcvItems;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyStreakStripBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent-derived layout params until a
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyStreakStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only shapes the layout params; addView below does the attaching when
    // asked. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.daily_streak_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyStreakStripBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivFire;
      AppCompatImageView ivFire = ViewBindings.findChildViewById(rootView, id);
      if (ivFire == null) {
        break missingId;
      }

      id = R.id.rcvItems;
      RecyclerView rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }

      id = R.id.tvCount;
      // The found view is cast to TextViewOutline on assignment. If the layout gives tvCount a
      // different view class, this line throws ClassCastException.
      TextViewOutline tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups succeeded; the root cast fails with ClassCastException if the root is not
      // a ConstraintLayout.
      return new DailyStreakStripBinding((ConstraintLayout) rootView, ivFire, rcvItems, tvCount,
          tvTitle);
    }
    // Builds the message from the id left by the last lookup that ran, which is the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
