/*
 * Inflates the unfinished-course item layout and checks that its cup image and title text exist.
 * It returns a binding that exposes only the ConstraintLayout root. A missing child makes inflate
 * throw a NullPointerException naming that child's resource.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class CourseUnfinishedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public CourseUnfinishedBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseUnfinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated detached, so parent, when given, only shapes the root's layout params and the
    // returned root is not yet inside it.
    View rootView = inflater.inflate(R.layout.item_course_unfinished, parent, false);
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when both children exist.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // Every required child is looked up in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ivCup;
      AppCompatImageView ivCup = ViewBindings.findChildViewById(rootView, id);
      if (ivCup == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CourseUnfinishedBinding(rootLayout);
    }
    // id still holds the lookup that failed, e.g. R.id.tvTitle when ivCup was found but the title
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
