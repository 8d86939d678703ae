/*
 * Holds only the root of the finished row. inflate creates the layout and passes it to bind, which
 * looks up no children and casts the root to ConstraintLayout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.elsator.android.R;

/** Typed view references for R.layout.item_course_finished (the course's finished row; nothing reads its children). */
public final class ItemCourseFinishedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemCourseFinishedBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView attaches the row at most once; a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_course_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseFinishedBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView", before the
    // cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemCourseFinishedBinding((ConstraintLayout) rootView);
  }
}
