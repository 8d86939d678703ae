/*
 * Holds typed references to the activity_streaks views: a MotionLayout root, two text views and a
 * UIEmptyState. bind looks three children up by ID and throws, naming the first one that is
 * absent. The root is used directly for the motionLayout field, so motionLayout and getRoot()
 * return the same object.
 */
package com.elsator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.UIEmptyState;

/** Binding of layout activity_streaks (StreaksActivity). */
public final class ActivityStreaksBinding implements ViewBinding {
  /**
   * Typed as MotionLayout, so bind only accepts a root of that type.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final AppCompatTextView centerTitle;

  /**
   * Same object as rootView; bind does not search for it by ID but takes it from the root.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final UIEmptyState streaksEmptyState;

  @NonNull
  public final AppCompatTextView txtStreakCount;

  private ActivityStreaksBinding(@NonNull MotionLayout rootView,
      @NonNull AppCompatTextView centerTitle, @NonNull MotionLayout motionLayout,
      @NonNull UIEmptyState streaksEmptyState, @NonNull AppCompatTextView txtStreakCount) {
    this.rootView = rootView;
    this.centerTitle = centerTitle;
    this.motionLayout = motionLayout;
    this.streaksEmptyState = streaksEmptyState;
    this.txtStreakCount = txtStreakCount;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreaksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreaksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_streaks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreaksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.centerTitle;
      AppCompatTextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      // No lookup and no null check here because the root itself is the motion layout. The cast
      // throws ClassCastException if bind gets a view that is not a MotionLayout, before
      // streaksEmptyState is searched.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.streaksEmptyState;
      UIEmptyState streaksEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (streaksEmptyState == null) {
        break missingId;
      }

      id = R.id.txtStreakCount;
      AppCompatTextView txtStreakCount = ViewBindings.findChildViewById(rootView, id);
      if (txtStreakCount == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the one above has succeeded.
      return new ActivityStreaksBinding((MotionLayout) rootView, centerTitle, motionLayout,
          streaksEmptyState, txtStreakCount);
    }
    // id still holds the ID of the failed lookup, for example R.id.txtStreakCount when only that
    // view is absent. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
